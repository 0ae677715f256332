/*
 * Tests AdRequestHelper.loadAdWithCallback re-bidding position "rebid". The callback records the
 * code from each onError, and 1 for each onLoaded, in stages. useConfig both saves a config and
 * applies it to AdConfigManager, so both hold the same skipRefresh and source list. In the first
 * test each call adds one entry before returning. The second test waits on the main looper for the
 * backend's answer.
 */
package unnamed

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean
import com.xiang.yun.major.adcore.ad.loader.AdLoader
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdRequestHelperTest {
    private val stages = mutableListOf<Int>()
    private val callback = object : AdRequestHelper.LoadCallback {
        override fun onError(i: Int, str: String?) {
            stages += i
        }

        override fun onLoaded(loader: AdLoader?, loader2: AdLoader?) {
            stages += 1
        }
    }

    private fun useConfig(skipRefresh: Boolean, source: String? = null) {
        val config = RemoteAdConfig().apply {
            configVersion = "1"
            extraConfig = RemoteAdConfig.ExtraConfig().apply { this.skipRefresh = skipRefresh }
            sourceConfigs = listOfNotNull(source?.let { AdSourceIDConfig().apply { sourceType = it } })
        }
        AdConfigProvider.saveAdConfig(config)
        AdConfigManager.getInstance().applyConfig(config)
    }

    private fun reBid(loader: AdLoader?) = AdRequestHelper.loadAdWithCallback(RuntimeEnvironment.getApplication(),
        "rebid", loader, PositionConfigBean.PositionConfigItem(), callback)

    /**
     * Sets extra info on the loader's statistics bean, which the later calls need to get past that
     * stage.
     */
    private fun withExtra(loader: TestLoader) = loader.apply { statisticsAdBean.extraInfo = "extra" }

    @Test
    fun reBidStopsAtTheFirstGateThatFails() {
        // Each call reaches a later code. skipRefresh false gives 21, and with it true a null
        // loader gives 22. State 16 gives 23, and a loader without extra info gives 25. With extra
        // info, no source list gives 27, and a listed source with adType 2 gives 28.
        useConfig(skipRefresh = false)
        reBid(null)
        useConfig(skipRefresh = true)
        reBid(null)
        reBid(TestLoader("rebid", 10.0).apply { addState(16) })
        reBid(TestLoader("rebid", 10.0))
        reBid(withExtra(TestLoader("rebid", 10.0)))
        useConfig(skipRefresh = true, source = StringDecoder.decode(""))
        reBid(withExtra(TestLoader("rebid", 10.0, adType = 2)))

        assertEquals(listOf(21, 22, 23, 25, 27, 28), stages)
    }

    @Test
    fun reBidAsksTheBackendAndReportsWhereItStops() {
        LocalBackend(mapOf(AdRequestClient.PATH_REBID to """{"": 5}""")).use { backend ->
            useConfig(skipRefresh = true, source = StringDecoder.decode(""))
            // With a loader of source "other" and adType 6, the helper sends the re-bid request to
            // the backend, and the callback then gets 9.
            reBid(withExtra(TestLoader("rebid", 10.0, source = "other", adType = 6)))
            idleUntil { stages.isNotEmpty() }

            assertEquals(listOf(9), stages)
            assertTrue(backend.requests.any { it.first == AdRequestClient.PATH_REBID })
        }
    }
}
