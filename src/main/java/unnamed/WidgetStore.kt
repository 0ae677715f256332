package unnamed

import android.content.Context

/** The widgets the app still has to offer (not on the home screen): widget name -> when it was recorded. */
object WidgetStore {
    const val FILE = "widget_store"

    fun record(context: Context, name: String) =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit()
            .putLong(name, System.currentTimeMillis()).apply()
}
