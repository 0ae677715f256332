/*
 * A mutable holder filled by setters. Only the request and the ad are read back, through getAdId,
 * getSlotId and getConfig; the remaining fields appear only in toString.
 */
package unnamed;

/**
 * An own ad's tracking context (BaseAdLoader.trackInfo): the request and ad it is for, the ad screen's
 * session figures, and the state of the app download the ad offers.
 */
public class DownloadTask {
    private BidRequest request;
    private ContentItem adInfo;
    /**
     * Boxed, so it may stay null, which toString prints as null.
     */
    private Integer groupId;
    private long sessionId;
    private long offset;
    private long requestStamp;
    private int sceneId;
    private int channelId;
    private int subChannelId;
    private int pageIndex;
    /**
     * The download state as a plain int; no value is checked here.
     */
    private int state;

    public void setRequest(BidRequest request) {
        this.request = request;
    }

    public void setAdInfo(ContentItem adInfo) {
        this.adInfo = adInfo;
    }

    /** The ad the task is for. */
    public ContentItem getConfig() {
        return adInfo;
    }

    /**
     * Null when no ad is set; otherwise the ad's code.
     */
    public String getAdId() {
        return adInfo != null ? adInfo.getCode() : null;
    }

    /**
     * The slot is the bid request's position id, or null without a request.
     */
    public String getSlotId() {
        return request != null ? request.getPositionId() : null;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setRequestStamp(long requestStamp) {
        this.requestStamp = requestStamp;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSubChannelId(int subChannelId) {
        this.subChannelId = subChannelId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Goes through getAdId and getSlotId, so it works while the request or the ad is unset.
        return "DownloadTask{ad=" + getAdId() + ", slot=" + getSlotId() + ", group=" + groupId + ", session=" + sessionId
                + ", offset=" + offset + ", stamp=" + requestStamp + ", scene=" + sceneId + ", channel=" + channelId
                + "/" + subChannelId + ", page=" + pageIndex + ", state=" + state + "}";
    }
}
