/*
 * Fans each loader callback out to a main listener and to a list of further listeners. Every
 * callback method wraps its call in an Event lambda and hands it to each(). each() sends to the
 * main listener first, then to the list in order. The list is never null, so each() loops without
 * a check.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A request that hands each loader event on to a listener and a list of further listeners. */
public class ForwardingAdRequest implements AdRequest {
    private final PositionCallback adListener;
    private final List<PositionCallback> adListeners;

    public ForwardingAdRequest(PositionCallback adListener, List<PositionCallback> adListeners) {
        this.adListener = adListener;
        // The list is kept as passed, so the caller's later changes to it show in later callbacks
        // and in getAdListeners.
        this.adListeners = adListeners != null ? adListeners : new ArrayList<>();
    }

    public PositionCallback getAdListener() {
        return adListener;
    }

    public List<PositionCallback> getAdListeners() {
        return adListeners;
    }

    private void each(Event event) {
        if (adListener != null) event.send(adListener);
        for (PositionCallback listener : adListeners) {
            // Null entries are skipped, and so is the very object that is the main listener, so it
            // isn't called twice; an entry listed twice in the list is called twice.
            if (listener != null && listener != adListener) event.send(listener);
        }
    }

    private interface Event {
        void send(PositionCallback listener);
    }

    @Override
    public void onAdLoaded() {
        each(PositionCallback::onAdLoaded);
    }

    @Override
    public void onAdFailed(String msg) {
        each(l -> l.onAdFailed(msg));
    }

    @Override
    public void onAdShowed() {
        each(PositionCallback::onAdShowed);
    }

    @Override
    public void onAdShowFailed() {
        each(PositionCallback::onAdShowFailed);
    }

    @Override
    public void onAdShowFailed(AdError error) {
        // Only listeners that are themselves AdRequests can take the AdError; the others get the
        // no-argument failure without it.
        each(l -> {
            if (l instanceof AdRequest) ((AdRequest) l).onAdShowFailed(error);
            else l.onAdShowFailed();
        });
    }

    @Override
    public void onAdClicked() {
        each(PositionCallback::onAdClicked);
    }

    @Override
    public void onSkippedVideo() {
        each(PositionCallback::onSkippedVideo);
    }

    @Override
    public void onVideoFinish() {
        each(PositionCallback::onVideoFinish);
    }

    @Override
    public void onRewardFinish() {
        each(PositionCallback::onRewardFinish);
    }

    @Override
    public void onAdClosing() {
        each(PositionCallback::onAdClosing);
    }

    @Override
    public void onAdClosed() {
        each(PositionCallback::onAdClosed);
    }
}
