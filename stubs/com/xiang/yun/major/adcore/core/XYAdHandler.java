/*
 * Stand-in for the XY ad SDK's ad handler (not served): a plain ad that lets the code run.
 * Every answer comes on the main looper after the call returns. load() -> loaded (an ad info with
 * a random eCPM, as a bid would give); show(activity) -> a plain placeholder view in the callback's
 * container (in the activity's content frame where it has none), shown, video finished, rewarded,
 * then the placeholder goes and closed. Each event goes to every callback name the app's listeners
 * use for it. Every slot id is treated alike. For the ad core's caches, preloader and bidding it keeps
 * its own loader pool and names its cache keys after its position; it has no splash or video slots.
 * For a request session it holds its container (listeners and request) and the head of its loading
 * node chain, which is empty until one is set.
 */
package com.xiang.yun.major.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Random;
import java.util.UUID;

import unnamed.AdCallback;
import unnamed.AdContainer;
import unnamed.AdConfigManager;
import unnamed.AdInfo;
import unnamed.AdListener;
import unnamed.AdLoaderManager;
import unnamed.AdLoaderProvider;
import unnamed.AdNode;

public class XYAdHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Random RANDOM = new Random();
    private static final String SOURCE_NAME = "XY stand-in";

    private final XYAdRequest request;
    private final AdCallback callback;
    private AdListener listener;
    private AdInfo adInfo;
    private final String requestId = UUID.randomUUID().toString();
    private final AdLoaderProvider loaderCache;
    private boolean loading;
    private boolean ready;
    private boolean destroyed;
    private View placeholder;
    private final AdContainer adContainer = new AdContainer();
    private AdNode loadingNode;

    public XYAdHandler(Context context, XYAdRequest request) {
        this(context, request, null, null);
    }

    public XYAdHandler(Context context, XYAdRequest request, AdCallback callback) {
        this(context, request, callback, null);
    }

    public XYAdHandler(Context context, XYAdRequest request, AdCallback callback, AdListener listener) {
        this.request = request;
        this.callback = callback;
        this.listener = listener;
        this.loaderCache = new AdLoaderManager(request.getAdPosId(), true);
    }

    /** The pool key of a position: its virtual id where it has one. */
    public static String buildPositionKey(PositionConfigBean bean) {
        String vAdPosId = bean.getVAdPosId();
        return vAdPosId != null && !vAdPosId.isEmpty() ? vAdPosId : bean.getAdPosId();
    }

    public void o0O00o0(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        loading = true;
        post(() -> {
            adInfo = new AdInfo(Math.round(RANDOM.nextDouble() * 10000) / 100.0, request.getAdPosId(), SOURCE_NAME);
            loading = false;
            ready = true;
            AdListener l = listener;
            if (l != null) l.onAdLoaded();
        });
    }

    public void oOo0oooo() {
        load();
    }

    public void loadAd() {
        load();
    }

    public void ooO00o0o() {
        load();
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    public void show(Activity activity) {
        if (!isReady()) return;
        ready = false;
        post(() -> {
            ViewGroup container = callback != null ? callback.getContainer() : null;
            if (container == null && activity != null) container = activity.findViewById(android.R.id.content);
            if (container != null) {
                placeholder = new View(container.getContext());
                placeholder.setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
                container.addView(placeholder, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            AdListener l = listener;
            if (l != null) {
                l.onAdShow();
                l.onAdShowed();
                l.onAdShown();
                l.onAdPresent();
                l.onAdStarted();
                l.onAdStart();
            }
            post(() -> {
                AdListener v = listener;
                if (v != null) {
                    v.onVideoFinish();
                    v.onAdFinished();
                    v.onAdCompleted();
                    v.onAdComplete();
                    v.onAdRewarded();
                }
                post(() -> {
                    removePlaceholder();
                    AdListener c = listener;
                    if (c != null) {
                        c.onAdClosed();
                        c.onAdDismissed();
                    }
                });
            });
        });
    }

    public void showAd(Activity activity) {
        show(activity);
    }

    public void oOooOooo(Activity activity) {
        show(activity);
    }

    public void destroy() {
        destroyed = true;
        removePlaceholder();
    }

    public void oOOOoOOo() {
        destroy();
    }

    /** The SDK reports the ad fetch here; the stand-in has nowhere to report it. */
    public void trackMGet() {
    }

    public AdInfo getAdInfo() {
        return adInfo;
    }

    /** The shown ad's info. */
    public AdInfo o0OO0ooo() {
        return adInfo;
    }

    public String getSourceName() {
        return SOURCE_NAME;
    }

    public String getAdPosId() {
        return request.getAdPosId();
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isBiddingEnabled() {
        return AdConfigManager.isBiddingEnabled();
    }

    public AdLoaderProvider getLoaderCache() {
        return loaderCache;
    }

    public void cacheLoader(String key, AdLoader loader) {
        loaderCache.cacheLoader(key, loader);
    }

    public String getCacheKey() {
        return getAdPosId();
    }

    public String getDefaultKey() {
        return getAdPosId();
    }

    public String getSplashKey() {
        return getAdPosId();
    }

    public String getInterstitialKey() {
        return getAdPosId();
    }

    public String getVideoKey() {
        return getAdPosId();
    }

    public boolean isSplash() {
        return false;
    }

    public boolean isVideo() {
        return false;
    }

    public boolean isAutoShow() {
        return false;
    }

    /** The loader the handler shows: the stand-in keeps none. */
    public AdLoader oOOOO() {
        return null;
    }

    /** Whether a splash lookup refreshes its pool first: the stand-in does not. */
    public boolean oOOO000() {
        return false;
    }

    public boolean O00000OO() {
        return destroyed;
    }

    public boolean oOo000o() {
        return loading;
    }

    public boolean O00O00O0() {
        return ready;
    }

    private void post(Runnable answer) {
        MAIN.post(() -> {
            if (!destroyed) answer.run();
        });
    }

    private void removePlaceholder() {
        if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
            ((ViewGroup) placeholder.getParent()).removeView(placeholder);
        }
        placeholder = null;
    }

    public AdContainer getAdContainer() {
        return adContainer;
    }

    public AdNode getLoadingNode() {
        return loadingNode;
    }

    public void setLoadingNode(AdNode loadingNode) {
        this.loadingNode = loadingNode;
    }

    /** What the load brought: the ad's info. */
    public AdInfo getLoadedData() {
        return adInfo;
    }

    public String getName() {
        return getAdPosId();
    }
}
