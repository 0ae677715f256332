package unnamed

/** The ad switch: ads are on unless the ad config turns them off. */
object AdSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = !AdConfigManager.getInstance().isDisabled()
}
