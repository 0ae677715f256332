package unnamed

/** A widget's redraw schedule, kept under [name]: due from when the widget was enabled; remembers the last run. */
class WidgetTimer(private val name: String) {
    fun start() = IntPrefs.putBoolean("widget_timer_started_$name", true)

    fun isDue(): Boolean = IntPrefs.getBoolean("widget_timer_started_$name")

    fun markRun() = IntPrefs.putLong("widget_timer_last_run_$name", System.currentTimeMillis())
}
