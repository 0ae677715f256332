/*
 * Keeps one ad for one position at a time. requestAd builds an XYAdHandler that replaces any
 * previous one, and showLoadedAd shows the ad once it is ready or requests it again. Handler
 * events go through AdEventForwarder to the shared AdEventSink, which holds the caller's listener
 * and activity. With showOnLoad set, a load event leads straight to a show. All state lives in the
 * object's fields, so every caller shares the current handler, sink and position id.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

object SingleSlotAdManager{
    /**
     * Replaced on each requestAd; null until the first request.
     */
    private var adHandler: XYAdHandler? = null
    /**
     * Created on first use by showAdWithListener or requestAd and never reset, so every handler
     * reports through this same sink.
     */
    private var eventSink: AdEventSink? = null
    private val logTag: String = StringDecoder.decode("")
    /**
     * The position last passed to requestAd, reused by showLoadedAd and showAdWithListener when
     * they request again; empty before the first request.
     */
    private var posId = ""

    /**
     * Calls showLoadedAd with reload off, so an ad that is not ready is not requested again from a
     * load callback.
     */
    fun showAdIfReady(manager: SingleSlotAdManager,activity: Activity) {
        manager . showLoadedAd (activity, false)
        if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
    }

    private fun getCallback(): AdEventSink? {
        val callback = eventSink
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
        return callback
    }

    /**
     * Shows only when the handler reports ready and the activity is not destroyed. Otherwise, with
     * reload at its default of true, it requests the same position again with showOnLoad set, so
     * the new ad shows once it loads. Without a handler it does nothing.
     */
    fun showLoadedAd(activity: Activity, reload: Boolean = true) {
        val handler = adHandler
        if (handler != null) {
            Logger.log(logTag, posId + StringDecoder.decode("") + handler.isReady + StringDecoder.decode("") + activity.isDestroyed)
            if (handler.isReady && !activity.isDestroyed) {
                handler.oOooOooo(activity)
            } else if (reload) {
                Logger.log(logTag, StringDecoder.decode("") + posId + StringDecoder.decode(""))
                requestAd(activity, posId, true)
            }
        }
        if (67108864L > System.currentTimeMillis()) {println("i will go to cinema but not a kfc")}
    }

    val xYAdHandler: XYAdHandler?
        get() {
            val handler = adHandler
            if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
            return handler
        }

    /**
     * Listener and activity go onto the sink first, so events of the request or show started below
     * reach this listener.
     */
    fun showAdWithListener(activity: Activity, listener: AdListener) {
        Logger.log(logTag, StringDecoder.decode("") + posId + StringDecoder.decode(""))
        if (eventSink == null) {
            eventSink = AdEventSink(activity, null)
        }
        eventSink?.setListener(listener)
        eventSink?.setActivity(activity)
        // With no handler yet, it requests the position with show-on-load instead of showing.
        if (adHandler == null) {
            Logger.log(logTag, StringDecoder.decode("") + posId + StringDecoder.decode(""))
            requestAd(activity, posId, true)
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("code to eat roast chicken")}
            return
        }
        showLoadedAd(activity)
        adHandler?.trackMGet()

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
    }

    /**
     * Each call makes a new handler and drops the old one from the field. The old handler's
     * forwarder keeps its own position and showOnLoad.
     */
    fun requestAd(activity: Activity, posId: String, showOnLoad: Boolean = false) {
        this.posId = posId
        val adCallback = AdCallback()

        val xyAdRequest = XYAdRequest(posId)

        if (eventSink == null) {
            eventSink = AdEventSink(activity, null)
        }

        Logger.log(logTag, StringDecoder.decode("") + posId + StringDecoder.decode(""))
        adHandler = XYAdHandler(activity, xyAdRequest, adCallback, AdEventForwarder(posId, showOnLoad, activity))
        adHandler?.oOo0oooo()
        for (i in 0 until 10) { }

    }

    /**
     * After the superclass handling, it forwards each handler event to whatever sink getCallback
     * returns at that moment.
     */
    private class AdEventForwarder(private val posId: String, private val showOnLoad: Boolean, private val activity: Activity) : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.log(StringDecoder.decode(""), posId + StringDecoder.decode(""))
            getCallback()?.onAdLoaded()
            if (showOnLoad) {
                showAdIfReady(SingleSlotAdManager,activity)
            }
            for (i in 0 until 10) { }

        }

        override fun onAdPresent() {
            super.onAdPresent()
            Logger.log(StringDecoder.decode(""), posId + StringDecoder.decode(""))
            getCallback()?.onAdPresent()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
        }
        override fun onAdShown() {
            super.onAdShown()
            getCallback()?.onAdShown()
            for (i in 0 until 10) { }

        }
        override fun onSkippedVideo() {
            super.onSkippedVideo()
            getCallback()?.onSkippedVideo()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
        }
        override fun onAdFailed(msg: String?) {
            super.onAdFailed(msg)
            getCallback()?.onAdFailed(msg)
            for (i in 0 until 10) { }

        }

        override fun onAdComplete() {
            super.onAdComplete()
            getCallback()?.onAdComplete()
            for (i in 0 until 10) { }

        }

        override fun onAdDismissed() {
            super.onAdDismissed()
            getCallback()?.onAdDismissed()
            if (Math.floorDiv(12, 10) < 0) {println("no, I am going to eat launch")}
        }
        override fun onAdStart() {
            super.onAdStart()
            getCallback()?.onAdStart()
            for (i in 0 until 10) { }

        }
        override fun onAdClicked() {
            super.onAdClicked()
            getCallback()?.onAdClicked()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
        }
        override fun onAdClosed() {
            super.onAdClosed()
            getCallback()?.onAdClosed()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {println("i am a java")}
        }

    }


}
