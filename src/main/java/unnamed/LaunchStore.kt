package unnamed

/** The campaign's launch switch and the type (where the launch came from) of the last launch. */
object LaunchStore {
    private const val KEY_LAUNCH_ENABLED = "pdd_launch_enabled"
    internal const val KEY_LAUNCH_TYPE = "pdd_launch_type"

    /** On unless the config has switched the campaign's launch off. */
    @JvmStatic
    fun isLaunchEnabled(): Boolean = Prefs.getBoolean(KEY_LAUNCH_ENABLED, true)

    @JvmStatic
    fun saveType(type: String) = Prefs.putString(KEY_LAUNCH_TYPE, type)
}
