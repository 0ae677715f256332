/*
 * Holds, per key, a concurrent sorted set of CacheEntry objects and picks, lists, adds and removes
 * loaders from those sets. Loaders enter through cacheLoaderInternal, which ignores a loader
 * already present by identity. storeLoaderInternal re-inserts a loader so that its place in the
 * order is recomputed. Lookups skip invalid entries. loadLoaders also applies a LoaderQuery's
 * position, exclusion, identity and readiness filters, and returns at most two loaders.
 */
package unnamed;

import android.text.TextUtils;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * A loader pool: per key a set of loaders, the highest eCPM first. The ad core keeps one high-eCPM
 * pool keyed by position type (getInstance) and four pools keyed by position: the default one, the
 * splash one, the interstitial one and the video one.
 */
public class AdLoaderCacheBase {
    /**
     * Holder class: the JVM initialises all five pools together on the first access to any of
     * them.
     */
    private static final class Pools {
        static final AdLoaderCache HIGH_ECPM = new AdLoaderCache();
        static final AdLoaderManager DEFAULT = new AdLoaderManager("default", true);
        static final AdLoaderManager SPLASH = new AdLoaderManager("splash", true);
        static final AdLoaderManager INTERSTITIAL = new AdLoaderManager("interstitial", true);
        static final AdLoaderManager VIDEO = new AdLoaderManager("video", true);
    }

    public String tag;
    public String logTag;
    /**
     * When false, cacheLoaderInternal drops new loaders, and storeLoaderInternal then removes a
     * loader without adding it back.
     */
    public boolean enabled = true;
    /**
     * A skip-list set uses CacheEntry's ordering to decide sameness, so two entries that compare
     * as equal keep only one.
     */
    public final Map<String, NavigableSet<CacheEntry>> loaderCache = new ConcurrentHashMap<>();

    public AdLoaderCacheBase() {
        tag = logTag = getClass().getSimpleName();
    }

    public AdLoaderCacheBase(String tag) {
        this.tag = tag;
        this.logTag = tag;
    }

    public static AdLoaderCacheApi getInstance() {
        return Pools.HIGH_ECPM;
    }

    public static AdLoaderProvider getDefaultCache() {
        return Pools.DEFAULT;
    }

    public static AdLoaderProvider getSplashCache() {
        return Pools.SPLASH;
    }

    public static AdLoaderProvider getInterstitialCache() {
        return Pools.INTERSTITIAL;
    }

    public static AdLoaderProvider getVideoCache() {
        return Pools.VIDEO;
    }

    private boolean matches(AdLoader loader, LoaderQuery request) {
        // The view position id wins over the ad position id when set, and an empty id matches any
        // loader. The query's own loader is always excluded, and a strict query takes only ready
        // loaders.
        String posId = !TextUtils.isEmpty(request.vAdPosId) ? request.vAdPosId : request.adPosId;
        if (!TextUtils.isEmpty(posId) && !posId.equals(loader.getPositionId())) {
            return false;
        }
        if (request.excludeList != null && request.excludeList.contains(loader.getPositionId())) {
            return false;
        }
        return loader != request.loader && (!request.strict || loader.isReady());
    }

    /** The best and the second-best loader the request allows. */
    public AdLoader[] loadLoaders(LoaderQuery request) {
        AdLoader[] found = new AdLoader[2];
        // Without allowCache or a positionId no set is looked up, and both slots stay null.
        NavigableSet<CacheEntry> set = request.allowCache && request.positionId != null ? loaderCache.get(request.positionId) : null;
        if (set == null) {
            return found;
        }
        if (request.refresh) {
            // refresh removes invalid entries from the shared set itself, not only from this
            // result.
            cleanUp(set);
        }
        int count = 0;
        // Fills found[0] and then found[1] in set order. For example, entries [X invalid, Y, Z, W]
        // that all match give [Y, Z].
        for (CacheEntry entry : set) {
            if (!entry.isInvalid() && matches(entry.loader, request)) {
                found[count++] = entry.loader;
                if (count == found.length) {
                    break;
                }
            }
        }
        return found;
    }

    public AdLoader loadBestLoaderInternal(LoaderQuery request) {
        return loadLoaders(request)[0];
    }

    public void cacheLoaderInternal(String key, AdLoader loader) {
        // A null key or loader, or a disabled pool, is ignored. computeIfAbsent creates a key's
        // set on its first use.
        if (!enabled || key == null || loader == null) {
            return;
        }
        NavigableSet<CacheEntry> set = loaderCache.computeIfAbsent(key, k -> new ConcurrentSkipListSet<>());
        for (CacheEntry entry : set) {
            if (entry.loader == loader) {
                return;
            }
        }
        set.add(CacheEntry.of(loader));
    }

    /** Caches the loader again at its present eCPM. */
    public void storeLoaderInternal(String key, AdLoader loader) {
        NavigableSet<CacheEntry> set = key == null ? null : loaderCache.get(key);
        if (set != null) {
            // A sorted set keeps an element where it was inserted, so the old entry is removed by
            // identity before a fresh CacheEntry is added.
            set.removeIf(entry -> entry.loader == loader);
        }
        cacheLoaderInternal(key, loader);
    }

    public Set<CacheEntry> getAdSetInternal(String key, boolean includeInvalid) {
        // Returns a new TreeSet copy, so callers can iterate or change it without touching the
        // pool. A null or unknown key gives an empty set.
        Set<CacheEntry> entries = new TreeSet<>();
        NavigableSet<CacheEntry> set = key == null ? null : loaderCache.get(key);
        if (set != null) {
            for (CacheEntry entry : set) {
                if (includeInvalid || !entry.isInvalid()) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    /** The index-th usable loader of the key, of the position where one is given. */
    public AdLoader findLoaderInternal(String key, String adPosId, int index) {
        // Counts only valid entries of the position. For example, index 1 with adPosId P returns
        // the second valid loader of P in order, or null when fewer exist. An empty adPosId counts
        // every loader of the key.
        int count = 0;
        for (CacheEntry entry : getAdSetInternal(key, false)) {
            if (TextUtils.isEmpty(adPosId) || adPosId.equals(entry.loader.getPositionId())) {
                if (count++ == index) {
                    return entry.loader;
                }
            }
        }
        return null;
    }

    public Set<CacheEntry> getLoaderSetInternal(String key) {
        // Unlike getAdSetInternal, this returns the live set or null, invalid entries included, so
        // changes to it change the pool.
        return key == null ? null : loaderCache.get(key);
    }

    public Collection<? extends SortedSet<CacheEntry>> getAllLoaderSetsInternal() {
        // The collection view is read-only, but the sets inside it are the live ones.
        return Collections.unmodifiableCollection(loaderCache.values());
    }

    public boolean hasLoaderInternal(String key) {
        for (CacheEntry entry : getAdSetInternal(key, false)) {
            if (entry.loader.isReady()) {
                return true;
            }
        }
        return false;
    }

    /** Whether the key holds a usable loader of the position. */
    public boolean isBound(String key, PositionConfigBean bean) {
        if (bean == null) {
            return false;
        }
        // Uses the same id precedence as matches. An empty result matches any loader of the key.
        String posId = !TextUtils.isEmpty(bean.getVAdPosId()) ? bean.getVAdPosId() : bean.getAdPosId();
        return findLoaderInternal(key, posId, 0) != null;
    }

    public void cleanUp(NavigableSet<CacheEntry> set) {
        set.removeIf(CacheEntry::isInvalid);
    }

    /** A loader of a black-listed position is left out. */
    public boolean shouldFilter(AdLoader loader) {
        return AdConfigManager.getInstance().isInBlackList(loader.getPositionId());
    }

    /** Keeps in this pool the loaders of the set that did not move on. */
    public void applyFilter(String key, Set<CacheEntry> entries, Set<CacheEntry> moved) {
        // Each entry not found in moved is re-added through cacheLoaderInternal, so a loader
        // already in the pool is not duplicated and a disabled pool adds nothing.
        for (CacheEntry entry : entries) {
            if (!moved.contains(entry)) {
                cacheLoaderInternal(key, entry.loader);
            }
        }
    }
}
