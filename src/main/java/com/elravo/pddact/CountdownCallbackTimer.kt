package com.elravo.pddact

import android.os.CountDownTimer

/**
 * Countdown with a one-second interval that forwards every tick to [tickCallback].
 */
class CountdownCallbackTimer(
    val tickCallback: (millisUntilFinished: Long) -> Unit,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1_000L) {

    override fun onTick(millisUntilFinished: Long) {
        tickCallback(millisUntilFinished)
    }

    override fun onFinish() {
    }
}
