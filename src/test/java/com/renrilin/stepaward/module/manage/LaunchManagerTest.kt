/*
 * Checks LaunchManager.shouldSkipLaunch for three kinds of ROM selected with useRom. In each case
 * launch is skipped at first and stops being skipped once the single stored value that ROM reads
 * is set. tearDown calls forgetRom so a ROM chosen here does not carry into later tests.
 */
package com.renrilin.stepaward.module.manage

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.forgetRom
import unnamed.Prefs
import unnamed.StringDecoder
import unnamed.useRom

@RunWith(RobolectricTestRunner::class)
class LaunchManagerTest {

    @After
    fun tearDown() = forgetRom()

    @Test
    fun primaryRomLaunchesOnlyWithSplashState4400() {
        useRom("huawei")
        assertTrue(LaunchManager.shouldSkipLaunch())
        // For the primary ROM, storing exactly 4400 under the decoded key lifts the skip.
        Prefs.putInt(StringDecoder.decode(""), 4400)
        assertFalse(LaunchManager.shouldSkipLaunch())
    }

    @Test
    fun secondaryRomLaunchesOnlyWithLaunchState5100() {
        useRom("oppo")
        assertTrue(LaunchManager.shouldSkipLaunch())
        // For the secondary ROM, the value 5100 under the decoded key lifts the skip.
        Prefs.putInt(StringDecoder.decode(""), 5100)
        assertFalse(LaunchManager.shouldSkipLaunch())
    }

    @Test
    fun otherRomsLaunchOnceTheUserAgreed() {
        useRom("samsung")
        assertTrue(LaunchManager.shouldSkipLaunch())
        Prefs.putBoolean("privacy_agreed", true)
        assertFalse(LaunchManager.shouldSkipLaunch())
    }
}
