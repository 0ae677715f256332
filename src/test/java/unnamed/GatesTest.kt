package unnamed

import com.blankj.utilcode.util.RomUtils
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class GatesTest {

    private fun rom(brand: String) {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setManufacturer(brand)
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
    }

    @After
    fun forgetRom() = ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)

    @Test
    fun adShowGateWantsAnAccountTheGuideAndASupportedRom() {
        rom("vivo")
        assertFalse(AdShowGate.shouldShow())
        IntPrefs.putString("account_id", "42")
        IntPrefs.putBoolean("guide_finished", true)
        assertTrue(AdShowGate.shouldShow())
        rom("samsung")
        assertFalse(AdShowGate.shouldShow())
    }

    @Test
    fun timeGateRunsOnOtherRomsNeverOnRomEAndOnRomFOnlyWith4400() {
        rom("samsung")
        assertTrue(TimeGate.shouldRunCheck())
        rom("google")
        assertFalse(TimeGate.shouldRunCheck())
        rom("huawei")
        assertFalse(TimeGate.shouldRunCheck())
    }
}
