/*
 * Tests SplashAdManager, MultiSlotAdManager and SingleSlotAdManager, which are called without
 * creating instances and keep their state between calls. One AdListener records their events in
 * order. Loads and shows run on Robolectric's paused main looper, which each test idles before
 * checking. Private fields are read or cleared by reflection: MultiSlotAdManager's handlers, and
 * SingleSlotAdManager's adHandler and eventSink. settles() checks that destroying the activity
 * leaves no load repeating without end.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {

    private val events = mutableListOf<String>()
    /**
     * onAdShown and onAdShowed both record "shown", so either callback counts. Tests that may hear
     * both compare events.distinct().
     */
    private val listener = object : AdListener() {
        override fun onAdLoaded() { events += "loaded" }
        override fun onAdShown() { events += "shown" }
        override fun onAdShowed() { events += "shown" }
        override fun onAdRewarded() { events += "rewarded" }
        override fun onAdClosed() { events += "closed" }
    }

    @Test
    fun splashAdManagerLoadsAndShowsToItsListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashAdManager.loadAd(activity, "slot")
        SplashAdManager.showAdWithCallback(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown", "closed"), events.distinct())
    }

    @Test
    fun multiSlotAdManagerShowsTheBestLoadedAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MultiSlotAdManager.loadAds(activity, "a", "b", "c")
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val loaded = (MultiSlotAdManager::class.java.getDeclaredField("handlers")
            .apply { isAccessible = true }.get(MultiSlotAdManager) as List<XYAdHandler>).toList()
        MultiSlotAdManager.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("shown", "rewarded", "closed"), events)
        assertEquals(3, loaded.size)
        // The handler shown has the highest ecpm of the three loaded.
        assertEquals(loaded.maxOf { it.getAdInfo().ecpm }, MultiSlotAdManager.currentHandler!!.getAdInfo().ecpm, 0.0)
    }

    @Test
    fun multiSlotAdManagerShowsAnotherAdOnTheNextCall() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        MultiSlotAdManager.loadAds(activity, "a", "b", "c")
        shadowOf(Looper.getMainLooper()).idle()
        MultiSlotAdManager.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()
        val first = MultiSlotAdManager.currentHandler
        MultiSlotAdManager.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()

        // Each call yields shown, rewarded and closed, and the second call shows through a
        // different handler than the first.
        assertEquals(listOf("shown", "rewarded", "closed", "shown", "rewarded", "closed"), events)
        assertNotSame(first, MultiSlotAdManager.currentHandler)
    }

    @Test
    fun splashAdManagerStopsLoadingOnceItsActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        SplashAdManager.loadAd(controller.get(), "slot")
        SplashAdManager.showAdWithCallback(controller.get(), listener)
        // The activity is destroyed before the looper is idled; settles() then checks that no
        // further loads keep being queued.
        controller.destroy()
        assertTrue(settles())
    }

    @Test
    fun singleSlotAdManagerStopsLoadingOnceItsActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        SingleSlotAdManager.requestAd(controller.get(), "slot", true)
        controller.destroy()
        assertTrue(settles())
    }

    @Test
    fun singleSlotAdManagerListenerSetBeforeAnyRequestHearsTheAd() {
        for (name in listOf("adHandler", "eventSink")) {
            // Both fields are static, so set(null, null) clears them. showAdWithListener then runs
            // with no earlier request or listener.
            SingleSlotAdManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SingleSlotAdManager.showAdWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown", "closed"), events)
    }

    /** Runs a few main-looper tasks; true when none is left, i.e. no load follows load without end. */
    private fun settles(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        // Ten tasks is the bound. Loads that keep posting new loads would still leave tasks
        // queued, so isIdle would be false.
        repeat(10) { looper.runOneTask() }
        return looper.isIdle
    }
}
