package unnamed;

import android.os.Bundle;

/** A video ad's listener: the show's events, a skip and the reward check. */
public interface VideoAdListener extends AdStateListener {
    default void onSkippedVideo() {
    }

    default void onRewardVerify(boolean isEarnEnough, Bundle bundle) {
    }
}
