package com.blizzard.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Base of the app's screens: inflates the screen's view binding, then runs
 * [initView], [initData] and [updateView]; [release] runs when the screen is destroyed.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    protected abstract fun createBinding(inflater: LayoutInflater): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
        updateView()
    }

    open fun initView() {}

    open fun initData() {}

    open fun updateView() {}

    open fun release() {}

    override fun onDestroy() {
        release()
        super.onDestroy()
    }
}
