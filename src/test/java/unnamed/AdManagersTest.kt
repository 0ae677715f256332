package unnamed

import android.app.Activity
import android.os.Looper
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagersTest {

    private val events = mutableListOf<String>()
    private val listener = object : AdListener3() {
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
        AdManager2.loadWithListener(activity, listener)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("shown", "rewarded", "closed"), events)
        @Suppress("UNCHECKED_CAST")
        val loaded = AdManager2::class.java.getDeclaredField("handlers")
            .apply { isAccessible = true }.get(AdManager2) as List<XYAdHandler>
        assertEquals(3, loaded.size)
        assertEquals(loaded.maxOf { it.getAdInfo().ecpm }, AdManager2.currentHandler!!.getAdInfo().ecpm, 0.0)
    }
}
