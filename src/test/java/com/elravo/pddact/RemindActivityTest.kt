/*
 * Tests RemindActivity's two buttons and its ad loading. Each test opens it as a caller would: a
 * plain activity calls RemindActivity.start with a callback that records results, and the intent
 * it started builds the RemindActivity.
 */
package com.elravo.pddact

import android.app.Activity
import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemindActivityTest {

    /**
     * Collects each value the callback passes. Where the tests use distinct(), repeats of one
     * value pass but a second, different value fails.
     */
    private val results = mutableListOf<Int>()

    private fun open(): RemindActivity {
        val loop = Robolectric.buildActivity(Activity::class.java).setup().get()
        RemindActivity.start(loop) { results += it }
        return Robolectric.buildActivity(RemindActivity::class.java, shadowOf(loop).nextStartedActivity).setup().get()
    }

    @Test
    fun cancelShowsAdThenCallsBackWithZeroAndStopsTheLoop() {
        // shouldFinish is static, so it is cleared first to show that the cancel path is what sets
        // it.
        LoopActivity.shouldFinish = false
        val remind = open()
        remind.binding.cancelButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0), results.distinct())
        assertTrue(LoopActivity.shouldFinish)
        assertTrue(remind.isFinishing)
    }

    @Test
    fun confirmCallsBackWithOneAfterItsAd() {
        val remind = open()
        remind.binding.confirmButton.performClick()
        // After 2900 ms the confirm path must not have called back yet, but after 3100 ms in all
        // it must have, so its result comes between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertEquals(emptyList<Int>(), results)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(listOf(1), results.distinct())
        assertTrue(remind.isFinishing)
    }

    @Test
    fun confirmTappedTwiceCallsBackOnce() {
        val remind = open()
        remind.binding.confirmButton.performClick()
        // A second tap must not add a second result: after six seconds the list holds exactly one
        // 1.
        remind.binding.confirmButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(listOf(1), results)
    }

    @Test
    fun twoAdsAskedForTogetherAreEachShownAndDone() {
        val remind = open()
        val done = mutableListOf<String>()
        // Two loads asked for back to back, each with an empty position and null, must both finish
        // in the order they were asked.
        remind.loadAd("", null) { done += "first" }
        remind.loadAd("", null) { done += "second" }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second"), done)
    }
}
