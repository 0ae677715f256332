package com.renrilin.stepaward.business.redpacakge

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.renrilin.stepaward.business.R
import com.renrilin.stepaward.business.redpacakge.view.RedGroupWithDrawView
import unnamed.hideView

/**
 * The red-group task screen. It opens with the withdraw panel over the tasks; an amount that needs
 * more rewards leads to the tasks, one that has them is handed back to the caller as its level.
 */
class RedGroupWithTaskActivity : AppCompatActivity() {

    private lateinit var withdrawView: RedGroupWithDrawView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_red_group_with_task)
        withdrawView = findViewById<RedGroupWithDrawView>(R.id.withdraw_view)!!
        val viewModel = ViewModelProvider(this).get(RedGroupTaskViewModel::class.java)
        viewModel.withdrawInfoLiveData().observe(this) { info ->
            withdrawView.showView(this, info) { _, _ -> navigateToRedGroupTask() }
        }
        viewModel.loadWithdrawInfo(this)
    }

    fun navigateToRedGroupTask() {
        withdrawView.hideView()
    }

    fun openWithdrawLevel(withdrawLevel: String) {
        setResult(RESULT_OK, Intent().putExtra(EXTRA_WITHDRAW_LEVEL, withdrawLevel))
        finish()
    }

    companion object {
        const val EXTRA_WITHDRAW_LEVEL = "withdraw_level"
    }
}
