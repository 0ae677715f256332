package com.renrilin.stepaward.base.utils

import com.blankj.utilcode.util.RomUtils

/**
 * The ROM groups the app treats apart, over utilcodex's RomUtils: the primary ROM is Huawei's, the
 * secondary OPPO's (with OnePlus: the Heytap ROMs); A..F are Xiaomi, vivo, the secondary ROM,
 * Meizu, Google's own and the primary ROM; the supported ROMs are Huawei, OPPO/OnePlus, Xiaomi and vivo.
 */
object Rom {
    fun isPrimaryRom(): Boolean = RomUtils.isHuawei()

    fun isSecondaryRom(): Boolean = RomUtils.isOppo() || RomUtils.isOneplus()

    fun isRomA(): Boolean = RomUtils.isXiaomi()

    fun isRomB(): Boolean = RomUtils.isVivo()

    fun isRomC(): Boolean = isSecondaryRom()

    fun isRomD(): Boolean = RomUtils.isMeizu()

    fun isRomE(): Boolean = RomUtils.isGoogle()

    fun isRomF(): Boolean = isPrimaryRom()

    fun isSupportedRom(): Boolean = isPrimaryRom()

    fun isCompatibleRom(): Boolean = isSecondaryRom()

    fun isKnownRom(): Boolean = isRomA()

    fun isTargetRom(): Boolean = isRomB()

    fun isSupported(): Boolean = isSupportedRom() || isCompatibleRom() || isKnownRom() || isTargetRom()
}
