/*
 * Loads up to three ad slots through XYAdHandler, keeps the handlers that load, and shows the one
 * HandlerComparator ranks first. loadAds clears the shared flags and list, then starts every slot.
 * Each slot's load or failure sets its flag, and with show set the last slot to answer lets
 * tryShow show, once per load. loadWithListener reuses the kept handlers when at least two remain,
 * and otherwise loads again with the stored ids. Every slot's events go to one AdEventSink, which
 * carries the caller's listener and activity.
 */
package unnamed

import android.app.Activity
import android.os.Build
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler

/**
 * 享云广告管理器
 */
object MultiSlotAdManager {

    private val logTag = StringDecoder.decode("")
    /**
     * Slot ids of the last loadAds call, which loadWithListener reloads with. An empty extra id
     * means only two slots load.
     */
    private var primaryAdId = ""
    private var secondaryAdId = ""
    private var extraAdId = ""

    /**
     * Each flag means its slot has answered, by loading or by failing, not that it loaded. tryShow
     * waits until all three are set, and loadAds clears them.
     */
    private var primaryLoaded = false
    private var secondaryLoaded = false
    private var extraLoaded = false
        set(value) {
            field = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    /**
     * Set by the first tryShow that finds all three flags set, so one load shows at most once.
     * loadAds clears it.
     */
    private var started = false

    /**
     * The handler last picked by pickBestHandler. It is readable from outside but set only here.
     */
    var currentHandler: XYAdHandler? = null
        private set

    /**
     * Handlers of the latest load that have loaded, in the order they answered; a shown handler
     * leaves the list. loadAds swaps in a new list object, and each listener compares against that
     * identity to drop answers from an older load.
     */
    private var handlers: MutableList<XYAdHandler> = mutableListOf()
        get() {
            if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * One sink is kept across loads. It is created on first need, without a listener, and receives
     * every slot's events. loadWithListener sets its listener and activity on each call.
     */
    private var adEventSink: AdEventSink? = null
        get() {
            if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    /**
     * Shows an ad for activity and reports to listener. With two or more kept handlers it shows
     * the best one at once. With none or one, it reloads every slot with show set, replacing the
     * list, so the ad appears once all slots have answered. For example, three slots loaded and
     * one shown leaves two: the next call shows directly, and the call after that reloads.
     */
    fun loadWithListener(activity: Activity, listener: AdListener) {
        if (adEventSink == null) {
            adEventSink = AdEventSink(activity, null)
        }
        // These are set before any load starts, so this call's events reach this listener. Events
        // from handlers of earlier loads reach it too, because the sink is shared.
        adEventSink?.setListener(listener)
        adEventSink?.setActivity(activity)
        if (handlers.isEmpty()) {
            Logger.log(logTag, StringDecoder.decode(""))
            loadAds(activity, primaryAdId, secondaryAdId, extraAdId, show = true)
        } else if (handlers.size == 1) {
            Logger.log(logTag, StringDecoder.decode(""))
            loadAds(activity, primaryAdId, secondaryAdId, extraAdId, show = true)
        } else {
            currentHandler = pickBestHandler()
            // Nothing is shown to a destroyed activity, and the picked handler then stays in the
            // list.
            if (!activity.isDestroyed) {
                // 展示广告，展示过的不再留在列表里
                currentHandler?.showAd(activity)
                handlers.remove(currentHandler)
            }
        }

        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Sorts a copy with HandlerComparator, so handlers keeps its answer order, and returns the
     * first element. It logs each handler that has ad info, sorted and then unsorted. Both callers
     * check that the list is not empty first, since sorted[0] would throw on an empty list.
     */
    private fun pickBestHandler(): XYAdHandler {
        val sorted: MutableList<XYAdHandler> = mutableListOf()
        sorted.addAll(handlers)
        sorted.sortWith(HandlerComparator())
        sorted.forEach { handler ->
            val info = handler.getAdInfo()
            info?.let {
                Logger.log(logTag, StringDecoder.decode("") + handler.getSourceName() + StringDecoder.decode("") + handler.getAdInfo().getDescription())
            }
        }

        handlers.forEach {
            if (it.getAdInfo() != null) {
                Logger.log(logTag, StringDecoder.decode("") + it.getSourceName() + StringDecoder.decode("") + it.getAdInfo().getDescription())
            }
        }

        val best = sorted[0]

        if (Build.BRAND.equals("")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        return best
    }

    /**
     * Stores the ids and clears the shared state, then starts the primary and secondary slots,
     * plus the extra slot when extraId is not empty. Results come back through the listeners
     * below. With show false they only fill handlers for a later loadWithListener.
     */
    fun loadAds(activity: Activity, primaryId: String, secondaryId: String, extraId: String, show: Boolean = false) {
        primaryAdId = primaryId
        secondaryAdId = secondaryId
        extraAdId = extraId
        // A new list object rather than a cleared one, because each listener's identity check
        // depends on it. Handlers kept from before are dropped.
        handlers = mutableListOf()
        handlers.clear()
        // 再次加载后，上一次加载的回调不再改动列表和标记
        val loadingHandlers = handlers
        // Cleared so that this load can show once. Without it, tryShow would return early for
        // every load after the first show.
        started = false
        primaryLoaded = false
        secondaryLoaded = false
        extraLoaded = false

        // Created here as well when loadAds runs before loadWithListener, so events have a sink
        // even without a listener.
        if (adEventSink == null) {
            adEventSink = AdEventSink(activity, null)
        }

        Logger.log(logTag, StringDecoder.decode("") + primaryAdId + StringDecoder.decode("") + secondaryAdId + StringDecoder.decode("") + extraAdId + StringDecoder.decode(""))

        var primaryHandler: XYAdHandler? = null
        // The handler is declared before it is built so that its own listener can add it to
        // handlers once it loads.
        primaryHandler = XYAdHandler(activity, XYAdRequest(primaryAdId), AdCallback(), object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                // Only an answer for the latest load counts. A late onAdLoaded from an older load
                // neither adds its handler nor sets a flag.
                if (loadingHandlers !== handlers) return
                Logger.log(StringDecoder.decode(""), primaryId +  StringDecoder.decode(""))

                // The sink hears onAdLoaded once for each slot that loads, so up to three times
                // per load.
                adEventSink?.onAdLoaded()

                primaryHandler?.let { handlers.add(it) }

                primaryLoaded = true

                if (show) {
                    showWhenReady(MultiSlotAdManager, activity)
                }

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            // A failure still counts as an answer: the flag is set and tryShow runs, so one failed
            // slot does not block the others from showing. tryShow runs before the sink hears the
            // failure.
            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                if (loadingHandlers !== handlers) return

                primaryLoaded = true

                if (show) {
                    showWhenReady(MultiSlotAdManager, activity)
                }

                adEventSink?.onAdFailed(msg)

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            // Show-time events have no identity check, so a handler kept from an earlier load
            // still reports through the shared sink.
            override fun onAdShowed() {
                super.onAdShowed()
                Logger.log(StringDecoder.decode(""), primaryId + StringDecoder.decode(""))

                adEventSink?.onAdShowed()

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onAdCompleted() {
                super.onAdCompleted()

                adEventSink?.onAdCompleted()

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdStarted() {
                super.onAdStarted()

                adEventSink?.onAdStarted()

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onAdPaused() {
                super.onAdPaused()

                adEventSink?.onAdPaused()

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onAdResumed() {
                super.onAdResumed()

                adEventSink?.onAdResumed()

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()

                adEventSink?.onAdClicked()

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdRewarded() {
                super.onAdRewarded()
                adEventSink?.onAdRewarded()
            }

            override fun onAdClosed() {
                super.onAdClosed()

                adEventSink?.onAdClosed()

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()

                adEventSink?.onSkippedVideo()

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        // Nothing here waits for an answer before the next slot starts. tryShow relies on the
        // flags, not on call order, to know when every slot has answered.
        primaryHandler.loadAd()

        var secondaryHandler: XYAdHandler? = null
        secondaryHandler = XYAdHandler(activity, XYAdRequest(secondaryAdId), AdCallback(), object : AdListener() {
            override fun onAdLoaded() {
                super.onAdLoaded()
                if (loadingHandlers !== handlers) return
                Logger.log(StringDecoder.decode(""), secondaryId + StringDecoder.decode(""))

                adEventSink?.onAdLoaded()

                // The secondary slot sets its flag before adding itself, while the primary sets it
                // after. Both happen before tryShow, so the order does not matter.
                secondaryLoaded = true

                secondaryHandler?.let { handlers.add(it) }

                if (show) {
                    showWhenReady(MultiSlotAdManager, activity)
                }

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdFailed(msg: String?) {
                super.onAdFailed(msg)
                if (loadingHandlers !== handlers) return

                secondaryLoaded = true

                if (show) {
                    showWhenReady(MultiSlotAdManager, activity)
                }

                adEventSink?.onAdFailed(msg)

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onAdShowed() {
                super.onAdShowed()
                Logger.log(StringDecoder.decode(""), secondaryId + StringDecoder.decode(""))

                adEventSink?.onAdShowed()

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdCompleted() {
                super.onAdCompleted()

                adEventSink?.onAdCompleted()

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdStarted() {
                super.onAdStarted()

                adEventSink?.onAdStarted()

                if (Build.BRAND.equals("noah")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
            }

            override fun onAdPaused() {
                super.onAdPaused()

                adEventSink?.onAdPaused()

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdResumed() {
                super.onAdResumed()

                adEventSink?.onAdResumed()

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdClicked() {
                super.onAdClicked()

                adEventSink?.onAdClicked()

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onAdRewarded() {
                super.onAdRewarded()
                adEventSink?.onAdRewarded()
            }

            override fun onAdClosed() {
                super.onAdClosed()

                adEventSink?.onAdClosed()

                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }

            override fun onSkippedVideo() {
                super.onSkippedVideo()

                adEventSink?.onSkippedVideo()

                if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        secondaryHandler.loadAd()

        // The extra slot is optional. With no id and show set, its flag is set at once, so tryShow
        // waits for only two slots. For example, if the primary fails and the secondary loads, the
        // secondary ad shows as soon as it answers.
        if (extraAdId.isNotEmpty()) {
            var extraHandler: XYAdHandler? = null
            extraHandler = XYAdHandler(activity, XYAdRequest(extraAdId), AdCallback(), object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    if (loadingHandlers !== handlers) return
                    Logger.log(StringDecoder.decode(""), extraId + StringDecoder.decode(""))

                    adEventSink?.onAdLoaded()

                    extraLoaded = true

                    extraHandler?.let { handlers.add(it) }

                    if (show) {
                        showWhenReady(MultiSlotAdManager, activity)
                    }

                    if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    if (loadingHandlers !== handlers) return

                    extraLoaded = true

                    if (show) {
                        showWhenReady(MultiSlotAdManager, activity)
                    }

                    adEventSink?.onAdFailed(msg)

                    if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    Logger.log(StringDecoder.decode(""), extraId + StringDecoder.decode(""))

                    adEventSink?.onAdShowed()

                }

                override fun onAdCompleted() {
                    super.onAdCompleted()

                    adEventSink?.onAdCompleted()

                }

                override fun onAdStarted() {
                    super.onAdStarted()

                    adEventSink?.onAdStarted()

                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdPaused() {
                    super.onAdPaused()

                    adEventSink?.onAdPaused()

                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdResumed() {
                    super.onAdResumed()

                    adEventSink?.onAdResumed()

                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdClicked() {
                    super.onAdClicked()

                    adEventSink?.onAdClicked()

                    if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdRewarded() {
                    super.onAdRewarded()
                    adEventSink?.onAdRewarded()
                }

                override fun onAdClosed() {
                    super.onAdClosed()

                    adEventSink?.onAdClosed()

                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onSkippedVideo() {
                    super.onSkippedVideo()

                    adEventSink?.onSkippedVideo()

                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }
            })
            extraHandler.loadAd()
        } else {
            if (show) {
                // No flag is needed when show is false, since only listeners with show set call
                // tryShow.
                extraLoaded = true
            }
        }

        if ((1024 * 1024 * 64).toLong()> System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Called from every slot's answer when show is set, and the last answer does the work. If all
     * slots failed, handlers is empty and the sink hears onAdCompleted instead of a show.
     */
    private fun tryShow(activity: Activity) {
        // 所有广告位都有结果后才展示，且只展示一次
        if (primaryLoaded && secondaryLoaded && extraLoaded) {
            if (started) {
                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
                return
            }
            // Set before showing, so started stays true even when the activity is destroyed and
            // nothing shows. Only a new loadAds clears it.
            started = true

            Logger.log(logTag, StringDecoder.decode(""))

            if (handlers.isEmpty()) {
                adEventSink?.onAdCompleted()

                if (Build.BRAND.equals("")) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }
                return
            }

            currentHandler = pickBestHandler()

            if (!activity.isDestroyed) {
                currentHandler?.showAd(activity)
                // The shown handler leaves the list, so a later loadWithListener cannot pick it
                // again. What remains are the loaded slots not yet shown.
                handlers.remove(currentHandler)
            }
        }
    }

    /**
     * Calls tryShow on the given manager; every call site passes the object itself.
     */
    private fun showWhenReady(manager: MultiSlotAdManager, activity: Activity) {
        manager.tryShow(activity)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
