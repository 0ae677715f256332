package unnamed

import org.json.JSONObject

/** Reports an event with two properties to the app's event log. */
object EventReporter {
    fun report(event: String, key1: String, value1: String, key2: String, value2: String) =
        AppEnv.trackEvent(event, JSONObject().put(key1, value1).put(key2, value2).toString())
}
