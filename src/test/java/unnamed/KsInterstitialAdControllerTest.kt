/*
 * Walks a KsInterstitialAdController through load, show, click and close, and checks the order of
 * the listener's events. The main looper is idled after loadAd and after showAd, so posted work
 * runs before the next step. The ad is taken as the last child added to the activity's content
 * view. Clicking the ad records the click, and clicking its first child closes it and removes it,
 * which leaves the content view empty.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KsInterstitialAdControllerTest {
    @Test
    fun relaysShowClickAndDismiss() {
        val listener = AdEventRecorder()
        val controller = KsInterstitialAdController(RuntimeEnvironment.getApplication(), AdProvider("ks"),
            slot("1001"), listener, AdCallback(), "pos")
        controller.loadAd()
        shadowOf(Looper.getMainLooper()).idle()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        controller.showAd(activity)
        shadowOf(Looper.getMainLooper()).idle()

        val ad = content.getChildAt(content.childCount - 1) as ViewGroup
        ad.performClick()
        ad.getChildAt(0).performClick()

        assertEquals(listOf("loaded", "showed", "clicked", "closed"), listener.events)
        assertEquals(0, content.childCount)
    }
}
