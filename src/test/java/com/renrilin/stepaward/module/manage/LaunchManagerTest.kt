package com.renrilin.stepaward.module.manage

import com.blankj.utilcode.util.RomUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers
import unnamed.IntPrefs
import unnamed.StringDecoder

@RunWith(RobolectricTestRunner::class)
class LaunchManagerTest {

    private fun rom(brand: String) {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setManufacturer(brand)
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
    }

    @After
    fun forgetRom() = ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)

    @Test
    fun primaryRomLaunchesOnlyWithSplashState4400() {
        rom("huawei")
        assertTrue(LaunchManager.shouldSkipLaunch())
        IntPrefs.putInt(StringDecoder.decode(""), 4400)
        assertFalse(LaunchManager.shouldSkipLaunch())
    }

    @Test
    fun secondaryRomLaunchesOnlyWithLaunchState5100() {
        rom("oppo")
        assertTrue(LaunchManager.shouldSkipLaunch())
        IntPrefs.putInt(StringDecoder.decode(""), 5100)
        assertFalse(LaunchManager.shouldSkipLaunch())
    }

    @Test
    fun otherRomsLaunchOnceTheUserAgreed() {
        rom("samsung")
        assertTrue(LaunchManager.shouldSkipLaunch())
        IntPrefs.putBoolean("privacy_agreed", true)
        assertFalse(LaunchManager.shouldSkipLaunch())
    }
}
