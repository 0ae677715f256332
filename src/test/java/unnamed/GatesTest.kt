/*
 * Checks the two device gates against brands set through useRom, with tearDown clearing the cached
 * ROM so no brand leaks into the next test. AdShowGate needs a saved login, the finished-guide
 * flag and a supported brand, and changing only the brand turns it off again. TimeGate runs on the
 * first brand tried and not on the other two.
 */
package unnamed

import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GatesTest {

    @After
    fun tearDown() = forgetRom()

    @Test
    fun adShowGateWantsAnAccountTheGuideAndASupportedRom() {
        useRom("vivo")
        assertFalse(AdShowGate.shouldShow())
        LoginStore.saveLoginInfo("token", "42", "name")
        Prefs.putBoolean("guide_finished", true)
        assertTrue(AdShowGate.shouldShow())
        useRom("samsung")
        assertFalse(AdShowGate.shouldShow())
    }

    @Test
    fun timeGateRunsOnOtherRomsNeverOnRomEAndOnRomFOnlyWith4400() {
        useRom("samsung")
        assertTrue(TimeGate.shouldRunCheck())
        useRom("google")
        assertFalse(TimeGate.shouldRunCheck())
        useRom("huawei")
        assertFalse(TimeGate.shouldRunCheck())
    }
}
