/*
 * Tracks whether a loading ad is on screen and turns a reset request into a countdown value of -1,
 * posted to countDown after a delay. showLoadingAd sets adShowing and opens AdLoadingDialog, whose
 * callback runs onActivityResumed. A scheduleReset call made while adShowing is true is stored in
 * pendingShow and replayed there. Otherwise onActivityResumed posts 1. postValue lets these
 * updates come from any thread.
 */
package com.tool.aliasicon.ui.redpacket

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tool.aliasicon.ui.loading.AdLoadingDialog
import unnamed.Logger
import unnamed.StatHelper
import unnamed.StringDecoder
import unnamed.UiExecutor

class RedPacketCountDownViewModel : ViewModel() {

    companion object

    private val mutableCountDown = MutableLiveData<Int>()
    val countDown: LiveData<Int> = mutableCountDown

    @Volatile
    private var adShowing = false

    @Volatile
    private var pendingShow = false

    private fun resetCountDown() {
        StatHelper.track(StringDecoder.decode(""), StringDecoder.decode(""))
        mutableCountDown.postValue(-1)
    }

    fun scheduleReset(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (adShowing) {
            pendingShow = true
            return
        }
        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
        // resetCountDown runs 2000 ms later, and the activity is not checked again at that point.
        UiExecutor.postDelayed({ resetCountDown() }, 2000)
    }

    fun onActivityResumed(activity: Activity) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        adShowing = false
        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""))
        if (pendingShow) {
            pendingShow = false
            scheduleReset(activity)
        } else {
            mutableCountDown.postValue(1)
        }
    }

    fun showLoadingAd(activity: Activity, hostFragment: DialogFragment) {
        // Once the group timer has finished, no ad is shown and adShowing stays as it was.
        if (RedPacketGroupHelper.active) return
        adShowing = true
        AdLoadingDialog.show(hostFragment.childFragmentManager) {
            onActivityResumed(activity)
        }
    }

}
