/*
 * Stand-in for the XY ad SDK's ad handler (not served): the members the ad core's caches, preloader
 * and bidding ask of it. It keeps its own loader pool, names its cache keys after its position, and
 * loads on the main looper (loading, then ready). The stand-in has no splash or video slots and
 * never shows on its own.
 */
package com.xiang.yun.major.adcore.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.UUID;

import unnamed.AdConfigManager;
import unnamed.AdLoaderManager;
import unnamed.AdLoaderProvider;

public class XYAdHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final XYAdRequest request;
    private final String requestId = UUID.randomUUID().toString();
    private final AdLoaderProvider loaderCache;
    private boolean loading;
    private boolean ready;
    private boolean destroyed;

    public XYAdHandler(Context context, XYAdRequest request) {
        this.request = request;
        this.loaderCache = new AdLoaderManager(request.getAdPosId(), true);
    }

    /** The pool key of a position: its virtual id where it has one. */
    public static String buildPositionKey(PositionConfigBean bean) {
        String vAdPosId = bean.getVAdPosId();
        return vAdPosId != null && !vAdPosId.isEmpty() ? vAdPosId : bean.getAdPosId();
    }

    public void ooO00o0o() {
        loading = true;
        MAIN.post(() -> {
            loading = false;
            ready = true;
        });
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
}
