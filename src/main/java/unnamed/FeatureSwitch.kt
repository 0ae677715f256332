package unnamed

/** The widget pin switch: on unless the setting widget_pin_enabled is set off. */
object FeatureSwitch {
    fun isEnabled(): Boolean = Prefs.getBoolean("widget_pin_enabled", true)
}
