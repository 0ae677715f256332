/*
 * Checks that the Application registers a ScreenOnListenerBr at start-up and that a broadcast of
 * one of its actions changes nothing visible. After the main looper delivers the broadcast, the
 * receiver's last-time key must still hold no value in Prefs and the notification manager must
 * hold no notifications.
 */
package com.renrilin.stepaward.module.notify

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Prefs
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class ScreenOnListenerBrTest {

    @Test
    fun registeredAtStartAndItsHiddenActionOnlyLogs() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is ScreenOnListenerBr })

        // its three actions are hidden (all ""): a broadcast of "" takes the first branch, which only logs
        app.sendBroadcast(Intent(StringDecoder.decode("")))
        shadowOf(Looper.getMainLooper()).idle()
        // A null raw value means no time was stored under the receiver's key.
        assertNull(Prefs.getRaw(ScreenOnListenerBr.lastTimeKey))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(manager).size())
    }
}
