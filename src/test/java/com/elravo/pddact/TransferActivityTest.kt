/*
 * Checks TransferActivity's launch path. Built from createIntent with an empty string and an
 * intent for LaunchActivity, it starts PddLaunchActivity during setup.
 */
package com.elravo.pddact

import android.content.Intent
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.renrilin.stepaward.module.lauch.LaunchActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransferActivityTest {

    @Test
    fun launchEnabledOpensPddLaunchThenFinishes() {
        val context = RuntimeEnvironment.getApplication()
        val intent = TransferActivity.createIntent(context, "", Intent(context, LaunchActivity::class.java))
        val transfer = Robolectric.buildActivity(TransferActivity::class.java, intent).setup().get()

        // The transfer screen must not finish at once but must finish within 200 ms of main-looper
        // time, so its finish comes after a short delay.
        assertEquals(PddLaunchActivity::class.java.name, shadowOf(transfer).nextStartedActivity.component?.className)
        assertFalse(transfer.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertTrue(transfer.isFinishing)
    }
}
