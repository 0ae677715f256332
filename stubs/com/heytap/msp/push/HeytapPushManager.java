/*
 * Stand-in for the OPPO/Heytap push SDK's manager (not served). Push is supported on the OPPO
 * family's devices (by manufacturer); register answers on the main looper, as the SDK calls back,
 * with a registration id made from the app and the key and secret it is given. The system asks for the
 * notification permission itself here: the request does nothing.
 */
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public final class HeytapPushManager {
    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        String maker = String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT);
        return Arrays.asList("oppo", "oneplus", "realme").contains(maker);
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        String id = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appKey + "/" + appSecret)
                .getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, id));
    }

    public static void requestNotificationPermission() {
    }
}
