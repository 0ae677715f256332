/*
 * Shows a list of red packets and, 2000 ms later, opens a countdown dialog. When the countdown
 * completes, an accept dialog either opens WxChangeActivity with a reward value or refreshes the
 * list, which starts the delay again. The packet list lives in the companion, so it outlives any
 * single activity. When a delayed dialog is due, RedPacketGroupHelper.active is checked first;
 * once the five-minute timer has finished, the screen closes with RESULT_OK instead of showing
 * dialogs.
 */
package com.tool.aliasicon.ui.redpacket

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blizzard.tool.base.activity.AbstractActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tool.aliasicon.R
import com.tool.aliasicon.databinding.AliasActivityRedPacketGroupBinding
import com.tool.aliasicon.ui.change.WxChangeActivity
import kotlin.jvm.JvmStatic
import unnamed.Logger
import unnamed.RedPacket
import unnamed.StringDecoder
import unnamed.UiExecutor
import unnamed.WindowUtils

class RedPacketGroupActivity : AbstractActivity<AliasActivityRedPacketGroupBinding>() {

    companion object {

        /**
         * The list is shared across instances and filled from RedPacket.defaultList only when
         * empty. The adapter receives this same list object, so changes to it appear after
         * notifyDataSetChanged.
         */
        val packets = ArrayList<RedPacket>()
        var selectedPosition: Int = 0

        @JvmStatic
        fun start(activity: Activity, requestCode: Int?) {
            val intent = Intent(activity, RedPacketGroupActivity::class.java)
            // A null request code starts the screen without expecting a result. Any other value
            // uses startActivityForResult, so the caller later receives the RESULT_OK set in
            // finishWithResult.
            if (requestCode == null) {
                activity.startActivity(intent)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }

    private lateinit var adapter: BaseQuickAdapter<RedPacket, BaseViewHolder>

    override fun createBinding(inflater: LayoutInflater): AliasActivityRedPacketGroupBinding {
        return AliasActivityRedPacketGroupBinding.inflate(inflater)
    }

    /**
     * The super call is left out, so the back key does not close this screen; only the dialog flow
     * finishes it.
     */
    override fun onBackPressed() {
    }

    override fun initData() {
        // startTimer does nothing if a timer already exists, so reopening this screen keeps the
        // remaining time instead of restarting five minutes.
        RedPacketGroupHelper.startTimer()
        if (packets.isEmpty()) {
            packets.addAll(RedPacket.defaultList())
        }
        adapter = object : BaseQuickAdapter<RedPacket, BaseViewHolder>(R.layout.alias_recycle_item_red_packet_group) {

            override fun convert(holder: BaseViewHolder, item: RedPacket) {
                // Each row's image comes only from its packet's isOpened flag.
                if (item.isOpened) {
                    holder.setImageResource(R.id.iv_red_packet, R.drawable.alias_icon_red_packet_open)
                } else {
                    holder.setImageResource(R.id.iv_red_packet, R.drawable.alias_icon_red_packet_unopen)
                }
            }
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.setNewData(packets)
        refreshAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))

        adapter.notifyDataSetChanged()
        // Each call queues its own showCountdownDialog. initData, onNoReward and every matching
        // onActivityResult each add one.
        UiExecutor.postDelayed({
            showCountdownDialog()
        }, 2000)
    }

    override fun release() {
        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
        // The helper's reset acts only after its timer has finished, so closing earlier keeps the
        // packets and the running timer.
        WindowUtils.setSecureFlag(this, false)
        RedPacketGroupHelper.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == WxChangeActivity.REQUEST_CODE) {
            refreshAdapter()
        }
    }

    fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun finish() {
        super.finish()
        // Keep the task out of the recent apps list
        try {
            val am =
                getSystemService(StringDecoder.decode("")) as ActivityManager?
            if (am != null) {
                val appTasks = am.appTasks
                if (appTasks != null && appTasks.size > 0) {
                    // Only the first app task is marked. Any exception here, such as a failed
                    // cast, is printed, and finish has already run.
                    appTasks[0].setExcludeFromRecents(true)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun showCountdownDialog() {
        val activity = this
        // launchWhenResumed waits until this activity is resumed, so a dialog queued while another
        // screen is on top appears on return.
        lifecycleScope.launchWhenResumed {
            if (RedPacketGroupHelper.active) {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
                // The timer finished while the dialogs were pending, so the screen closes with
                // RESULT_OK.
                activity.finishWithResult()
            } else {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
                RedPacketCountDownDialog.show(supportFragmentManager, object : RedPacketCountDownDialog.Listener {
                    override fun onCountdownComplete() {
                        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        RedPacketAcceptDialog.show(supportFragmentManager, object : RedPacketAcceptDialog.ResultCallback {
                            override fun onReward(value: String) {
                                // The return from this screen reaches onActivityResult above,
                                // which refreshes only for WxChangeActivity.REQUEST_CODE.
                                WxChangeActivity.start(activity, StringDecoder.decode(""), value, true)
                            }

                            override fun onNoReward() {
                                activity.refreshAdapter()
                            }
                        })
                    }

                    override fun onFinish() {
                        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
                        // Closing the countdown dialog ends the whole flow with RESULT_OK.
                        activity.finishWithResult()
                    }
                })
            }
        }
    }
}
