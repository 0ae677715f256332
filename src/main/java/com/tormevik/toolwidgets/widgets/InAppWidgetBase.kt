/*
 * Base for widget providers that write a WidgetPrefs entry when the first instance is enabled and
 * when the last one is disabled, keyed by the subclass's registered name. Rom.isTargetRom()
 * chooses a branch, and both branches build keys from that name and a decoded suffix, and on
 * disable also the slot number.
 */
package com.tormevik.toolwidgets.widgets

import android.appwidget.AppWidgetProvider
import android.content.Context
import com.renrilin.stepaward.base.utils.Rom
import unnamed.StringDecoder
import unnamed.WidgetPrefs

abstract class InAppWidgetBase : AppWidgetProvider() {

    abstract fun getSlotIndex(): Int

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        if (Rom.isTargetRom()) {
            // The lookup uses the runtime subclass name, so each subclass has its own entry, and a
            // class missing from widgetNames writes nothing. A getSlotIndex() of 0 ends the key in
            // 1.
            WidgetPrefs.widgetNames[this::class.java.name]
                ?.let { key ->
                    WidgetPrefs.put(
                        key + StringDecoder.decode("") + (getSlotIndex() + 1),
                        StringDecoder.decode("")
                    )
                }
        } else {
            WidgetPrefs.widgetNames[this::class.java.name]
                ?.let { name ->
                    WidgetPrefs.put(
                        name + StringDecoder.decode("") + (getSlotIndex() + 1),
                        StringDecoder.decode("")
                    )
                }
        }
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // The enable key carries no slot number, unlike the disable key.
        if (Rom.isTargetRom()) {
            WidgetPrefs.widgetNames[this::class.java.name]
                ?.let { key ->
                    WidgetPrefs.put(key + StringDecoder.decode(""), StringDecoder.decode(""))
                }
        } else {
            WidgetPrefs.widgetNames[this::class.java.name]
                ?.let { name ->
                    WidgetPrefs.put(name + StringDecoder.decode(""), StringDecoder.decode(""))
                }
        }
    }
}
