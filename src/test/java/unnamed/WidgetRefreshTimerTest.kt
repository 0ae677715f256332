/*
 * Checks that WidgetRefreshTimer redraws two rotating widgets every 20 seconds, under the shadow
 * widget manager configured for the class. RxJava's computation scheduler is swapped for a
 * TestScheduler so the test moves time itself. Its io scheduler is swapped for trampoline, which
 * runs work at once on the calling thread. tearDown cancels the timer and resets the plugins, so
 * neither outlives the test. The image's fill colour is read before and after: it is unchanged at
 * 19 s and changed at 20 s.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.widget.ImageView
import com.tormevik.toolwidgets.R
import com.tormevik.toolwidgets.widgets.PddWidget
import com.tormevik.toolwidgets.widgets.ShadowProviderAppWidgetManager
import com.tormevik.toolwidgets.widgets.WxWidget
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowProviderAppWidgetManager::class])
class WidgetRefreshTimerTest {

    @After
    fun tearDown() {
        WidgetRefreshTimer.cancelTimer()
        RxJavaPlugins.reset()
    }

    @Test
    fun redrawsTheRotatingWidgetsEveryTwentySeconds() {
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val context = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val wx = widgets.createWidget(WxWidget::class.java, R.layout.layout_wx_widget)
        val pdd = widgets.createWidget(PddWidget::class.java, R.layout.layout_pdd_widget)
        // Only the pdd provider is sent the enabled broadcast; the wx widget is created without
        // one.
        widgets.getAppWidgetProviderFor(pdd).onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        // The fill colour of the GradientDrawable on each widget's iv image serves as the sign of
        // a redraw.
        fun shown(id: Int) =
            (widgets.getViewFor(id).findViewById<ImageView>(R.id.iv).drawable as GradientDrawable).color!!.defaultColor
        val before = listOf(shown(wx), shown(pdd))

        WidgetRefreshTimer.startTimer(context)
        clock.advanceTimeBy(19, TimeUnit.SECONDS)
        // Idling the main looper runs any redraw the timer posted there before the colours are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(before, listOf(shown(wx), shown(pdd)))

        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // Both widgets change at 20 s, including the one that never got the enabled broadcast.
        assertNotEquals(before[0], shown(wx))
        assertNotEquals(before[1], shown(pdd))
    }
}
