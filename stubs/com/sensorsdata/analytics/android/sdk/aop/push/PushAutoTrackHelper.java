/* Stand-in for SensorsData's push click tracking helper (not in the served SensorsData modules):
 * only what the app calls; it tracks nothing. */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    /** Called from an activity's onNewIntent, where the SDK would read a push click. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    /** Called before PendingIntent.getActivity, where the SDK would mark the intent for click tracking. */
    public static void hookIntentGetActivity(Context context, int requestCode, Intent intent, int flags) {
    }

    /** Called after PendingIntent.getActivity, where the SDK would keep the pending intent it tracks. */
    public static void hookPendingIntentGetActivity(PendingIntent pendingIntent, Context context, int requestCode,
            Intent intent, int flags) {
    }

    /** Called from a receiver's onReceive, where the SDK would read a push click. */
    public static void onBroadcastReceiver(BroadcastReceiver receiver, Context context, Intent intent) {
    }
}
