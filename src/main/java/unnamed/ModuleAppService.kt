/*
 * Routed module service that shows reward videos and uploads their ecpm. showRewardVideo loads ads
 * on the top activity, overlays a centred loading view on its decor view and hands a
 * RewardAdListener the service, the view and a fresh EcpmCallbackBean. When the ad closes, that
 * listener calls callUploadEcpm, which fetches a timestamp and passes the result to an
 * EcpmCallback. The signE field is the state shared across those uploads. With auto-next, the
 * listener schedules a further ad through showAdDelayed.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import com.renrilin.stepaward.business.redpacakge.view.RewardLoadingView
import com.renrilin.stepaward.business.scene.model.EcpmCallbackBean
import com.renrilin.stepaward.business.scene.model.EncryptBean
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

@Route(path = "/app/IModuleAppService")
class ModuleAppService() : ModuleService {
    /**
     * Last uploaded signature, read and written by EcpmCallback to detect repeats; it starts as
     * null.
     */
    var signE: String? = null

    override val appKey: String
        get() = StringDecoder.decode("")

    override val moduleName: String
        get() = StringDecoder.decode("")

    override val moduleVersion: String
        get() = StringDecoder.decode("")

    override fun init(context: Context?) {
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun showRewardVideo(context: Context, orientation: String, rit: String, stvId: String, isAutoNext: Boolean) {
        val activity = ActivityUtils.getTopActivity()
        // Without a live top activity there is nothing to attach the ad or the overlay to, so the
        // call does nothing.
        if (activity == null || activity.isDestroyed) {
            return
        }

        MultiSlotAdManager.loadAds(activity, orientation, rit, "")

        val ecpmCallbackBean = EcpmCallbackBean()
        val rewardLoadingView = RewardLoadingView(activity)
        // The overlay is added directly to the window's root view, which is assumed to be a
        // FrameLayout.
        val frameLayout = activity.window.decorView as FrameLayout

        // View changes are posted to the UI executor, so this method can be called from any
        // thread.
        UiExecutor.post { addLoadingView(rewardLoadingView, frameLayout) }
        MultiSlotAdManager.loadWithListener(
            activity,
            RewardAdListener(isAutoNext, this, stvId, frameLayout, rewardLoadingView, ecpmCallbackBean)
        )

        // Removes the overlay after 5000 ms even if no ad callback arrives; RewardAdListener may
        // already have removed it on reward or error.
        UiExecutor.postDelayed({ removeLoadingView(frameLayout, rewardLoadingView) }, 5000)
    }

    // 居中显示加载视图
    private fun addLoadingView(view: RewardLoadingView, layout: FrameLayout) {
        view.startLoading()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER
        view.layoutParams = params
        layout.addView(view)
    }

    private fun removeLoadingView(layout: FrameLayout, view: RewardLoadingView) {
        layout.removeView(view)
    }

    /**
     * Builds a new bean and EncryptBean for each upload, copying ecpm and sourceId from adInfo
     * only when adInfo is non-null and its ecpm is at least the bean's initial ecpm. In that case
     * it also marks the EncryptBean as successful. A null adInfo still triggers the upload, with
     * default values.
     */
    fun callUploadEcpm(adInfo: AdInfo?) {
        val ecpmCallbackBean = EcpmCallbackBean()
        val encryption = EncryptBean()
        if (adInfo != null) {
            if (ecpmCallbackBean.ecpm <= adInfo.ecpm) {
                ecpmCallbackBean.ecpm = adInfo.ecpm
                encryption.sourceId = adInfo.sourceId
                encryption.isEcpmSuccess = true
            }
        }
        //请求时间戳
        TimeFetcher(Utils.getApp()).fetch(
            EcpmCallback(
                ecpmCallbackBean,
                encryption,
                this
            )
        )
    }

    /**
     * Loads a splash ad for the page and shows it with a listener that adds no handling.
     */
    override fun showRewardAd(activity: Activity, appPageName: String) {
        SplashAdManager.loadAd(activity, appPageName)
        SplashAdManager.showAdWithCallback(activity, NoopAdListener())
    }

    /**
     * Called from RewardAdListener when auto-next is on; waits 5000 ms before showing the next ad.
     */
    fun showAdDelayed(stvId: String){
        UiExecutor.postDelayed({
            showInterstitialAd(stvId)
        },5000)
    }
    private fun showInterstitialAd(stvId: String) {
        // The top activity is read when the delayed task runs, not when the delay was scheduled.
        val activity = ActivityUtils.getTopActivity()
        SplashAdManager.loadAd(activity, stvId)
        SplashAdManager.showAdWithCallback(activity, object : AdListener(){
            override fun onAdRewarded() {
                super.onAdRewarded()
            }
        })

    }
}
