package unnamed

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean

/** A loader listener that writes down the events it hears, in order. */
class AdEventRecorder : PositionCallback {
    val events = mutableListOf<String>()
    override fun onAdLoaded() { events += "loaded" }
    override fun onAdFailed(msg: String?) { events += "failed" }
    override fun onAdShowed() { events += "showed" }
    override fun onAdClicked() { events += "clicked" }
    override fun onVideoFinish() { events += "videoFinish" }
    override fun onRewardFinish() { events += "reward" }
    override fun onAdClosing() { events += "closing" }
    override fun onAdClosed() { events += "closed" }
}

/** The backend's answer to an own-ad fetch. */
const val OWN_AD = """{"data":{"code":"m1","title":"Own ad"}}"""

fun slot(id: String, ecpm: Double = 5.0) = PositionConfigBean.PositionConfigItem().apply { adId = id; thirdEcpm = ecpm }
