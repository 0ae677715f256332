package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.tormevik.toolwidgets.widgets.NotifyWidget
import com.tormevik.toolwidgets.widgets.PddWidget
import com.tormevik.toolwidgets.widgets.RedPacketWidget
import com.tormevik.toolwidgets.widgets.StepProgressWidget
import com.tormevik.toolwidgets.widgets.WifiWidget
import com.tormevik.toolwidgets.widgets.Wx1x1Widget
import com.tormevik.toolwidgets.widgets.WxWidget

/** The app's home-screen widgets: which are on the home screen, pin requests, updates. */
class WidgetChecker {

    /** Asks the launcher to pin [widget]; false where the launcher can't. */
    fun requestPin(context: Context, widget: Class<*>): Boolean {
        val manager = AppWidgetManager.getInstance(context)
        return manager.isRequestPinAppWidgetSupported &&
            manager.requestPinAppWidget(ComponentName(context, widget), null, null)
    }

    /** Sends every widget on the home screen an update, unless updates are switched off. */
    fun updateWidgets(context: Context) {
        if (!updateEnabled) return
        val manager = AppWidgetManager.getInstance(context)
        widgetClasses().forEach { widget ->
            val ids = manager.getAppWidgetIds(ComponentName(context, widget))
            if (ids.isNotEmpty()) {
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, widget)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }

    /** On the main looper: asks to pin the notify widget, then calls back. */
    fun pinWidgetAsync(context: Context, showGuide: Boolean, callback: () -> Unit) {
        UiExecutor.post {
            requestPin(context, NotifyWidget::class.java)
            callback()
        }
    }

    companion object {
        private var updateEnabled = true

        fun widgetClasses(): List<Class<out AppWidgetProvider>> = listOf(
            PddWidget::class.java, WifiWidget::class.java, WxWidget::class.java, RedPacketWidget::class.java,
            Wx1x1Widget::class.java, NotifyWidget::class.java, StepProgressWidget::class.java
        )

        /** Whether a widget of [widget]'s kind is on the home screen. */
        fun isPinned(context: Context, widget: Class<*>): Boolean =
            AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, widget)).isNotEmpty()

        fun hasAnyWidget(context: Context): Boolean = widgetClasses().any { isPinned(context, it) }

        fun setUpdateEnabled(enabled: Boolean) {
            updateEnabled = enabled
        }
    }
}
