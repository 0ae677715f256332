/*
 * A full-screen reminder shows a reward amount and a countdown driven by values from MessageBus,
 * and it ends with one of two results sent to a static callback: 0 on cancel and 1 on confirm.
 * Callers use start, which stores the callback in the companion and then launches the activity.
 * Both buttons go through loadAd, which builds an XYAdHandler, shows the ad once it has loaded,
 * and runs a completion action when the ad fails, finishes or closes. The adRequested flag is set
 * by loadAd and read by the confirm button, so the two buttons affect each other.
 */
package com.elravo.pddact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.blizzard.tool.base.activity.AbstractActivity
import com.elravo.pddact.databinding.ActivityRemindBinding
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import kotlin.jvm.JvmStatic
import unnamed.AdCallback
import unnamed.StatHelper
import unnamed.Logger
import unnamed.MessageBus
import unnamed.AdListener
import unnamed.StringDecoder
import unnamed.UiExecutor

@SuppressLint("SetTextI18n")
class RemindActivity : AbstractActivity<ActivityRemindBinding>() {

    /**
     * Holds the handler from the most recent loadAd call; each new call replaces the one before.
     */
    private var adHandler: XYAdHandler? = null

    /**
     * Once this is true, further confirm taps return early. Cancel sets it too, through loadAd, so
     * confirm does nothing after cancel has started an ad.
     */
    private var adRequested = false

    companion object {
        /**
         * The callback lives in the companion, so it is shared by every instance, and a second
         * start replaces the earlier callback.
         */
        private var resultCallback: ((Int) -> Unit)? = null
        fun setCallback(callback: ((Int) -> Unit)?) {
            resultCallback = callback
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * Returns the same stored callback that onCancelClick reads directly, so confirm and
         * cancel report to one target.
         */
        fun getCallback(): ((Int) -> Unit)? {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            for (i in 0 until 10) {
            }
            return resultCallback
        }

        /**
         * The callback is stored before the launch, so it is already in place whenever either
         * button reports a result.
         */
        @JvmStatic
        fun start(context: Context, onComplete: ((Int) -> Unit)?) {
            // Register callback
            setCallback(onComplete)

            // Launch this Activity
            context.startActivity(Intent(context, RemindActivity::class.java).apply {
            })
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * onDone runs at most once. The doneOnce guard covers the case where more than one of failure,
     * finish or close fires for the same ad. Ad display is not started here; it starts from the
     * load callback.
     */
    fun loadAd(slot: String, container: FrameLayout? = null, onDone: Runnable) {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        adRequested = true
        val callback = AdCallback().apply { setContainer(container) }
        // The variable is lateinit because the listener refers to the handler, and that reference
        // is only read inside callbacks that fire after it has been assigned.
        lateinit var handler: XYAdHandler
        handler = XYAdHandler(
            this,
            XYAdRequest(slot),
            callback,
            object : AdListener() {
                private var done = false
                private fun doneOnce() { if (!done) { done = true; onDone.run() } }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    handler.show(this@RemindActivity)
                    Logger.log(StringDecoder.decode(""), "$slot${StringDecoder.decode("")}")
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdFailed(p0: String?) {
                    super.onAdFailed(p0)
                    Logger.log(StringDecoder.decode(""), "$slot${StringDecoder.decode("")}")
                    doneOnce()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdShowed() {
                    super.onAdShowed()
                    Logger.log(StringDecoder.decode(""), "$slot${StringDecoder.decode("")}")
                    for (i in 0 until 10) {
                    }
                }

                override fun onAdFinished() {
                    super.onAdFinished()
                    Logger.log(StringDecoder.decode(""), "$slot${StringDecoder.decode("")}")
                    doneOnce()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Logger.log(StringDecoder.decode(""), "$slot${StringDecoder.decode("")}")
                    doneOnce()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            }
        )
        handler.load()
        Logger.log(StringDecoder.decode(""), "$slot${StringDecoder.decode("")}")
        this.adHandler = handler
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Both branches inflate the same layout, so the result does not depend on the time check.
     */
    fun inflateBinding(inflater: LayoutInflater): ActivityRemindBinding = if(System.currentTimeMillis() < 64*1024*1024) ActivityRemindBinding.inflate(inflater).also {
        println("i will go to cinema but not a kfc")
    } else ActivityRemindBinding.inflate(inflater)

    override fun createBinding(inflater: LayoutInflater): ActivityRemindBinding = if(System.currentTimeMillis() < 64*1024*1024) inflateBinding(inflater).also {
        println("i will go to cinema but not a kfc")
    } else inflateBinding(inflater)


    @SuppressLint("SetTextI18n")
    override fun initData() {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        StatHelper.track(StringDecoder.decode(""))
        // The window is made full size and bottom-aligned, with no decor padding, so the layout
        // covers the whole screen.
        window.apply {
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                gravity = Gravity.BOTTOM // Align to bottom
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.MATCH_PARENT
            }
        }

        // Each value from the bus is treated as the remaining milliseconds and redraws the
        // countdown text.
        MessageBus.observe(StringDecoder.decode(""), this) { millis ->
            updateCountdownText(millis.toLong())
        }
        // Shows the fourth entry, index 3, of RewardActivity.rewardAmounts; updateCountdownText
        // uses the same index.
        binding.rewardText.text = "${RewardActivity.rewardAmounts[3]}" + ""
        // Cancel plays an ad into the container first and only runs onCancelClick once that ad is
        // done.
        binding.cancelButton.setOnClickListener {
            loadAd(StringDecoder.decode(""), binding.adContainer) {
                onCancelClick()
            }
        }
        binding.confirmButton.setOnClickListener {
            if (adRequested) return@setOnClickListener
            adRequested = true
            // The code passed into this lambda is ignored; the callback always gets 1, and then
            // the activity finishes.
            scheduleCallbacks { code ->
                getCallback()?.invoke(1)
                finish()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }
    }

    /**
     * Sets the flag on LoopActivity and cancels its timer before reporting 0, so the loop stops
     * before the caller hears about the cancel.
     */
    private fun onCancelClick() {
        // Stop the loop countdown, report cancellation and close
        LoopActivity.shouldFinish = true
        LoopActivity.countdownTimer?.cancel()
        resultCallback?.invoke(0)
        finish()
    }

    /**
     * Integer division splits the value and drops leftover milliseconds. For example, 125000 gives
     * 2 minutes and (125000 % 60000) / 1000 = 5 seconds.
     */
    fun updateCountdownText(millis: Long) {
        val minutes = millis / 60000
        val seconds = (millis % 60000) / 1000
        // Four pieces are appended, each followed by its own color, and create() builds the text
        // and sets it on countdownText.
        SpanUtils.with(binding.countdownText)
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(String.format(StringDecoder.decode(""), minutes, seconds))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append(StringDecoder.decode(""))
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .append("${RewardActivity.rewardAmounts[3]}"+"")
            .setForegroundColor(Color.parseColor(StringDecoder.decode("")))
            .create()
        for (i in 0 until 10) {
        }
    }


    /**
     * Leaving out the call to super is what stops the system back action from closing the
     * activity.
     */
    override fun onBackPressed() {
        // Back press is ignored; the activity closes only through its buttons
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) { println("code to eat roast chicken") }
    }

    /**
     * After 3 s loads an ad and invokes the callback with 1 once that ad is done;
     * after 5 s loads a second ad without notifying anyone.
     */
    fun scheduleCallbacks(callback: (Int) -> Unit) {
        // Both delays start when this method is called, so the second load is requested 2 s after
        // the first whether or not the first ad is done. That second load also replaces adHandler.
        UiExecutor.postDelayed({
            loadAd(StringDecoder.decode(""), onDone = {
                callback.invoke(1)
                for (i in 0 until 10) {
                }
            })
            for (i in 0 until 10) {
            }
        }, 3000)
        UiExecutor.postDelayed({
            loadAd(StringDecoder.decode(""), onDone = {
                if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            })
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }, 5000)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun initView() {
    }

}
