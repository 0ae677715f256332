package unnamed

/** The app's event tracker: each event goes to the app's event log ([EventLogger]) with its value. */
object StatHelper {
    @JvmStatic
    fun onEvent(event: String, value: String) = EventLogger.logEvent(event, value)

    @JvmStatic
    fun report(event: String) = onEvent(event, "")

    @JvmStatic
    fun track(event: String) = onEvent(event, "")

    @JvmStatic
    fun track(event: String, value: String) = onEvent(event, value)
}
