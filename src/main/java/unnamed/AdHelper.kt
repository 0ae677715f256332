package unnamed

object AdHelper {
    /** Answers whether ads may show now (the ad switch). */
    @JvmStatic
    fun checkAdEnabled(callback: (Boolean) -> Unit) = callback(AdSwitch.isEnabled())
}
