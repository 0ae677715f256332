/*
 * Drives a home-screen widget that cycles through three preview images. Each call to buildViews
 * advances a stored index in Prefs and wires a tap on the widget to open the launcher activity,
 * carrying a refresh intent and labelling extras. refresh redraws every instance, but only while
 * the widget is pinned and, for alarm-driven calls, only when the WidgetTimer reports that a run
 * is due. onEnabled starts that timer, and onReceive triggers a manual refresh for refreshAction.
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

import unnamed.Prefs
import unnamed.Logger
import unnamed.AppContainer
import unnamed.StringDecoder
import unnamed.WidgetChecker
import unnamed.WidgetPrefs
import unnamed.WidgetTimer

//轮换展示微信预览图片的桌面小部件
class WxWidget : InAppWidgetBase() {

  override fun getSlotIndex(): Int {
    return Prefs.getInt(StringDecoder.decode(""), 0)
  }

  override fun onDisabled(context: Context?) {
    super.onDisabled(context)

    Prefs.putInt(StringDecoder.decode(""), -1)
  }

  override fun onEnabled(context: Context?) {
    super.onEnabled(context)

    Logger.log(logTag, StringDecoder.decode(""))

    scheduler.start()
  }

  override fun onReceive(context: Context, intent: Intent?) {
    super.onReceive(context, intent)

    when (intent?.action) {
      refreshAction -> {
        Logger.log(logTag, StringDecoder.decode(""))

        // A refresh broadcast passes false, so it redraws without consulting the timer.
        refresh(context, false)
      }
      else -> {}
    }
  }

  override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
    super.onUpdate(context, appWidgetManager, appWidgetIds)

    Logger.log(logTag, StringDecoder.decode(""))

    // buildViews runs once per id, so updating three instances advances the image rotation three
    // steps.
    for (appWidgetId in appWidgetIds) {
      Logger.log(logTag, "${StringDecoder.decode("")}$appWidgetId")

      appWidgetManager.updateAppWidget(appWidgetId, buildViews(context))
    }
  }

  companion object {
    @JvmField
    val logTag: String = StringDecoder.decode("")

    @JvmField
    val refreshAction: String = StringDecoder.decode("")

    private val scheduler = WidgetTimer(StringDecoder.decode(""))

    private val previewImages = listOf(
      R.drawable.widget_wx1,
      R.drawable.widget_wx2,
      R.drawable.widget_wx3
    )

    fun nextImageResource(): Int {
      // The index advances modulo the list size: the default -1 becomes 0 (widget_wx1), and a
      // stored 2 wraps back to 0.
      val index = Prefs.getInt(StringDecoder.decode(""), -1)
      val newIndex = (index + 1) % previewImages.size

      Prefs.putInt(StringDecoder.decode(""), newIndex)

      return previewImages[newIndex]
    }

    private fun buildViews(context: Context): RemoteViews {
      val views = RemoteViews(context.packageName, R.layout.layout_wx_widget)

      val resource = nextImageResource()

      views.setImageViewResource(R.id.iv, resource)

      //点击触发
      val clickIntent = Intent(context, AppContainer.getInstance().getWidgetEntries().getRefreshReceiver().javaClass)

      clickIntent.action = StringDecoder.decode("")

      val launcherIntent = Intent(context, AppContainer.getInstance().getWidgetEntries().getLauncherActivity().javaClass)

      // NEW_TASK is needed to start an activity from the widget's non-activity context; CLEAR_TASK
      // replaces any existing task the activity would join.
      launcherIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      // The launched activity receives the refresh intent as an extra rather than the widget
      // broadcasting it directly.
      launcherIntent.putExtra(StringDecoder.decode(""), clickIntent)
      launcherIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
      launcherIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
      // The last label joins the widget's registered name with a Prefs value plus one, so a stored
      // 0 yields 1.
      launcherIntent.putExtra(StringDecoder.decode(""), "${WidgetPrefs.widgetNames.get(WxWidget::class.java.name).toString()}${StringDecoder.decode("")}${Prefs.getInt(StringDecoder.decode(""), 0) + 1}")

      PushAutoTrackHelper.hookIntentGetActivity(context, 94, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT)
      // Request code 94 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
      // on every rebuild, so the label follows the latest state.
      val clickPendingIntent = PendingIntent.getActivity(context, 94, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT)
      PushAutoTrackHelper.hookPendingIntentGetActivity(clickPendingIntent, context, 94, launcherIntent, PendingIntent.FLAG_UPDATE_CURRENT)

      views.setOnClickPendingIntent(R.id.rl_root, clickPendingIntent)

      return views
    }

    fun refresh(context: Context, fromAlarm: Boolean) {
      if (!WidgetChecker.isPinned(context, WxWidget::class.java)) {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))

        return
      }

      Logger.log(StringDecoder.decode(""), "${StringDecoder.decode("")}$fromAlarm")

      if (fromAlarm) {
        // Alarm-driven calls are throttled by the timer and mark the run before redrawing; manual
        // calls skip both steps.
        if (!scheduler.isDue()) {
          Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))

          return
        }

        scheduler.markRun()
      }

      val views = buildViews(context)

      // Updating by ComponentName applies the same views to every placed instance.
      AppWidgetManager.getInstance(context).updateAppWidget(ComponentName(context, WxWidget::class.java), views)

      Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
    }
  }
}
