/*
 * Picks and stores ad loaders in a per-position-type cache of ordered `CacheEntry` sets held in
 * the inherited `loaderCache` map. `selectLoader` and `selectLoaders` query the primary position
 * first, then each position in the bean's helper-bidding list, and keep whichever loader has the
 * higher ecpm. Almost every other method builds a cache key by putting a decoded constant in front
 * of the position type and hands off to an inherited internal method. Selection goes through
 * `AdLoaderCacheBase.getInstance()` rather than `this`, so it reads the shared instance's cache.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderCache extends AdLoaderCacheBase implements AdLoaderCacheApi {
    public AdLoaderCache() {
        // Appends a decoded suffix to the inherited log tag, so every `Logger` call below uses the
        // extended tag.
        this.tag += StringDecoder.decode("");
    }

    @Override
    public AdLoader selectLoader(PositionConfigBean positionConfigBean, @Nullable AdLoader currentLoader, boolean helperBidding, boolean strict, boolean includeBackup) {
        AdLoader result;
        // Each method records a start time and, before returning, prints the elapsed milliseconds
        // only when they exceed the fixed constant; this never changes the returned value.
        long currentTimeMillis = System.currentTimeMillis();
        // A null bean returns null before any cache lookup or logging.
        if (positionConfigBean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1728900498022L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // The primary lookup uses the caller's `helperBidding`, `strict` and `includeBackup`
        // flags, with the numeric position type turned into a string.
        AdLoader primary = AdLoaderCacheBase.getInstance().getLoader(String.valueOf(positionConfigBean.getAdPositionType()), positionConfigBean.getAdPosId(), positionConfigBean.getVAdPosId(), currentLoader, strict, helperBidding, includeBackup);
        if (primary != null) {
            Logger.log(tag, StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("") + primary.getPositionId() + StringDecoder.decode("") + primary.getEcpm());
        } else {
            Logger.log(tag, StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode(""));
        }
        // With no helper-bidding group the primary result is returned as is, even when it is null.
        if (!positionConfigBean.hasHelperBiddingGroup()) {
            result = primary;
        } else {
            Logger.log(tag, StringDecoder.decode(""));
            AdLoader bestHelper = null;
            // Each helper position is queried with `helperBidding` forced to true. The strict `<`
            // keeps the earlier loader on ties, so helper ecpms 5, 8, 8 select the first loader
            // with 8.
            for (PositionConfigBean helperBean : positionConfigBean.getMultiBidPositionConfigList()) {
                AdLoader helperLoader = AdLoaderCacheBase.getInstance().getLoader(String.valueOf(helperBean.getAdPositionType()), helperBean.getAdPosId(), helperBean.getVAdPosId(), currentLoader, strict, true, includeBackup);
                if (helperLoader != null && (bestHelper == null || bestHelper.getEcpm() < helperLoader.getEcpm())) {
                    bestHelper = helperLoader;
                }
            }
            // When no helper position produced a loader, the primary is returned, and it may be
            // null.
            if (bestHelper == null) {
                Logger.log(tag, StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode(""));
                result = primary;
            } else {
                // The helper bidding loader wins only with a strictly higher ecpm
                if (primary == null || primary.getEcpm() < bestHelper.getEcpm()) {
                    Logger.log(tag, StringDecoder.decode("") + bestHelper.getSourceId() + StringDecoder.decode("") + bestHelper.getPositionId() + StringDecoder.decode("") + bestHelper.getEcpm() + StringDecoder.decode(""));
                    result = bestHelper;
                } else {
                    // The primary wins ties, so a primary at 10 and a best helper at 10 returns
                    // the primary.
                    Logger.log(tag, StringDecoder.decode("") + bestHelper.getPositionId() + StringDecoder.decode("") + bestHelper.getEcpm() + StringDecoder.decode("") + primary.getPositionId() + StringDecoder.decode("") + primary.getEcpm() + StringDecoder.decode(""));
                    result = primary;
                }
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    @Override
    public AdLoader[] selectLoaders(PositionConfigBean positionConfigBean, @Nullable AdLoader currentLoader, boolean strict) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfigBean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1728900498022L) {
                System.out.println(elapsed + "");
            }
            return null;
        }
        // The primary pair is fetched with `helperBidding` false. The returned array is indexed at
        // 0 and 1 with no length check, so it must hold at least two slots. Slot 0 is the main
        // candidate and slot 1 the secondary.
        AdLoader[] loaders = AdLoaderCacheBase.getInstance().selectLoaderPair(String.valueOf(positionConfigBean.getAdPositionType()), positionConfigBean.getAdPosId(), positionConfigBean.getVAdPosId(), currentLoader, false, strict);
        if (loaders[0] != null) {
            Logger.log(tag, StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode("") + loaders[0].getPositionId() + StringDecoder.decode("") + loaders[0].getEcpm());
        } else {
            Logger.log(tag, StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode(""));
        }
        if (positionConfigBean.hasHelperBiddingGroup()) {
            Logger.log(tag, StringDecoder.decode(""));
            AdLoader bestHelper = null;
            // The secondary search is seeded with the primary pair's slot 1, so helper secondaries
            // must beat it to replace it.
            AdLoader bestSecondary = loaders[1];
            for (PositionConfigBean helperBean : positionConfigBean.getMultiBidPositionConfigList()) {
                AdLoader[] helperLoaders = AdLoaderCacheBase.getInstance().selectLoaderPair(String.valueOf(helperBean.getAdPositionType()), helperBean.getAdPosId(), helperBean.getVAdPosId(), currentLoader, true, strict);
                // Slot 0 and slot 1 are tracked separately, so the best main loader and the best
                // secondary can come from different helper positions.
                if (helperLoaders[0] != null && (bestHelper == null || bestHelper.getEcpm() < helperLoaders[0].getEcpm())) {
                    bestHelper = helperLoaders[0];
                }
                if (helperLoaders[1] != null && (bestSecondary == null || bestSecondary.getEcpm() < helperLoaders[1].getEcpm())) {
                    bestSecondary = helperLoaders[1];
                }
            }
            if (bestHelper == null) {
                Logger.log(tag, StringDecoder.decode("") + positionConfigBean.getAdPosId() + StringDecoder.decode(""));
            } else {
                AdLoader primary = loaders[0];
                if (primary == null || primary.getEcpm() < bestHelper.getEcpm()) {
                    // The array from `selectLoaderPair` is changed in place and returned, not
                    // copied.
                    loaders[0] = bestHelper;
                    Logger.log(tag, StringDecoder.decode("") + bestHelper.getSourceId() + StringDecoder.decode("") + bestHelper.getPositionId() + StringDecoder.decode("") + bestHelper.getEcpm() + StringDecoder.decode(""));
                } else {
                    Logger.log(tag, StringDecoder.decode("") + bestHelper.getPositionId() + StringDecoder.decode("") + bestHelper.getEcpm() + StringDecoder.decode("") + loaders[0].getPositionId() + StringDecoder.decode("") + loaders[0].getEcpm() + StringDecoder.decode(""));
                }
            }
            // Because `bestSecondary` started at `loaders[1]`, this replaces slot 1 only when a
            // helper secondary had a strictly higher ecpm.
            if (bestSecondary != null && (loaders[1] == null || loaders[1].getEcpm() < bestSecondary.getEcpm())) {
                loaders[1] = bestSecondary;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return loaders;
    }

    @Override
    public boolean containsLoader(String adPosId, String positionType) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null position type gives false. A null `adPosId` is not rejected, but `equals(null)`
        // never matches, so it also ends in false.
        if (positionType == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1728900498022L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        Logger.log(tag, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + positionType + StringDecoder.decode(""));
        String key = StringDecoder.decode("") + positionType;
        // Lookup reads the raw `loaderCache` map under the same prefixed key that the storing
        // methods build.
        if (loaderCache.containsKey(key)) {
            NavigableSet<CacheEntry> entrySet = loaderCache.get(key);
            Set<CacheEntry> entries = entrySet;
            if (entries != null && !entrySet.isEmpty()) {
                // `cleanUp` runs on a non-empty set before it is scanned, so the scan sees the set
                // as `cleanUp` leaves it.
                cleanUp(entrySet);
            }
            if (AppEnv.isDebug()) {
                Logger.debug(tag, StringDecoder.decode("") + key + StringDecoder.decode("") + entries.toString());
            }
            // Drop filtered loaders from the check when filtering is enabled
            if (AdConfigManager.getInstance().isFilterEnabled()) {
                // Filtering copies the kept entries into a new `HashSet`, so the cached set itself
                // is not changed. When filtering is off, the cached set is scanned directly.
                entries = new HashSet<>();
                for (CacheEntry cacheEntry : entrySet) {
                    if (shouldFilter(cacheEntry.loader)) {
                        continue;
                    }
                    entries.add(cacheEntry);
                }
            }
            for (CacheEntry cacheEntry : entries) {
                XYAdHandler handler = cacheEntry.loader.getAdHandler();
                // A match needs a non-null handler whose ad position id equals `adPosId`. Entries
                // without a handler are skipped.
                if (handler != null && handler.getAdPosId().equals(adPosId)) {
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1728900498022L) {
                        System.out.println(elapsed + "");
                    }
                    return true;
                }
            }
        } else if (AppEnv.isDebug()) {
            Logger.debug(tag, StringDecoder.decode("") + key + StringDecoder.decode(""));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return false;
    }

    @Override
    public AdLoader getLoader(String positionType, @Nullable String adPosId, @Nullable String vAdPosId, @Nullable AdLoader currentLoader, boolean strict, boolean helperBidding, boolean includeBackup) {
        long currentTimeMillis = System.currentTimeMillis();
        // Builds a cache-enabled query keyed by the prefixed position type and passes every caller
        // argument through. `loadBestLoaderInternal` then chooses the single loader.
        AdLoader loader = loadBestLoaderInternal(new LoaderQuery.Builder().setPositionId(StringDecoder.decode("") + positionType).setAllowCache(true).setAdPosId(adPosId).setVAdPosId(vAdPosId).setLoader(currentLoader).setHelperBidding(helperBidding).setStrict(strict).setIncludeBackup(includeBackup).build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    public void putLoader(String positionType, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // The loader is marked as cached before insertion, so it already carries that state when
        // it enters the set.
        adLoader.markCached();
        cacheLoaderInternal(StringDecoder.decode("") + positionType, adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public Set<CacheEntry> getLoaderEntries(String positionType, boolean includeExpired) {
        long currentTimeMillis = System.currentTimeMillis();
        // `includeExpired` is passed through unchanged, so the caller decides whether expired
        // entries appear in the result.
        Set<CacheEntry> entries = getAdSetInternal(StringDecoder.decode("") + positionType, includeExpired);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return entries;
    }

    @Override
    public AdLoader getLoaderAt(String positionType, String adPosId, int index) {
        long currentTimeMillis = System.currentTimeMillis();
        // Finds a loader by prefixed position type, ad position id and index.
        AdLoader loader = findLoaderInternal(StringDecoder.decode("") + positionType, adPosId, index);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    @Override
    public AdLoader[] selectLoaderPair(String positionType, @Nullable String adPosId, @Nullable String vAdPosId, @Nullable AdLoader currentLoader, boolean helperBidding, boolean strict) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike `getLoader`, this query always sets `includeBackup` to true, so backup loaders
        // can fill either slot of the pair.
        AdLoader[] loaders = loadLoaders(new LoaderQuery.Builder().setPositionId(StringDecoder.decode("") + positionType).setAllowCache(true).setAdPosId(adPosId).setVAdPosId(vAdPosId).setLoader(currentLoader).setHelperBidding(helperBidding).setStrict(strict).setIncludeBackup(true).build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return loaders;
    }

    @Override
    public Set<CacheEntry> getLoaderSet(String positionType) {
        long currentTimeMillis = System.currentTimeMillis();
        Set<CacheEntry> entries = getLoaderSetInternal(StringDecoder.decode("") + positionType);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return entries;
    }

    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllLoaderSets() {
        long currentTimeMillis = System.currentTimeMillis();
        // The inherited collection is returned without a copy, through a raw `Collection` type.
        Collection collection = getAllLoaderSetsInternal();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return collection;
    }

    @Override
    public AdLoader selectLoaderNoBid(PositionConfigBean positionConfigBean, @Nullable AdLoader currentLoader, boolean strict, boolean includeBackup) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only the primary lookup runs without helper bidding. When the bean has a helper group,
        // `selectLoader` still queries those positions with `helperBidding` true.
        AdLoader selectLoader = selectLoader(positionConfigBean, currentLoader, false, strict, includeBackup);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return selectLoader;
    }

    @Override
    public boolean hasLoaderForBean(PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        if (positionConfigBean == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1728900498022L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        List<Pair<String, String>> pairs = new ArrayList<>();
        // A non-empty virtual id takes the place of the ad position id. A bean with virtual id
        // "v1" and ad id "a1" is checked as "v1", because `containsLoader` compares that value
        // with each handler's ad position id.
        String posId = !TextUtils.isEmpty(positionConfigBean.getVAdPosId()) ? positionConfigBean.getVAdPosId() : positionConfigBean.getAdPosId();
        String positionType = String.valueOf(positionConfigBean.getAdPositionType());
        pairs.add(new Pair<>(posId, positionType));
        // The primary pair is added first, then helpers in list order, so the primary position is
        // checked before any helper.
        for (PositionConfigBean helperBean : positionConfigBean.getMultiBidPositionConfigList()) {
            String helperPosId = !TextUtils.isEmpty(helperBean.getVAdPosId()) ? helperBean.getVAdPosId() : helperBean.getAdPosId();
            String helperPositionType = String.valueOf(helperBean.getAdPositionType());
            pairs.add(new Pair<>(helperPosId, helperPositionType));
        }
        String logTag = StringDecoder.decode("");
        boolean found = false;
        for (Pair<String, String> pair : pairs) {
            String adPosId = pair.first;
            // The first pair with a cached loader returns true at once. If none matches, the loop
            // ends and the method returns false.
            boolean contains = found | containsLoader(adPosId, pair.second);
            Logger.debug(logTag, StringDecoder.decode("") + adPosId + StringDecoder.decode("") + StringDecoder.decode(contains ? "" : "") + StringDecoder.decode(""));
            if (contains) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1728900498022L) {
                    System.out.println(elapsed + "");
                }
                return true;
            }
            found = contains;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return found;
    }

    @Override
    public void addLoader(String positionType, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to `putLoader`, so the loader is also marked cached.
        putLoader(positionType, adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public AdLoader getLoaderNoBid(String positionType, @Nullable String adPosId, @Nullable String vAdPosId, boolean includeBackup) {
        long currentTimeMillis = System.currentTimeMillis();
        // Only position, cache permission, ids and `includeBackup` are set. Current loader, helper
        // bidding and strict stay at the builder's defaults.
        AdLoader loader = loadBestLoaderInternal(new LoaderQuery.Builder().setPositionId(StringDecoder.decode("") + positionType).setAllowCache(true).setAdPosId(adPosId).setVAdPosId(vAdPosId).setIncludeBackup(includeBackup).build());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return loader;
    }

    @Override
    public boolean isPositionBound(String positionType, PositionConfigBean positionConfigBean) {
        long currentTimeMillis = System.currentTimeMillis();
        // The bound check runs on the prefixed key, matching the keys the storing methods write.
        boolean bound = isBound(StringDecoder.decode("") + positionType, positionConfigBean);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return bound;
    }

    @Override
    public void storeLoader(String positionType, AdLoader adLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        // Unlike `putLoader`, this does not call `markCached` before passing the loader to
        // `storeLoaderInternal`.
        storeLoaderInternal(StringDecoder.decode("") + positionType, adLoader);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public String dumpLoaders(String positionType) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        String key = StringDecoder.decode("") + positionType;
        // Reads `loaderCache` directly without `cleanUp`, so the dump lists whatever the set holds
        // at that moment.
        NavigableSet<CacheEntry> entrySet = loaderCache.get(key);
        // A missing key leaves only the opening text in the dump. Otherwise position ids follow
        // the set's own ordering, each followed by a decoded separator.
        if (entrySet != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(key);
            sb.append(StringDecoder.decode(""));
            for (CacheEntry cacheEntry : entrySet) {
                sb.append(cacheEntry.loader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        String dump = sb.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1728900498022L) {
            System.out.println(elapsed + "");
        }
        return dump;
    }
}
