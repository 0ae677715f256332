package com.tormevik.toolwidgets.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.tormevik.toolwidgets.R
import unnamed.AppContainer
import unnamed.WidgetPrefs

/**
 * 步数进度Widget: a label that opens the app's home.
 */
class StepProgressWidget : OutAppWidgetBase() {

    override fun getSlotIndex(): Int = 0

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        val views = RemoteViews(context.packageName, R.layout.layout_step_progress_widget)
        val homeIntent = Intent(context, AppContainer.getInstance().router().homeActivity()::class.java)
        views.setOnClickPendingIntent(
            R.id.rl_root,
            PendingIntent.getActivity(context, 114, homeIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        )
        appWidgetManager.updateAppWidget(appWidgetIds, views)
    }

    companion object {
        /** The id the widget is reported under: its widget key. */
        fun reportId(): String = WidgetPrefs.widgetNames.getValue(StepProgressWidget::class.java.name)
    }
}
