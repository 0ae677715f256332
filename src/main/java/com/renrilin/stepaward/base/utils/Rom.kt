package com.renrilin.stepaward.base.utils

import unnamed.DeviceCheck

/** The phone makers' ROMs the app treats apart. */
object Rom {
    /** ColorOS (OPPO) or MIUI (Xiaomi). */
    @JvmStatic
    fun isTargetRom(): Boolean = DeviceCheck.isOPPO() || DeviceCheck.isXiaomi()
}
