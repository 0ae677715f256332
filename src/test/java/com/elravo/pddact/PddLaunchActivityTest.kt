package com.elravo.pddact

import android.os.Looper
import android.view.View
import android.view.ViewGroup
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

    @Test
    fun firstAdLoadingAfterTheSecondIsDoneIsStillShown() {
        val launch = Robolectric.buildActivity(PddLaunchActivity::class.java).create().get()
        // The first ad is asked for again as the second ad goes, so it loads only after the second is done.
        launch.binding.secondAdContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}
            override fun onChildViewRemoved(parent: View?, child: View?) = launch.loadFirstAd()
        })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(RewardActivity::class.java.name, shadowOf(launch).nextStartedActivity?.component?.className)
        assertTrue(launch.isFinishing)
    }
}
