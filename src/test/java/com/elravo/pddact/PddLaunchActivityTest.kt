package com.elravo.pddact

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PddLaunchActivityTest {

    @Test
    fun showsSecondAdThenFirstThenOpensRewardPage() {
        // setup() runs the looper: the second ad loads, shows and closes, then the first shows and closes.
        val launch = Robolectric.buildActivity(PddLaunchActivity::class.java).setup().get()

        assertEquals(View.GONE, launch.binding.secondAdContainer.visibility)
        assertEquals(View.VISIBLE, launch.binding.firstAdContainer.visibility)
        assertEquals(RewardActivity::class.java.name, shadowOf(launch).nextStartedActivity.component?.className)
        assertTrue(launch.isFinishing)
    }
}
