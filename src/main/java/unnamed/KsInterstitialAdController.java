/*
 * Drives one interstitial ad through the Ks ad SDK. loadAd queues requestAd through submit, and
 * the SDK's load callback keeps the first returned ad. That callback then builds an interaction
 * listener that forwards show, click, skip and page-dismiss events to adListener, and reports
 * onAdLoaded. An SDK error or an empty result instead calls resetAdState and then reportError.
 * showAd only works after a successful load, and getAdInfo reads the loaded ad's template by
 * reflection to return its first ad-info entry.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.List;

public class KsInterstitialAdController extends AbstractAdController {
    public String logPrefix = StringDecoder.decode("");
    /**
     * Set only by a non-empty load result; showAd and getAdInfo both read it.
     */
    public KsInterstitialAd interstitialAd;
    /**
     * Created in the load callback; showAd attaches this same instance again before every show.
     */
    public KsInterstitialAd.AdInteractionListener interactionListener;

    public KsInterstitialAdController(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem adItemConfig, PositionCallback adListener, AdCallback adCallback, String adId) {
        super(context, adProvider, adItemConfig, adListener, adCallback, adId);
    }

    @Override
    public boolean isAdAvailable() {
        // Returns true regardless of load state; showAd separately skips when no ad is held.
        return true;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.INTERACTION;
    }

    @Override
    public void showAd(Activity activity) {
        // Returns quietly without a loaded ad or an activity; nothing is reported to listeners.
        if (interstitialAd == null || activity == null) {
            return;
        }

        Logger.logDebug(logTag, StringDecoder.decode("") + adId);
        KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().build();
        interstitialAd.setAdInteractionListener(interactionListener);
        // 0 keeps the SDK default, 1 mutes the video
        if (soundMode != 0) {
            // Example: soundMode 1 passes false and mutes the video, while 2 or any other non-zero
            // value passes true and enables sound.
            config.setVideoSoundEnable(!(soundMode == 1));
        }
        interstitialAd.showInterstitialAd(activity, config);
    }

    @Override
    public void loadAd() {
        // The SDK request is not made inline; it runs wherever submit schedules requestAd.
        submit(this::requestAd);
    }

    private void requestAd() {
        KsAdSDK.getLoadManager().loadInterstitialAd(createRequestBuilder().build(), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                Logger.logError(logTag, logPrefix + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
                // State is cleared before the error text is passed on through reportError.
                resetAdState();
                reportError(code + StringDecoder.decode("") + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                // Only logs the count; the ads themselves arrive in onInterstitialAdLoad.
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode("") + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(@Nullable List<KsInterstitialAd> ads) {
                Logger.logInfo(logTag, logPrefix + StringDecoder.decode("") + ads);
                // A null or empty list counts as a failure; when several ads arrive, only the
                // first is kept.
                if (ads != null && ads.size() != 0) {
                    interstitialAd = ads.get(0);
                    setMediaExtraInfo(interstitialAd.getMediaExtraInfo());
                    interactionListener = new KsInterstitialAd.AdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdShowed();
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onAdClicked();
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                        }

                        @Override
                        public void onPageDismiss() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                            // Page dismissal, not onAdClosed above (which only logs), is what
                            // tells adListener the ad closed.
                            if (adListener != null) {
                                adListener.onAdClosed();
                            }
                        }

                        @Override
                        public void onVideoPlayStart() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayEnd() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                        }

                        @Override
                        public void onVideoPlayError(int what, int extra) {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode("") + what + StringDecoder.decode("") + extra);
                        }

                        @Override
                        public void onSkippedAd() {
                            Logger.logInfo(logTag, logPrefix + StringDecoder.decode(""));
                            if (adListener != null) {
                                adListener.onSkippedVideo();
                            }
                        }
                    };
                    // Attached as soon as the ad loads, before onAdLoaded is reported to
                    // adListener.
                    interstitialAd.setAdInteractionListener(interactionListener);
                    if (adListener != null) {
                        adListener.onAdLoaded();
                    }
                } else {
                    resetAdState();
                    reportError(StringDecoder.decode(""));
                }
            }
        });
    }

    @Override
    public Object getAdInfo() throws Throwable {
        // Reads a declared field of the ad object's runtime class by reflection. This throws if no
        // ad is loaded or the field is absent, which is why the method declares Throwable.
        Field field = interstitialAd.getClass().getDeclaredField(StringDecoder.decode(""));
        field.setAccessible(true);
        AdTemplate adTemplate = (AdTemplate) field.get(interstitialAd);
        // Returns null when the template is missing or its ad-info list is empty; otherwise it
        // returns the first entry.
        return (adTemplate != null && adTemplate.adInfoList.size() > 0) ? adTemplate.adInfoList.get(0) : null;
    }
}
