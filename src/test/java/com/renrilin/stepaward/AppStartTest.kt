/*
 * Covers the start-up path and the main menu. The launch test checks the Application type and
 * CommonApp's instance, then opens LaunchActivity against a LocalBackend that answers the
 * splash-ad path. It waits for that activity to finish and expects the splash request as its own
 * request, with MainActivity started next. The menu test fills a menu through MainActivity's own
 * onCreateOptionsMenu and selects its first three items in order.
 */
package com.renrilin.stepaward

import android.widget.PopupMenu
import org.robolectric.RuntimeEnvironment
import com.midaza.shortvideo.greathit.activity.AboutActivity
import com.renrilin.stepaward.base.utils.CommonApp
import com.renrilin.stepaward.business.redpacakge.RedGroupWithTaskActivity
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.renrilin.stepaward.module.main.MainActivity
import com.tool.aliasicon.ui.redpacket.RedPacketGroupActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.LocalBackend
import unnamed.Prefs
import unnamed.PositionMappingNetController
import unnamed.SplashAdLoader
import unnamed.StatsReporter
import unnamed.idleUntil

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launchShowsSplashAdThenHandsOnToMainScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CommonApp)
        assertEquals(app, CommonApp.getInstance().getApplication())
        Prefs.putBoolean("privacy_agreed", true) // launch switch of ROMs other than the primary and secondary

        LocalBackend(mapOf(SplashAdLoader.PATH to "{}")).use { backend ->
            val launch = Robolectric.buildActivity(LaunchActivity::class.java).create().get()
            // With create() alone nothing has moved on yet: no activity is started before the
            // splash step finishes.
            assertNull(shadowOf(launch).nextStartedActivity)
            // Runs until the launch screen finishes, which is the point where it hands over to the
            // next screen.
            idleUntil { launch.isFinishing }
            // AdConfigManager.init fetches the position mapping 3 s after any app start and reports the fetch:
            // when a test before this one started the app less than 3 s ago, those requests come here too.
            val startUp = setOf(PositionMappingNetController.PATH, StatsReporter.PATH)
            // After those requests are dropped, the splash-ad path must be the only request left
            // and must appear exactly once.
            assertEquals(listOf(SplashAdLoader.PATH), backend.requests.map { it.first }.filterNot { it in startUp })
            val next = shadowOf(launch).nextStartedActivity
            assertEquals(MainActivity::class.java.name, next.component?.className)
        }
    }

    @Test
    fun mainScreenMenuOpensAboutRedPacketsAndWithdraw() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // PopupMenu only supplies an empty Menu to fill; the popup is never shown.
        val menu = PopupMenu(main, main.window.decorView).menu
        assertTrue(main.onCreateOptionsMenu(menu))
        // The list order is the menu order: item i must start screen i, and each selection must
        // report that it was handled.
        listOf(AboutActivity::class.java, RedPacketGroupActivity::class.java, RedGroupWithTaskActivity::class.java)
            .forEachIndexed { i, screen ->
                assertTrue(main.onOptionsItemSelected(menu.getItem(i)))
                assertEquals(screen.name, shadowOf(main).nextStartedActivity.component?.className)
            }
    }
}
