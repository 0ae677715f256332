package unnamed;

import android.content.Context;
import android.provider.Settings;

/** The device's identity. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
