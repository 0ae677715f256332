/*
 * Loads a primary ad and a backup ad together and reports the primary ad's state through progress:
 * 1 when it has loaded and 2 when the loading screen may finish. When the primary ad reports it
 * was shown, a five-second timer starts. The backup is handed to the top activity by whichever
 * comes second, the timer or the backup's load callback, using the shared adReady and timedOut
 * flags.
 */
package com.tool.aliasicon.ui.loading

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ActivityUtils
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdListener
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.UiExecutor

class AdLoadingViewModel : ViewModel() {

    companion object

    private val mutableProgress = MutableLiveData<Int>()
    /**
     * Set by onTimeout only while the backup is not yet loaded, so the backup's onAdLoaded knows
     * to show it at once.
     */
    @Volatile private var timedOut = false
    /**
     * Set when the backup loads, so onTimeout can show it right away instead of waiting.
     */
    @Volatile private var adReady = false
    private var adHandler: XYAdHandler? = null
    private var backupAdHandler: XYAdHandler? = null

    private fun scheduleTimeout(activity: Activity) {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        // The 5000 ms are counted from the primary ad's onAdShowed, and the activity parameter is
        // not used.
        UiExecutor.postDelayed({ onTimeout() }, 5000)
    }

    // Shows the backup ad if it is ready; otherwise its load callback shows it once loaded.
    private fun onTimeout() {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + adReady)
        if (adReady) {
            showBackupAd()
        } else {
            timedOut = true
        }
    }

    private fun showBackupAd() {
        try {
            // Uses the current top activity, not the one given to loadAd. A null handler does
            // nothing, and exceptions are only printed.
            backupAdHandler?.oOooOooo(ActivityUtils.getTopActivity())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * postValue lets callbacks report from any thread, and the skipped, failed, closed and
     * dead-activity cases all end here with 2.
     */
    private fun notifyFinished() = mutableProgress.postValue(2)

    val progress: LiveData<Int> = mutableProgress

    override fun onCleared() {
        super.onCleared()
        // Both handlers get oOOOoOOo when the model is cleared, including one that never loaded.
        adHandler?.oOOOoOOo()
        backupAdHandler?.oOOOoOOo()
    }

    private fun loadBackupAd(activity: Activity) {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        backupAdHandler = XYAdHandler(
            activity,
            XYAdRequest(StringDecoder.decode("")),
            null,
            object : AdListener() {
                override fun onAdLoaded() {
                    Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + timedOut)
                    adReady = true
                    if (timedOut) showBackupAd()
                }
            }
        )
        backupAdHandler?.oOo0oooo()
    }

    fun loadAd(activity: Activity) {
        adHandler = XYAdHandler(
            activity,
            XYAdRequest(StringDecoder.decode("")),
            null,
            object : AdListener() {
                override fun onAdSkipped() = notifyFinished()

                override fun onAdLoaded() {
                    mutableProgress.postValue(1)
                    // If the activity is gone by the time loading ends, this reports finished
                    // instead of passing that activity to oOooOooo.
                    if (activity.isDestroyed || activity.isFinishing) notifyFinished() else adHandler?.oOooOooo(activity)
                }

                override fun onAdFailed(errorMsg: String?) = notifyFinished()

                override fun onAdClosed() = notifyFinished()

                override fun onAdShowed() = scheduleTimeout(activity)
            }
        )
        adHandler?.oOo0oooo()
        // Starts right after the primary load, so both load in parallel.
        loadBackupAd(activity)
    }

}
