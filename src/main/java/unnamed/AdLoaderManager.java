/*
 * Wraps the loader-cache operations inherited from AdLoaderCacheBase behind the AdLoaderProvider
 * interface. Every public method times itself with System.currentTimeMillis and prints the elapsed
 * milliseconds only when they exceed a fixed constant. Two selection paths pick the highest-eCPM
 * loaders for a position. selectBestLoaders works on the two-slot arrays from buildLoaders, while
 * selectBestLoaderWithBidding works on single loaders from loadBestLoader. When the config bean
 * has a helper bidding group, both paths also poll each multi-bid position config. filterLoaders
 * moves ready loaders at or above the floor eCPM from another provider's set into the shared
 * AdLoaderCacheBase instance and dispatches them before calling applyFilter.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderManager extends AdLoaderCacheBase implements AdLoaderProvider {

    /**
     * Appends a decoded suffix to the inherited logTag, so log lines from this class start with
     * the base tag.
     */
    public AdLoaderManager() {
        logTag = logTag + StringDecoder.decode("");
    }

    /**
     * Runs a blocking query with caching allowed and no exclude list or origin. selectBestLoaders
     * reads slot 0 of the result as the primary candidate and slot 1 as the helper candidate, so
     * the returned array must have at least two slots.
     */
    public final AdLoader[] buildLoaders(String adPosId, @Nullable AdLoader adLoader, boolean refresh) {
        final long startTime = System.currentTimeMillis();
        AdLoader[] loaders = loadLoaders(new LoaderQuery.Builder().setPositionId(adPosId)
                .setAllowCache(true)
                .setExcludeList(null)
                .setOrigin(null)
                .setLoader(adLoader)
                .setRefresh(refresh)
                .setBlocking(true).build());

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        // The same elapsed-time check closes every method below; nothing but the print depends on
        // it.
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return loaders;
    }

    /**
     * Merges the main position's pair with the pairs of every multi-bid config, slot by slot. A
     * helper-group loader replaces slot 0 only if slot 0 is null or its eCPM is strictly lower.
     * Example: main 5.0 and best helper 7.0 gives 7.0; main 5.0 and helper 5.0 keeps the main
     * loader.
     */
    @Override
    public AdLoader[] selectBestLoaders(PositionConfigBean bean, @Nullable AdLoader adLoader, boolean refresh) {
        final long startTime = System.currentTimeMillis();
        AdLoader[] candidates = buildLoaders(XYAdHandler.buildPositionKey(bean), adLoader, refresh);


        // Only logs; a null primary is left in place and may still be filled from the helper group
        // below.
        if (candidates[0] != null) {
            Logger.debug(logTag, StringDecoder.decode("") + bean.getAdPosId() +
                    StringDecoder.decode("") + candidates[0].getPositionId() +
                    StringDecoder.decode("") + candidates[0].getEcpm());
        } else {
            Logger.debug(logTag, StringDecoder.decode("") + bean.getAdPosId() + StringDecoder.decode(""));
        }

        if (bean.hasHelperBiddingGroup()) {
            Logger.debug(logTag, StringDecoder.decode(""));

            // The primary search starts empty, but the helper slot is seeded from the main
            // position's own slot 1, so it must be beaten by a strictly higher eCPM.
            AdLoader candidate = null;
            AdLoader helperCandidate = candidates[1];

            List<PositionConfigBean> multiBidPositionConfigList = bean.getMultiBidPositionConfigList();
            for (PositionConfigBean positionConfigBean : multiBidPositionConfigList) {

                // Each multi-bid config runs its own full blocking query, so the cost grows with
                // the length of the list.
                AdLoader[] loadBidList = buildLoaders(XYAdHandler.buildPositionKey(positionConfigBean), adLoader, refresh);

                if (loadBidList[0] != null) {
                    // Strict less-than means that on equal eCPM the config earlier in the list
                    // keeps the slot.
                    if (candidate == null || candidate.getEcpm() < loadBidList[0].getEcpm()) {
                        candidate = loadBidList[0];
                    }
                }
                if (loadBidList[1] != null) {
                    if (helperCandidate == null || helperCandidate.getEcpm() < loadBidList[1].getEcpm()) {
                        helperCandidate = loadBidList[1];
                    }
                }
            }

            if (candidate != null) {
                // Written as a negated less-than, so a tie keeps the main loader and only the
                // comparison is logged.
                if (candidates[0] != null && !(candidates[0].getEcpm() < candidate.getEcpm())) {
                    Logger.debug(logTag, StringDecoder.decode("") + candidate.getPositionId() +
                            StringDecoder.decode("") + candidate.getEcpm() +
                            StringDecoder.decode("") + candidates[0].getPositionId() +
                            StringDecoder.decode("") + candidates[0].getEcpm() +
                            StringDecoder.decode(""));
                } else {
                    candidates[0] = candidate;

                    Logger.debug(logTag, StringDecoder.decode("") + candidate.getSourceType() +
                            StringDecoder.decode("") + candidate.getPositionId() +
                            StringDecoder.decode("") + candidate.getEcpm() +
                            StringDecoder.decode(""));
                }

            } else {
                Logger.debug(logTag, StringDecoder.decode("") + bean.getAdPosId() + StringDecoder.decode(""));
            }
            // If no config beat the seed, helperCandidate is still candidates[1], the comparison
            // with itself is false, and the slot is unchanged.
            if (helperCandidate != null) {
                if (candidates[1] == null || candidates[1].getEcpm() < helperCandidate.getEcpm()) {
                    candidates[1] = helperCandidate;
                }
            }
        }

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return candidates;
    }

    /**
     * Pass-through to getAdSetInternal; includeInvalid is forwarded unchanged.
     */
    @Override
    public Set<CacheEntry> getAdSet(String adPosId, boolean includeInvalid) {
        final long startTime = System.currentTimeMillis();

        Set<CacheEntry> entries = getAdSetInternal(adPosId, includeInvalid);

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return entries;
    }

    /**
     * Pass-through to cacheLoaderInternal with the same arguments.
     */
    @Override
    public void cacheLoader(String adPosId, AdLoader adLoader) {
        final long startTime = System.currentTimeMillis();

        cacheLoaderInternal(adPosId, adLoader);

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Pass-through to findLoaderInternal; positionId, adPosId and index are forwarded as given.
     */
    @Override
    public AdLoader findLoader(String positionId, String adPosId, int index) {
        final long startTime = System.currentTimeMillis();

        AdLoader loader = findLoaderInternal(positionId, adPosId, index);

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return loader;
    }

    /**
     * Applies the same main-versus-helper rule as selectBestLoaders to one loader instead of a
     * pair. The caller chooses whether each query blocks. The helper search starts from null
     * rather than from a seed. Example: main null and best helper 3.0 returns the helper; main 4.0
     * and helper 4.0 returns the main loader.
     */
    @Override
    public AdLoader selectBestLoaderWithBidding(PositionConfigBean positionConfigBean,
                                                @Nullable AdLoader excludeLoader,
                                                boolean refreshBasedOnTtl,
                                                boolean blocking) {
        final long startTime = System.currentTimeMillis();
        AdLoader loader = loadBestLoader(XYAdHandler.buildPositionKey(positionConfigBean), excludeLoader, refreshBasedOnTtl, blocking);
        if (loader != null) {
            Logger.debug(logTag, StringDecoder.decode("") + positionConfigBean.getAdPosId() +
                    StringDecoder.decode("") + loader.getPositionId() +
                    StringDecoder.decode("") + loader.getEcpm());
        } else {
            Logger.debug(logTag, StringDecoder.decode("") +
                    positionConfigBean.getAdPosId() +
                    StringDecoder.decode(""));
        }

        // The helper group is only consulted when the bean reports one; otherwise the main result,
        // possibly null, is returned as is.
        if (positionConfigBean.hasHelperBiddingGroup()) {
            Logger.debug(logTag, StringDecoder.decode(""));
            AdLoader helperLoader = null;

            List<PositionConfigBean> multiBidPositionConfigList = positionConfigBean.getMultiBidPositionConfigList();
            for (PositionConfigBean positionConfig : multiBidPositionConfigList) {

                AdLoader candidate = loadBestLoader(XYAdHandler.buildPositionKey(positionConfig),
                        excludeLoader, refreshBasedOnTtl, blocking);
                // A null result from a config is skipped, and strict less-than keeps the earliest
                // config on equal eCPM.
                if (candidate != null && (helperLoader == null || helperLoader.getEcpm() < candidate.getEcpm())) {
                    helperLoader = candidate;
                }

            }
            if (helperLoader != null) {
                // A tie keeps the main loader, and the helper replaces it only when its eCPM is
                // strictly higher or no main loader was found.
                if (loader != null && !(loader.getEcpm() < helperLoader.getEcpm())) {
                    Logger.debug(logTag, StringDecoder.decode("") + helperLoader.getPositionId() +
                            StringDecoder.decode("") + helperLoader.getEcpm() +
                            StringDecoder.decode("") + loader.getPositionId() +
                            StringDecoder.decode("") + loader.getEcpm() +
                            StringDecoder.decode(""));
                } else {
                    loader = helperLoader;
                    Logger.debug(logTag, StringDecoder.decode("") + helperLoader.getSourceType() +
                            StringDecoder.decode("") + helperLoader.getPositionId() +
                            StringDecoder.decode("") + helperLoader.getEcpm() +
                            StringDecoder.decode(""));
                }
            } else {
                Logger.debug(logTag, StringDecoder.decode("") + positionConfigBean.getAdPosId() +
                        StringDecoder.decode(""));
            }
        }

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return loader;
    }

    /**
     * Pass-through to getLoaderSetInternal. filterLoaders removes entries from the set this method
     * returns on its source provider.
     */
    @Override
    public Set<CacheEntry> getLoaderSet(String positionId) {
        final long startTime = System.currentTimeMillis();
        Set<CacheEntry> entries = getLoaderSetInternal(positionId);
        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return entries;
    }

    /**
     * Pass-through to getAllLoaderSetsInternal.
     */
    @Override
    public Collection<? extends SortedSet<CacheEntry>> getAllLoaderSets() {
        final long startTime = System.currentTimeMillis();
        Collection<? extends SortedSet<CacheEntry>> sets = getAllLoaderSetsInternal();
        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return sets;
    }

    /**
     * Forwards to this class's own storeLoader, so the store is timed twice, once here and once
     * inside.
     */
    @Override
    public void addLoader(String adPosId, AdLoader loader) {
        final long cacheLoaderStartTime = System.currentTimeMillis();
        storeLoader(adPosId, loader);
        final long cacheLoaderEndTime = System.currentTimeMillis();
        final long costTime = cacheLoaderEndTime - cacheLoaderStartTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Pass-through to storeLoaderInternal.
     */
    @Override
    public void storeLoader(String adPosId, AdLoader loader) {
        final long startTime = System.currentTimeMillis();
        storeLoaderInternal(adPosId, loader);
        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
    }


    /**
     * Pass-through to hasLoaderInternal.
     */
    @Override
    public boolean hasLoader(String positionId) {
        final long startTime = System.currentTimeMillis();
        boolean found = hasLoaderInternal(positionId);
        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
        return found;
    }

    /**
     * A null or empty source set only logs a warning and skips applyFilter entirely. If bidding is
     * disabled or no floor eCPM is configured, highEcpmSet stays empty and applyFilter receives
     * the full source set.
     */
    @Override
    public void filterLoaders(String positionId, AdLoaderProvider source) {
        final long startTime = System.currentTimeMillis();

        Set<CacheEntry> entrySet = source.getLoaderSet(positionId);
        if (entrySet == null || entrySet.isEmpty()) {
            Logger.warn(logTag, StringDecoder.decode("") + positionId + StringDecoder.decode(""));
        } else {
            Set<CacheEntry> highEcpmSet = new HashSet<>();

            // Check if bidding is enabled
            if (!AdConfigManager.isBiddingEnabled()) {
                Logger.debug(logTag, StringDecoder.decode(""));
            } else {
                Double floorEcpm = AdConfigManager.getFloorEcpm();
                if (floorEcpm != null) {
                    double minEcpm = floorEcpm.doubleValue();
                    Logger.debug(logTag, StringDecoder.decode("") + minEcpm);

                    // Each visited entry, ready or not, overwrites this id, so after the loop it
                    // holds the cache id of the last entry the iteration reached.
                    int lastLoaderId = -1;
                    for (CacheEntry entry : entrySet) {
                        AdLoader candidate = entry.loader;
                        lastLoaderId = candidate.getCacheId();

                        // A loader that is not ready is neither moved nor removed; it stays in
                        // entrySet for applyFilter.
                        if (!candidate.isReady()) {
                            Logger.debug(logTag, StringDecoder.decode("") + candidate.getSourceType() +
                                    StringDecoder.decode("") + candidate.getPositionId() +
                                    StringDecoder.decode(""));
                            continue;
                        }
                        // The comparison is inclusive. Example: with a floor of 2.0, a loader at
                        // 2.0 is moved and one at 1.99 stays.
                        if (candidate.getEcpm() >= minEcpm) {
                            Logger.debug(logTag, candidate.getPositionId() + StringDecoder.decode("") + candidate.getEcpm() +
                                    StringDecoder.decode("") + minEcpm);

                            // Stores into the shared AdLoaderCacheBase instance, not into this
                            // object, keyed by the current entry's cache id as a string.
                            AdLoaderCacheBase.getInstance().addLoader(String.valueOf(lastLoaderId), entry.loader);
                            highEcpmSet.add(entry);
                        }
                    }
                    if (!highEcpmSet.isEmpty()) {
                        // Removes the moved entries from the source set. If removeAll reports no
                        // change, each entry is removed individually as a second attempt.
                        if(!entrySet.removeAll(highEcpmSet)) {
                            for (CacheEntry removeEntry: highEcpmSet) {
                                entrySet.remove(removeEntry);
                            }
                        }

                        // Reads back the shared set keyed by the last visited cache id and hands
                        // it to AdFillDispatcher, passing true as the second argument.
                        AdFillDispatcher.dispatchLoaders(AdLoaderCacheBase.getInstance().getLoaderSet(String.valueOf(lastLoaderId)), true);
                    }
                    Logger.debug(logTag, StringDecoder.decode("") + entrySet.size() +
                            StringDecoder.decode(""));
                } else {
                    Logger.debug(logTag, StringDecoder.decode(""));
                }
            }

            // Runs in every case that reached a non-empty source set. It receives the entries that
            // stayed and the ones that were moved, and the moved set is empty when bidding or the
            // floor is off.
            applyFilter(positionId, entrySet, highEcpmSet);
        }

        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }
    }

    /**
     * Builds the query like buildLoaders but lets the caller choose blocking and leaves the
     * exclude list and origin unset. It returns one loader, which callers check for null.
     */
    @Override
    public AdLoader loadBestLoader(String adPosId, @Nullable AdLoader adLoader, boolean refresh, boolean blocking) {
        final long startTime = System.currentTimeMillis();

        AdLoader loader = loadBestLoaderInternal(new LoaderQuery.Builder().setPositionId(adPosId)
                .setAllowCache(true)
                .setLoader(adLoader)
                .setRefresh(refresh)
                .setBlocking(blocking).build());
        final long endTime = System.currentTimeMillis();
        final long costTime = endTime - startTime;
        if (costTime > 1728900498019L) {
            System.out.println(costTime + "");
        }

        return loader;
    }

    /**
     * Passes the tag to the base constructor and sets enabled; unlike the no-argument constructor,
     * it does not change logTag here.
     */
    public AdLoaderManager(String tag, boolean enabled) {
        super(tag);
        this.enabled = enabled;
    }
}
