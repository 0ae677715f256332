/*
 * Runs a launch screen that plays two ads one after the other and then hands over to
 * RewardActivity. initData asks for both ads at once. The ad on secondAdSlot shows itself as soon
 * as it loads. When that ad is skipped, closed or fails, showFirstAd swaps the containers and
 * shows the ad on firstAdSlot. If the first ad only finishes loading after that swap, its own
 * onAdLoaded shows it. Any ending of the first ad calls openNextPage, which closes this screen and
 * starts RewardActivity.
 */
package com.elravo.pddact

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import com.blizzard.tool.base.activity.AbstractActivity
import com.elravo.pddact.databinding.ActivityPddLaunchBinding
import com.xiang.yun.common.base.common.ad.XYAdRequest
import com.xiang.yun.major.adcore.core.XYAdHandler
import unnamed.AdCallback
import unnamed.AdListener
import unnamed.Logger
import unnamed.SdkConfig
import unnamed.StatHelper
import unnamed.StringDecoder
import unnamed.hideView
import unnamed.showView

class PddLaunchActivity : AbstractActivity<ActivityPddLaunchBinding>() {

    /**
     * Slot for the ad that is shown first, despite its name. It is drawn into secondAdContainer,
     * and its handler is kept in secondaryAdHandler.
     */
    private val secondAdSlot: String = StringDecoder.decode("")

    /**
     * Slot for the ad shown after the other ad ends. It is drawn into firstAdContainer, and its
     * handler is kept in primaryAdHandler.
     */
    private val firstAdSlot: String = StringDecoder.decode("")

    /**
     * Each handler is stored only after load() has been called on it. Every reader uses ?., so a
     * show request made while the field is still null does nothing.
     */
    private var secondaryAdHandler: XYAdHandler? = null
    private var primaryAdHandler: XYAdHandler? = null

    companion object Launcher {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, PddLaunchActivity::class.java)
            // NEW_TASK lets a non-activity context start this screen. CLEAR_TASK removes whatever
            // that task already held, so this screen becomes its only activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun initView() {
    }

    override fun initData() {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + SdkConfig.getSource() + StringDecoder.decode("") + SdkConfig.getStatus())
        StatHelper.report(StringDecoder.decode(""))
        SdkConfig.refresh()
        SdkConfig.update(StringDecoder.decode(""))
        // Both ads are requested here back to back, without waiting for either result. So the
        // first ad may already be loaded when showFirstAd runs, or it may load later; the
        // listeners cover both cases.
        loadSecondAd()
        loadFirstAd()
    }

    override fun createBinding(inflater: LayoutInflater): ActivityPddLaunchBinding {
        val inflated = ActivityPddLaunchBinding.inflate(inflater)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return inflated
    }

    // Back presses are ignored while the launch ads are running.
    override fun onBackPressed() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun loadFirstAd() {
        val adCallback = AdCallback().apply { setContainer(binding.firstAdContainer) }
        XYAdHandler(
            this,
            XYAdRequest(firstAdSlot),
            adCallback,
            object : AdListener() {
                override fun onAdShow() {
                    super.onAdShow()
                    Logger.log(StringDecoder.decode(""), "$firstAdSlot${StringDecoder.decode("")}")
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                // Skip, close and failure all end the sequence the same way. A first ad that
                // cannot load still moves the user on to the next page.
                override fun onAdSkip() {
                    super.onAdSkip()
                    Logger.log(StringDecoder.decode(""), "$firstAdSlot${StringDecoder.decode("")}")
                    openNextPage()
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Logger.log(StringDecoder.decode(""), "$firstAdSlot${StringDecoder.decode("")}")
                    openNextPage()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdFailed(msg: String?) {
                    super.onAdFailed(msg)
                    Logger.log(StringDecoder.decode(""), "$firstAdSlot${StringDecoder.decode("")}")
                    openNextPage()
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }

                // If this ad loads while the other ad is still on screen, it is not shown here.
                // showFirstAd shows it later through primaryAdHandler.
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The second ad was already done before this one loaded: show it now
                    if (binding.firstAdContainer.visibility == View.VISIBLE) primaryAdHandler?.show(this@PddLaunchActivity)
                    Logger.log(StringDecoder.decode(""), "$firstAdSlot${StringDecoder.decode("")}")
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("i am a java")
                    }
                }
            }
        ).also {
            it.load()
            // The handler is stored after load() returns. A listener callback that runs before
            // this point finds primaryAdHandler still null.
            Logger.log(StringDecoder.decode(""), firstAdSlot + StringDecoder.decode(""))
            primaryAdHandler = it
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun loadSecondAd() {
        val adCallback = AdCallback().apply { setContainer(binding.secondAdContainer) }
        XYAdHandler(
            this,
            XYAdRequest(secondAdSlot),
            adCallback,
            object : AdListener() {
                override fun onAdShow() {
                    super.onAdShow()
                    Logger.log(StringDecoder.decode(""), "$secondAdSlot${StringDecoder.decode("")}")
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                // Every way the second ad can end leads to showFirstAd. This includes a failure to
                // load, so the first ad always gets its turn.
                override fun onAdSkip() {
                    super.onAdSkip()
                    Logger.log(StringDecoder.decode(""), "$secondAdSlot${StringDecoder.decode("")}")
                    showFirstAd()
                    if (Math.floorDiv(12, 10) < 0) {
                        println("no, I am going to eat launch")
                    }
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                    Logger.log(StringDecoder.decode(""), "$secondAdSlot${StringDecoder.decode("")}")
                    showFirstAd()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdFailed(s: String?) {
                    super.onAdFailed(s)
                    Logger.log(StringDecoder.decode(""), "$secondAdSlot${StringDecoder.decode("")}")
                    showFirstAd()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The ad shows the moment it loads. This goes through the stored field, so it
                    // relies on the also block below having already saved the handler.
                    secondaryAdHandler?.show(this@PddLaunchActivity)
                    Logger.log(StringDecoder.decode(""), "$secondAdSlot${StringDecoder.decode("")}")
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            }
        ).also {
            it.load()
            Logger.log(StringDecoder.decode(""), secondAdSlot + StringDecoder.decode(""))
            secondaryAdHandler = it
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * Runs once the second ad has ended. Making firstAdContainer visible is the signal that the
     * first ad's onAdLoaded checks. If the first ad has already loaded, the show call here
     * displays it; if it loads later, its onAdLoaded shows it instead.
     */
    private fun showFirstAd() {
        binding.secondAdContainer.hideView()
        binding.firstAdContainer.showView()
        primaryAdHandler?.show(this)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Reached from each ending of the first ad. finish() only marks this activity to close, so it
     * can still serve as the context for RewardActivity.start on the next line. Because of
     * CLEAR_TASK in start, finishing here leaves RewardActivity as the page the user continues on.
     */
    fun openNextPage() {
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + SdkConfig.getStatus())
        finish()
        RewardActivity.start(this)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
