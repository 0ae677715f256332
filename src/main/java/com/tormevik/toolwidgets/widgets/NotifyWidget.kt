package com.tormevik.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.tormevik.toolwidgets.R
import unnamed.AppContainer
import unnamed.WidgetChecker

/**
 * 通知Widget: a label that opens the app's home.
 */
class NotifyWidget : OutAppWidgetBase() {

    override fun getSlotIndex(): Int = 0

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context))
    }

    companion object {
        private fun buildViews(context: Context): RemoteViews {
            val views = RemoteViews(context.packageName, R.layout.layout_notify_widget)
            val homeIntent = Intent(context, AppContainer.getInstance().router().homeActivity()::class.java)
            views.setOnClickPendingIntent(
                R.id.rl_root,
                PendingIntent.getActivity(context, 113, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            )
            return views
        }

        fun refresh(context: Context, insist: Boolean) {
            if (!WidgetChecker.isPinned(context, NotifyWidget::class.java)) return
            AppWidgetManager.getInstance(context)
                .updateAppWidget(ComponentName(context, NotifyWidget::class.java), buildViews(context))
        }
    }
}
