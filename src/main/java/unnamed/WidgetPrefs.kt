package unnamed

/** The widgets' keys (widget class name -> key) and the records kept under them in the app's store. */
object WidgetPrefs {
    val widgetNames: Map<String, String> by lazy {
        WidgetChecker.widgetClasses().associate { it.name to it.simpleName }
    }

    fun put(key: String, value: String) = Prefs.putString(key, value)
}
