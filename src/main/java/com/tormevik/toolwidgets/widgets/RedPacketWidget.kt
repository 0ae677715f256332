/*
 * Widget whose click opens the home activity with actionRedPacket and a set of extras. onUpdate
 * pushes one set of views to every placed instance, and enabling reports an event and launches the
 * home activity straight away. The slot is fixed at 0, so the disable key from OutAppWidgetBase
 * ends in 1.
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
import unnamed.DeviceCheck
import unnamed.EventReporter
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.WidgetPrefs

/**
 *红包Widget
 */
class RedPacketWidget : OutAppWidgetBase() {

    override fun getSlotIndex(): Int {
        return 0
    }

    companion object {
        private val tag = StringDecoder.decode("")
        val actionRedPacket = StringDecoder.decode("")
    }

    private fun buildViews(context: Context): RemoteViews {
        // This only logs whether the device is OPPO or Xiaomi. The views built are the same either
        // way.
        Logger.log(StringDecoder.decode("") + (DeviceCheck.isOPPO() || DeviceCheck.isXiaomi()))
        return RemoteViews(context.packageName, R.layout.layout_widget_redpacket1x1)
            .also {
                val homeIntent = Intent(
                    context,
                    AppContainer.getInstance().router().homeActivity()::class.java
                )
                homeIntent.action = actionRedPacket
                homeIntent.putExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // Joins the registered name and a decoded suffix. A missing name puts the text
                // null in front.
                homeIntent.putExtra(
                    StringDecoder.decode(""),
                    WidgetPrefs.widgetNames[RedPacketWidget::class.java.name] + StringDecoder.decode("")
                )
                homeIntent.putExtra(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                homeIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))

                // FLAG_UPDATE_CURRENT replaces the extras of any existing pending intent with
                // request code 111 and the same intent.
                val actionPendingIntent = PendingIntent.getActivity(
                    context,
                    111,
                    homeIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
                it.setOnClickPendingIntent(R.id.rl_root, actionPendingIntent)
            }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // This action is only logged here. The click's pending intent targets the home activity
        // directly, not this receiver.
        when (intent?.action) {
            actionRedPacket -> {
                Logger.log(tag, StringDecoder.decode(""))
            }
        }
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        // The ids passed in are not used. Instead, all ids for this provider are fetched and given
        // one shared RemoteViews, and a null manager skips the update.
        val remoteViews = buildViews(context)
        appWidgetManager?.updateAppWidget(
            appWidgetManager.getAppWidgetIds(
                ComponentName(
                    context,
                    RedPacketWidget::class.java
                )
            ), remoteViews
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        EventReporter.report(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val homeIntent = Intent(
            context,
            AppContainer.getInstance().router().homeActivity()::class.java
        )
        // The activity is started from a receiver context, so NEW_TASK is required. CLEAR_TASK
        // makes the home activity the root of a cleared task.
        homeIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context?.startActivity(homeIntent)
    }

    /**
     * Only the base behaviour runs, including OutAppWidgetBase's WidgetPrefs write for slot 1.
     */
    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
    }
}
