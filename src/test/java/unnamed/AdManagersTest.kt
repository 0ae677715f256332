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
    fun adManager2ShowsTheBestLoadedAd() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager2.loadAds(activity, "a", "b", "c")
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val loaded = (AdManager2::class.java.getDeclaredField("handlers")
            .apply { isAccessible = true }.get(AdManager2) as List<XYAdHandler>).toList()
        AdManager2.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("shown", "rewarded", "closed"), events)
        assertEquals(3, loaded.size)
        assertEquals(loaded.maxOf { it.getAdInfo().ecpm }, AdManager2.currentHandler!!.getAdInfo().ecpm, 0.0)
    }

    @Test
    fun adManager2ShowsAnotherAdOnTheNextCall() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager2.loadAds(activity, "a", "b", "c")
        shadowOf(Looper.getMainLooper()).idle()
        AdManager2.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()
        val first = AdManager2.currentHandler
        AdManager2.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("shown", "rewarded", "closed", "shown", "rewarded", "closed"), events)
        assertNotSame(first, AdManager2.currentHandler)
    }

    @Test
    fun splashAdManagerStopsLoadingOnceItsActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        SplashAdManager.loadAd(controller.get(), "slot")
        SplashAdManager.showAdWithCallback(controller.get(), listener)
        controller.destroy()
        assertTrue(settles())
    }

    @Test
    fun adManager3StopsLoadingOnceItsActivityIsDestroyed() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        AdManager3.requestAd(controller.get(), "slot", true)
        controller.destroy()
        assertTrue(settles())
    }

    @Test
    fun adManager3ListenerSetBeforeAnyRequestHearsTheAd() {
        for (name in listOf("adHandler", "adCallback")) {
            AdManager3::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        AdManager3.showAdWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loaded", "shown", "closed"), events)
    }

    /** Runs a few main-looper tasks; true when none is left, i.e. no load follows load without end. */
    private fun settles(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(10) { looper.runOneTask() }
        return looper.isIdle
    }
}
