/*
 * Tests the withdraw panel of RedGroupWithTaskActivity against the RedGroupTaskViewModel it shares
 * with the activity. open builds the activity and drains the main looper so the view model's
 * withdraw info has reached the panel. The helpers find views, read the adapter's rows, and check
 * that each row shows exactly one of its selected and unselected layouts. The tests cover filling
 * from data, moving the selection, and reselecting the first amount when new data arrives. They
 * also cover what withdraw, close and go-task do, depending on the amount and the reward count.
 */
package com.renrilin.stepaward.business.redpacakge.view

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.renrilin.stepaward.business.R
import com.renrilin.stepaward.business.redpacakge.RedGroupTaskViewModel
import com.renrilin.stepaward.business.redpacakge.RedGroupWithTaskActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RedGroupWithDrawViewTest {

    private fun open(): RedGroupWithTaskActivity {
        val activity = Robolectric.buildActivity(RedGroupWithTaskActivity::class.java).setup().get()
        // Without this drain, LiveData posted during setup may not yet have reached the panel or
        // the RecyclerView rows.
        idle()
        return activity
    }

    private fun <T : View> Activity.find(id: Int): T = findViewById<T>(id)!!

    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * ViewModelProvider on the activity returns the instance the activity itself uses, so the
     * tests read and change the same data the panel shows.
     */
    private fun viewModel(activity: RedGroupWithTaskActivity) =
        ViewModelProvider(activity).get(RedGroupTaskViewModel::class.java)

    private fun panel(activity: Activity) = activity.find<View>(R.id.withdraw_view)

    private fun item(activity: Activity, position: Int): View =
        activity.find<RecyclerView>(R.id.rv_withdraw).findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * The two layouts must always disagree, so a row drawn as both or as neither fails here
     * instead of passing as unselected.
     */
    private fun isSelected(activity: Activity, position: Int): Boolean {
        val item = item(activity, position)
        val selected = item.find<View>(R.id.rl_selected).visibility == View.VISIBLE
        assertEquals(selected, item.find<View>(R.id.rl_unselected).visibility != View.VISIBLE)
        return selected
    }

    private fun click(activity: Activity, id: Int) {
        activity.find<View>(id).performClick()
        idle()
    }

    @Test
    fun panelFillsFromItsDataWithTheFirstAmountSelected() {
        val activity = open()
        val info = viewModel(activity).withdrawInfoLiveData().value!!

        assertEquals(View.VISIBLE, panel(activity).visibility)
        // The cash is shown as the plain string form of the number, with no unit.
        assertEquals("${info.coinInfo.cash}", activity.find<TextView>(R.id.tv_cash).text.toString())
        assertEquals(info.withdrawConfigList.size, activity.find<RecyclerView>(R.id.rv_withdraw).adapter!!.itemCount)
        // These texts expect the view model's data to put 0.3 first and 5 at index 2, with the tag
        // on the first row; the two amount fields use different view ids.
        assertEquals("0.3元", item(activity, 0).find<TextView>(R.id.item_tv_money).text.toString())
        assertEquals(View.VISIBLE, item(activity, 0).find<View>(R.id.item_iv_tag).visibility)
        assertEquals("5元", item(activity, 2).find<TextView>(R.id.item_tv_money2).text.toString())
        assertTrue(isSelected(activity, 0))
        assertFalse(isSelected(activity, 2))
    }

    @Test
    fun selectingAnAmountMovesTheSelectionAndNewDataSelectsTheFirstAgain() {
        val activity = open()
        // Clicking a row's item view selects that row; the idle lets the adapter redraw both rows.
        item(activity, 2).performClick()
        idle()
        assertTrue(isSelected(activity, 2))
        assertFalse(isSelected(activity, 0))

        // New data selects the first amount, and withdraw reads it (0.3: under the limit, no finish).
        viewModel(activity).loadWithdrawInfo(activity)
        idle()
        assertTrue(isSelected(activity, 0))
        assertFalse(isSelected(activity, 2))
        click(activity, R.id.btn_withdraw)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun withdrawActsByAmount() {
        // More than 1: hides the panel and finishes.
        val big = open()
        // Index 2 holds 5, which is above 1, so withdraw takes the branch that finishes the
        // activity.
        item(big, 2).performClick()
        click(big, R.id.btn_withdraw)
        assertEquals(View.GONE, panel(big).visibility)
        assertTrue(big.isFinishing)

        // At most 1, below the reward limit: hides the panel and the screen shows its tasks.
        val belowLimit = open()
        // No row is clicked, so the default first amount, 0.3, is withdrawn.
        click(belowLimit, R.id.btn_withdraw)
        assertEquals(View.GONE, panel(belowLimit).visibility)
        assertFalse(belowLimit.isFinishing)
        // resultIntent stays null: nothing is sent back to the caller on this branch.
        assertNull(shadowOf(belowLimit).resultIntent)

        // At most 1, the reward limit reached: opens the withdraw level of the amount.
        val atLimit = open()
        val info = viewModel(atLimit).withdrawInfoLiveData().value!!
        // Raising the count to the limit switches the same 0.3 withdraw from showing tasks to
        // returning a level.
        info.rewardTotalCount = info.withdrawRewardLimit
        click(atLimit, R.id.btn_withdraw)
        assertTrue(atLimit.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(atLimit).resultCode)
        // The level returned is that of the first config, the amount selected by default.
        assertEquals(info.withdrawConfigList[0].withdrawLevel,
            shadowOf(atLimit).resultIntent.getStringExtra(RedGroupWithTaskActivity.EXTRA_WITHDRAW_LEVEL))
    }

    @Test
    fun withdrawReadsTheCountsOfTheLatestInfo() {
        val activity = open()
        // Loading again replaces the info object the panel holds. The count is then raised on the
        // new object only, so a withdraw that still read the first info would miss the limit.
        viewModel(activity).loadWithdrawInfo(activity)
        idle()
        // The new info (shown a second time) has reached the reward limit: withdraw opens the level.
        val info = viewModel(activity).withdrawInfoLiveData().value!!
        info.rewardTotalCount = info.withdrawRewardLimit
        click(activity, R.id.btn_withdraw)
        assertTrue(activity.isFinishing)
        assertEquals(info.withdrawConfigList[0].withdrawLevel,
            shadowOf(activity).resultIntent.getStringExtra(RedGroupWithTaskActivity.EXTRA_WITHDRAW_LEVEL))
    }

    @Test
    fun closeHidesAndFinishesAndGoTaskShowsTheTasks() {
        val closed = open()
        click(closed, R.id.btn_close)
        assertEquals(View.GONE, panel(closed).visibility)
        assertTrue(closed.isFinishing)

        // Go-task, unlike close, hides the panel but leaves the activity running.
        val toTask = open()
        click(toTask, R.id.btn_go_task)
        assertEquals(View.GONE, panel(toTask).visibility)
        assertFalse(toTask.isFinishing)
    }
}
