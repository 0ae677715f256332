package com.renrilin.stepaward.module.wallpaper

import com.blankj.utilcode.util.RomUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import unnamed.ConfigRequester
import unnamed.DeviceInfo
import unnamed.IntPrefs
import unnamed.LocalBackend
import unnamed.idleUntil

@RunWith(RobolectricTestRunner::class)
class WallPaperManagerTest {

    @After
    fun forgetRom() = ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)

    @Test
    fun requestsTheProjectConfigOnceAndClearsTheFlagItReads() {
        ShadowBuild.setBrand("xiaomi")
        ShadowBuild.setManufacturer("xiaomi")
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        val flagKey = WallPaperManager.configKey + DeviceInfo.getDeviceId()
        LocalBackend(mapOf(ConfigRequester.PATH to "{}")).use { backend ->
            WallPaperManager.requestProjectConfig()
            idleUntil { !IntPrefs.getBoolean(flagKey, true) }
            assertFalse(IntPrefs.getBoolean(flagKey, true))

            WallPaperManager.requestProjectConfig()
            Thread.sleep(200)
            assertEquals(1, backend.requests.count { it.first == ConfigRequester.PATH })
        }
    }
}
