package unnamed

/** The app's event log: records an event and its value in the app's log. */
object EventLogger {
    @JvmStatic
    fun logEvent(event: String, value: String) {
        Logger.log(event, value)
    }
}
