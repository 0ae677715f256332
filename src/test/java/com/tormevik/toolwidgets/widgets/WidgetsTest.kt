/*
 * Tests the app's widgets through Robolectric's shadowed AppWidgetManager.
 * ShadowProviderAppWidgetManager is added so that updates addressed to a provider reach the
 * widgets created for it. Widgets are created through the shadow, which runs the provider's
 * update. Their drawn image is compared by GradientDrawable color. Taps are clicks on the inflated
 * root view, with the main looper idled before the started activity is read. Enable and disable
 * broadcasts are checked through the strings they leave in Prefs.
 */
package com.tormevik.toolwidgets.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.elravo.pddact.TransferActivity
import com.renrilin.stepaward.module.main.MainActivity
import com.tormevik.toolwidgets.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Prefs
import unnamed.WidgetPrefs

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderAppWidgetManager::class])
class WidgetsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val widgets = shadowOf(AppWidgetManager.getInstance(context))

    /**
     * Two images count as the same when their GradientDrawable default colors match. Both helpers
     * assume the drawable has a color set; otherwise !! throws.
     */
    private fun colorOf(drawable: Int) = (context.getDrawable(drawable) as GradientDrawable).color!!.defaultColor

    private fun shownColor(id: Int) =
        (widgets.getViewFor(id).findViewById<ImageView>(R.id.iv).drawable as GradientDrawable).color!!.defaultColor

    private fun tap(id: Int): Intent {
        // Clicking the root fires its pending intent. Idling lets a trampoline run, and the
        // activity started last on the application is returned.
        widgets.getViewFor(id).findViewById<View>(R.id.rl_root).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun rotatingWidgetDrawsItsNextImageOnRefreshAndItsTapGoesThroughTheTrampoline() {
        val id = widgets.createWidget(PddWidget::class.java, R.layout.layout_pdd_widget)
        // Right after creation the widget shows widget_pdd1. One refresh(context, false) moves it
        // to widget_pdd2, and a tap ends in TransferActivity.
        assertEquals(colorOf(R.drawable.widget_pdd1), shownColor(id))

        PddWidget.refresh(context, false)
        assertEquals(colorOf(R.drawable.widget_pdd2), shownColor(id))

        assertEquals(TransferActivity::class.java.name, tap(id).component?.className)
    }

    @Test
    fun oneByOneWidgetOpensHomeWhenAddedAndWhenTapped() {
        val id = widgets.createWidget(RedPacketWidget::class.java, R.layout.layout_widget_redpacket1x1)
        // Creating the 1x1 widget already starts MainActivity, and tapping it starts MainActivity
        // again.
        assertEquals(MainActivity::class.java.name, shadowOf(context).nextStartedActivity.component?.className)

        assertEquals(MainActivity::class.java.name, tap(id).component?.className)
    }

    @Test
    fun enablingAndDisablingAWidgetRecordsIt() {
        val wifi = widgets.getAppWidgetProviderFor(widgets.createWidget(WifiWidget::class.java, R.layout.layout_wx_widget))
        val wifiKey = WidgetPrefs.widgetNames.getValue(WifiWidget::class.java.name)
        // The key comes from widgetNames for the provider's class. The "none" default shows
        // whether anything was written: after creation the key holds an empty string, and after
        // DISABLED the key with "1" appended does too.
        assertEquals("", Prefs.getString(wifiKey, "none"))
        wifi.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals("", Prefs.getString(wifiKey + "1", "none"))

        // Wx1x1Widget is built directly and fed the ENABLED and DISABLED broadcasts by hand,
        // without creating a widget.
        val wx1x1 = Wx1x1Widget()
        val wx1x1Key = WidgetPrefs.widgetNames.getValue(Wx1x1Widget::class.java.name)
        wx1x1.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertEquals("", Prefs.getString(wx1x1Key, "none"))
        wx1x1.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals("", Prefs.getString(wx1x1Key + "1", "none"))
    }
}
