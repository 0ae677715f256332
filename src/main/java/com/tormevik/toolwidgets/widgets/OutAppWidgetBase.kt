/*
 * Base for widget providers that, with no ROM check, write a decoded value to WidgetPrefs under
 * the subclass's registered name when the first instance is enabled and when the last is disabled.
 */
package com.tormevik.toolwidgets.widgets

import android.appwidget.AppWidgetProvider
import android.content.Context
import unnamed.StringDecoder
import unnamed.WidgetPrefs

abstract class OutAppWidgetBase : AppWidgetProvider() {

    abstract fun getSlotIndex(): Int

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // The disable key appends getSlotIndex() + 1, so a subclass returning 0 writes suffix 1. A
        // class with no widgetNames entry writes nothing.
        WidgetPrefs.widgetNames[this::class.java.name]
            ?.let { key ->
                WidgetPrefs.put(
                    key + StringDecoder.decode("") + (getSlotIndex() + 1),
                    StringDecoder.decode("")
                )
            }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        WidgetPrefs.widgetNames[this::class.java.name]
            ?.let { name ->
                WidgetPrefs.put(name + StringDecoder.decode(""), StringDecoder.decode(""))
            }
    }
}
