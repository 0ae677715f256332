/*
 * Collects the fields of one bid exchange into a mutable bean filled through the nested builder.
 * The builder starts every request with the ad config's app id and returns that same instance from
 * build. toJson serializes the public fields with fastjson and reparses the text into an org.json
 * object, so the two JSON libraries meet here. Price fields hold -1 until set, so an unset price
 * stays distinct from a real price of zero.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/**
 * One server-bidding exchange of a loader: the bid query, the win or loss notice and the ad the bid
 * brought. Public fields: it goes to the backend as JSON. The app id is the ad SDK's, from the ad config.
 */
public class BidRequest {
    public String requestId;
    public String positionId;
    public String appId;
    public String adPlatform;
    public String loadId;
    /**
     * adPositionType, adStyle, loadMode and priority stay 0 when the builder leaves them unset.
     */
    public int adPositionType;
    public int adStyle;
    public int loadMode;
    public int priority;
    /**
     * -1 marks no bid price yet; finalPrice and responsePrice below share this default.
     */
    public double bidPrice = -1;
    public double finalPrice = -1;
    public boolean bidding;
    /**
     * These fields describe the win or loss notice: the winner's source type, the winner's price
     * and the discount rate; the last two stay -1 until set.
     */
    public String winnerSourceType;
    public double winnerPrice = -1;
    public double discountRate = -1;
    public String bidType;
    /**
     * The fields from here describe the ad the bid brought.
     */
    public String adCode;
    public double responsePrice = -1;
    public String title;
    public String description;
    public String iconUrl;
    public String imageUrl;
    public String videoUrl;
    public String landingUrl;
    public String appName;
    public String packageName;
    public long expireTime;

    public String getPositionId() {
        return positionId;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Going through a fastjson string includes every public field. Any failure in either library
     * yields an empty object rather than an exception, so callers cannot tell a failed conversion
     * from an empty request.
     */
    public JSONObject toJson() {
        try {
            return new JSONObject(JSON.toJSONString(this));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /**
     * Fills one BidRequest in place. build hands back that same object, so a setter called after
     * build changes the request already returned.
     */
    public static class BidRequestBuilder {
        private final BidRequest request = new BidRequest();

        public BidRequestBuilder() {
            // The app id is read from ThirdPartySdkConfig when the builder is made, so a value set
            // there later is not seen by this request.
            request.appId = ThirdPartySdkConfig.appId;
        }

        public BidRequestBuilder setRequestId(String requestId) {
            request.requestId = requestId;
            return this;
        }

        public BidRequestBuilder setPositionId(String positionId) {
            request.positionId = positionId;
            return this;
        }

        public BidRequestBuilder setAdPlatform(String adPlatform) {
            request.adPlatform = adPlatform;
            return this;
        }

        public BidRequestBuilder setLoadId(String loadId) {
            request.loadId = loadId;
            return this;
        }

        public BidRequestBuilder setAdPositionType(int adPositionType) {
            request.adPositionType = adPositionType;
            return this;
        }

        public BidRequestBuilder setAdStyle(int adStyle) {
            request.adStyle = adStyle;
            return this;
        }

        public BidRequestBuilder setLoadMode(int loadMode) {
            request.loadMode = loadMode;
            return this;
        }

        public BidRequestBuilder setPriority(int priority) {
            request.priority = priority;
            return this;
        }

        public BidRequestBuilder setBidPrice(double bidPrice) {
            request.bidPrice = bidPrice;
            return this;
        }

        public BidRequestBuilder setFinalPrice(double finalPrice) {
            request.finalPrice = finalPrice;
            return this;
        }

        public BidRequestBuilder setBidding(boolean bidding) {
            request.bidding = bidding;
            return this;
        }

        public BidRequestBuilder setWinnerSourceType(String winnerSourceType) {
            request.winnerSourceType = winnerSourceType;
            return this;
        }

        public BidRequestBuilder setWinnerPrice(double winnerPrice) {
            request.winnerPrice = winnerPrice;
            return this;
        }

        public BidRequestBuilder setDiscountRate(double discountRate) {
            request.discountRate = discountRate;
            return this;
        }

        public BidRequestBuilder setBidType(String bidType) {
            request.bidType = bidType;
            return this;
        }

        public BidRequestBuilder setAdCode(String adCode) {
            request.adCode = adCode;
            return this;
        }

        public BidRequestBuilder setResponsePrice(double responsePrice) {
            request.responsePrice = responsePrice;
            return this;
        }

        public BidRequestBuilder setTitle(String title) {
            request.title = title;
            return this;
        }

        public BidRequestBuilder setDescription(String description) {
            request.description = description;
            return this;
        }

        public BidRequestBuilder setIconUrl(String iconUrl) {
            request.iconUrl = iconUrl;
            return this;
        }

        public BidRequestBuilder setImageUrl(String imageUrl) {
            request.imageUrl = imageUrl;
            return this;
        }

        public BidRequestBuilder setVideoUrl(String videoUrl) {
            request.videoUrl = videoUrl;
            return this;
        }

        public BidRequestBuilder setLandingUrl(String landingUrl) {
            request.landingUrl = landingUrl;
            return this;
        }

        public BidRequestBuilder setAppName(String appName) {
            request.appName = appName;
            return this;
        }

        public BidRequestBuilder setPackageName(String packageName) {
            request.packageName = packageName;
            return this;
        }

        public BidRequestBuilder setExpireTime(long expireTime) {
            request.expireTime = expireTime;
            return this;
        }

        /**
         * No field is checked here; string fields left unset stay null.
         */
        public BidRequest build() {
            return request;
        }
    }
}
