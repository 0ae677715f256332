package unnamed;

import android.provider.Settings;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

/** The device's identity, and the ad core's log tag and statistics upload. */
public final class DeviceInfo {
    public static final String TAG = "DeviceInfo";

    private DeviceInfo() {
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppEnv.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static void reportStatistics(StatisticsAdBean statistics) {
        try {
            StatsReporter.post(new JSONObject(JSON.toJSONString(statistics)));
        } catch (Exception ignored) {
        }
    }
}
