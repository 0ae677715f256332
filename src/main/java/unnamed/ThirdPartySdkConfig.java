/*
 * Keeps the four SDK keys in static volatile fields that init sets in one call, so values written
 * on one thread can be read from any other.
 */
package unnamed;

/** The third-party SDK keys the ad config hands over. */
public final class ThirdPartySdkConfig {
    public static volatile String appId;
    public static volatile String appKey;
    public static volatile String appSecret;
    public static volatile String channel;

    private ThirdPartySdkConfig() {
    }

    public static void init(String sdkAppId, String sdkAppKey, String sdkAppSecret, String sdkChannel) {
        appId = sdkAppId;
        appKey = sdkAppKey;
        appSecret = sdkAppSecret;
        channel = sdkChannel;
    }
}
