package com.renrilin.stepaward.module.dialog.guide

import unnamed.Prefs

object GuideRewardUtils {
    /** Whether the user finished the reward guide (stored under guide_finished). */
    fun isFinishGuide(): Boolean = Prefs.getBoolean("guide_finished", false)
}
