/*
 * Checks WallPaperManager.requestProjectConfig against a LocalBackend that answers the config
 * path. The first call sends the request and clears a per-device flag in Prefs, and a second call
 * sends nothing more. forgetRom after each test drops the ROM chosen with useRom.
 */
package com.renrilin.stepaward.module.wallpaper

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.ConfigRequester
import unnamed.DeviceInfo
import unnamed.forgetRom
import unnamed.idleUntil
import unnamed.LocalBackend
import unnamed.Prefs
import unnamed.useRom

@RunWith(RobolectricTestRunner::class)
class WallPaperManagerTest {

    @After
    fun tearDown() = forgetRom()

    @Test
    fun requestsTheProjectConfigOnceAndClearsTheFlagItReads() {
        useRom("xiaomi")
        // The flag key is the manager's configKey joined with the device id, so the flag is kept
        // per device.
        val flagKey = WallPaperManager.configKey + DeviceInfo.getDeviceId()
        LocalBackend(mapOf(ConfigRequester.PATH to "{}")).use { backend ->
            WallPaperManager.requestProjectConfig()
            // The default is true, so the wait ends only once the flag is actually stored as
            // false.
            idleUntil { !Prefs.getBoolean(flagKey, true) }
            assertFalse(Prefs.getBoolean(flagKey, true))

            WallPaperManager.requestProjectConfig()
            // A short real sleep gives any second request time to arrive before counting; exactly
            // one config request must be recorded.
            Thread.sleep(200)
            assertEquals(1, backend.requests.count { it.first == ConfigRequester.PATH })
        }
    }
}
