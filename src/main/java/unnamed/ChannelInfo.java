package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The app's distribution channel: the manifest's CHANNEL meta-data. */
public final class ChannelInfo {
    private static final String KEY_ORIGINAL_CHANNEL = "key_original_channel";

    private ChannelInfo() {
    }

    /** The channel of the build installed now. */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The channel of the first install, kept across updates from other channels. */
    public static String getOriginalChannel(Context context) {
        String original = Prefs.getString(KEY_ORIGINAL_CHANNEL, "");
        if (original.isEmpty()) {
            original = getChannel(context);
            Prefs.putString(KEY_ORIGINAL_CHANNEL, original);
        }
        return original;
    }
}
