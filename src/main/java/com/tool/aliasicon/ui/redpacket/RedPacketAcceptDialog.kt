/*
 * Shows a full-width dialog with a random amount and moves the shared packet progress kept in
 * RedPacketGroupActivity forward by one. Three seconds later it reports to ResultCallback and
 * dismisses itself. Call show so the callback is set before the dialog appears.
 * RedPacketGroupHelper.enabled is cleared on first use, so later dialogs report onNoReward until
 * something sets it again.
 */
package com.tool.aliasicon.ui.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.tool.aliasicon.databinding.AliasDialogRedPacketAcceptBinding
import com.tool.aliasicon.ui.base.AbstractFragmentDialog
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.UiExecutor

class RedPacketAcceptDialog : AbstractFragmentDialog<AliasDialogRedPacketAcceptBinding>() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, callback: ResultCallback): RedPacketAcceptDialog {
            val dialog = RedPacketAcceptDialog()
            dialog.callback = callback
            dialog.show(fragmentManager, StringDecoder.decode(""))
            return dialog
        }
    }

    interface ResultCallback {
        fun onNoReward()

        fun onReward(value: String)
    }

    /**
     * A plain field set only by show. A dialog recreated by the framework has it null, and the
     * null-safe calls then skip reporting.
     */
    var callback: ResultCallback? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): AliasDialogRedPacketAcceptBinding = AliasDialogRedPacketAcceptBinding.inflate(inflater)

    override fun initView(savedInstanceState: Bundle?) {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        binding.tvTitle.text = StringDecoder.decode("")
        binding.tvTip.text = StringDecoder.decode("")
    }

    override fun initData() {
        // Both ends are included, so there are 21 possible amounts.
        val amount = (20..40).random()
        binding.tvAmount.text = "$amount"
        // Opens the next packet in the group, starting over after the sixth one.
        if (RedPacketGroupActivity.selectedPosition < 6) {
            // selectedPosition indexes packets directly, so packets needs at least six entries for
            // positions 0 to 5.
            RedPacketGroupActivity.packets[RedPacketGroupActivity.selectedPosition].setOpened(true)
            RedPacketGroupActivity.selectedPosition++
        } else {
            RedPacketGroupActivity.packets.forEach { packet ->
                packet.setOpened(false)
            }
            // For example, at position 6 every packet is closed and packets[0] is opened. The
            // position becomes 1, so the next dialog opens packets[1].
            RedPacketGroupActivity.selectedPosition = 1
            RedPacketGroupActivity.packets[0].setOpened(true)
        }
        UiExecutor.postDelayed({
            // The block waits until the dialog is resumed, so neither the callback nor the dismiss
            // runs while it is in the background.
            lifecycleScope.launchWhenResumed {
                if (RedPacketGroupHelper.enabled) {
                    RedPacketGroupHelper.enabled = false
                    // For example, an amount of 25 gives 95.8, passed to the decoded format
                    // pattern.
                    val value = String.format(StringDecoder.decode(""), amount + 70.8)
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    callback?.onReward(value)
                } else {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                    callback?.onNoReward()
                }
                // Allowing state loss avoids an exception when the host has already saved its
                // state.
                dismissAllowingStateLoss()
            }
        }, 3000)
    }

    /**
     * Touches outside do not close it, so it normally closes through the delayed block.
     */
    override fun isCancelableOnTouchOutside(): Boolean = false

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT
}
