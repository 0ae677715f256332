/*
 * Drives EcpmReporter against a local BackendServer and reads back the single report it sends
 * through ReportLog. setUp starts a fresh backend for each test and stores its URL as the server
 * address, so the reporter's requests reach it. The three cases fix the reported code: 3 with an
 * empty session, 1 when the time request answers null, and 0 with a signE equal to the reporter's
 * lastSign otherwise.
 */
package unnamed

import backend.BackendServer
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
    private lateinit var reports: ReportLog

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        reports = ReportLog(backend)
        // Stored only after the backend starts, since its URL is known only then.
        Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun reportsFailureWhenItHasNoSession() {
        EcpmReporter().report("ad", true, "")
        assertEquals(3, reports.single()["code"].asInt)
    }

    @Test
    fun reportsAFailureWhenTheTimeCannotBeSigned() {
        // A null answer to the time request is what makes signing fail.
        backend.on("/time") { null }
        EcpmReporter().report("ad", true, "session")
        assertEquals(1, reports.single()["code"].asInt)
    }

    @Test
    fun signsAndSendsTheReportOfAShownAd() {
        val reporter = EcpmReporter()
        reporter.report("ad", true, "session")
        val bean = reports.single()
        assertEquals(0, bean["code"].asInt)
        assertEquals(reporter.lastSign, bean["signE"].asString)
        assertTrue(reporter.lastSign.isNotEmpty())
    }
}
