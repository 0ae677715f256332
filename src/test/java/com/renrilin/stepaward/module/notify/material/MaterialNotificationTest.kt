/*
 * Tests MaterialNotification's refreshState, the notification it posts under id 0x1f, and the
 * cycle of deleting it and polling. setUp makes timed computation work run only when the test
 * advances a TestScheduler, runs io and main-thread work inline, clears the static retry
 * disposable and suppressed flag, and stores an install time of now. tearDown restores the
 * schedulers. The tests check the channel, icon, layout and intents, the day icon chosen from the
 * days since install, and that a deleted notification stays away until the poll's trigger time is
 * old enough.
 */
package com.renrilin.stepaward.module.notify.material

import android.app.NotificationManager
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import com.elravo.pddact.TransferActivity
import com.renrilin.stepaward.R
import com.renrilin.stepaward.module.notify.DeleteNBR
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import unnamed.Prefs
import unnamed.StringDecoder
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MaterialNotificationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Installed as the computation scheduler in setUp; advancing it is the only way timed
     * computation work runs.
     */
    private val clock = TestScheduler()

    @Before
    fun setUp() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // Statics survive between tests in one process, so a retry or suppression left by a
        // previous test would change what refreshState posts.
        ReflectionHelpers.setStaticField(MaterialNotification::class.java, "retryDisposable", null)
        ReflectionHelpers.setStaticField(MaterialNotification::class.java, "suppressed", false)
        // the install time (its hidden key) that refreshState asks for: installed now
        Prefs.putLong(StringDecoder.decode(""), System.currentTimeMillis())
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun postsItsLayoutAndDayIconOnItsChannelWithTapAndDeleteIntents() {
        MaterialNotification.refreshState(app)

        // getNotification returns null when nothing is shown under this id, which the delete test
        // relies on.
        val notification = shadowOf(manager).getNotification(0x1f)
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        assertEquals(R.drawable.push, notification.smallIcon.resId)
        val view = notification.contentView
        assertEquals(R.layout.layout_material_notification_style, view.layoutId)
        // The RemoteViews are inflated into a throwaway parent so the image actually set can be
        // read.
        val shown = view.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.iv)
        assertEquals(R.drawable.material_notification_main1, shadowOf(shown.drawable).createdFromResId)

        assertEquals(DeleteNBR::class.java.name, shadowOf(notification.deleteIntent).savedIntent.component?.className)
        // Clicking the inflated root fires the tap intent, which must start TransferActivity.
        view.apply(app, FrameLayout(app)).performClick()
        assertEquals(TransferActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test
    fun installedInAnEarlierYearShowsTheIconOfTheDaysSince() {
        // Calendar months start at zero, hence the Calendar constant here, while LocalDate below
        // takes the one-based month for the same day; the noon time does not enter the count,
        // which uses whole dates.
        val installed = Calendar.getInstance().apply { set(2024, Calendar.DECEMBER, 31, 12, 0) }
        Prefs.putLong(StringDecoder.decode(""), installed.timeInMillis)
        MaterialNotification.refreshState(app)

        val days = ChronoUnit.DAYS.between(LocalDate.of(2024, 12, 31), LocalDate.now()).toInt()
        val icons = listOf(R.drawable.material_notification_main1, R.drawable.material_notification_main2,
            R.drawable.material_notification_main3, R.drawable.material_notification_main4,
            R.drawable.material_notification_main5)
        val view = shadowOf(manager).getNotification(0x1f).contentView
        val shown = view.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.iv)
        // The five icons cycle by days since install; for example, 7 days gives index 7 % 5 = 2,
        // the third icon.
        assertEquals(icons[days % icons.size], shadowOf(shown.drawable).createdFromResId)
    }

    @Test
    fun deleteSuppressesTheNotificationUntilThePollShowsItAgain() {
        MaterialNotification.refreshState(app)
        val delete = shadowOf(manager).getNotification(0x1f).deleteIntent
        // The notification is cancelled and the delete receiver is called directly with the saved
        // intent, as a swipe-away would do.
        manager.cancel(0x1f)
        DeleteNBR().onReceive(app, shadowOf(delete).savedIntent)

        clock.advanceTimeBy(15, TimeUnit.SECONDS) // the retry tick finds it suppressed, the poll waits
        assertNull(shadowOf(manager).getNotification(0x1f))

        val started = ReflectionHelpers.getStaticField<Long>(MaterialNotification::class.java, "lastTriggerTime")
        // Moving lastTriggerTime 15 minutes (15 * 60 * 1000 ms) into the past lets the next poll
        // end the suppression; five more seconds of test time let that poll run.
        ReflectionHelpers.setStaticField(MaterialNotification::class.java, "lastTriggerTime", started - 15 * 60 * 1000)
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertNotNull(shadowOf(manager).getNotification(0x1f))
    }
}
