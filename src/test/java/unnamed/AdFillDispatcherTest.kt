/*
 * Checks the win price AdFillDispatcher gives a bidding loader. A ready loader already cached
 * under type 61 sets the runner-up ecpm, and a new bidding loader worth 50 is dispatched against
 * it.
 */
package unnamed

import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NetworkStateTest {
    private fun winPrice(positionId: String, runnerUp: Double): Double {
        // The cached loader must be loaded and ready before it is added, so it is in the cache
        // when dispatchLoader runs. wonAt stays -1 if no price is ever set.
        val cached = TestLoader(positionId, runnerUp).apply { load() }
        idleUntil { cached.isReady }
        AdLoaderCacheBase.getInstance().addLoader("61", cached)
        val winner = TestLoader(positionId, 50.0).apply { setBidding("bid", 1) }
        AdFillDispatcher.dispatchLoader(XYAdHandler(RuntimeEnvironment.getApplication(), XYAdRequest(positionId)), winner)
        return winner.wonAt
    }

    @Test
    fun winnerPaysTheRunnerUpBidPlusOneCappedAtItsOwnEcpm() {
        AdConfigProvider.saveAdConfig(RemoteAdConfig().apply {
            extraConfig = RemoteAdConfig.ExtraConfig().apply { biddingEnabled = true }
            positionConfigs = listOf(position("bidLow", 61), position("bidHigh", 61))
        })
        // A runner-up of 30 gives 30 + 1 = 31. A runner-up of 49.5 would give 50.5, which is above
        // the winner's own 50, so 50 is paid.
        assertEquals(31.0, winPrice("bidLow", 30.0), 0.0)
        assertEquals(50.0, winPrice("bidHigh", 49.5), 0.0)
    }
}
