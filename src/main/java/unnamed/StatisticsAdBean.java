/*
 * A plain record of one ad request's statistics, filled by the ad core through setters or straight
 * through its public fields. It holds no logic and checks nothing. Each accessor reads or writes
 * one field, and numbers start at zero, strings at null and booleans at false.
 */
package unnamed;

/** What the ad core records about one ad request (public fields: it is sent as JSON). */
public class StatisticsAdBean {
    /**
     * Nothing here fills the request id, so it stays null until a caller sets it.
     */
    public String requestId;
    public String sourceId;
    public String sourceType;
    public String adPlatform;
    public String adPositionId;
    public String adLoaderName;
    /**
     * Times are longs kept as the caller passes them. The record neither stamps nor converts them,
     * so their units follow whoever sets them.
     */
    public long adRequestTime;
    /**
     * retryTimes, requestTime, fillTime, errorCode, errorMessage, cacheHit and extraInfo have
     * getters only, so they are written through the public fields.
     */
    public int retryTimes;
    public long requestTime;
    public long fillTime;
    public int errorCode;
    public String errorMessage;
    /**
     * cacheHit and fromCache are separate flags with no link between them; setting one leaves the
     * other as it was.
     */
    public boolean cacheHit;
    public String extraInfo;
    /**
     * cacheKey, startTime, finishTime, resultCode, loadStartTime, adCount and fromCache have
     * setters only, so reading them needs the public fields.
     */
    public String cacheKey;
    public long startTime;
    public long finishTime;
    public int resultCode;
    public long loadStartTime;
    public int adCount;
    public boolean fromCache;

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdPositionId() {
        return adPositionId;
    }

    public void setAdPositionId(String adPositionId) {
        this.adPositionId = adPositionId;
    }

    public String getAdLoaderName() {
        return adLoaderName;
    }

    public void setAdLoaderName(String adLoaderName) {
        this.adLoaderName = adLoaderName;
    }

    public long getAdRequestTime() {
        return adRequestTime;
    }

    public void setAdRequestTime(long adRequestTime) {
        this.adRequestTime = adRequestTime;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getFillTime() {
        return fillTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean getCacheHit() {
        return cacheHit;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setLoadStartTime(long loadStartTime) {
        this.loadStartTime = loadStartTime;
    }

    public void setAdCount(int adCount) {
        this.adCount = adCount;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    /**
     * This second group holds the load result: its id and time, the eCPM as a double, and the
     * creative's id, title, description, icon and image. Every field here except loadId has a
     * setter only.
     */
    public String loadId;
    public long loadedTime;
    public double ecpm;
    public String creativeId;
    public String creativeTitle;
    public String creativeDesc;
    public String creativeIcon;
    public String creativeImage;

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setCreativeTitle(String creativeTitle) {
        this.creativeTitle = creativeTitle;
    }

    public void setCreativeDesc(String creativeDesc) {
        this.creativeDesc = creativeDesc;
    }

    public void setCreativeIcon(String creativeIcon) {
        this.creativeIcon = creativeIcon;
    }

    public void setCreativeImage(String creativeImage) {
        this.creativeImage = creativeImage;
    }
}
