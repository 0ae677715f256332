package unnamed;

/** What an own ("meteor") ad reports while it shows (BaseAdLoader's listener). Empty by default. */
public interface AdStateListener extends AdErrorReporter {
    default void onAdStarted() {
    }

    default void onAdShowed() {
    }

    default void onAdShowFailed(int code, String msg) {
    }

    default void onAdClicked() {
    }

    default void onVideoStart() {
    }

    default void onVideoComplete() {
    }

    default void onAdError(int code, String msg) {
    }

    default void onAdClosed() {
    }
}
