/*
 * Image widget that shows one of three drawables and moves to the next on every rebuild, keeping
 * the index in Prefs. buildViews picks the image and wires a click that opens the shortcut
 * activity with a home intent attached, and both onUpdate and refresh push these views to the
 * widget manager. refresh can be gated by a WidgetTimer shared in the companion and started in
 * onEnabled, while the switch broadcast refreshes without that gate.
 */
package com.tormevik.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.tormevik.toolwidgets.R
import unnamed.AppContainer
import unnamed.Logger
import unnamed.Prefs
import unnamed.StringDecoder
import unnamed.WidgetChecker
import unnamed.WidgetPrefs
import unnamed.WidgetTimer

/**
 *
 * 单图切换widget
 */
class PddWidget : InAppWidgetBase() {

    companion object {
        private val tag = StringDecoder.decode("")

        val actionSwitch = StringDecoder.decode("")

        private val scheduler =
            WidgetTimer(StringDecoder.decode(""))

        /**
         * Cycle order. The stored index is taken modulo this list's size.
         */
        val drawables = listOf(
            R.drawable.widget_pdd1,
            R.drawable.widget_pdd2,
            R.drawable.widget_pdd3
        )

        /**
         * 自增index
         */
        private fun nextDrawable() =
            let {
                // A missing value defaults to -1, so the first call gives index 0. With 2 stored,
                // (2 + 1) % 3 gives 0 and the cycle wraps. Every call saves the new index, so
                // every rebuild shows the next image.
                val index = Prefs.getInt(StringDecoder.decode(""), -1)
                val next = (index + 1) % drawables.size
                Prefs.putInt(StringDecoder.decode(""), next)
                drawables[next]
            }

        /**
         * 构建 RemoteView
         */
        private fun buildViews(context: Context): RemoteViews {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.layout_pdd_widget)
            remoteViews.setImageViewResource(R.id.iv, nextDrawable())

            val homeIntent = Intent(
                context,
                AppContainer.getInstance().router().homeActivity()::class.java
            )
            homeIntent.action = StringDecoder.decode("")

            val targetIntent = Intent(
                context,
                AppContainer.getInstance().router().shortcutActivity()::class.java
            )
            // The click launches from a widget, outside any activity, so NEW_TASK is needed.
            // CLEAR_TASK starts the shortcut activity in a cleared task.
            targetIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The home intent travels as an extra, and only the shortcut activity is launched
            // directly.
            targetIntent.putExtra(StringDecoder.decode(""), homeIntent)
            targetIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
            targetIntent.putExtra(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // The label joins the registered name, a decoded separator and the stored slot plus
            // one. A missing name turns into the text null here.
            targetIntent.putExtra(
                StringDecoder.decode(""),
                WidgetPrefs.widgetNames[PddWidget::class.java.name].toString() + StringDecoder.decode("") + (Prefs.getInt(
                    StringDecoder.decode(""),
                    0
                ) + 1)
            )
            // Request code 96 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
            // extras on each rebuild.
            val pendingIntent = PendingIntent.getActivity(
                context,
                96,
                targetIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            remoteViews.setOnClickPendingIntent(
                R.id.rl_root,
                pendingIntent
            )
            return remoteViews
        }

        @Suppress("LocalVariableName")
        fun refresh(context: Context, insist: Boolean) {
            val isExist = WidgetChecker.isPinned(context, PddWidget::class.java)
            if (!isExist) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                return
            }
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + insist)
            // When insist is true, the shared timer decides: if the timer is due, the run is
            // marked and the update goes ahead, otherwise the call returns. When insist is false,
            // the timer is skipped.
            if (insist) {
                if (scheduler.isDue()) {
                    scheduler.markRun()
                } else {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    return
                }

            }
            val remoteViews = buildViews(context)
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // Updating by ComponentName gives every instance the same views and a single image
            // step.
            appWidgetManager.updateAppWidget(
                ComponentName(context, PddWidget::class.java),
                remoteViews
            )
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
    }

    override fun getSlotIndex(): Int {
        return Prefs.getInt(StringDecoder.decode(""), 0)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // This runs after super, which has already read getSlotIndex() for its disable key. In
        // nextDrawable's formula, -1 maps to index 0.
        Prefs.putInt(StringDecoder.decode(""), -1)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger.log(tag, StringDecoder.decode(""))

        scheduler.start()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super dispatches the standard widget broadcasts. Only the switch action is handled here,
        // and it refreshes without the timer gate.
        super.onReceive(context, intent)
        when (intent?.action) {
            actionSwitch -> {
                Logger.log(tag, StringDecoder.decode(""))
                refresh(context, false)
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger.log(tag, StringDecoder.decode(""))
        // buildViews runs once per id, so each id advances the image. With the index at 0 and ids
        // 5 and 7, widget 5 shows the second image and widget 7 the third.
        appWidgetIds.forEach {
            Logger.log(tag, StringDecoder.decode("") + it)
            val remoteViews = buildViews(context)
            appWidgetManager.updateAppWidget(it, remoteViews)
        }
    }
}
