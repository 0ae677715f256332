package com.tool.aliasicon.ui.redpacket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.tool.aliasicon.R

/**
 * The count-down before the next red packet, driven by [RedPacketCountDownViewModel]: it shows the
 * loading ad; once the ad is over the count-down runs and [Listener.onCountdownComplete] opens the
 * packet. When the group's session is over it reports [Listener.onFinish] instead.
 */
class RedPacketCountDownDialog : DialogFragment() {

    interface Listener {
        fun onCountdownComplete()

        fun onFinish()
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, listener: Listener): RedPacketCountDownDialog {
            val dialog = RedPacketCountDownDialog()
            dialog.listener = listener
            dialog.isCancelable = false
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    var listener: Listener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.alias_dialog_red_packet_count_down, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(RedPacketCountDownViewModel::class.java)
        // 1: the ad is over, the count-down starts; -1: the count-down has run out.
        viewModel.countDown.observe(viewLifecycleOwner) { value ->
            if (value == 1) viewModel.scheduleReset(requireActivity()) else close { it.onCountdownComplete() }
        }
        if (RedPacketGroupHelper.active) close { it.onFinish() } else viewModel.showLoadingAd(requireActivity(), this)
    }

    private fun close(report: (Listener) -> Unit) {
        dismissAllowingStateLoss()
        listener?.let(report)
    }
}
