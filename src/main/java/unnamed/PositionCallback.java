package unnamed;

/**
 * The listener a loader reports to. Every callback is empty by default: a listener overrides the
 * ones it needs.
 */
public interface PositionCallback {
    default void onAdLoaded() {
    }

    default void onAdFailed(String msg) {
    }

    default void onAdShowed() {
    }

    default void onAdShowFailed() {
    }

    default void onAdClicked() {
    }

    default void onSkippedVideo() {
    }

    default void onVideoFinish() {
    }

    default void onRewardFinish() {
    }

    default void onAdClosing() {
    }

    default void onAdClosed() {
    }
}
