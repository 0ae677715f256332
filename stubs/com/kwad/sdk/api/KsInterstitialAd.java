/*
 * Stand-in for the Kuaishou ad SDK's interstitial ad (com.kwad.sdk.api.KsInterstitialAd, not served).
 * showInterstitialAd puts a plain placeholder over the activity's content frame on the main looper and
 * answers shown and video started; a tap on it answers clicked; its Close button removes it and answers
 * closed and page dismissed.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class KsInterstitialAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final KsScene scene;
    private AdInteractionListener listener;

    KsInterstitialAd(KsScene scene) {
        this.scene = scene;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("posId", scene.getPosId());
        return info;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        MAIN.post(() -> {
            ViewGroup content = activity.findViewById(android.R.id.content);
            FrameLayout placeholder = new FrameLayout(activity);
            placeholder.setBackgroundColor(Color.rgb(0x37, 0x47, 0x4F));
            placeholder.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked();
            });
            Button close = new Button(activity);
            close.setText("Close");
            close.setOnClickListener(v -> {
                content.removeView(placeholder);
                if (listener != null) {
                    listener.onAdClosed();
                    listener.onPageDismiss();
                }
            });
            placeholder.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            content.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Unlike the SDK, no video plays and the config passed in is ignored, so
            // onVideoPlayEnd, onVideoPlayError and onSkippedAd are never called.
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onVideoPlayError(int what, int extra);

        void onSkippedAd();
    }
}
