/*
 * Loads an exit ad into a container and shows it at most once per process. loadAd builds an
 * XYAdHandler, attaches an AdListener through o0O00o0, then calls oOo0oooo; onAdLoaded sets
 * adReady. showExitAd calls oOooOooo at once if the ad is ready, or sets showRequested so
 * onAdLoaded calls it again. Both entry points stop early when DeviceCheck reports blocked or
 * limited, and showExitAd also waits on AdHelper.checkAdEnabled.
 */
package com.renrilin.stepaward.module.main

import android.app.Activity
import android.view.ViewGroup
import com.blizzard.tool.base.viewmodel.AbstractViewModel
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdHelper
import unnamed.AdCallback
import unnamed.DeviceCheck
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.hideView
import unnamed.showView

/**
 * 退出广告
 */
class ExitOpenAdViewModel : AbstractViewModel() {

    private val adTag: String = StringDecoder.decode("")

    companion object {
        // Kept in the companion, so the count is shared by every instance and outlives any one
        // view model.
        private var showCount: Int = 0
    }

    private val maxShowCount: Int = 1
    private var adHandler: XYAdHandler? = null
    private var adReady = false
    private var adContainer: ViewGroup? = null
    /**
     * Set when showExitAd runs before the ad is ready; onAdLoaded reads it to show later.
     */
    private var showRequested: Boolean = false
    fun loadAd(activity: Activity, adContainer: ViewGroup?) {
        if (DeviceCheck.isBlocked() || DeviceCheck.isLimited()) {
            Logger.log(adTag, StringDecoder.decode(""))
            return
        }
        this.adContainer = adContainer
        val adUnitId = StringDecoder.decode("")
        val callback = AdCallback()
        callback.setContainer(adContainer)
        val request = XYAdRequest(adUnitId)

        val adHandler = XYAdHandler(activity, request, callback)
        adHandler.o0O00o0(object : AdListener() {
            override fun onAdShow() {
                super.onAdShow()
                // Counted on an actual show, not on request. With maxShowCount 1, the first show
                // makes showCount 1, and every later showExitAd returns at the limit check.
                showCount++
                Logger.log(adTag, adUnitId + StringDecoder.decode(""))
            }

            override fun onAdClosed() {
                super.onAdClosed()
                Logger.log(adTag, adUnitId + StringDecoder.decode(""))
                this@ExitOpenAdViewModel.adContainer?.hideView()
            }

            override fun onAdFailed(error: String) {
                Logger.log(adTag, adUnitId + StringDecoder.decode(""))
                this@ExitOpenAdViewModel.adContainer?.hideView()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                //广告数据返回可以开始显示
                adReady = true
                Logger.log(adTag, adUnitId + StringDecoder.decode(""))
                if (showRequested) {
                    // Uses the activity passed to loadAd and runs all of showExitAd's checks
                    // again.
                    showExitAd(activity)
                }
            }

            override fun onAdError(error: AdError) {
                super.onAdError(error)
                Logger.log(adTag, adUnitId + StringDecoder.decode(""))
                this@ExitOpenAdViewModel.adContainer?.hideView()
            }
        })

        this.adHandler = adHandler
        // Cleared before oOo0oooo so readiness from an earlier handler can't carry over.
        adReady = false
        adHandler.oOo0oooo()
    }


    fun showExitAd(activity: Activity) {
        if (DeviceCheck.isBlocked() || DeviceCheck.isLimited()) {
            Logger.log(adTag, StringDecoder.decode(""))
            return
        }

        if (showCount >= maxShowCount) {
            Logger.log(adTag, "${StringDecoder.decode("")}${maxShowCount}${StringDecoder.decode("")}")
            return
        }
        AdHelper.checkAdEnabled { enabled ->
            if (!enabled) {
                Logger.log(adTag, StringDecoder.decode(""))
            } else if (adReady) {
                // Cleared so a later onAdLoaded doesn't call showExitAd a second time.
                showRequested = false
                // Made visible before oOooOooo; the listener hides it again on close, failure or
                // error.
                adContainer?.showView()
                adHandler?.oOooOooo(activity)
                Logger.log(adTag, StringDecoder.decode(""))
            } else {
                showRequested = true
                Logger.log(adTag, StringDecoder.decode(""))
            }
        }

    }
}
