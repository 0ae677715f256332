/*
 * Runs a home-screen wifi widget whose icon steps through three drawables each time its views are
 * rebuilt, and whose tap opens a shortcut activity carrying a nested home-activity intent.
 * Lifecycle callbacks feed shared companion state: enabling starts the static WidgetTimer, a
 * custom refresh broadcast or an outside caller invokes refresh, and onUpdate rebuilds views for
 * each widget id. Both refresh and onUpdate go through buildViews, which calls nextIconResource,
 * so every rebuild advances the persisted icon index. The timer lives in the companion object, so
 * one instance serves every widget instance and call.
 */
package com.tormevik.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.tormevik.toolwidgets.R
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.AppContainer
import unnamed.Logger
import unnamed.Prefs
import unnamed.StringDecoder
import unnamed.WidgetChecker
import unnamed.WidgetPrefs
import unnamed.WidgetTimer

class WifiWidget : InAppWidgetBase() {

    override fun getSlotIndex(): Int {
        return Prefs[StringDecoder.decode(""), 0]
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        // Writes -1 into Prefs; the platform calls onDisabled once the last instance of this
        // provider is removed.
        Prefs[StringDecoder.decode("")] = -1
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        Logger.log(TAG, StringDecoder.decode(""))
        // Starts the shared timer; a later refresh(context, true) acts only while it is running
        // and stops it on first use.
        scheduler.start()
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // super runs first so the base class still sees the standard widget broadcasts; only the
        // custom refresh action is handled here.
        super.onReceive(context, intent)
        when (intent?.action) {
            refreshAction -> {
                Logger.log(TAG, StringDecoder.decode(""))
                // Passing false skips the timer check, so a refresh broadcast redraws whenever an
                // instance is pinned.
                refresh(context, false)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Logger.log(TAG, StringDecoder.decode(""))
        // Each id gets freshly built views, so the icon index advances once per id; from a stored
        // 0, two ids get widget_wifi2 then widget_wifi3.
        for (appWidgetId in appWidgetIds) {
            Logger.log(TAG, StringDecoder.decode("") + appWidgetId)
            appWidgetManager.updateAppWidget(appWidgetId, buildViews(context))
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("")

        @JvmField
        val refreshAction: String = StringDecoder.decode("")

        /**
         * Private and static, so start, stop and isRunning all act on one timer shared by every
         * widget instance.
         */
        private val scheduler = WidgetTimer(StringDecoder.decode(""))

        private val wifiIcons: List<Int> = listOf(
            R.drawable.widget_wifi1,
            R.drawable.widget_wifi2,
            R.drawable.widget_wifi3
        )

        /**
         * Returns early when no instance is pinned. With selfInvoke true the redraw is a one-shot
         * tied to the timer: it goes ahead only if the timer is running and stops it first, so a
         * second self-invoked call without a restart does nothing. With false the timer is
         * ignored. The update targets the provider's ComponentName, so every pinned instance
         * receives the same views.
         */
        fun refresh(context: Context, selfInvoke: Boolean) {
            if (!WidgetChecker.isPinned(context, WifiWidget::class.java)) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                return
            }
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + selfInvoke)
            if (selfInvoke) {
                if (!scheduler.isRunning()) {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    return
                } else {
                    scheduler.stop()
                }
            }
            val views = buildViews(context)
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, WifiWidget::class.java),
                views
            )
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        private fun buildViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.layout_wx_widget)
            // Advances and persists the icon index as a side effect, so building views twice does
            // not give the same icon.
            views.setImageViewResource(R.id.iv, nextIconResource())
            val mainIntent = Intent(
                context,
                AppContainer.getInstance().router().homeActivity()::class.java
            )
            mainIntent.setAction(StringDecoder.decode(""))
            val intent = Intent(
                context,
                AppContainer.getInstance().router().shortcutActivity()
                    ::class.java
            )
            // NEW_TASK with CLEAR_TASK starts the shortcut activity in a fresh task, clearing any
            // existing task for it first.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The home intent travels as a Parcelable extra inside the shortcut intent rather than
            // being launched directly.
            intent.putExtra(StringDecoder.decode(""), mainIntent)
            intent.putExtra(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            intent.putExtra(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // Joins the registered widget name, a decoded suffix and the stored Prefs number plus
            // one; a stored 0 gives 1.
            intent.putExtra(
                StringDecoder.decode(""),
                "${WidgetPrefs.widgetNames[WifiWidget::class.java.name]}${StringDecoder.decode("")}${Prefs[StringDecoder.decode(""), 0] + 1}"
            )
            // The tracking hooks are handed the same context, request code 95, intent and flags as
            // the getActivity call they bracket.
            PushAutoTrackHelper.hookIntentGetActivity(context, 95, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            // With the fixed request code and FLAG_UPDATE_CURRENT, each rebuild reuses the
            // matching PendingIntent and replaces its extras.
            val pendingIntent = PendingIntent.getActivity(
                context,
                95,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            PushAutoTrackHelper.hookPendingIntentGetActivity(
                pendingIntent,
                context,
                95,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
            views.setOnClickPendingIntent(R.id.rl_root, pendingIntent)
            return views
        }

        // Cycles through the wifi icons, remembering the last shown index
        fun nextIconResource(): Int {
            // The default -1 gives index 0 on the first call, and a stored 2 wraps to 0, so the
            // order runs widget_wifi1, widget_wifi2, widget_wifi3, widget_wifi1.
            val num = (Prefs[StringDecoder.decode(""), -1] + 1) % wifiIcons.size
            Prefs[StringDecoder.decode("")] = num
            return wifiIcons[num]
        }
    }
}
