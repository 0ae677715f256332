/*
 * Drives LoopActivity under Robolectric. Its static shouldFinish and countdownMillis are set first
 * because they carry over between launches and tests. Both tests expect setup to throw
 * StringIndexOutOfBoundsException partway through, then check what the first tick left behind.
 */
package com.elravo.pddact

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoopActivityTest {

    @Test
    fun countdownStopsAtItsHiddenColourBeforeSendingToRemind() {
        LoopActivity.shouldFinish = false
        // The countdown starts at 901000 ms. The range check below proves the first tick took some
        // time off without using it all.
        LoopActivity.countdownMillis = 901000L
        val controller = Robolectric.buildActivity(LoopActivity::class.java)

        // The first tick keeps the remaining time, then parses a hidden colour before it sends it.
        assertThrows(StringIndexOutOfBoundsException::class.java) { controller.setup() }
        val loop = controller.get()
        assertTrue(LoopActivity.countdownMillis in 1..901000L - 1)

        // The activity can still be used after the exception. The remind button starts
        // RemindActivity, and that screen's countdown text stays empty once the looper idles.
        loop.binding.btnRemind.performClick()
        val started = shadowOf(loop).nextStartedActivity
        assertEquals(RemindActivity::class.java.name, started.component?.className)
        val remind = Robolectric.buildActivity(RemindActivity::class.java, started).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", remind.binding.countdownText.text.toString())
    }

    @Test
    fun launchAfterAnEndedCountdownRunsAgain() {
        // An earlier run's countdown ended: the flag is set and the stored time is used up.
        LoopActivity.shouldFinish = true
        // A stored 1000 ms with shouldFinish set must be replaced by a larger countdown, and five
        // idle seconds must not finish the activity.
        LoopActivity.countdownMillis = 1000L
        val controller = Robolectric.buildActivity(LoopActivity::class.java)

        assertThrows(StringIndexOutOfBoundsException::class.java) { controller.setup() }
        assertTrue(LoopActivity.countdownMillis > 1000L)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(controller.get().isFinishing)
    }
}
