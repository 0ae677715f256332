/*
 * Gives the push SDK's app id and key, read from the string resources push_app_id and push_app_key
 * through the Utils application context. Each getConfig call reads them again into a new immutable
 * Config, whose package-private constructor means only this package can build one.
 */
package unnamed;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.renrilin.stepaward.R;

/** The push SDK's app id and key: settings of the app (res/values/settings.xml), set for the local backend. */
public final class PushSdkConfig {
    private static final PushSdkConfig INSTANCE = new PushSdkConfig();

    private PushSdkConfig() {
    }

    public static PushSdkConfig getInstance() {
        return INSTANCE;
    }

    public Config getConfig() {
        Context app = Utils.getApp();
        return new Config(app.getString(R.string.push_app_id), app.getString(R.string.push_app_key));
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
