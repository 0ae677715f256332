/*
 * Stand-in for the Kuaishou ad SDK's load manager (com.kwad.sdk.api.KsLoadManager, not served): an
 * interstitial load answers on the main looper, after the call returns, with one ad for the slot.
 * Every slot is treated alike.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        MAIN.post(() -> {
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
        });
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> list);
    }
}
