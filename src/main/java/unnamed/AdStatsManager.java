package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * The loaders' exchanges with the backend about prices: the bid query, the win and loss notices, and
 * the response, exposure and load-start records.
 */
public final class AdStatsManager {
    public static final String PATH_BID = "/api/ad/bid";
    public static final String PATH_BID_RESULT = "/api/ad/bid-result";
    private static final AdStatsManager INSTANCE = new AdStatsManager();

    private AdStatsManager() {
    }

    public static AdStatsManager getInstance() {
        return INSTANCE;
    }

    public static BidRequest.BidRequestBuilder newBidRequestBuilder() {
        return new BidRequest.BidRequestBuilder();
    }

    /** Asks the backend for a price; an answer without one is a failure. */
    public void requestBid(Context context, BidRequest query, BidCallback callback) {
        AdRequestClient.request(PATH_BID, query.toJson(), response -> {
            if (response.has("price")) {
                callback.onSuccess(new BidResult(response.optDouble("price", -1)));
            } else {
                callback.onFailure(AdErrorUtils.NO_AD, "no price");
            }
        }, error -> callback.onFailure(AdErrorUtils.getErrorCode(error), AdErrorUtils.getErrorMessage(error)));
    }

    /** The win (bidding) or loss notice of a bid, with the price paid or the winner's. */
    public void reportBid(AdRequestInfo<?> ad, BidRequest bidRequest) {
        AdRequestClient.request(PATH_BID_RESULT, bidRequest.toJson(), response -> {
        }, error -> Logger.w("AdStatsManager", String.valueOf(error.getMessage())));
    }

    public void onAdResponse(AdRequestInfo<?> ad) {
        record("response", ad);
    }

    public void onAdExposure(AdRequestInfo<?> ad) {
        record("exposure", ad);
    }

    public void recordLoadStart(StatisticsAdBean statistics) {
        statistics.setLoadStartTime(System.currentTimeMillis());
    }

    private void record(String event, AdRequestInfo<?> ad) {
        JSONObject body = new JSONObject();
        try {
            body.put("event", event);
            body.put("ad", ad != null ? ad.getClass().getSimpleName() : null);
        } catch (Exception ignored) {
        }
        StatsReporter.post(body);
    }
}
