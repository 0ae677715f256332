/* Stand-in for SensorsData's push click tracking helper (not in the served SensorsData modules):
 * only what the app calls; it tracks nothing. */
package com.sensorsdata.analytics.android.sdk.aop.push;

import android.app.Activity;
import android.content.Intent;

public final class PushAutoTrackHelper {
    private PushAutoTrackHelper() {
    }

    /** Called from an activity's onNewIntent, where the SDK would read a push click. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }
}
