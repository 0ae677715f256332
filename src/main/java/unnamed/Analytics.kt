package unnamed

/** The app's event tracker: hands an event and its value to the app's event log. */
object Analytics {
    @JvmStatic
    fun track(event: String, value: String) = EventLogger.logEvent(event, value)
}

typealias NotifyHelper = Analytics
