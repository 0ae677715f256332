/*
 * Listener for one reward video shown by ModuleAppService. It removes that call's loading overlay
 * on reward or error, and reports errors with code 3. On close, it starts the ecpm upload through
 * the service. With auto-next, a reward also schedules the next ad.
 */
package unnamed

import android.widget.FrameLayout
import com.renrilin.stepaward.business.redpacakge.view.RewardLoadingView
import com.renrilin.stepaward.business.scene.model.EcpmCallbackBean
import com.google.gson.GsonBuilder

class RewardAdListener(
    private val isAutoNext: Boolean,
    private val service: ModuleAppService,
    private val stvId: String,
    private val layout: FrameLayout,
    private val view: RewardLoadingView,
    private val bean: EcpmCallbackBean
) : AdListener() {

    companion object {
        fun removeLoadingView(layout: FrameLayout, view: RewardLoadingView) {
            layout.removeView(view)
        }
    }

    override fun onAdRewarded() {
        super.onAdRewarded()

        // Posted to the UI executor because ad callbacks may arrive off the main thread.
        UiExecutor.post { removeLoadingView(layout, view) }

        // 激励回调
        RewardTracker.onRewardShown()
        // Chains another ad 5000 ms later through the service, using the same stvId.
        if (isAutoNext) {
            service.showAdDelayed(stvId)
        }
    }

    override fun onAdError() {
        super.onAdError()
        UiExecutor.post { removeLoadingView(layout, view) }

        // Code 3 marks an ad error, as distinct from 1 for a failed timestamp request and 4 for a
        // repeated signature.
        bean.setCode(3)
        bean.setError_message(StringDecoder.decode(""))

        AppEnv.reportEvent(
            StringDecoder.decode(""),
            GsonBuilder()
                .disableHtmlEscaping()
                .create()
                .toJson(bean)
        )
    }

    override fun onAdClosed() {
        super.onAdClosed()
        // The current handler may be null; callUploadEcpm then uploads a bean with default values.
        val handler = MultiSlotAdManager.currentHandler
        service.callUploadEcpm(handler?.o0OO0ooo())
    }

    override fun onAdLoaded() {
        super.onAdLoaded()
    }
}
