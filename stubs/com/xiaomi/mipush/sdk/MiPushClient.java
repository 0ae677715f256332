/*
 * Stand-in for the Xiaomi push SDK's client (not served). The SDK hands its registration to a
 * receiver the app does not have; here registerPush makes the id from the app and the id and key
 * it is given and, on the main looper, writes it to the SDK's log (the app's logger once it is set).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class MiPushClient {
    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        String regId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId + "/" + appKey)
                .getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> Logger.log("register ok: " + regId));
    }
}
