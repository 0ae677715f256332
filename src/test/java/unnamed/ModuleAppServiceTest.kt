/*
 * Tests ModuleAppService's reward video flow against a local BackendServer whose URL setUp stores
 * as the server address. The success test watches a RewardLoadingView being added to and removed
 * from the window's decor view, and records which backend paths are requested. The failure test
 * drives a RewardAdListener through AdEventSink with a failed ad and reads the report that is
 * sent, through ReportLog.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import backend.BackendServer
import com.renrilin.stepaward.business.scene.model.EcpmCallbackBean
import com.renrilin.stepaward.business.redpacakge.view.RewardLoadingView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ModuleAppServiceTest {
    private lateinit var backend: BackendServer

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun rewardVideoShowsLoadingRemovesItOnRewardAndAsksTheTimeOnClose() {
        val asked = mutableListOf<String>()
        // Each request logs its path under the list's lock, which the test also takes when it
        // reads the list, and is answered with the current time.
        for (path in listOf("/time", "/report")) backend.on(path) { synchronized(asked) { asked += path }; System.currentTimeMillis() }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The service is looked up by its interface and cast so that signE can be read.
        val service = ServiceLocator.getService(ModuleService::class.java) as ModuleAppService
        val loading = mutableListOf<String>()
        (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { if (child is RewardLoadingView) loading += "added" }
            override fun onChildViewRemoved(parent: View, child: View) { if (child is RewardLoadingView) loading += "removed" }
        })

        service.showRewardVideo(activity, "a", "b", "next", false)
        shadowOf(Looper.getMainLooper()).idle()
        // removed by the reward, not by the 5 s fallback: the clock has not moved
        assertEquals(listOf("added", "removed"), loading)

        // closed: the upload fetches the backend's time, then stops with a warning at its two empty hidden ids
        awaitMain { ShadowLog.getLogs().any { it.tag == "" && it.type == Log.WARN } }
        // Only /time was requested, so no report reached the backend.
        assertEquals(listOf("/time"), synchronized(asked) { asked.toList() })
        // signE is still null after the upload stopped.
        assertNull(service.signE)
    }

    @Test
    fun failedRewardVideoRemovesLoadingAndReportsCode3() {
        val reports = ReportLog(backend)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val frame = activity.window.decorView as FrameLayout
        // The loading view is added to the decor FrameLayout by hand, so the failure path has a
        // view to remove.
        val loading = RewardLoadingView(activity).also { frame.addView(it) }
        val service = ServiceLocator.getService(ModuleService::class.java) as ModuleAppService

        AdEventSink(activity, RewardAdListener(false, service, "next", frame, loading, EcpmCallbackBean())).onAdFailed("no fill")
        // Idling runs any main-thread work the failure posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(loading.parent)
        // The failure reports code 3, the same code EcpmReporterTest gets with an empty session.
        assertEquals(3, reports.single()["code"].asInt)
    }
}
