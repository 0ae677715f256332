/*
 * Tests where AdConfigManager gets its answers from. The cases are: a RemoteAdConfig already
 * cached by AdConfigProvider, one fetched from a LocalBackend when nothing is cached, and the
 * BackendServer's config fetched during Application.onCreate. The fetched cases run the main
 * looper until the provider holds a cached config before checking.
 */
package unnamed

import backend.BackendServer
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class AdConfigManagerTest {
    /**
     * One config covers every queried field: a white list, a black list, minEcpm given as text,
     * floorEcpm, and a single ad source with id 7 and loaderWeight 3.
     */
    private val config = RemoteAdConfig().apply {
        whiteList = listOf("white")
        sampleRate = 0
        minEcpm = "12.5"
        extraConfig = RemoteAdConfig.ExtraConfig().apply {
            blackList = listOf("black")
            floorEcpm = 30.0
        }
        adSources = listOf(RemoteAdConfig.AdSourceItem().apply { sourceId = 7; loaderWeight = 3 })
    }

    @Test
    fun initAppliesTheCachedConfigAndAnswersFromIt() {
        AdConfigProvider.saveAdConfig(config)
        AdConfigProvider.savePositionMappings(mapOf("product" to "position"))
        val manager = AdConfigManager.getInstance()
        manager.init()

        // Even with sampleRate 0 the white-listed id is sampled. "12.5" comes back as BigDecimal.
        // The unknown source id 8 gives a config with loaderWeight 0 rather than null, since
        // reading its field would otherwise throw.
        assertTrue(manager.shouldSample("white"))
        assertFalse(manager.shouldSample("other"))
        assertTrue(manager.isInBlackList("black"))
        assertFalse(manager.isInBlackList("white"))
        assertEquals(BigDecimal("12.5"), manager.getMinEcpm())
        assertEquals(30.0, AdConfigManager.getFloorEcpm()!!, 0.0)
        assertEquals("position", manager.getPositionId("product"))
        assertEquals(3, manager.getAdSourceConfig(7).loaderWeight)
        assertEquals(0, manager.getAdSourceConfig(8).loaderWeight)
    }

    @Test
    fun initFetchesTheConfigFromTheBackendWhenNoneIsCached() {
        // Changing the black list before serving lets the fetched config be told apart from the
        // one saved in the other test.
        config.extraConfig.blackList = listOf("fetched")
        LocalBackend(mapOf(AdConfigNetController.PATH to JSON.toJSONString(config))).use {
            AdConfigManager.getInstance().init()
            idleUntil { AdConfigProvider.getCachedAdConfig() != null }

            assertEquals(listOf("fetched"), AdConfigProvider.getAdConfig().extraConfig.blackList)
            assertTrue(AdConfigManager.getInstance().isInBlackList("fetched"))
        }
    }

    @Test
    fun appStartGetsAndAppliesTheBackendsConfig() {
        val backend = BackendServer.start(0)
        try {
            Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
            // Calling onCreate again runs the app's startup, which fetches from the server saved
            // just above. configId and sdkAppId must match what that server sent.
            RuntimeEnvironment.getApplication().onCreate()
            idleUntil { AdConfigProvider.getCachedAdConfig() != null }

            val served = AdConfigProvider.getAdConfig()
            assertNotNull(served.configId)
            assertEquals(served.configId, AdConfigManager.getInstance().getConfigId())
            assertNotNull(served.extraConfig.sdkAppId)
            assertEquals(served.extraConfig.sdkAppId, ThirdPartySdkConfig.appId)
        } finally {
            backend.stop()
        }
    }
}
