/*
 * Runs a server-bidding ad loader. startRequest either asks AdStatsManager for a bid or falls back
 * to loadWithoutBidding, and a successful bid stores its price in the shared price fields before
 * applyBidResult is called. parseResponse reads a response holding two nested objects, copies the
 * bid price into bidPrice, price and finalPrice, and hands a built BidRequest to the subclass's
 * handleResponse; the loader is marked loaded only when that returns true. After the auction,
 * reportBidResult or reportLoss sets finalPrice, sourceType, loaderPrice, discountRate and
 * isBidding, which newBidBuilder copies into the BidRequest sent to reportBid. Bid failures are
 * posted to UiExecutor and end in loadFailed followed by reportLoss.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONObject;

public abstract class BiddingAd extends AdBaseLoader {
    /**
     * Set true by a successful bid in startRequest or by parseResponse, and false by onFailure;
     * reportBidResult and reportLoss return early while it is false.
     */
    public boolean bidSucceeded = false;
    /**
     * Stays -1 until a bid price arrives; this -1, like the defaults of finalPrice, loaderPrice
     * and discountRate, goes unchanged into newBidBuilder when nothing has set it.
     */
    public double bidPrice = -1;
    public double finalPrice = -1;
    public double loaderPrice = -1;
    public double discountRate = -1;
    /**
     * True after reportBidResult and false after reportLoss; sent as the bidding flag of the next
     * BidRequest.
     */
    public boolean isBidding = false;
    /**
     * Generated once per instance and possibly replaced by the response's id in parseResponse;
     * every BidRequest built here carries its current value.
     */
    public String requestId = IdGenerator.generateId();
    /**
     * Source type of the other loader in the auction: the runner-up on a win, the winner on a
     * loss. It stays null until one of the reports sets it.
     */
    public String sourceType;

    public BiddingAd(Context context, AdProvider config, PositionConfigBean.PositionConfigItem item, PositionCallback listener, AdCallback callback, String positionId) {
        super(context, config, item, listener, callback, positionId);
        // The statistics bean is tagged with the generated id right away, before any response can
        // replace requestId.
        getStatisticsAdBean().setRequestId(requestId);
    }

    /**
     * Returns false, with no load bookkeeping, when the response is null, lacks either nested
     * object, or yields an empty request id. Otherwise the price fields are set before
     * handleResponse runs, so they stay set even if it returns false.
     */
    @Override
    public boolean parseResponse(JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        if (jsonObject == null) {
            if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
            }
            return false;
        }
        JSONObject adJson = jsonObject.optJSONObject(StringDecoder.decode(""));
        JSONObject priceJson = jsonObject.optJSONObject(StringDecoder.decode(""));
        if (adJson == null || priceJson == null) {
            if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
            }
            return false;
        }
        // The ad object's id replaces requestId and the old value is kept when the key is absent;
        // a present but empty value still ends parsing below.
        requestId = adJson.optString(StringDecoder.decode(""), requestId);
        if (TextUtils.isEmpty(requestId)) {
            if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
            }
            return false;
        }
        getStatisticsAdBean().setRequestId(requestId);
        // A missing price gives -1, which still counts as a succeeded bid on the next line.
        bidPrice = priceJson.optDouble(StringDecoder.decode(""), -1);
        bidSucceeded = true;
        priceRequestId = requestId;
        price = bidPrice;
        priceType = StringDecoder.decode("");
        unitId = StringDecoder.decode("");
        // The ecpm is updated from price here, so a later reportBidResult starts from the bid
        // price.
        updateEcpm(price);
        finalPrice = bidPrice;
        // The builder starts from newBidBuilder, so it already holds the bidPrice and finalPrice
        // set just above. Each string field falls back to requestId and the expiry to 0 when its
        // key is missing.
        if (handleResponse(jsonObject, newBidBuilder()
                .setBidType(adJson.optString(StringDecoder.decode(""), requestId))
                .setResponsePrice(adJson.optDouble(StringDecoder.decode(""), -1))
                .setTitle(adJson.optString(StringDecoder.decode(""), requestId))
                .setDescription(adJson.optString(StringDecoder.decode(""), requestId))
                .setIconUrl(adJson.optString(StringDecoder.decode(""), requestId))
                .setImageUrl(adJson.optString(StringDecoder.decode(""), requestId))
                .setVideoUrl(adJson.optString(StringDecoder.decode(""), requestId))
                .setLandingUrl(adJson.optString(StringDecoder.decode(""), requestId))
                .setAppName(adJson.optString(StringDecoder.decode(""), requestId))
                .setPackageName(adJson.optString(StringDecoder.decode(""), requestId))
                .setExpireTime(adJson.optLong(StringDecoder.decode(""), 0))
                .build())) {
            // The loaded mark, loaded time, state 2 and loadSucceeded are set only when the
            // subclass accepts the response, and the superclass parse runs after them.
            markLoaded();
            statRecord.setLoadedTime(SystemClock.uptimeMillis());
            setLoadState(2);
            loadSucceeded = true;
            super.parseResponse(jsonObject);
            if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
            }
            return true;
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
        return false;
    }

    /**
     * The superclass handles the response first, and the stats manager is then told about this
     * loader's ad request.
     */
    @Override
    public void onResponse(JSONObject jsonObject) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onResponse(jsonObject);
        AdStatsManager.getInstance().onAdResponse(getAdRequest());
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * Acts only for server bidding after a succeeded bid, and picks the price to report as the
     * winner. With no distinct runner-up, the own ecpm is kept when the price is fixed or
     * AdFillDispatcher is inactive; otherwise it is replaced by 1.0. With a runner-up, a non-fixed
     * price is capped at the runner-up's ecpm plus one: 12.5 against a runner-up at 8.0 reports
     * 9.0, while 5.0 stays 5.0.
     */
    @Override
    public void reportBidResult() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isServerBidding()) {
            if (!bidSucceeded) {
                if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                    System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
                }
                return;
            }
            Logger.d(logTag, StringDecoder.decode("") + loaderName);
            double ecpm = getEcpm();
            if (runnerUpLoader == null || runnerUpLoader.equals(this)) {
                if (isFixedPrice() || !AdFillDispatcher.isActive()) {
                    Logger.d(logTag, StringDecoder.decode(""));
                } else {
                    Logger.d(logTag, StringDecoder.decode(""));
                    ecpm = 1.0d;
                }
            } else {
                sourceType = runnerUpLoader.getAdSource().getSourceType();
                loaderPrice = runnerUpLoader.getRealPrice();
                Logger.d(logTag, StringDecoder.decode("") + runnerUpLoader.getRealPrice() + StringDecoder.decode("") + sourceType + StringDecoder.decode("") + runnerUpLoader.getAdPositionId() + StringDecoder.decode("") + runnerUpLoader.getBidType() + StringDecoder.decode("") + runnerUpLoader.getAdCode());
                if (isFixedPrice()) {
                    Logger.d(logTag, StringDecoder.decode(""));
                } else {
                    // second-price: never above the runner-up's ecpm plus one
                    ecpm = Math.min(BigDecimal.valueOf(runnerUpLoader.getEcpm()).add(BigDecimal.valueOf(1)).doubleValue(), ecpm);
                    Logger.d(logTag, StringDecoder.decode("") + ecpm);
                }
            }
            // The chosen price goes to the stats record, finalPrice and the loader's ecpm before
            // the request is built, so buildBidRequest sends it.
            statRecord.setEcpm(ecpm);
            Logger.d(logTag, StringDecoder.decode("") + getEcpm() + StringDecoder.decode("") + ecpm);
            isBidding = true;
            finalPrice = ecpm;
            updateEcpm(ecpm);
            // winDiscount is a percentage turned into a fraction rounded half-up to eight
            // decimals; for example, 15 becomes 0.15.
            discountRate = BigDecimal.valueOf(winDiscount).divide(BigDecimal.valueOf(100), 8, RoundingMode.HALF_UP).doubleValue();
            AdStatsManager.getInstance().reportBid(getAdRequest(), buildBidRequest());
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    @Override
    public void reportExposure() {
        long currentTimeMillis = System.currentTimeMillis();
        super.reportExposure();
        AdStatsManager.getInstance().onAdExposure(getAdRequest());
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * Works like reportBidResult for a lost auction, with the same server-bidding and bid-success
     * guard. lossDiscount is converted the same way, and the winner's source type and real price
     * are recorded only when a different winner exists. isBidding is cleared before the report is
     * sent, while finalPrice keeps whatever value it had.
     */
    @Override
    public void reportLoss() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isServerBidding()) {
            if (!bidSucceeded) {
                if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                    System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
                }
                return;
            }
            discountRate = BigDecimal.valueOf(lossDiscount).divide(BigDecimal.valueOf(100), 8, RoundingMode.HALF_UP).doubleValue();
            if (winnerLoader != null && !winnerLoader.equals(this)) {
                sourceType = winnerLoader.getAdSource().getSourceType();
                BigDecimal.valueOf(winnerLoader.getRealPrice()).multiply(BigDecimal.valueOf(100)).intValue();
                loaderPrice = winnerLoader.getRealPrice();
            }
            isBidding = false;
            AdStatsManager.getInstance().reportBid(getAdRequest(), buildBidRequest());
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * Once the superclass has filled the stats record, creative id, title, description, icon and
     * image are copied from the subclass's extra JSON. A null extra JSON leaves those values as
     * the superclass set them, and missing keys give empty strings.
     */
    @Override
    public void applyStatistics() {
        long currentTimeMillis = System.currentTimeMillis();
        super.applyStatistics();
        JSONObject extraJson = getExtraJson();
        if (extraJson != null) {
            statRecord.setCreativeId(extraJson.optString(StringDecoder.decode("")));
            statRecord.setCreativeTitle(extraJson.optString(StringDecoder.decode("")));
            statRecord.setCreativeDesc(extraJson.optString(StringDecoder.decode("")));
            statRecord.setCreativeIcon(extraJson.optString(StringDecoder.decode("")));
            statRecord.setCreativeImage(extraJson.optString(StringDecoder.decode("")));
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * Does nothing once the loader is destroyed. Otherwise it stops the load timer, fails the load
     * with the code and message joined by a decoded string, and then calls reportLoss, which sends
     * only if a bid had succeeded.
     */
    private void failBid(String code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        if (destroyed) {
            if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
                System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
            }
            return;
        }
        stopLoadTimer();
        loadFailed(code + StringDecoder.decode("") + msg);
        reportLoss();
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * Defers failBid to UiExecutor, so the destroyed check and the load failure run there rather
     * than on the caller's thread.
     */
    public final void postBidFailure(String code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        UiExecutor.post(() -> failBid(code, msg));
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * The subclass accepts or rejects the parsed ad; only a true result lets parseResponse mark
     * the loader loaded.
     */
    public abstract boolean handleResponse(JSONObject response, BidRequest bidRequest);

    /**
     * Reads the fields at call time, so prices, bidding flag, winner data and discount reflect
     * whichever report ran last; callers may set further fields before build.
     */
    public final BidRequest.BidRequestBuilder newBidBuilder() {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest.BidRequestBuilder bidRequestBuilder = AdStatsManager.newBidRequestBuilder().setRequestId(requestId).setPositionId(positionId).setAdPlatform(getAdPlatform()).setLoadId(getStatisticsAdBean().getLoadId()).setAdPositionType(getAdPositionType()).setAdStyle(getAdStyle()).setLoadMode(getLoadMode()).setPriority(getPriority()).setBidPrice(bidPrice).setFinalPrice(finalPrice).setBidding(isBidding).setWinnerSourceType(sourceType).setWinnerPrice(loaderPrice).setDiscountRate(discountRate).setBidType(getBidType()).setAdCode(getAdCode());
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
        return bidRequestBuilder;
    }

    public abstract JSONObject getExtraJson();

    /**
     * Request info passed to every AdStatsManager notification made here.
     */
    public abstract AdRequestInfo<?> getAdRequest();

    /**
     * Reports ready whatever the load state.
     */
    @Override
    public boolean isReady() {
        long currentTimeMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
        return true;
    }

    /**
     * With server bidding, the bid request carries only identity fields and no prices; without it,
     * loading goes straight to loadWithoutBidding.
     */
    @Override
    public void startRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        if (isServerBidding()) {
            AdStatsManager.getInstance().requestBid(appContext, AdStatsManager.newBidRequestBuilder().setRequestId(requestId).setPositionId(positionId).setAdPositionType(getAdPositionType()).setAdStyle(getAdStyle()).setAdPlatform(getAdPlatform()).setBidType(getBidType()).setAdCode(getAdCode()).build(), new BidCallback() {
                @Override
                public void onSuccess(BidResult bidResult) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // A success with a null result still marks the bid succeeded and keeps the
                    // previous bidPrice and price.
                    bidSucceeded = true;
                    priceRequestId = requestId;
                    if (bidResult != null) {
                        bidPrice = bidResult.getPrice();
                        price = bidResult.getPrice();
                    }
                    priceType = StringDecoder.decode("");
                    unitId = StringDecoder.decode("");
                    // applyBidResult gets the fields just assigned, so price is the new bid price
                    // only when a result was present.
                    applyBidResult(priceRequestId, price, priceType, unitId);
                    if (System.currentTimeMillis() - currentTimeMillis2 > 1728900498188L) {
                        System.out.println(System.currentTimeMillis() - currentTimeMillis2 + "");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    long currentTimeMillis2 = System.currentTimeMillis();
                    // Clearing the flag first makes the reportLoss inside failBid skip its report.
                    bidSucceeded = false;
                    postBidFailure("" + code, msg);
                    if (System.currentTimeMillis() - currentTimeMillis2 > 1728900498188L) {
                        System.out.println(System.currentTimeMillis() - currentTimeMillis2 + "");
                    }
                }
            });
        } else {
            loadWithoutBidding();
        }
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
    }

    /**
     * Builds a snapshot of the current fields with nothing added; both reports use it.
     */
    public BidRequest buildBidRequest() {
        long currentTimeMillis = System.currentTimeMillis();
        BidRequest bidRequest = newBidBuilder().build();
        if (System.currentTimeMillis() - currentTimeMillis > 1728900498189L) {
            System.out.println(System.currentTimeMillis() - currentTimeMillis + "");
        }
        return bidRequest;
    }
}
