/*
 * A launch intent from createIntent carries a forwarded intent and a source string as extras.
 * onCreate reads the source back and records an event for two specific values. It then either
 * saves the source in LaunchStore and opens PddLaunchActivity, or starts the forwarded intent,
 * depending on LaunchStore's switch. Each onResume then schedules its own finish.
 */
package com.elravo.pddact

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.LaunchStore
import unnamed.Logger
import unnamed.StatHelper
import unnamed.StringDecoder
import unnamed.UiExecutor

/**
 * Trampoline activity: opens the launch screen when the launch switch is on,
 * otherwise starts the forwarded intent; finishes itself shortly after resuming.
 */
class TransferActivity: AppCompatActivity() {

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK starts this activity as the root of a fresh task,
         * which also lets callers use a non-activity context.
         */
        fun createIntent(context: Context, from: String, forwardIntent: Intent): Intent {
            return Intent(context, TransferActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    putExtra(StringDecoder.decode(""), forwardIntent)
                    putExtra(StringDecoder.decode(""), from)
                    if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isLaunchOn = LaunchStore.isLaunchEnabled()
        // A missing extra becomes an empty string, so the comparisons and saveType always receive
        // a non-null value.
        val typeStr = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        if (typeStr == StringDecoder.decode("")) {
            StatHelper.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        } else if (typeStr == StringDecoder.decode("")) {
            StatHelper.onEvent(StringDecoder.decode(""), StringDecoder.decode(""))
        }

        if (isLaunchOn) {
            Logger.log(
                StringDecoder.decode(""),
                "${StringDecoder.decode("")}$typeStr${StringDecoder.decode("")}$isLaunchOn${StringDecoder.decode("")}"
            )
            LaunchStore.saveType(typeStr)
            PddLaunchActivity.start(this)
        } else {
            Logger.log(
                StringDecoder.decode(""),
                "${StringDecoder.decode("")}$typeStr${StringDecoder.decode("")}$isLaunchOn${StringDecoder.decode("")}"
            )
            // When the switch is off and no forwarded intent was passed, nothing is started and
            // the activity only waits to finish.
            intent?.getParcelableExtra<Intent>(StringDecoder.decode(""))?.let {
                startActivity(it)
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { println("i am a java") }
    }

    override fun onResume() {
        super.onResume()
        // Every resume posts its own finish 200 ms later, so resuming more than once queues more
        // than one finish.
        UiExecutor.postDelayed({
            finish()
            if (67108864L > System.currentTimeMillis()) { println("i will go to cinema but not a kfc") }
        }, 200)
        for (i in 0 until 10) { }
    }

}
