package unnamed;

import android.os.Bundle;

/** What the ad screen reports back to its loader (registered in CacheManager under the ad's key). */
public interface AdEventCallback {
    void onAdStarted();

    void onAdShowed();

    void onAdShowFailed(int errorCode, String errorMsg);

    void onAdEvent(int event, Bundle data);

    void onRewardVerify(boolean complete, Bundle data);

    void onAdClicked();

    void onAdClosed();

    void onVideoComplete();

    void onVideoStart();

    void onAdError(int error, String msg);
}
