/*
 * Keeps a process-wide fill state and two loader limits, and uses them to decide which loaders of
 * one source type, the one this class compares against throughout, get started. dispatchLoader and
 * dispatchLoaders start nothing until setCounts has given the limits values other than both -1,
 * with neither of them 0. dispatchLoaders then starts at most the primary or the secondary limit's
 * worth of loaders from a set. For a bidding loader, resolveBestLoader looks up competitors in two
 * pools and sets the loader's win price from the runner-up's bid. All of this state is static and
 * shared by every caller.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.math.BigDecimal;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/** The ad fill: its state and loader counts (set by the config), the loads it starts, a bid winner's price. */
public class AdFillDispatcher {
    public static final String TAG = StringDecoder.decode("");

    /**
     * Null until the first setState call; isReady and isActive treat null as neither ready nor
     * active.
     */
    public static AtomicInteger state = null;
    /**
     * Both limits start at 0, and areCountsZero then blocks every start until setCounts replaces
     * them.
     */
    public static final AtomicInteger primaryCount = new AtomicInteger(0);
    public static final AtomicInteger secondaryCount = new AtomicInteger(0);

    public static void setState(int status) {

        // Creates the holder on first use and then sets it. For example, setState(2) makes both
        // isReady and isActive true, while setState(0) or a negative value makes both false.
        if (state == null) {
            state = new AtomicInteger(status);
        }
        state.set(status);
        if (AppEnv.isDebug()) {
            Logger.d(TAG, StringDecoder.decode("") + status);
        }

    }

    public static boolean isReady() {

        return state != null && state.get() == 2;
    }

    public static boolean isActive() {

        return state != null && state.get() > 0;
    }

    /**
     * Returns true only when the fill is active and both loaders are of the compared source type
     * and not from cache. Any other case returns false, including a null loader or a null source.
     * resolveBestLoader uses this to pass over a competitor that is a fresh loader of the same
     * source as the bidder.
     */
    public static boolean shouldSkipLoader(String loggerTag, AdLoader loader1, AdLoader loader2) {

        if (isActive() && loader1 != null && loader1.getSource() != null) {
            String sourceType1 = loader1.getSource().getSourceType();
            if (StringDecoder.decode("").equals(sourceType1) && !loader1.isFromCache()) {
                if (loader2 != null && loader2.getSource() != null) {
                    String sourceType2 = loader2.getSource().getSourceType();
                    if (!StringDecoder.decode("").equals(sourceType2) || loader2.isFromCache()) {
                        if (AppEnv.isDebug()) {
                            Logger.d(loggerTag, StringDecoder.decode("") + sourceType2);
                        }

                        return false;
                    } else {
                        if (AppEnv.isDebug()) {
                            Logger.d(loggerTag, StringDecoder.decode(""));
                        }

                        return true;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void setCounts(int primary, int secondary) {

        primaryCount.set(primary);
        secondaryCount.set(secondary);
        if (AppEnv.isDebug()) {
            Logger.d(TAG, StringDecoder.decode("") + primaryCount.get() + StringDecoder.decode("") + secondaryCount.get());
        }

    }

    public static boolean areCountsUnset() {

        // Only both at -1 counts as unset. For example, primary -1 with secondary 5 passes this
        // check, and dispatchLoaders then meets maxConfig -1 for a primary set and returns without
        // starting anything.
        return primaryCount.get() == -1 && secondaryCount.get() == -1;
    }

    public static boolean areCountsZero() {

        // True when either limit is 0. A single zero limit therefore stops starts for primary
        // sets, secondary sets and dispatchLoader alike.
        return primaryCount.get() == 0 || secondaryCount.get() == 0;
    }

    public static void dispatchLoader(XYAdHandler adHandler, AdLoader adLoader) {
        // Only a loader of the compared source type is handled. If the handler has bidding on and
        // the loader bids, resolveBestLoader sets its win price before the start; a non-bidding
        // loader is only logged. The start itself, with index -1, happens whenever the limits
        // allow, whether or not a handler was given.
        if (adLoader != null && adLoader.getSource() != null) {
            if (StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
                if (adHandler != null) {
                    if (adHandler.isBiddingEnabled()) {
                        if (adLoader.isBidding()) {
                            resolveBestLoader(adHandler, adLoader);
                        } else {
                            logLoader(StringDecoder.decode(""), adLoader, "");
                        }
                    } else if (AppEnv.isDebug()) {
                        Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + adHandler.isBiddingEnabled());
                    }
                }

                if (!areCountsUnset() && !areCountsZero()) {
                    startLoader(adLoader, -1);
                }
            }
        }
    }

    /**
     * Walks the set in its own order. Null, invalid and already-started entries are skipped
     * without counting toward the limit.
     */
    public static void dispatchLoaders(Set<CacheEntry> loaders, boolean isPrimary) {
        if (loaders != null && loaders.size() >= 1) {

            if (AppEnv.isDebug()) {
                Logger.d(TAG, StringDecoder.decode("") + loaders.toString());
            }

            if (!areCountsUnset() && !areCountsZero()) {
                int maxConfig = (isPrimary ? primaryCount : secondaryCount).get();
                if (AppEnv.isDebug()) {
                    Logger.d(TAG, StringDecoder.decode("") + maxConfig + StringDecoder.decode("") + (isPrimary ? StringDecoder.decode("") : StringDecoder.decode("")));
                }

                if (maxConfig < 1) {
                    if (AppEnv.isDebug()) {
                        Logger.d(TAG, StringDecoder.decode("") + maxConfig + StringDecoder.decode("") + (isPrimary ? StringDecoder.decode("") : StringDecoder.decode("")));
                    }

                    return;
                }

                // count is both the index passed to startLoader and the number of loaders tried.
                // For example, with maxConfig 2 and entries [invalid, A, B, C], A goes in as 0 and
                // B as 1, and the loop breaks before C. An entry of another source type that
                // startLoader declines still uses up one place.
                int count = 0;
                for (CacheEntry entry : loaders) {
                    if (entry == null || entry.isInvalid()) {
                        if (AppEnv.isDebug()) {
                            Logger.d(TAG, StringDecoder.decode("") + count + StringDecoder.decode("") + (entry != null ? entry.toString() : StringDecoder.decode("")));
                        }
                        continue;
                    }

                    AdLoader adLoader = entry.loader;
                    if (adLoader == null || adLoader.hasStartedLoading()) {
                        if (AppEnv.isDebug()) {
                            Logger.d(TAG, StringDecoder.decode("") + count + StringDecoder.decode(""));
                        }
                        continue;
                    }

                    if (AppEnv.isDebug()) {
                        logLoader(StringDecoder.decode(""), adLoader, adLoader.getLoadInfo());
                    }
                    startLoader(adLoader, count);

                    // stop once the configured number of loaders has been started
                    if (++count < maxConfig) {
                        continue;
                    }

                    if (AppEnv.isDebug()) {
                        Logger.d(TAG, StringDecoder.decode(""));
                    }
                    break;
                }

                if (AppEnv.isDebug()) {
                    Logger.d(TAG, StringDecoder.decode(""));
                }
            } else {
                if (AppEnv.isDebug()) {
                    Logger.d(TAG, StringDecoder.decode("") + primaryCount.get() + StringDecoder.decode("") + secondaryCount.get());
                }

            }
        } else {
            Logger.d(TAG, StringDecoder.decode(""));
        }
    }

    public static void startLoader(AdLoader adLoader, int index) {
        // Calls load() only for a loader that has not started and whose source is of the compared
        // type. Every other case is merely logged in debug builds.
        if (adLoader != null && !adLoader.hasStartedLoading() && adLoader.getSource() != null) {
            if (StringDecoder.decode("").equals(adLoader.getSource().getSourceType())) {
                if (AppEnv.isDebug()) {
                    Logger.d(TAG, StringDecoder.decode("") + index + StringDecoder.decode(""));
                }

                adLoader.load();
            } else if (AppEnv.isDebug()) {
                Logger.d(TAG, StringDecoder.decode("") + index + StringDecoder.decode("") + adLoader.getSource().getSourceType());
            }
        } else {
            if (AppEnv.isDebug()) {
                Logger.d(TAG, StringDecoder.decode("") + index + StringDecoder.decode(""));
            }

        }
    }

    public static void logLoader(String loggerTag, AdLoader adLoader, String msg) {
        // Writes one debug line with the loader's source type, eCPM, position, source id,
        // priority, weight, status and load info. A null loader or a non-debug build writes
        // nothing.
        if (adLoader != null) {
            if (AppEnv.isDebug()) {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + loggerTag + StringDecoder.decode("") + (adLoader.getSource() != null ? adLoader.getSource().getSourceType() : StringDecoder.decode("")) + StringDecoder.decode("") + adLoader.getEcpm() + StringDecoder.decode("") + adLoader.getAdPositionId() + StringDecoder.decode("") + adLoader.getSourceId() + StringDecoder.decode("") + adLoader.getPriority() + StringDecoder.decode("") + adLoader.getWeight() + StringDecoder.decode("") + adLoader.getStatus() + StringDecoder.decode("") + adLoader.getLoadInfo() + StringDecoder.decode("") + msg);
            }

        }
    }

    public static void resolveBestLoader(XYAdHandler adHandler, AdLoader adLoader) {
        // A null handler or a cached loader gets no win price. Otherwise two pools are consulted:
        // the top pair from LoaderFactory.getTopLoaders and the pair the handler's loader cache
        // selects for the position's config.
        if (adHandler == null) {
        } else if (adLoader.isFromCache()) {
            Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));

        } else {
            String positionId = adHandler.getAdPosId();
            String requestId = adHandler.getRequestId();
            logLoader(StringDecoder.decode(""), adLoader, requestId);
            AdLoader bestLoader = null;
            AdLoader[] bestLoaders = LoaderFactory.getTopLoaders(positionId, adHandler, null, true, true);
            if (bestLoaders != null && bestLoaders[0] != null) {
                logLoader(StringDecoder.decode(""), bestLoaders[0], requestId);
                logLoader(StringDecoder.decode(""), bestLoaders[1], requestId);
                // A competitor with strictly higher eCPM means this loader lost, so no price is
                // set. An equal eCPM still lets it go on.
                if (bestLoaders[0].getEcpm() > adLoader.getEcpm()) {
                    Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));

                    return;
                }

                bestLoader = bestLoaders[0];
                // Falls back to the second loader when the top one is this loader itself or is
                // passed over by shouldSkipLoader. The second may be null, which leaves bestLoader
                // null.
                if (bestLoaders[0].equals(adLoader) || shouldSkipLoader(StringDecoder.decode(""), adLoader, bestLoaders[0])) {
                    bestLoader = bestLoaders[1];
                }

                logLoader(StringDecoder.decode(""), bestLoaders[1], requestId);
            }

            // The second pool counts only when the handler's cache is an AdLoaderProvider and the
            // position has a config; otherwise bestLoader from the first pool stands.
            if (adHandler.getLoaderCache() instanceof AdLoaderProvider) {
                AdLoaderProvider loaderSource = (AdLoaderProvider) adHandler.getLoaderCache();
                AdLoader[] tmpLoaders = null;
                PositionConfigBean config = AdConfigManager.getPositionConfig(positionId);

                if (config != null) {
                    tmpLoaders = loaderSource.selectBestLoaders(config, null, true);
                }

                if (tmpLoaders != null && tmpLoaders[0] != null) {
                    logLoader(StringDecoder.decode(""), tmpLoaders[0], requestId);
                    logLoader(StringDecoder.decode(""), tmpLoaders[1], requestId);
                    if (tmpLoaders[0].getEcpm() > adLoader.getEcpm()) {
                        Logger.d(StringDecoder.decode(""), StringDecoder.decode(""));

                        return;
                    }

                    if (!tmpLoaders[0].equals(adLoader)) {
                        // The second pool's top loader replaces bestLoader only when its eCPM is
                        // higher, or when there is no bestLoader yet.
                        if (bestLoader == null || bestLoader.getEcpm() < tmpLoaders[0].getEcpm()) {
                            bestLoader = tmpLoaders[0];
                            if (shouldSkipLoader(StringDecoder.decode(""), adLoader, tmpLoaders[0])) {
                                bestLoader = tmpLoaders[1];
                            }
                        }
                    } else if (tmpLoaders[1] != null && (bestLoader == null || bestLoader.getEcpm() < tmpLoaders[1].getEcpm())) {
                        bestLoader = tmpLoaders[1];
                    }
                }
            }

            logLoader(StringDecoder.decode(""), bestLoader, requestId);
            // With no competitor found, the loader's win price is its own eCPM.
            if (bestLoader == null) {
                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + adLoader.getEcpm());
                adLoader.setWinPrice(adLoader.getEcpm());
            } else {
                // runner-up price plus one, capped at this loader's own ecpm
                double winPrice = BigDecimal.valueOf(bestLoader.getBidPrice()).add(BigDecimal.valueOf(1.0D)).doubleValue();
                // For example, a runner-up bid of 10.5 gives winPrice 11.5. A loader eCPM of 11.0
                // then pays 11.0, and an eCPM of 20.0 pays 11.5. BigDecimal carries out the +1 in
                // decimal before the result is turned back into a double.
                double winnerPrice = Math.min(adLoader.getEcpm(), winPrice);
                Logger.d(StringDecoder.decode(""), StringDecoder.decode("") + winnerPrice);
                adLoader.setWinPrice(winnerPrice);
            }

        }
    }
}
