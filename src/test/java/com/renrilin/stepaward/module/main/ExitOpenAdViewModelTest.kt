/*
 * Checks that pressing back on MainActivity shows the exit ad only once per process, tracked by
 * ExitOpenAdViewModel's static showCount. The count is reset by reflection first, because the
 * static outlives each activity and earlier tests in the same process may have raised it. The
 * first activity shows the container and stays open, and the container hides once the looper
 * drains. A second activity then finishes on back, with the container hidden.
 */
package com.renrilin.stepaward.module.main

import android.os.Looper
import android.view.View
import com.renrilin.stepaward.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class ExitOpenAdViewModelTest {

    @Test
    fun mainScreenShowsTheExitAdOnBackOncePerProcess() {
        ReflectionHelpers.setStaticField(ExitOpenAdViewModel::class.java, "showCount", 0)
        val first = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        first.onBackPressed()
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.main_exit_ad_container).visibility)
        assertFalse(first.isFinishing)
        // Draining the looper runs whatever was posted after the ad was shown, which leaves the
        // container hidden again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, first.findViewById<View>(R.id.main_exit_ad_container).visibility)

        // A new activity shares the static count, so its back press finishes at once with no ad.
        val second = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        second.onBackPressed()
        assertEquals(View.GONE, second.findViewById<View>(R.id.main_exit_ad_container).visibility)
        assertTrue(second.isFinishing)
    }
}
