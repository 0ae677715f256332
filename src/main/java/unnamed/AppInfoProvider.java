/*
 * Builds a JSON object with the app's package name, version name and version code, plus a one-line
 * device description that appends that object.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONObject;

/** The app's package and version, for the statistics. */
public final class AppInfoProvider {
    private AppInfoProvider() {
    }

    public static JSONObject getAppInfo(Context context) {
        JSONObject info = new JSONObject();
        // Any failure is swallowed, so callers may get a partly filled or empty object rather than
        // an exception.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("packageName", context.getPackageName());
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (Exception ignored) {
        }
        return info;
    }

    /** The device and app, in one line for the logs. */
    public static String getDeviceInfo(Context context) {
        // The app info is appended in its JSON text form.
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " Android " + android.os.Build.VERSION.RELEASE
                + " " + getAppInfo(context);
    }
}
