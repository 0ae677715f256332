/*
 * Stand-in for the Getui push SDK's manager (not served). The SDK hands its client id to a
 * service the app does not have; here initialize makes the id from the app and logs it on the
 * main looper.
 */
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String clientId = UUID.nameUUIDFromBytes(context.getPackageName().getBytes(StandardCharsets.UTF_8)).toString();
        new Handler(Looper.getMainLooper()).post(() -> Log.d("Getui", "client id: " + clientId));
    }
}
