package com.renrilin.stepaward.module.dialog.guide

import unnamed.IntPrefs

object GuideRewardUtils {
    /** Whether the user finished the reward guide (stored under guide_finished). */
    fun isFinishGuide(): Boolean = IntPrefs.getBoolean("guide_finished", false)
}
