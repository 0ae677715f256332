/*
 * Checks that AdLoadingViewModel's progress LiveData emits 1 and then 2 for one loadAd call. The
 * observer is attached before loading, and the main looper is idled before checking.
 */
package com.tool.aliasicon.ui.loading

import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdLoadingViewModelTest {

    @Test
    fun reportsLoadedThenFinished() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val viewModel = AdLoadingViewModel()
        val seen = mutableListOf<Int>()
        viewModel.progress.observeForever { seen += it }
        viewModel.loadAd(activity)
        // Runs everything queued on the paused main looper, so posted progress updates reach the
        // observer before the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1, 2), seen)
    }
}
