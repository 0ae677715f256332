/*
 * Keeps one shared XYAdHandler and one AdEventSink and drives a load-then-show flow. loadAd
 * records the ad id and builds a handler whose AdListener forwards each event to the sink.
 * showAdWithCallback attaches the caller's listener and activity to the sink, then loads with
 * refresh or shows through the existing handler. When a refreshed load reports onAdLoaded, showAd
 * runs with reload false, so a load that is still not ready cannot loop back into loadAd.
 */
package unnamed

import android.app.Activity
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

/**
 * 广告加载与展示管理类
 */
object SplashAdManager {

    private val TAG = StringDecoder.decode("")

    /**
     * Created by whichever of loadAd or showAdWithCallback runs first and then kept; only
     * showAdWithCallback replaces its listener and activity.
     */
    private var mainListener: AdEventSink? = null
    private var adHandler: XYAdHandler? = null

    /**
     * Last id given to loadAd. showAd and showAdWithCallback reuse it, so calling
     * showAdWithCallback before any loadAd passes the initial value.
     */
    private var adId = ""

    fun loadAd(activity: Activity, adId: String, refresh: Boolean = false) {
        this.adId = adId
        val adCallback = AdCallback()
        val adRequest = XYAdRequest(adId)
        if (mainListener == null) {
            mainListener = AdEventSink(activity, null)
        }
        Logger.debug(TAG, "${StringDecoder.decode("")}$adId${StringDecoder.decode("")}")
        // Each call replaces adHandler, so later shows use the latest load's handler. The refresh
        // argument is captured here and decides whether onAdLoaded shows the ad at once.
        adHandler = XYAdHandler(activity, adRequest, adCallback, object : AdListener() {


            override fun onAdLoaded() {
                super.onAdLoaded()
                Logger.debug(StringDecoder.decode(""), "$adId${StringDecoder.decode("")}")
                mainListener?.onAdLoaded()
                // With reload false, an ad that is not ready or a destroyed activity ends the
                // chain here instead of starting another load.
                if (refresh) {
                    showAd(activity, false)
                }
            }


            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                mainListener?.onAdFailed(msg)
            }

            override fun onAdShown() {
                super.onAdShown()
                mainListener?.onAdShown()
            }

            override fun onAdStarted() {
                super.onAdStarted()
                Logger.debug(StringDecoder.decode(""), "$adId${StringDecoder.decode("")}")
                mainListener?.onAdStarted()
            }

            override fun onAdCompleted() {
                super.onAdCompleted()
                mainListener?.onAdCompleted()
            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()
                mainListener?.onSkippedVideo()
            }

            override fun onAdPrepared() {
                super.onAdPrepared()
                mainListener?.onAdPrepared()
            }

            override fun onAdDismissed() {
                super.onAdDismissed()
                mainListener?.onAdDismissed()
            }

            override fun onAdClicked() {
                super.onAdClicked()
                mainListener?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                mainListener?.onAdClosed()
            }
        })
        adHandler?.oOo0oooo()
    }


    // 显示广告，reload 为 false 时（刚加载完）不能展示也不再重新加载
    private fun showAd(activity: Activity, reload: Boolean = true) {
        // Does nothing while no handler has been built.
        if (adHandler != null) {
            Logger.debug(
                TAG,
                "$adId${StringDecoder.decode("")}${adHandler?.isReady()}${StringDecoder.decode("")}${activity.isDestroyed}"
            )
            // Shows only when the handler reports ready and the activity is alive. Otherwise, when
            // reload is true, a load with refresh starts so the ad shows once it has loaded.
            if (adHandler?.isReady() == true && !activity.isDestroyed) {
                adHandler?.oOooOooo(activity)
            } else if (reload) {
                Logger.debug(TAG, "${StringDecoder.decode("")}$adId${StringDecoder.decode("")}")
                loadAd(activity, adId, true)
            }
        }
    }

    /**
     * 展示广告，尚未加载时先加载
     * @param activity Activity
     * @param callback AdListener? 广告监听器
     */
    fun showAdWithCallback(activity: Activity, callback: AdListener?) {
        Logger.debug(TAG, "${StringDecoder.decode("")}$adId${StringDecoder.decode("")}")
        if (mainListener == null) {
            mainListener = AdEventSink(activity, null)
        }
        // The listener and activity are set before any load or show, so events from a load started
        // below also reach this callback.
        mainListener?.setListener(callback)
        mainListener?.setActivity(activity)
        // With no handler, a load with refresh shows the ad once loaded. Otherwise showAd tries to
        // show it and reloads if it is not ready.
        if (adHandler == null) {
            Logger.debug(TAG, StringDecoder.decode("") + adId + StringDecoder.decode(""))
            loadAd(activity, adId, true)
        } else {
            showAd(activity)
            adHandler?.trackMGet()
        }
    }


}
