/*
 * Tests login through the ShareService from ServiceLocator, against a BackendServer started on a
 * free port whose URL is saved as the server address. login() records either the token given to
 * the success callback or a failure flag, then runs the main looper until one of them is set. The
 * cases are a served token, a reply with no token, and a stopped server. awaitMain is shared with
 * other tests that wait for answers delivered from a background thread.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import backend.BackendServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountServiceImplTest {
    private lateinit var backend: BackendServer
    private var token: String? = null
    private var failed = false

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port; its URL is then saved in Prefs for the requests
        // to use.
        backend = BackendServer.start(0)
        Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun tearDown() = backend.stop()

    private fun login() {
        ServiceLocator.getService(ShareService::class.java)
            .requestLogin(RuntimeEnvironment.getApplication(), { token = it }, { failed = true })
        awaitMain { token != null || failed }
    }

    @Test
    fun loginHandsTheBackendsTokenToSucAndSavesIt() {
        login()
        assertTrue(token!!.isNotEmpty())
        assertEquals(token, Prefs.getString(LoginStore.KEY_TOKEN))
    }

    @Test
    fun loginFailsWhenTheBackendGivesNoToken() {
        // Answering /user/ with an empty JSON object gives no token, so the failure callback runs
        // and KEY_TOKEN stays empty.
        backend.on("/user/") { JsonObject() }
        login()
        assertTrue(failed)
        assertEquals("", Prefs.getString(LoginStore.KEY_TOKEN))
    }

    @Test
    fun loginFailsWhenTheBackendIsUnreachable() {
        backend.stop()
        login()
        assertTrue(failed)
    }
}

/** Runs the main looper until the condition holds (answers come from a background thread). */
fun awaitMain(condition: () -> Boolean) {
    // The ten-second deadline ends the wait if the condition never holds, so the test fails on its
    // own assertions instead of hanging.
    val end = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
