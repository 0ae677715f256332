/*
 * Static wrappers over android.util.Log. Each level has several alias names that route to one
 * method per level: debug-style calls go to Log.d, info to Log.i, warn to Log.w and error to
 * Log.e.
 */
package unnamed;

import android.util.Log;

/** The app's log: every call writes to {@link android.util.Log}. */
public class Logger {
    static final String DEFAULT_TAG = "StepAward";

    /**
     * Only subclasses and the package can construct it; every member is static.
     */
    protected Logger() {
    }

    private static String tag(String tag) {
        // A null tag falls back to the default tag.
        return tag == null ? DEFAULT_TAG : tag;
    }

    private static String text(Object msg) {
        // String.valueOf prints a null message as "null" instead of throwing.
        return String.valueOf(msg);
    }

    public static void log(Object msg) {
        Log.d(DEFAULT_TAG, text(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag(tag), text(msg));
    }

    public static void d(String tag, Object msg) {
        log(tag, msg);
    }

    public static void debug(String tag, Object msg) {
        log(tag, msg);
    }

    public static void logDebug(String tag, Object msg) {
        log(tag, msg);
    }

    public static void i(String tag, Object msg) {
        Log.i(tag(tag), text(msg));
    }

    public static void info(String tag, Object msg) {
        i(tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        i(tag, msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(tag(tag), text(msg));
    }

    public static void warn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void logWarn(String tag, Object msg) {
        w(tag, msg);
    }

    public static void logError(Object msg) {
        Log.e(DEFAULT_TAG, text(msg));
    }

    public static void logError(String tag, Object msg) {
        Log.e(tag(tag), text(msg));
    }

    public static boolean isDebugMode() {
        // No log method consults this; every call writes whatever the mode.
        return AppEnv.isDebug();
    }
}
