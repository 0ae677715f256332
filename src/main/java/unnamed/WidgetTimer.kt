package unnamed

/**
 * A widget's redraw schedule, kept under [name]: it runs from when the widget is enabled until it is
 * stopped, and is due while it runs; it remembers the last run.
 */
class WidgetTimer(private val name: String) {
    private val runningKey = "widget_timer_started_$name"

    fun start() = Prefs.putBoolean(runningKey, true)

    fun isRunning(): Boolean = Prefs.getBoolean(runningKey)

    fun stop() = Prefs.putBoolean(runningKey, false)

    fun isDue(): Boolean = isRunning()

    fun markRun() = Prefs.putLong("widget_timer_last_run_$name", System.currentTimeMillis())
}
