/*
 * Relays each ad event to whichever AdListener is set at the moment of the call, and drops the
 * event when none is set. Both the listener and the activity can be replaced after construction.
 */
package unnamed

import android.app.Activity

/** Relays an ad manager's events to the listener its caller sets. */
class AdEventSink(private var activity: Activity?, private var target: AdListener?) {

    fun setListener(listener: AdListener?) {
        // Passing null silences every relay below until another listener is set.
        target = listener
    }

    fun setActivity(activity: Activity?) {
        this.activity = activity
    }

    /**
     * Each relay reads target at call time. An AdListener that keeps the default onAdFailed also
     * gets onAdError().
     */
    fun onAdLoaded() { target?.onAdLoaded() }
    fun onAdFailed(msg: String?) { target?.onAdFailed(msg) }
    fun onAdPrepared() { target?.onAdPrepared() }
    fun onAdShowed() { target?.onAdShowed() }
    fun onAdShown() { target?.onAdShown() }
    fun onAdPresent() { target?.onAdPresent() }
    fun onAdStarted() { target?.onAdStarted() }
    fun onAdStart() { target?.onAdStart() }
    fun onAdClicked() { target?.onAdClicked() }
    fun onAdPaused() { target?.onAdPaused() }
    fun onAdResumed() { target?.onAdResumed() }
    fun onSkippedVideo() { target?.onSkippedVideo() }
    fun onAdCompleted() { target?.onAdCompleted() }
    fun onAdComplete() { target?.onAdComplete() }
    fun onAdRewarded() { target?.onAdRewarded() }
    fun onAdDismissed() { target?.onAdDismissed() }
    fun onAdClosed() { target?.onAdClosed() }
}
