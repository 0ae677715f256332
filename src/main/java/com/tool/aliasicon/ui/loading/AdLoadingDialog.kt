package com.tool.aliasicon.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.tool.aliasicon.R

/**
 * The ad-loading dialog over [AdLoadingViewModel]: it shows "loading" while the ad loads, gives the
 * screen to the ad once it is loaded, and closes and calls back when the ad is finished.
 */
class AdLoadingDialog : DialogFragment() {

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, onFinish: () -> Unit): AdLoadingDialog {
            val dialog = AdLoadingDialog()
            dialog.onFinish = onFinish
            dialog.isCancelable = false
            dialog.show(fragmentManager, null)
            return dialog
        }
    }

    private var onFinish: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.alias_dialog_ad_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewModel = ViewModelProvider(this).get(AdLoadingViewModel::class.java)
        // 1: loaded (the ad shows); 2: finished.
        viewModel.progress.observe(viewLifecycleOwner) { progress ->
            if (progress == 1) {
                view.visibility = View.INVISIBLE
            } else if (progress == 2) {
                dismissAllowingStateLoss()
                onFinish?.invoke()
            }
        }
        viewModel.loadAd(requireActivity())
    }
}
