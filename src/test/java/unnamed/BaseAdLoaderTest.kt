/*
 * Checks that a BaseAdLoader whose getActivityClass returns null reports a show failure with code
 * 2001 when asked to open its ad screen. It also leaves its loading flag cleared, so another show
 * may be tried.
 */
package unnamed

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseAdLoaderTest {
    @Test
    fun anAdWithoutAScreenReportsTheFailedShowAndMayShowAgain() {
        val failures = mutableListOf<Int>()
        val ad = object : BaseAdLoader<AdStateListener, RewardVideoAdObject>() {
            override fun getActivityClass(): Class<*>? = null
        }
        ad.adInfo = ContentItem()
        ad.setListener(object : AdStateListener {
            override fun onAdShowFailed(code: Int, msg: String?) { failures += code }
        })

        ad.openAdActivity(Robolectric.buildActivity(Activity::class.java).setup().get())

        assertEquals(listOf(2001), failures)
        assertFalse(ad.loading.get())
    }
}
