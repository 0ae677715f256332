package com.tool.aliasicon.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/** Base of the app's dialogs: inflates the view binding, then runs [initView] and [initData]. */
abstract class AbstractFragmentDialog<VB : ViewBinding> : DialogFragment() {

    lateinit var binding: VB

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(savedInstanceState)
        initData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    /** Whether a touch outside the dialog closes it. */
    open fun isCancelableOnTouchOutside(): Boolean = true

    /** The dialog window's width (a size or a LayoutParams constant). */
    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(isCancelableOnTouchOutside())
        dialog?.window?.setLayout(getDialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
