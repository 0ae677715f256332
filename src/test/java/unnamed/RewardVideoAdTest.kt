/*
 * Loads a RewardVideoAd from a LocalBackend that answers AdFetcher.PATH with OWN_AD, shows it, and
 * then plays the ad screen's callbacks by hand. Showing starts MeteorAdActivity and puts a
 * callback in CacheManager under the ad's key. The test fetches that callback and sends shown,
 * video complete, two reward verifications and close. The listener hears the reward once, and
 * closing removes the callback from the cache.
 */
package unnamed

import android.app.Activity
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RewardVideoAdTest {
    @Test
    fun relaysTheRewardOnceAndClosedAfterIt() {
        ThirdPartySdkConfig.appId = "app"
        val listener = AdEventRecorder()
        // use closes the local backend when the block ends, even if an assertion inside it fails.
        LocalBackend(mapOf(AdFetcher.PATH to OWN_AD)).use {
            val ad = RewardVideoAd(RuntimeEnvironment.getApplication(), AdProvider("meteor"), slot("s1"),
                listener, AdCallback(), "pos").apply { load() }
            idleUntil { "loaded" in listener.events }
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            ad.showAd(activity)

            assertEquals(MeteorAdActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            // What the ad screen reports goes to the callback the show registered under the ad's key.
            val screen = CacheManager.getInstance().get(ad.rewardAd.adKey)
            screen.onAdShowed()
            screen.onVideoComplete()
            screen.onRewardVerify(true, Bundle())
            // The second verification must not add a second reward event.
            screen.onRewardVerify(true, Bundle())
            screen.onAdClosed()

            assertEquals(listOf("loaded", "showed", "videoFinish", "reward", "closing", "closed"), listener.events)
            assertNull(CacheManager.getInstance().get(ad.rewardAd.adKey))
        }
    }
}
