/*
 * Stand-in for the Heytap (OPPO) push SDK's HeytapPushManager (not served): this machine has no
 * Heytap push service, so push is not supported and there is no permission to ask for.
 */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void requestNotificationPermission() {
    }
}
