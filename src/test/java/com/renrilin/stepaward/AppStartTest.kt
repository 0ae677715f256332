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
import unnamed.IntPrefs
import unnamed.LocalBackend
import unnamed.SplashAdLoader
import unnamed.idleUntil

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchShowsSplashAdThenHandsOnToMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CommonApp)
        assertEquals(app, CommonApp.getInstance().getApplication())
        IntPrefs.putBoolean("privacy_agreed", true) // launch switch of ROMs other than the primary and secondary

        LocalBackend(mapOf(SplashAdLoader.PATH to "{}")).use { backend ->
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).create().get()
            assertNull(shadowOf(launch).nextStartedActivity)
            idleUntil { launch.isFinishing }
            assertEquals(listOf(SplashAdLoader.PATH), backend.requests.map { it.first })
            val next = shadowOf(launch).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
        }
    }
}
