package unnamed;

/**
 * The XY ad listener (the handler's fourth argument). Every callback is open and empty,
 * but a failed load, which the ad managers relay as onAdFailed, is also the listener's onAdError():
 * a listener overrides the ones it needs.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(String msg) {
        onAdError();
    }

    public void onAdError() {
    }

    public void onAdError(AdError error) {
    }

    public void onAdPrepared() {
    }

    public void onAdShow() {
    }

    public void onAdShowed() {
    }

    public void onAdShown() {
    }

    public void onAdPresent() {
    }

    public void onAdStarted() {
    }

    public void onAdStart() {
    }

    public void onAdClicked() {
    }

    public void onAdPaused() {
    }

    public void onAdResumed() {
    }

    public void onAdSkip() {
    }

    public void onAdSkipped() {
    }

    public void onSkippedVideo() {
    }

    public void onVideoFinish() {
    }

    public void onAdFinished() {
    }

    public void onAdCompleted() {
    }

    public void onAdComplete() {
    }

    public void onAdRewarded() {
    }

    public void onAdClosed() {
    }

    public void onAdDismissed() {
    }
}
