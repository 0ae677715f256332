/*
 * A FrameLayout holding one spinner image, which startLoading turns without end about its own
 * centre.
 */
package com.renrilin.stepaward.business.redpacakge.view

import android.content.Context
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.renrilin.stepaward.business.R

/** A spinning bar shown over the screen while a reward video loads. */
class RewardLoadingView(context: Context) : FrameLayout(context) {

    private val spinner = ImageView(context).apply { setImageResource(R.drawable.reward_loading_spinner) }

    init {
        addView(spinner)
    }

    fun startLoading() {
        // The pivot is 0.5 of the view's own width and height, so it spins in place. Each turn
        // takes 1000 ms and repeats forever at a linear pace, with no easing between turns.
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        spinner.startAnimation(rotate)
    }
}
