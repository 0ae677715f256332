package unnamed

import com.blankj.utilcode.util.RomUtils
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

/** Makes the device one of [brand]'s; utilcodex's RomUtils reads it again. */
fun useRom(brand: String) {
    ShadowBuild.setBrand(brand)
    ShadowBuild.setManufacturer(brand)
    forgetRom()
}

/** Drops utilcodex's cached ROM so the next test reads its own. */
fun forgetRom() = ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
