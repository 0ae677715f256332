package unnamed

/**
 * The app's event tracker: each event goes to the app's event log ([EventLogger]) with its value. The code also names it
 * ReportHelper and StatusUtils (report), Tracker and EntryTracker (track), and Analytics and
 * NotifyHelper (track with a value).
 */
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

typealias ReportHelper = StatHelper
typealias StatusUtils = StatHelper
typealias Tracker = StatHelper
typealias EntryTracker = StatHelper
typealias Analytics = StatHelper
typealias NotifyHelper = StatHelper
