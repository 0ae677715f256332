package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * The base of the SDK's own loaders: a load is a request (server bidding where the loader bids, else
 * the plain load), a price, an ad and a statistics record; the outcome goes to the loader's listener.
 */
public abstract class AdBaseLoader extends AdLoader {
    public String priceRequestId;
    public double price = -1;
    public String priceType;
    public String unitId;
    public final StatisticsAdBean statRecord = getStatisticsAdBean();
    public boolean destroyed;
    public final String logTag = getClass().getSimpleName();
    public final String loaderName = getName();
    /** Percent of the price kept in the win and in the loss notice. */
    public int winDiscount = 100;
    public int lossDiscount = 100;
    public final Context appContext;
    /** The position key the ad is loaded and bid under. */
    public final String loadPositionKey;
    public final String bidPositionKey;
    public final String sourceName;
    private double ecpm = -1;

    public AdBaseLoader(Context context, AdProvider source, PositionConfigBean.PositionConfigItem item,
                        PositionCallback listener, AdCallback callback, String positionId) {
        super(context, source, item, listener, callback, positionId);
        appContext = context != null ? context.getApplicationContext() : null;
        loadPositionKey = positionId;
        bidPositionKey = positionId;
        sourceName = getSourceType();
        statRecord.setLoadId(IdGenerator.generateId());
    }

    public abstract AdSourceType getAdSourceType();

    public abstract void showAd(Activity activity);

    @Override
    protected void loadAd() {
        statRecord.setLoadStartTime(SystemClock.uptimeMillis());
        startRequest();
    }

    /** A loader that bids asks the backend for its price first (BiddingAd); the others load at once. */
    public void startRequest() {
        loadWithoutBidding();
    }

    public void loadWithoutBidding() {
        if (isPreloadSupported()) {
            preloadAd();
        } else {
            super.loadAd();
        }
    }

    public boolean isPreloadSupported() {
        return false;
    }

    public void preloadAd() {
    }

    /** The bid is won at this price: the loader is worth it and loads its ad. */
    public void applyBidResult(String priceRequestId, double price, String priceType, String unitId) {
        this.priceRequestId = priceRequestId;
        this.price = price;
        this.priceType = priceType;
        this.unitId = unitId;
        updateEcpm(price);
        statRecord.setEcpm(price);
        loadWithoutBidding();
    }

    public void updateEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public double getEcpm() {
        return ecpm >= 0 ? ecpm : super.getEcpm();
    }

    public boolean isServerBidding() {
        return isBidding();
    }

    /** A loader that does not bid sells at its configured price. */
    public boolean isFixedPrice() {
        return !isBidding();
    }

    public void setLoadState(int state) {
        addState(state);
    }

    /** A usable answer to the bid: the ad is loaded. */
    public boolean parseResponse(JSONObject response) {
        stopLoadTimer();
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        return true;
    }

    public void onResponse(JSONObject response) {
        if (!parseResponse(response)) {
            loadFailed("unusable bid response");
        }
    }

    /** Win and loss notices: only server bidding has any (BiddingAd). */
    public void reportBidResult() {
    }

    public void reportLoss() {
    }

    public void reportExposure() {
        applyStatistics();
        DeviceInfo.reportStatistics(statRecord);
    }

    public void applyStatistics() {
        statRecord.setEcpm(getEcpm());
    }

    /** The load's time ends. */
    public void stopLoadTimer() {
        statRecord.setFinishTime(SystemClock.uptimeMillis());
    }

    public void loadFailed(String msg) {
        stopLoadTimer();
        loadFinished = true;
        loadFailed = true;
        Logger.w(logTag, msg);
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }

    public void showFailed(String msg) {
        Logger.w(logTag, msg);
    }

    public void resetLoadState() {
        loadFinished = false;
        loadSucceeded = false;
        loadFailed = false;
    }

    public String getAdPlatform() {
        return getPlatformId();
    }

    public int getAdPositionType() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : 0;
    }

    public int getAdStyle() {
        return getLoaderType();
    }

    public int getLoadMode() {
        return isPreload() ? 1 : 0;
    }
}
