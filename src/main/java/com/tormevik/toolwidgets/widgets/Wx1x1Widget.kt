/*
 * Implements a one-cell widget provider whose views carry a click handler that opens the home
 * activity through a PendingIntent with a fixed action and four extras. onUpdate builds one
 * RemoteViews and applies it to every instance of the provider. Enabling the first instance
 * reports an event and launches the home activity directly, and onReceive only logs when it sees
 * the click action. No timer or persisted counter is kept, and getSlotIndex is a constant.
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
import unnamed.DeviceCheck
import unnamed.EventReporter
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.WidgetPrefs

/**
 * Implementation of App Widget functionality.
 */
class Wx1x1Widget : OutAppWidgetBase() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val views = buildViews(context)
        // Ignores the passed appWidgetIds and queries all ids of this provider, so one call
        // refreshes every instance with the same views; a null manager skips the update.
        appWidgetManager?.updateAppWidget(
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    Wx1x1Widget::class.java
                )
            ), views
        )
    }

    /**
     * Always 0, since nothing here reads a slot from Prefs.
     */
    override fun getSlotIndex(): Int = 0

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Runs once per first placement, because the platform calls onEnabled only when the first
        // widget of a provider is added.
        EventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val homeIntent = Intent(
            context,
            AppContainer.getInstance()
                .router()
                .homeActivity()::class
                .java
        )
        // NEW_TASK is needed to start an activity from a non-activity context such as a receiver;
        // CLEAR_TASK clears any existing task first. A null context makes the safe call skip the
        // launch.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context?.startActivity(homeIntent)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }

    companion object {
        @JvmField
        val statsKey: String = StringDecoder.decode("")

        @JvmField
        val clickAction: String = StringDecoder.decode("")
    }

    /**
     * super runs first so the base class dispatches the standard widget broadcasts; the click
     * action only produces a log entry under statsKey.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            clickAction -> Logger.log(statsKey, StringDecoder.decode(""))
        }
    }

    fun buildViews(context: Context): RemoteViews {
        // Logs whether either device check matches; the result does not change the views built
        // below.
        Logger.log(StringDecoder.decode("") + (DeviceCheck.isOPPO() || DeviceCheck.isXiaomi()))
        val views = RemoteViews(context.packageName, R.layout.layout_widget_wx1x1)
        val mainIntent = Intent(
            context,
            AppContainer.getInstance()
                .router()
                .homeActivity()::class
                .java
        )
        // The action is part of Intent equality, so the PendingIntent is matched by action,
        // component and request code 112, not by extras.
        mainIntent.setAction(clickAction)
        mainIntent.putExtra(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Joins the registered widget name with a decoded suffix.
        mainIntent.putExtra(
            StringDecoder.decode(""),
            WidgetPrefs.widgetNames[Wx1x1Widget::class.java.name] + StringDecoder.decode("")
        )
        mainIntent.putExtra(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        mainIntent.putExtra(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // The tracking hooks are handed the same context, request code 112, intent and flags as
        // the getActivity call they bracket.
        PushAutoTrackHelper.hookIntentGetActivity(context, 112, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        // With FLAG_UPDATE_CURRENT, each rebuild reuses the matching PendingIntent and replaces
        // its extras with the ones set above.
        val pendingIntent = PendingIntent.getActivity(
            context, 112, mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        PushAutoTrackHelper.hookPendingIntentGetActivity(
            pendingIntent, context, 112, mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        views.setOnClickPendingIntent(R.id.rl_root, pendingIntent)
        return views
    }
}
