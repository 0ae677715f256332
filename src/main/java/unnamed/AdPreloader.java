/*
 * Matches cached ad loaders against a source type, position id and ad unit id, starts a new ad
 * request for each match that passes a readiness check, and refreshes the ad cache store on a
 * background thread. preload is the main path. It checks isEnabled against the remote ad config
 * and takes the static loading flag so only one scan runs at a time. It then gathers matches from
 * the default, interstitial, splash and video caches through collectBySource into one map and
 * hands that map to loadAll, which filters with isLoaderReady and calls loadAd. updateAndRefresh
 * writes to the cache store and then calls refreshIfExpired, which schedules refreshCacheAsync
 * when the last refresh is outside TimeUtil's window.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Ad preloader: finds cached loaders that match a returned ad and starts a fresh request for each,
 * and refreshes the ad cache store in the background.
 */
public class AdPreloader {

    public static final String TAG = StringDecoder.decode("");
    /**
     * Guards preload so only one scan-and-load runs at once. preload sets it with compareAndSet
     * and clears it after loadAll returns. No finally block clears it, so if anything in between
     * throws, it stays true and later preload calls return early.
     */
    public static final AtomicBoolean loading = new AtomicBoolean();
    public static String cachedSource = "";
    public static String cachedPlacement = "";

    // Time of the last background cache refresh.
    public static volatile long lastRefreshTime = 0L;

    /**
     * Asks the cache store whether an ad is cached for the source and placement.
     */
    public static boolean hasCachedAd(String source, String placementId) {
        long start = System.currentTimeMillis();
        // The result comes straight from AdCacheStore. The elapsed-time block after it only prints
        // when elapsed exceeds the constant, and never changes the returned value; the same
        // pattern ends every method here.
        boolean cached = AdCacheStore.getInstance().hasAd(source, placementId);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
        return cached;
    }

    /**
     * Compares lastRefreshTime with TimeUtil.now() through TimeUtil.isWithin and schedules a
     * background refresh only when the last one falls outside that window. lastRefreshTime is
     * written inside the background task, not here, so calls made before that task runs still see
     * the old value and can each schedule a refresh.
     */
    public static void refreshIfExpired() {
        long start = System.currentTimeMillis();
        long now = TimeUtil.now();
        if (!TimeUtil.isWithin(lastRefreshTime, now)) {
            Logger.i(TAG, StringDecoder.decode(""));
            refreshCacheAsync();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
    }

    // Preloads the cached loaders of every cache that match the source, position and ad unit.
    public static void preload(Context context, String sourceType, String positionId,
                               String adUnitId, int slotType, boolean strict) {
        long start = System.currentTimeMillis();
        // Disabled requests are rejected before the position check. The reason is logged only when
        // a position id was given.
        if (!isEnabled(sourceType, slotType, strict)) {
            if (!TextUtils.isEmpty(positionId)) {
                Logger.i(TAG, StringDecoder.decode("") + sourceType + StringDecoder.decode("") + slotType + StringDecoder.decode("") + StringDecoder.decode(strict ? "" : "") + StringDecoder.decode(""));
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498061L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // An empty position id returns here, before the loading flag is touched and before any
        // cache is read.
        if (TextUtils.isEmpty(positionId)) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498061L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        Logger.i(TAG, StringDecoder.decode("") + adUnitId + StringDecoder.decode("") + positionId);
        // Only the caller that flips the flag from false to true goes on. A concurrent call
        // returns at once instead of waiting, so its request is dropped rather than queued.
        if (!loading.compareAndSet(false, true)) {
            Logger.i(TAG, StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498061L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // One map is shared by all four scans, and loaders are keyed by id. A loader found in a
        // later cache under a key already present replaces the earlier entry, so each key is
        // loaded at most once.
        ArrayMap<String, AdLoader> pick = new ArrayMap<>();
        Logger.i(TAG, StringDecoder.decode(""));
        collectBySource(AdLoaderCacheBase.getDefaultCache().getAllLoaderSets(), sourceType, positionId,
                adUnitId, pick, StringDecoder.decode(""));
        Logger.i(TAG, StringDecoder.decode(""));
        collectBySource(AdLoaderCacheBase.getInterstitialCache().getAllLoaderSets(), sourceType, positionId,
                adUnitId, pick, StringDecoder.decode(""));
        Logger.i(TAG, StringDecoder.decode(""));
        collectBySource(AdLoaderCacheBase.getSplashCache().getAllLoaderSets(), sourceType, positionId,
                adUnitId, pick, StringDecoder.decode(""));
        Logger.i(TAG, StringDecoder.decode(""));
        collectBySource(AdLoaderCacheBase.getVideoCache().getAllLoaderSets(), sourceType, positionId,
                adUnitId, pick, StringDecoder.decode(""));
        // loadAll runs synchronously on the calling thread while the flag is held. The flag is
        // cleared only after every readiness check and loadAd call has returned.
        loadAll(context, pick);
        loading.set(false);
        Logger.i(TAG, StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns the decision of the first position config whose sourceType equals source and whose
     * positionIds contain slotType. With strict false any such entry enables the request; with
     * strict true that entry's enabled field decides. An empty source, a slotType of zero or
     * below, a null config or no matching entry all give false. Example: source "a", slotType 3
     * and entries ("a",[1,2]) and ("a",[3], enabled false) give true when strict is false and
     * false when strict is true.
     */
    public static boolean isEnabled(String source, int slotType, boolean strict) {
        long start = System.currentTimeMillis();
        if (TextUtils.isEmpty(source) || slotType <= 0) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498061L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498061L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        // A missing set or positions list is treated like an empty list and falls through to
        // false.
        List<RemoteAdConfig.AdPositionConfig> positions = config.set != null ? config.set.positions : null;
        if (positions != null && positions.size() > 0) {
            for (RemoteAdConfig.AdPositionConfig p : positions) {
                if (!source.equals(p.sourceType)) {
                    continue;
                }
                List<Integer> ids = p.positionIds;
                // slotType is boxed to Integer for contains, so entries are matched by value.
                if (ids != null && ids.contains(slotType)) {
                    boolean enabled = !strict || p.enabled;
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1728900498061L) {
                        System.out.println(elapsed + "");
                    }
                    return enabled;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    // Updates the cache store, then refreshes it if the last refresh is out of date.
    public static void updateAndRefresh(String source, String positionId, String adId) {
        long start = System.currentTimeMillis();
        // The store is updated before the expiry check, so a refresh this call schedules is handed
        // to the executor after the update.
        AdCacheStore.getInstance().update(source, positionId, adId);
        refreshIfExpired();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns as soon as the task is handed to BackgroundExecutor. The timestamp, count log and
     * refresh all happen later on that executor.
     */
    public static void refreshCacheAsync() {
        long start = System.currentTimeMillis();
        Logger.i(TAG, StringDecoder.decode(""));
        BackgroundExecutor.execute(() -> {
            long taskStart = System.currentTimeMillis();
            // The time is stamped before the refresh runs, so a refresh still in progress already
            // counts as recent to refreshIfExpired.
            lastRefreshTime = TimeUtil.now();
            // The count logged is the store's count from before this refresh.
            logCachedCount();
            AdCacheStore.getInstance().refresh();
            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1728900498062L) {
                System.out.println(taskElapsed + "");
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
    }

    public static void logCachedCount() {
        long start = System.currentTimeMillis();
        int count = AdCacheStore.getInstance().getCount();
        Logger.i(TAG, StringDecoder.decode("") + count + StringDecoder.decode(""));
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498061L) {
            System.out.println(elapsed + "");
        }
    }

    // Scans each SortedSet and collects the loaders matching source, ad unit and position, keyed by their id.
    public static void collectBySource(Collection<? extends SortedSet<CacheEntry>> pools,
                                       String source, String positionId, String adUnitId,
                                       ArrayMap<String, AdLoader> target, String cacheName) {
        long start = System.currentTimeMillis();
        // A null or empty collection only logs a warning with the cache name and leaves target
        // unchanged.
        if (pools == null || pools.isEmpty()) {
            Logger.w(TAG, StringDecoder.decode("") + cacheName + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498061L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        boolean found = false;
        for (SortedSet<CacheEntry> set : pools) {
            if (set == null) {
                continue;
            }
            for (CacheEntry e : set) {
                if (e == null) {
                    continue;
                }
                AdLoader loader = e.loader;
                if (loader == null) {
                    continue;
                }
                // Both values are read before any filter. getStatisticsAdBean() is therefore
                // called on every non-null loader, including loaders the source check rejects
                // next.
                String adId = loader.O00O00O0();
                String positionKey = loader.getStatisticsAdBean().getAdPositionId();
                // All three filters must pass: oOO0OOOO().getSourceType() against source,
                // O00O00O0() against adUnitId, and the statistics position id against positionId.
                // The parameters are the receivers of equals, so source, adUnitId and positionId
                // must be non-null.
                if (!source.equals(loader.oOO0OOOO().getSourceType())) {
                    continue;
                }
                if (!adUnitId.equals(adId)) {
                    continue;
                }
                if (!positionId.equals(positionKey)) {
                    continue;
                }
                // The key is oOOoo00O() when it is non-empty and oOo000O0() otherwise. A second
                // match with the same key overwrites the first in target.
                String key = !TextUtils.isEmpty(loader.oOOoo00O()) ? loader.oOOoo00O() : loader.oOo000O0();
                Logger.d(TAG, StringDecoder.decode("") + cacheName + StringDecoder.decode("") + key + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode("") + positionKey);
                // ooOOo(true) and oOoOO00O(8) are applied to each matching loader before it is
                // stored. Every loader placed in target has been through both calls, even if
                // loadAll later finds it not ready.
                loader.ooOOo(true);
                loader.oOoOO00O(8);
                target.put(key, loader);
                found = true;
            }
        }
        // found is local to this call, so the not-found message reports per cache name and
        // position id.
        if (!found) {
            Logger.i(TAG, StringDecoder.decode("") + cacheName + StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498062L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Loads every non-null entry in the map that passes isLoaderReady. A null or empty map returns
     * without logging anything.
     */
    public static void loadAll(Context context, ArrayMap<String, AdLoader> loadedAdMap) {
        long start = System.currentTimeMillis();
        if (loadedAdMap == null || loadedAdMap.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        boolean hasLoader = false;
        for (String key : loadedAdMap.keySet()) {
            AdLoader loader = loadedAdMap.get(key);
            if (loader != null && isLoaderReady(loader)) {
                hasLoader = true;
                loadAd(context, loader);
            }
        }
        // The message is logged when no entry passed, including when every entry was null.
        if (!hasLoader) {
            Logger.i(TAG, StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498062L) {
            System.out.println(elapsed + "");
        }
    }

    // A loader is ready when its handler reports none of the blocking states and no cache already holds its ad.
    public static boolean isLoaderReady(AdLoader loader) {
        long start = System.currentTimeMillis();
        // A loader whose ooo0OoO() returns no handler is never ready.
        if (loader == null || loader.ooo0OoO() == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        XYAdHandler handler = loader.ooo0OoO();
        // The three handler checks run in this order. The first one that returns true rejects the
        // loader with a warning naming oOo000O0() and O00O00O0().
        if (handler.O00000OO()) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (handler.oOo000o()) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (handler.O00O00O0()) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        // Each cache is queried through loadBestLoader with the handler's key for that cache, and
        // any non-null result rejects the loader. Only the splash query passes oOOOO() and
        // oOOO000() from the handler; the other three pass null and false.
        if (AdLoaderCacheBase.getDefaultCache().loadBestLoader(handler.getDefaultKey(), null, false, true) != null) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (AdLoaderCacheBase.getInterstitialCache().loadBestLoader(handler.getInterstitialKey(), null, false, true) != null) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (AdLoaderCacheBase.getSplashCache().loadBestLoader(handler.getSplashKey(), handler.oOOOO(),
                handler.oOOO000(), true) != null) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        if (AdLoaderCacheBase.getVideoCache().loadBestLoader(handler.getVideoKey(), null, false, true) != null) {
            Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode("") + loader.O00O00O0() + StringDecoder.decode(""));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return false;
        }

        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498062L) {
            System.out.println(elapsed + "");
        }
        // True is reached only after all three handler checks and all four cache lookups have
        // passed.
        return true;
    }

    /**
     * Builds a new XYAdRequest from the loader's oOo000O0() and a new XYAdHandler with the
     * context, then calls ooO00o0o() on that handler. Nothing else is read from the passed loader.
     * A null context or loader returns without logging.
     */
    public static void loadAd(Context context, AdLoader loader) {
        long start = System.currentTimeMillis();
        if (context == null || loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900498062L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        Logger.w(TAG, StringDecoder.decode("") + loader.oOo000O0() + StringDecoder.decode(""));
        XYAdRequest request = new XYAdRequest(loader.oOo000O0());
        XYAdHandler handler = new XYAdHandler(context, request);
        handler.ooO00o0o();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900498062L) {
            System.out.println(elapsed + "");
        }
    }
}
