/*
 * Holds one process-wide five-minute countdown that gates the red packet flow. startTimer creates
 * it once, each one-second tick stores the time left, and finishing sets active to true, which
 * other classes read. reset restores every field and clears the shared packet list, but only after
 * the timer has finished.
 */
package com.tool.aliasicon.ui.redpacket

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import java.util.concurrent.TimeUnit
import unnamed.Logger
import unnamed.StringDecoder

object RedPacketGroupHelper : ViewModel() {

    private var countDownTimer: CountDownTimer? = null
    var active = false
    var remainingMillis = TimeUnit.MINUTES.toMillis(5L)
    var enabled = true

    fun startTimer() {
        if (countDownTimer == null) {
            Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
            countDownTimer = TickCountDownTimer().start()
        }
    }

    fun reset() {
        if (active) {
            Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
            RedPacketGroupActivity.packets.clear()
            countDownTimer?.cancel()
            // The timer is set to null so the next startTimer builds a fresh five-minute timer.
            countDownTimer = null
            remainingMillis = TimeUnit.MINUTES.toMillis(5L)
            active = false
            enabled = true
        }
    }

    private class TickCountDownTimer : CountDownTimer(TimeUnit.MINUTES.toMillis(5L), 1000L) {
        override fun onTick(millisUntilFinished: Long) {
            Logger.d(StringDecoder.decode(""), "${StringDecoder.decode("")}${millisUntilFinished / 1000}")
            // For example, at 120000 ms left the log shows 120 and remainingMillis becomes 120000.
            remainingMillis = millisUntilFinished
        }

        override fun onFinish() {
            Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
            active = true
        }
    }

}
