package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Process;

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
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == Process.myPid()) {
                return application.getPackageName().equals(info.processName);
            }
        }
        return true;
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
}
