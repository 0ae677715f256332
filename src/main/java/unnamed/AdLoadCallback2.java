package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A request that hands each loader event on to a listener and a list of further listeners. */
public class AdLoadCallback2 implements AdRequest {
    private final AdListener2 adListener;
    private final List<AdListener2> adListeners;

    public AdLoadCallback2(AdListener2 adListener, List<AdListener2> adListeners) {
        this.adListener = adListener;
        this.adListeners = adListeners != null ? adListeners : new ArrayList<>();
    }

    public AdListener2 getAdListener() {
        return adListener;
    }

    public List<AdListener2> getAdListeners() {
        return adListeners;
    }

    private void each(Event event) {
        if (adListener != null) event.send(adListener);
        for (AdListener2 listener : adListeners) {
            if (listener != null && listener != adListener) event.send(listener);
        }
    }

    private interface Event {
        void send(AdListener2 listener);
    }

    @Override
    public void onAdLoaded() {
        each(AdListener2::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        each(AdListener2::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(AdListener2::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(AdError error) {
        each(l -> {
            if (l instanceof AdRequest) ((AdRequest) l).onAdShowFailed(error);
            else l.onAdShowFailed();
        });
    }

    @Override
    public void onAdClicked() {
        each(AdListener2::onAdClicked);
    }

    @Override
    public void onSkippedVideo() {
        each(AdListener2::onSkippedVideo);
    }

    @Override
    public void onVideoFinish() {
        each(AdListener2::onVideoFinish);
    }

    @Override
    public void onRewardFinish() {
        each(AdListener2::onRewardFinish);
    }

    @Override
    public void onAdClosing() {
        each(AdListener2::onAdClosing);
    }

    @Override
    public void onAdClosed() {
        each(AdListener2::onAdClosed);
    }
}
