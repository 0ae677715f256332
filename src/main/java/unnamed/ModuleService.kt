package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The app module's service: its identity and the reward videos and ads it shows. */
interface ModuleService : IProvider {
    val appKey: String
    val moduleName: String
    val moduleVersion: String

    fun isEnabled(): Boolean

    fun showRewardVideo(context: Context, orientation: String, rit: String, stvId: String, isAutoNext: Boolean)

    fun showRewardAd(activity: Activity, appPageName: String)
}
