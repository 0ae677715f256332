package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blizzard.tool.network.response.IResponse;

/** What the app's code asks of its environment: the application, the build and the device. */
public final class AppEnv {
    private static Application application;
    private static Config config;

    private AppEnv() {
    }

    /** Called once by the Application at its start. */
    public static void init(Application app, Config appConfig) {
        application = app;
        config = appConfig;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Config getConfig() {
        return config;
    }

    public static boolean isDebug() {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isMainProcess() {
        String name = ProcessUtils.getCurrentProcessName(application);
        return name == null || application.getPackageName().equals(name);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The screens the app names for the parts that only know it by role. */
    public static final class Config {
        private final Class<? extends Activity> launchActivity;

        public Config(Class<? extends Activity> launchActivity) {
            this.launchActivity = launchActivity;
        }

        public Class<? extends Activity> getLaunchActivity() {
            return launchActivity;
        }
    }

    /** Tracks an event with its properties (a JSON text) in the app's log. */
    public static void trackEvent(String event, String properties) {
        EventLogger.logEvent(event, properties);
    }

    private static final AppEnv INSTANCE = new AppEnv();

    /** The ad SDK's start settings: the app maps product ids to ad positions and loads at start. */
    public static AppEnv getInstance() {
        return INSTANCE;
    }

    public boolean isPositionMappingEnabled() {
        return true;
    }

    public boolean isLazyLoad() {
        return false;
    }

    /** Reports an event with its properties (a JSON text) to the backend. */
    public static void reportEvent(String event, String properties) {
        RequestBuilder.create(ServerConfig.getInstance().getServerUrl() + "/report")
                .param("event", event).param("properties", properties)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Logger.log(event, "reported");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        Logger.log(event, "report failed: " + code + " " + msg);
                    }
                });
    }

    public static final String KEY_CHANNEL_APP_ID = "channel_app_id";

    /** The WeChat app id the channel's mini-programs open under (a setting; empty: the caller's own). */
    public static String getChannelAppId() {
        return Prefs.getString(KEY_CHANNEL_APP_ID, "");
    }

    private static String customContent;

    /** The custom content of the last push message, kept for the screens it opens. */
    public static void setCustomContent(String content) {
        customContent = content;
    }

    public static String getCustomContent() {
        return customContent;
    }
}
