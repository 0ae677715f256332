package unnamed

import com.blankj.utilcode.util.RomUtils

/** The device's ROM as utilcodex's RomUtils names it. */
object RomInfo {
    private const val UNKNOWN = "unknown"

    /** Whether the ROM is one RomUtils knows. */
    @JvmStatic
    fun isDetected(): Boolean = getName() != UNKNOWN

    @JvmStatic
    fun getName(): String = RomUtils.getRomInfo().name
}
