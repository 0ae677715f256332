/*
 * Checks which push vendor PushProviderService settles on after asking a local backend at
 * PushTypeChecker.PATH, with the device manufacturer fixed in setUp. The service is built and
 * initialised with the application once per test instance. When the backend agrees to the pushType
 * the app offers, status 3 is kept and the vendor SDK registers. When the backend's handler
 * throws, the service falls back to status 1.
 */
package unnamed

import backend.BackendServer
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushProviderServiceTest {
    private lateinit var backend: BackendServer
    private val app = RuntimeEnvironment.getApplication()
    private val service = PushProviderService().apply { init(app) }

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
        ShadowBuild.setManufacturer("Xiaomi")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun registersWithTheVendorTheBackendAgreesTo() {
        var asked: JsonObject? = null
        // The backend agrees under the key the app reads (a hidden one; the default backend's key is not it).
        backend.on(PushTypeChecker.PATH) { body ->
            asked = body
            // The answer is true only when the request offered pushType 3.
            JsonObject().apply { addProperty(StringDecoder.decode(""), body["pushType"].asInt == 3) }
        }
        service.initPush(app, false)
        // The Xiaomi SDK reports its registration to the logger the app sets on it.
        val registered = { ShadowLog.getLogs().any { it.msg.startsWith("register ok") } }
        awaitMain(registered)
        // The request offered pushType 3, and the service kept it as its status.
        assertEquals(3, asked!!["pushType"].asInt)
        assertEquals(3, service.pushStatus)
        assertTrue(registered())
    }

    @Test
    fun fallsBackToGetuiOnAnErrorAnswer() {
        backend.on(PushTypeChecker.PATH) { error("down") }
        service.initPush(app, false)
        // 0 is taken as the status before any decision, so the wait ends once the error answer has
        // been handled.
        awaitMain { service.pushStatus != 0 }
        assertEquals(1, service.pushStatus)
    }
}
