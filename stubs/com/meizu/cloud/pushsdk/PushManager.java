/*
 * Stand-in for the Meizu push SDK's manager (not served). The SDK hands its registration to a
 * receiver the app does not have; here register makes the id from the app and the id and key it
 * is given and logs it on the main looper.
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PushManager {
    private PushManager() {
    }

    public static void register(Context context, String appId, String appKey) {
        String pushId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId + "/" + appKey)
                .getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> Log.d("MzPush", "register ok: " + pushId));
    }
}
