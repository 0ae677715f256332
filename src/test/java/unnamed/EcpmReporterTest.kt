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

@RunWith(RobolectricTestRunner::class)
class EcpmReporterTest {
    private lateinit var backend: BackendServer
    private val reports = mutableListOf<JsonObject>()

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        backend.on("/report") { body -> synchronized(reports) { reports += body }; true }
        IntPrefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
    }

    @After
    fun tearDown() = backend.stop()

    private fun reported(): JsonObject {
        awaitMain { synchronized(reports) { reports.isNotEmpty() } }
        return com.google.gson.JsonParser.parseString(reports.single()["properties"].asString).asJsonObject
    }

    @Test
    fun reportsFailureWhenItHasNoSession() {
        EcpmReporter().report("ad", true, "")
        assertEquals(3, reported()["code"].asInt)
    }

    @Test
    fun signsAndSendsTheReportOfAShownAd() {
        val reporter = EcpmReporter()
        reporter.report("ad", true, "session")
        val bean = reported()
        assertEquals(0, bean["code"].asInt)
        assertEquals(reporter.lastSign, bean["signE"].asString)
        assertTrue(reporter.lastSign.isNotEmpty())
    }
}
