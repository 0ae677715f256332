/*
 * Drives RedPacketGroupActivity and RedPacketCountDownViewModel on Robolectric's paused main
 * looper, moving virtual time forward to step through packet rounds. The shared static state is
 * set again before each test, so every test starts from the same point: RedPacketGroupHelper's
 * flags, the companion packets list and selectedPosition. In the first round, the activity starts
 * WxChangeActivity for a result, and only then do later rounds open packets in place. The tests
 * also cover the group starting over after its last packet, and the session ending.
 */
package com.tool.aliasicon.ui.redpacket

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.tool.aliasicon.R
import com.tool.aliasicon.ui.change.WxChangeActivity
import com.tool.aliasicon.ui.redpacket.RedPacketGroupActivity.Companion.packets
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.RedPacket

@RunWith(RobolectricTestRunner::class)
class RedPacketGroupActivityTest {

    /**
     * A getter rather than a stored value, so each use fetches the shadow of the current main
     * looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun newSession() {
        // Sets active before reset() and puts selectedPosition back to 0, so every test begins
        // from position 0 with the same helper flags.
        RedPacketGroupHelper.active = true
        RedPacketGroupHelper.reset()
        RedPacketGroupActivity.selectedPosition = 0
    }

    /**
     * setup() takes the activity through create, start and resume. The controller is returned so a
     * test can also destroy it.
     */
    private fun open() = Robolectric.buildActivity(RedPacketGroupActivity::class.java).setup()

    /** One round: 2 s to the count-down, the loading ad, the 2 s count-down, 3 s to the result. */
    private fun round() = looper.idleFor(Duration.ofMillis(7500))

    private fun imageOf(activity: RedPacketGroupActivity, position: Int): Int {
        // The child index of the laid-out RecyclerView is used as the packet position. The shadow
        // reports which drawable resource the image was created from.
        val image = activity.binding.recyclerView.getChildAt(position).findViewById<ImageView>(R.id.iv_red_packet)
        return shadowOf(image!!.drawable).createdFromResId
    }

    @Test
    fun listsTheClosedPackets() {
        val activity = open().get()
        // Right after setup, before any round, six packets are listed and the first still shows
        // the closed image.
        assertEquals(6, activity.binding.recyclerView.adapter!!.itemCount)
        assertEquals(R.drawable.alias_icon_red_packet_unopen, imageOf(activity, 0))
    }

    @Test
    fun firstPacketRewardsThroughTheChangeScreenThenTheNextOnesGoRound() {
        val activity = open().get()
        round()
        // After the first round, packet 0 is open and enabled is false. The activity has also
        // started WxChangeActivity for a result, with request code 198.
        assertTrue(packets[0].isOpened)
        assertFalse(RedPacketGroupHelper.enabled)
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WxChangeActivity::class.java.name, started.intent.component!!.className)
        assertEquals(198, started.requestCode)

        // Once RESULT_OK comes back, the next rounds open packets 1 and 2 in place, with no
        // further activity started. Packet 0 then shows the open image.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        round()
        assertEquals(R.drawable.alias_icon_red_packet_open, imageOf(activity, 0))
        assertTrue(packets[1].isOpened)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        round()
        assertTrue(packets[2].isOpened)
    }

    @Test
    fun afterTheSixthPacketTheGroupStartsOver() {
        // Sets up a finished group: enabled is false, all six default packets are opened, and the
        // selection is past the last index.
        RedPacketGroupHelper.enabled = false
        packets.addAll(RedPacket.defaultList())
        packets.forEach { it.setOpened(true) }
        RedPacketGroupActivity.selectedPosition = 6
        open()
        round()
        // After one round, only packet 0 is open again and selectedPosition is 1, so the group has
        // started over and moved on by one.
        assertEquals(listOf(true, false, false, false, false, false), packets.map { it.isOpened })
        assertEquals(1, RedPacketGroupActivity.selectedPosition)
    }

    @Test
    fun aResetAskedForDuringTheAdRunsOnceAndALaterResumeStartsTheCountDown() {
        // A bare FragmentActivity with an added DialogFragment serves as host, so the view model
        // is exercised without RedPacketGroupActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = DialogFragment()
        activity.supportFragmentManager.beginTransaction().add(host, null).commitNow()
        val viewModel = RedPacketCountDownViewModel()
        viewModel.showLoadingAd(activity, host)
        viewModel.scheduleReset(activity) // while the ad shows: done once the ad is over
        looper.idleFor(Duration.ofSeconds(3))
        // After three seconds of virtual time, countDown is still -1. The reset queued during the
        // ad does not start the count-down by itself.
        assertEquals(-1, viewModel.countDown.value)

        viewModel.onActivityResumed(activity)
        looper.idle()
        // Only the later onActivityResumed call moves countDown to 1.
        assertEquals(1, viewModel.countDown.value)
    }

    @Test
    fun sessionEndsAfterFiveMinutes() {
        val controller = open()
        val activity = controller.get()
        // Five virtual minutes pass while the activity waits for the result it asked for, and the
        // session stays active.
        looper.idleFor(Duration.ofMinutes(5))
        assertTrue(RedPacketGroupHelper.active)

        // Returning RESULT_OK finishes the activity within 2 s with RESULT_OK. Destroying it then
        // empties packets.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        looper.idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        controller.destroy()
        assertTrue(packets.isEmpty())
    }
}
