package com.renrilin.stepaward

import org.robolectric.RuntimeEnvironment
import com.renrilin.stepaward.base.utils.CommonApp
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.renrilin.stepaward.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchShowsSplashAdThenHandsOnToMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CommonApp)
        assertEquals(app, CommonApp.getInstance().getApplication())

        val launch = Robolectric.buildActivity(LaunchActivity::class.java).create().get()
        assertNull(shadowOf(launch).nextStartedActivity)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(launch.isFinishing)
    }
}
