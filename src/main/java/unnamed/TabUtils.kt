package unnamed

/** The reward screen's style, as the config stores it, and the count of the style's ads shown. */
object TabUtils {
    const val KEY_REWARD_STYLE = "pdd_reward_style"
    private const val KEY_AD_SHOWN = "pdd_reward_ad_shown"

    @JvmStatic
    fun getRewardStyle(): String = Prefs.getString(KEY_REWARD_STYLE)

    @JvmStatic
    fun onAdShown() {
        Prefs[KEY_AD_SHOWN] = Prefs[KEY_AD_SHOWN, 0] + 1
    }
}
