package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** The device's identity, and the ad core's log tag and statistics upload. */
public final class DeviceInfo {
    public static final String TAG = "DeviceInfo";

    private DeviceInfo() {
    }

    /** The device's Android id. */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId() {
        return getDeviceId(AppEnv.getContext());
    }

    public static void reportStatistics(StatisticsAdBean statistics) {
        try {
            StatsReporter.post(new JSONObject(JSON.toJSONString(statistics)));
        } catch (Exception ignored) {
        }
    }
}
