/*
 * Tests a RewardVideoAd set to server bidding, against a LocalBackend that answers the bid path
 * with a price of 12.5 and the fetch path with OWN_AD. AdEventRecorder collects the listener's
 * events. The bid result notices are read back as JSON from the backend's logged requests. Tests
 * run the main looper until the load or the notice arrives, then check prices, events and whether
 * a notice was sent.
 */
package unnamed

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BiddingAdTest {
    private val listener = AdEventRecorder()

    /**
     * Each call builds a new ad that reports to the one shared recorder.
     */
    private fun bidder() = RewardVideoAd(RuntimeEnvironment.getApplication(), AdProvider("meteor"), slot("s1"),
        listener, AdCallback(), "pos").apply { setBidding("server", 2) }

    /**
     * Takes the body of the first request sent to the bid result path, and throws if there is
     * none.
     */
    private fun LocalBackend.notice() = JSONObject(requests.first { it.first == AdStatsManager.PATH_BID_RESULT }.second)

    @Before
    fun setUp() {
        ThirdPartySdkConfig.appId = "app"
    }

    @Test
    fun bidSuccessSetsThePriceAndTheWinPaysTheRunnerUpPlusOne() {
        LocalBackend(mapOf(AdStatsManager.PATH_BID to """{"price":12.5}""", AdFetcher.PATH to OWN_AD)).use { backend ->
            val ad = bidder().apply { load() }
            idleUntil { listener.events.isNotEmpty() }

            assertEquals(listOf("loaded"), listener.events)
            // The bid price of 12.5 becomes the ad's ecpm too.
            assertEquals(12.5, ad.bidPrice, 0.0)
            assertEquals(12.5, ad.ecpm, 0.0)

            // With a runner-up at 10, the win notice reports bidding true and finalPrice 10 + 1 =
            // 11.
            ad.runnerUpLoader = TestLoader("pos", 10.0)
            ad.reportBidResult()
            idleUntil { backend.requests.any { it.first == AdStatsManager.PATH_BID_RESULT } }
            assertTrue(backend.notice().getBoolean("bidding"))
            assertEquals(11.0, backend.notice().getDouble("finalPrice"), 0.0)
        }
    }

    @Test
    fun lostBidNoticesTheWinnersPrice() {
        LocalBackend(mapOf(AdStatsManager.PATH_BID to """{"price":12.5}""", AdFetcher.PATH to OWN_AD)).use { backend ->
            val ad = bidder().apply { load() }
            idleUntil { listener.events.isNotEmpty() }

            // A winner at 20 makes the loss notice report bidding false, winnerPrice 20 and the
            // ad's own bid of 12.5.
            ad.winnerLoader = TestLoader("pos", 20.0)
            ad.reportLoss()
            idleUntil { backend.requests.any { it.first == AdStatsManager.PATH_BID_RESULT } }
            assertFalse(backend.notice().getBoolean("bidding"))
            assertEquals(20.0, backend.notice().getDouble("winnerPrice"), 0.0)
            assertEquals(12.5, backend.notice().getDouble("bidPrice"), 0.0)
        }
    }

    @Test
    fun bidResponseWhoseCreativeDoesNotParseLeavesTheAdUnloaded() {
        val ad = bidder()
        // onResponse is fed directly, without any backend, a nested "total" given as text. The ad
        // records failed and sets neither loadSucceeded nor state 2.
        ad.onResponse(JSONObject("""{"":{"total":"many"}}"""))

        assertEquals(listOf("failed"), listener.events)
        assertFalse(ad.loadSucceeded || ad.hasState(2))
    }

    @Test
    fun failedBidFailsTheLoadWithoutANotice() {
        // With no answers, every path gets 404. The load fails, and no bid result notice is sent.
        LocalBackend(emptyMap()).use { backend ->
            val ad = bidder().apply { load() }
            idleUntil { listener.events.isNotEmpty() }

            assertEquals(listOf("failed"), listener.events)
            assertTrue(ad.isLoadFailed)
            assertFalse(backend.requests.any { it.first == AdStatsManager.PATH_BID_RESULT })
        }
    }
}
