/*
 * Tests the WidgetService taken from ServiceLocator against Robolectric's AppWidgetManager. It
 * covers pin requests, the record that refresh keeps of widgets not on the home screen, and
 * opening the guide screen. The ids helper counts the widget ids the manager holds for one
 * provider class, and that count is how a granted pin shows up.
 */
package unnamed

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.tormevik.toolwidgets.activity.WidgetGuideActivity
import com.tormevik.toolwidgets.widgets.NotifyWidget
import com.tormevik.toolwidgets.widgets.RedPacketWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetServiceImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val manager = AppWidgetManager.getInstance(context)
    private val service = ServiceLocator.getService(WidgetService::class.java)

    private fun ids(widget: Class<*>) = manager.getAppWidgetIds(ComponentName(context, widget)).size

    @Test
    fun pinRequestGoesToAppWidgetManagerForTheTypeAskedOnce() {
        // The shadow manager is told that pinning is supported before any pin is asked.
        shadowOf(manager).setRequestPinAppWidgetSupported(true)

        service.pinWidget(context, "")
        service.pinWidget(context, "")
        // Two pins with the empty type give one RedPacketWidget id, not two, and no NotifyWidget.
        assertEquals(1, ids(RedPacketWidget::class.java))
        assertEquals(0, ids(NotifyWidget::class.java))

        // The type "notify" pins a NotifyWidget.
        service.pinWidget(context, "notify")
        assertEquals(1, ids(NotifyWidget::class.java))
    }

    @Test
    fun refreshRecordsTheWidgetsNotOnTheHomeScreen() {
        shadowOf(manager).setRequestPinAppWidgetSupported(true)
        service.pinWidget(context, "")

        // With one RedPacketWidget pinned, refresh stores an entry for NotifyWidget, which has no
        // id, and none for RedPacketWidget.
        service.refreshWidgets(context)

        // Entries are read from the preferences file named by WidgetStore.FILE, keyed by widget
        // class name.
        val store = context.getSharedPreferences(WidgetStore.FILE, Context.MODE_PRIVATE)
        assertFalse(store.contains(RedPacketWidget::class.java.name))
        assertTrue(store.contains(NotifyWidget::class.java.name))
    }

    @Test
    fun openWidgetGuideOpensTheGuideScreen() {
        // Only create() is run, and the started intent is read from the activity's shadow.
        val activity = Robolectric.buildActivity(Activity::class.java).create().get()

        service.openWidgetGuide(activity, true)

        assertEquals(WidgetGuideActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
