/*
 * Stand-in for the XY ad SDK's ad loader base (not served): one ad source slot loading one ad for a
 * position. Its eCPM is the slot's configured eCPM; load() answers on the main looper (loaded), as
 * the SDK stand-in does everywhere; it keeps the loader's state bits, cache and bidding marks, its
 * load outcome (finished, succeeded, failed, timed out, closed), its tier and the next loader of its
 * position's chain, and the winner and runner-up the bidding set for it.
 */
package com.xiang.yun.major.adcore.ad.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import org.json.JSONObject;

import java.util.UUID;

import unnamed.AdCallback;
import unnamed.PositionCallback;
import unnamed.AdProvider;
import unnamed.ContentItem;
import unnamed.StatisticsAdBean;
import unnamed.TimeUtil;

public abstract class AdLoader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected final AdProvider source;
    protected final PositionConfigBean.PositionConfigItem positionConfigItem;
    protected final PositionCallback adListener;
    protected final AdCallback adCallback;
    protected final String positionId;
    protected final StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
    protected XYAdHandler adHandler;
    private int state;
    private boolean started;
    public volatile boolean loadFinished;
    public volatile boolean loadSucceeded;
    protected volatile boolean loadFailed;
    private volatile boolean closed;
    private long loadedTime;
    private final String uniqueId = UUID.randomUUID().toString();
    private AdLoader nextLoader;
    /** The loader's tier in its position's load queue. */
    public int priorityLevel;
    /** The bidding's winner and runner-up, when the SDK's bidding set them. */
    public AdLoader winnerLoader;
    public AdLoader runnerUpLoader;
    private boolean used;
    private boolean discarded;
    private boolean fromCache;
    private boolean preload;
    private String sourceTag;
    private String biddingName;
    private int biddingType;
    private int weight;
    private double winPrice = -1;

    public AdLoader(Context context, AdProvider source, PositionConfigBean.PositionConfigItem positionConfigItem,
                    PositionCallback adListener, AdCallback adCallback, String positionId) {
        this.context = context;
        this.source = source;
        this.positionConfigItem = positionConfigItem;
        this.adListener = adListener;
        this.adCallback = adCallback;
        this.positionId = positionId;
        statisticsAdBean.setRequestId(UUID.randomUUID().toString());
        statisticsAdBean.setAdPlatform(getPlatformId());
        statisticsAdBean.setAdPositionId(positionId);
        statisticsAdBean.setAdLoaderName(getClass().getSimpleName());
        statisticsAdBean.setSourceType(getSourceType());
        statisticsAdBean.setSourceId(getSourceId());
    }

    public void load() {
        if (started) {
            return;
        }
        started = true;
        loadAd();
    }

    /** The stand-in's load: the ad is there on the main looper. */
    protected void loadAd() {
        MAIN.post(this::markLoaded);
    }

    /** The ad is there. */
    public void markLoaded() {
        loadFinished = true;
        loadSucceeded = true;
        loadedTime = System.currentTimeMillis();
    }

    public boolean hasStartedLoading() {
        return started;
    }

    public boolean isReady() {
        return loadSucceeded && !used && !discarded;
    }

    public String getPositionId() {
        return positionId;
    }

    public String getAdPositionId() {
        return positionId;
    }

    public String oOo000O0() {
        return positionId;
    }

    /** The source slot's ad id. */
    public String O00O00O0() {
        return positionConfigItem != null ? positionConfigItem.getAdId() : null;
    }

    /** The virtual position id: the stand-in has none. */
    public String oOOoo00O() {
        return null;
    }

    public AdProvider getSource() {
        return source;
    }

    public AdProvider oOO0OOOO() {
        return getSource();
    }

    public String getSourceType() {
        return source != null ? source.getSourceType() : null;
    }

    public String getSourceId() {
        return getSourceType();
    }

    public String getSourceName() {
        return getSourceType();
    }

    public String getPlatformId() {
        return positionConfigItem != null ? positionConfigItem.getAdPlatform() : null;
    }

    public String getPositionName() {
        return positionConfigItem != null ? positionConfigItem.getAdName() : null;
    }

    public int getLoaderType() {
        return positionConfigItem != null ? positionConfigItem.getAdType() : -1;
    }

    public int getCacheId() {
        return positionConfigItem != null ? positionConfigItem.getAdPositionType() : -1;
    }

    public double getEcpm() {
        return positionConfigItem != null ? positionConfigItem.getThirdEcpm() : 0;
    }

    public double getBidPrice() {
        return getEcpm();
    }

    public void setWinPrice(double winPrice) {
        this.winPrice = winPrice;
    }

    public void setBidding(String biddingName, int biddingType) {
        this.biddingName = biddingName;
        this.biddingType = biddingType;
    }

    public boolean isBidding() {
        return biddingType != 0;
    }

    public String getBiddingName() {
        return biddingName;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /** The stand-in ranks loaders by eCPM alone. */
    public int getPriority() {
        return 0;
    }

    public int getStatus() {
        return state;
    }

    public String getLoadInfo() {
        return "started=" + started + " loaded=" + loadSucceeded + " win=" + winPrice;
    }

    public void addState(int bit) {
        state |= bit;
    }

    public void oOoOO00O(int bit) {
        addState(bit);
    }

    public boolean hasState(int bit) {
        return (state & bit) != 0;
    }

    public boolean isUsed() {
        return used;
    }

    public void setDiscarded(boolean discarded) {
        this.discarded = discarded;
    }

    public void ooOOo(boolean discarded) {
        setDiscarded(discarded);
    }

    public boolean isDiscarded() {
        return discarded;
    }

    public void markCached() {
        fromCache = true;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public boolean isPreload() {
        return preload;
    }

    public void enablePreload() {
        preload = true;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public XYAdHandler getAdHandler() {
        return adHandler;
    }

    public XYAdHandler ooo0OoO() {
        return getAdHandler();
    }

    public void setAdHandler(XYAdHandler adHandler) {
        this.adHandler = adHandler;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    /** The loader's ad request object: the stand-in has none. */
    public Object getAdRequest() {
        return null;
    }

    /** A server bid result is usable when it holds anything. */
    public boolean parseBidResult(JSONObject result) {
        return result != null && result.length() > 0;
    }

    public void loadWithBidResult(JSONObject result) {
        load();
    }

    public String getName() {
        return statisticsAdBean.getAdLoaderName();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public AdProvider getAdSource() {
        return source;
    }

    /** The source slot's code. */
    public String getAdCode() {
        return O00O00O0();
    }

    public String getBidType() {
        return String.valueOf(biddingType);
    }

    /** What the loader is worth against others: its eCPM. */
    public double getValue() {
        return getEcpm();
    }

    /** The price the loader pays: its win price once the bidding set one, else its eCPM. */
    public double getRealPrice() {
        return winPrice >= 0 ? winPrice : getEcpm();
    }

    /** The loaded ad's info: the stand-in has none. */
    public ContentItem getAdInfo() {
        return null;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    public boolean isLoadFailed() {
        return loadFailed;
    }

    /** A load that got no answer in time: finished, neither succeeded nor failed. */
    public void markTimeout() {
        loadFinished = true;
    }

    /** A loaded ad goes stale after the cache window. */
    public boolean isExpired() {
        return loadedTime > 0 && !TimeUtil.isWithin(loadedTime, TimeUtil.now());
    }

    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}
