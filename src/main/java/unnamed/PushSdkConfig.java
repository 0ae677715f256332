package unnamed;

/** The push SDK's app id and key. The app names none: both stay empty. */
public final class PushSdkConfig {
    private static final PushSdkConfig INSTANCE = new PushSdkConfig();
    private final Config config = new Config("", "");

    private PushSdkConfig() {
    }

    public static PushSdkConfig getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        private final String appId;
        private final String appKey;

        Config(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }

        public String getAppId() {
            return appId;
        }

        public String getAppKey() {
            return appKey;
        }
    }
}
