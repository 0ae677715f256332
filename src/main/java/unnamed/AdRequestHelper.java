/*
 * Runs a server-side bid for an ad loader and, when the bid wins, builds a replacement loader from
 * the response and puts it into the loader caches. loadAdWithCallback passes the request through a
 * chain of numbered checks; any failing check goes to recordStage, which logs, reports statistics
 * and notifies the LoadCallback, and then the method returns. A request that passes every check
 * sends the JSON built by buildStatisticsJson through AdRequestClient. The response listener
 * validates the bid, creates a loader through AdLoaderFactory, scans the handler cache and four
 * shared caches with matchLoaders, and hands each batch of matches to dispatchLoaders. One
 * StringBuilder is carried through every step and collects per-stage timings that travel with each
 * report.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xiang.yun.common.base.net.StarbabaServerError;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

import org.json.JSONObject;

public class AdRequestHelper {

    /**
     * Shared by all requests; it is copied onto a loader's statistics bean only in debug builds
     * and only when non-empty (see loadAdWithCallback).
     */
    public static String cacheKey;

    /**
     * Returns the device's total RAM from ActivityManager.MemoryInfo.totalMem; any Throwable, such
     * as a null or non-ActivityManager service, is swallowed and 0 is returned; its only use here
     * is the last field of buildStatisticsJson.
     */
    public static long getTotalMemory() {
        long start = System.currentTimeMillis();
        long totalMemory = 0;
        try {
            ActivityManager activityManager = (ActivityManager) AppEnv.getContext().getSystemService(StringDecoder.decode(""));
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            totalMemory = memoryInfo.totalMem;
        } catch (Throwable ignored) {
        }
        // The elapsed time is printed only when it exceeds this fixed constant, so normal runs
        // print nothing; the same check closes every method here and changes no result.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
        return totalMemory;
    }

    /**
     * Delegates to matchLoaders and returns its code unchanged (1 nothing matched, 2 position
     * match, 3 a used loader blocks, 4 only platform matches), while matchLoaders appends what it
     * found to out.
     */
    public static int collectMatches(Collection collection, String platformId, String adId, List out, String prefix, String tag) {
        long start = System.currentTimeMillis();
        int matchLoaders = matchLoaders(collection, platformId, adId, out, prefix, tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
        return matchLoaders;
    }

    /**
     * Forwards to emitEvent, whose body holds only the timing check, so the call has no effect on
     * state.
     */
    public static void logEvent(String event) {
        long start = System.currentTimeMillis();
        emitEvent(event);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * For each match, discards the loader already in the cache, and for primary matches (unless
     * force) stores the new loader in a cache chosen by its handler; returns true only if at least
     * one primary match was handled that way. A null or empty list returns false and is left as
     * is.
     */
    public static boolean dispatchLoaders(List<LoaderMatch> list, AdLoader loader, boolean force, String tag) {
        long start = System.currentTimeMillis();
        boolean found = false;
        if (list != null && !list.isEmpty()) {
            for (LoaderMatch loaderMatch : list) {
                // A match whose candidate set is null is skipped completely; its candidate is not
                // discarded either.
                if (loaderMatch != null && LoaderMatch.getCandidates(loaderMatch) != null) {
                    if (LoaderMatch.getCandidate(loaderMatch) != null) {
                        // State 16 is one of the flags loadAdWithCallback and the response
                        // listener check to refuse a loader, so a discarded loader cannot start
                        // another bid.
                        LoaderMatch.getCandidate(loaderMatch).loader.setDiscarded(true);
                        LoaderMatch.getCandidate(loaderMatch).loader.addState(16);
                        if (AppEnv.isDebug()) {
                            Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + LoaderMatch.getCandidate(loaderMatch).toString());
                        }
                    }
                    // With force true (handleResponse passes true for code 4, and for code 2 once
                    // a dispatch has already succeeded) only the discard above runs. Non-primary
                    // matches, which matchLoaders creates for platform-only hits, are likewise
                    // only discarded.
                    if (!force && LoaderMatch.isPrimary(loaderMatch)) {
                        // The exact-match flag comes from whether the pool's prefix contains a
                        // marker (see matchLoaders); a non-exact match sends the new loader to a
                        // shared cache instead of the handler's own.
                        boolean isFuzzy = !LoaderMatch.isExactMatch(loaderMatch);
                        XYAdHandler handler = loader.getAdHandler();
                        if (handler != null) {
                            if (isFuzzy) {
                                // The order of the tests picks the cache: a handler that reports
                                // splash goes to the splash cache even if it also reports video,
                                // and only a handler that is neither falls through to the
                                // interstitial-or-default choice by the match's fuzzy flag.
                                if (handler.isSplash()) {
                                    AdLoaderCacheBase.getSplashCache().cacheLoader(handler.getSplashKey(), loader);
                                    if (AppEnv.isDebug()) {
                                        Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + describeLoader(loader));
                                    }
                                } else if (handler.isVideo()) {
                                    AdLoaderCacheBase.getVideoCache().cacheLoader(handler.getVideoKey(), loader);
                                    if (AppEnv.isDebug()) {
                                        Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + describeLoader(loader));
                                    }
                                } else if (LoaderMatch.isFuzzyMatch(loaderMatch)) {
                                    AdLoaderCacheBase.getInterstitialCache().cacheLoader(handler.getInterstitialKey(), loader);
                                    if (AppEnv.isDebug()) {
                                        Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + describeLoader(loader));
                                    }
                                } else {
                                    AdLoaderCacheBase.getDefaultCache().cacheLoader(handler.getDefaultKey(), loader);
                                    if (AppEnv.isDebug()) {
                                        Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + describeLoader(loader));
                                    }
                                }
                            } else {
                                // An exact match stores the new loader in the handler's own cache
                                // under the handler's cache key.
                                handler.cacheLoader(handler.getCacheKey(), loader);
                                if (AppEnv.isDebug()) {
                                    Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + describeLoader(loader));
                                }
                            }
                        } else {
                            // Without a handler the new loader goes straight into the candidate's
                            // sorted set; it is marked cached first only when the match is not
                            // exact.
                            if (isFuzzy) {
                                loader.markCached();
                            }
                            // The set is sorted, so where the new entry lands depends on
                            // CacheEntry's ordering, not on insertion order.
                            LoaderMatch.getCandidates(loaderMatch).add(CacheEntry.of(loader));
                            if (AppEnv.isDebug()) {
                                Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + describeLoader(loader));
                            }
                        }
                        // Only a primary match counts as found; a pure discard leaves the result
                        // false.
                        found = true;
                    }
                }
            }
            // The list is cleared whether or not anything was found, because handleResponse reuses
            // one list across all pools and each batch must be dispatched only once.
            list.clear();
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
        return found;
    }

    /**
     * Returns an empty object for a null bean; otherwise copies the bean's request, source,
     * platform, position, timing, retry, error, cache-hit and extra fields, adds device id, app
     * info, server URL and total memory, and adds the config value only when that config exists.
     * If any put throws, filling stops there and the partly filled object is returned.
     */
    public static JSONObject buildStatisticsJson(StatisticsAdBean statisticsAdBean) {
        long start = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        if (statisticsAdBean != null) {
            try {
                json.put(StringDecoder.decode(""), statisticsAdBean.getRequestId());
                json.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
                AdConfigValues.ConfigValue configValue = AdConfigValues.getConfigValue(StringDecoder.decode(""));
                if (configValue != null) {
                    json.put(StringDecoder.decode(""), configValue.getValue());
                }
                json.put(StringDecoder.decode(""), DeviceInfo.getDeviceId());
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdPlatform());
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdPositionId());
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdLoaderName());
                json.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTime());
                json.put(StringDecoder.decode(""), statisticsAdBean.getSourceType());
                json.put(StringDecoder.decode(""), statisticsAdBean.getRetryTimes());
                json.put(StringDecoder.decode(""), statisticsAdBean.getRequestTime());
                json.put(StringDecoder.decode(""), statisticsAdBean.getFillTime());
                json.put(StringDecoder.decode(""), statisticsAdBean.getErrorCode());
                json.put(StringDecoder.decode(""), statisticsAdBean.getErrorMessage());
                json.put(StringDecoder.decode(""), statisticsAdBean.getCacheHit());
                json.put(StringDecoder.decode(""), statisticsAdBean.getExtraInfo());
                json.put(StringDecoder.decode(""), AppInfoProvider.getAppInfo(AppEnv.getContext()));
                json.put(StringDecoder.decode(""), ServerConfig.getInstance().getServerUrl());
                json.put(StringDecoder.decode(""), getTotalMemory());
            } catch (Exception e) {
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
        return json;
    }

    /**
     * Scans the handler's cache (when there is a handler) and the default, splash, interstitial
     * and video caches for another loader on the same platform that is ready. Returns false if
     * there is none; otherwise it discards this loader, through its cache entry when one was seen,
     * and returns true. loadAdWithCallback runs it on BackgroundExecutor in place of a bid
     * request.
     */
    public static boolean tryReuseLoader(AdLoader loader, String tag) {
        long start = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497913L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        ArrayList pools = new ArrayList();
        if (loader.getAdHandler() != null) {
            pools.add(new Pair(StringDecoder.decode(""), loader.getAdHandler().getLoaderCache().getAllLoaderSets()));
        }
        pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getDefaultCache().getAllLoaderSets()));
        pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getSplashCache().getAllLoaderSets()));
        pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getInterstitialCache().getAllLoaderSets()));
        pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getVideoCache().getAllLoaderSets()));
        boolean found = false;
        CacheEntry entry = null;
        String platformId = loader.getPlatformId();
        for (Pair pair : (List<Pair>) pools) {
            // The guard keeps scanning until both a ready peer has been found and this loader's
            // own entry is known; once both are set, every remaining pool, set and entry is
            // skipped.
            if (pair != null && pair.second != null && (!found || entry == null)) {
                for (SortedSet sortedSet : (Collection<SortedSet>) pair.second) {
                    if (sortedSet != null && (!found || entry == null)) {
                        for (CacheEntry cacheEntry : (SortedSet<CacheEntry>) sortedSet) {
                            if (cacheEntry != null && (!found || entry == null)) {
                                AdLoader adLoader = cacheEntry.loader;
                                // A cache entry whose loader equals the request loader is
                                // remembered rather than counted as a peer, so a loader never
                                // counts as a ready replacement for itself.
                                if (loader.equals(adLoader)) {
                                    entry = cacheEntry;
                                } else if (platformId.equals(adLoader.getPlatformId()) && adLoader.isReady()) {
                                    found = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!found) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497913L) {
                System.out.println(elapsed + "");
            }
            return false;
        }
        // When the loader's own entry was seen, its loader is the one marked discarded with state
        // 16; otherwise the passed loader is marked. Either way the requesting loader ends up
        // refused by later state checks.
        if (entry != null) {
            entry.loader.setDiscarded(true);
            entry.loader.addState(16);
        } else {
            loader.setDiscarded(true);
            loader.addState(16);
        }
        if (AppEnv.isDebug()) {
            // entry may be null here, and String.valueOf then logs the text null instead of
            // throwing.
            Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + String.valueOf(entry));
        }
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1728900497913L) {
            System.out.println(elapsed2 + "");
        }
        return true;
    }

    /**
     * The common exit for every stage: debug log, then the statistics report when reportStatis is
     * true, then the callback. Only stage 1 counts as success and calls onLoaded with two nulls;
     * every other stage calls onError with the stage number and extraInfo. Without a callback only
     * the log and report happen.
     */
    public static void recordStage(int stage, String extraInfo, String tag, LoadCallback callback,
                                   boolean reportStatis, JSONObject statsJson, JSONObject responseJson,
                                   long startTime, long stageStartTime, long stageEndTime, long stageDuration,
                                   StringBuilder sb) {
        long start = System.currentTimeMillis();
        if (AppEnv.isDebug()) {
            Logger.log(StringDecoder.decode(""), tag + extraInfo);
        }
        if (reportStatis) {
            // Total time since the request started, clamped to 0 so a negative difference is never
            // reported.
            long uptimeMillis = SystemClock.uptimeMillis() - startTime;
            if (uptimeMillis < 0) {
                uptimeMillis = 0;
            }
            // Appends this stage and its own time before reporting. For example stage 21 with
            // stageStartTime 1040 and uptime now 1050 appends 21, a separator, 10 and a separator,
            // and the report carries the whole accumulated text.
            sb.append(stage).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - stageStartTime).append(StringDecoder.decode(""));
            StatsReporter.report(statsJson, responseJson, stage, extraInfo, stageEndTime, stageDuration, uptimeMillis, sb.toString());
        }
        if (callback != null) {
            if (stage == 1) {
                callback.onLoaded(null, null);
            } else {
                callback.onError(stage, extraInfo);
            }
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Delegates to recordStage with the same arguments; used from the network listeners.
     */
    public static void recordStageTimed(int stage, String extraInfo, String tag, LoadCallback callback,
                                        boolean reportStatis, JSONObject statsJson, JSONObject responseJson,
                                        long startTime, long stageStartTime, long stageEndTime, long stageDuration,
                                        StringBuilder sb) {
        long start = System.currentTimeMillis();
        recordStage(stage, extraInfo, tag, callback, reportStatis, statsJson, responseJson,
                startTime, stageStartTime, stageEndTime, stageDuration, sb);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Delegates to dispatchLoaders and returns its result unchanged.
     */
    public static boolean dispatchLoadersTimed(List list, AdLoader loader, boolean force, String tag) {
        long start = System.currentTimeMillis();
        boolean result = dispatchLoaders(list, loader, force, tag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
        return result;
    }

    /**
     * Same as loadAdWithCallback with a null callback, so outcomes are only logged and reported.
     */
    public static void loadAd(Context context, String positionId, AdLoader loader,
                              PositionConfigBean.PositionConfigItem positionConfigItem) {
        long start = System.currentTimeMillis();
        loadAdWithCallback(context, positionId, loader, positionConfigItem, null);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497912L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Checks stage 21 (refresh flag), 22 (null loader or config item), 23 (loader used or in state
     * 2, 4, 8 or 16), 24 (no statistics bean), 25 (empty extra info), 27 (no real provider) and 28
     * (unsupported loader type); a failure reports that stage and returns, and a pass appends the
     * stage and its time to sb. Stage 29 then chooses between the background reuse check and the
     * bid request, and every outcome reaches the callback through recordStage.
     */
    public static void loadAdWithCallback(Context context, final String positionId, final AdLoader loader,
                                          final PositionConfigBean.PositionConfigItem configItem,
                                          final LoadCallback callback) {
        long start = System.currentTimeMillis();
        // This is the request start; it is passed as startTime to every report, including those
        // from the network listeners, so all totals are measured from here.
        final long uptimeMillis = SystemClock.uptimeMillis();
        final StringBuilder sb = new StringBuilder();
        final String tag = StringDecoder.decode("");
        if (AppEnv.isDebug()) {
            Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode(""));
        }
        final JSONObject requestJson = new JSONObject();
        try {
            requestJson.put(StringDecoder.decode(""), positionId);
        } catch (Exception e) {
        }
        long uptimeMillis2 = SystemClock.uptimeMillis();
        // The request continues only when isSkipRefresh returns true; false ends at stage 21.
        if (!AdConfigManager.getInstance().isSkipRefresh()) {
            recordStage(21, StringDecoder.decode(""), tag, callback, true, requestJson, null,
                    uptimeMillis, uptimeMillis2, SystemClock.uptimeMillis() - uptimeMillis, 0L, sb);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497912L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        sb.append(21).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis2).append(StringDecoder.decode(""));
        long uptimeMillis3 = SystemClock.uptimeMillis();
        if (loader == null || configItem == null) {
            recordStage(22, StringDecoder.decode(""), tag, callback, true, requestJson, null,
                    uptimeMillis, uptimeMillis3, SystemClock.uptimeMillis() - uptimeMillis, 0L, sb);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497912L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        sb.append(22).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis3).append(StringDecoder.decode(""));
        long uptimeMillis4 = SystemClock.uptimeMillis();
        // Any of these flags means the loader is used up or refused; the response listener repeats
        // the check because tryReuseLoader or dispatchLoaders can set state 16 while the request
        // is in flight.
        if (loader.isUsed() || loader.hasState(2) || loader.hasState(4) || loader.hasState(8) || loader.hasState(16)) {
            recordStage(23, StringDecoder.decode(""), tag, callback, true, requestJson, null,
                    uptimeMillis, uptimeMillis4, SystemClock.uptimeMillis() - uptimeMillis, 0L, sb);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497912L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        sb.append(23).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis4).append(StringDecoder.decode(""));
        final long uptimeMillis5 = SystemClock.uptimeMillis();
        // From here reports and logs use loaderTag, which adds the config item's platform and ad
        // id to the plain tag.
        final String loaderTag = tag + StringDecoder.decode("") + configItem.getAdPlatform() + StringDecoder.decode("") + configItem.getAdId() + StringDecoder.decode("");
        final StatisticsAdBean statisticsAdBean = loader.getStatisticsAdBean();
        if (statisticsAdBean == null) {
            recordStage(24, StringDecoder.decode(""), loaderTag, callback, true, requestJson, null,
                    uptimeMillis, uptimeMillis5, SystemClock.uptimeMillis() - uptimeMillis, 0L, sb);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497912L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        sb.append(24).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis5).append(StringDecoder.decode(""));
        long uptimeMillis6 = SystemClock.uptimeMillis();
        if (AppEnv.isDebug() && !TextUtils.isEmpty(cacheKey)) {
            statisticsAdBean.setCacheKey(cacheKey);
        }
        // Read after the debug cache key is applied; an empty value ends at stage 25 before it is
        // added to requestJson.
        final String extra = statisticsAdBean.getExtraInfo();
        if (TextUtils.isEmpty(extra)) {
            recordStage(25, StringDecoder.decode(""), loaderTag, callback, true, requestJson, null,
                    uptimeMillis, uptimeMillis6, SystemClock.uptimeMillis() - uptimeMillis, 0L, sb);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497912L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        try {
            // Added to requestJson so the reports of stages after 25 carry it; a failed put is
            // ignored and the request still goes on.
            requestJson.put(StringDecoder.decode(""), extra);
        } catch (Exception e2) {
        }
        sb.append(25).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis6).append(StringDecoder.decode(""));
        long uptimeMillis7 = SystemClock.uptimeMillis();
        AdProvider adProvider = AdFactoryRegistry.getInstance().getProvider(StringDecoder.decode(""));
        // A missing provider and the no-op provider are treated alike: both end at stage 27.
        if (adProvider == null || (adProvider instanceof NoOpAdProvider)) {
            recordStage(27, StringDecoder.decode(""), loaderTag, callback, true, requestJson, null,
                    uptimeMillis, uptimeMillis7, SystemClock.uptimeMillis() - uptimeMillis, 0L, sb);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497912L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        sb.append(27).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis7).append(StringDecoder.decode(""));
        long uptimeMillis8 = SystemClock.uptimeMillis();
        final int loaderType = loader.getLoaderType();
        // Only loader types 1, 3, 4, 6 and 8 reach the bid request; any other type falls through
        // to stage 28 at the end of the method with the type appended to the message.
        if (loaderType == 6 || loaderType == 4 || loaderType == 3 || loaderType == 1 || loaderType == 8) {
            sb.append(28).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis8).append(StringDecoder.decode(""));
            long uptimeMillis9 = SystemClock.uptimeMillis();
            String sourceType = statisticsAdBean.getSourceType();
            // When the bean's source type matches this marker (case-insensitively), no bid request
            // is sent. The reuse check runs on BackgroundExecutor and reports stage 29 with one of
            // two markers for its result. This method returns at once, and the callback later
            // fires from that task, always through onError because the stage is not 1.
            if (StringDecoder.decode("").equalsIgnoreCase(sourceType)) {
                Runnable reuseTask = () -> {
                    long start2 = System.currentTimeMillis();
                    boolean reused = tryReuseLoader(loader, loaderTag);
                    recordStage(29, StringDecoder.decode("") + StringDecoder.decode(reused ? "" : ""), loaderTag, callback, true, requestJson, null,
                            uptimeMillis, uptimeMillis9, 0L, 0L, sb);
                    long elapsed2 = System.currentTimeMillis() - start2;
                    if (elapsed2 > 1728900497913L) {
                        System.out.println(elapsed2 + "");
                    }
                };
                BackgroundExecutor.execute(reuseTask);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1728900497913L) {
                    System.out.println(elapsed + "");
                    return;
                }
                return;
            }
            sb.append(29).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis9).append(StringDecoder.decode(""));
            // This JSON is the request body, and it replaces requestJson in every later report.
            final JSONObject buildStatisticsJson = buildStatisticsJson(statisticsAdBean);
            // Time from the start up to sending the request; every report from the listeners
            // passes it as stageEndTime.
            final long uptimeMillis10 = SystemClock.uptimeMillis() - uptimeMillis;
            if (AppEnv.isDebug()) {
                Logger.log(StringDecoder.decode(""), loaderTag + StringDecoder.decode(""));
            }
            Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    long start2 = System.currentTimeMillis();
                    // Delegates to handleResponse.
                    handleResponse(response);
                    long elapsed2 = System.currentTimeMillis() - start2;
                    if (elapsed2 > 1728900497910L) {
                        System.out.println(elapsed2 + "");
                    }
                }

                public void handleResponse(JSONObject response) {
                    long start2 = System.currentTimeMillis();
                    if (AppEnv.isDebug()) {
                        Logger.log(StringDecoder.decode(""), loaderTag + StringDecoder.decode(""));
                    }
                    // Marks when the response arrived; the listener's reports pass the time since
                    // this point as the stage duration.
                    long uptimeMillis11 = SystemClock.uptimeMillis();
                    long uptimeMillis12 = SystemClock.uptimeMillis();
                    if (response == null) {
                        AdRequestHelper.logEvent(extra);
                        recordStageTimed(7, StringDecoder.decode(""), loaderTag, callback, true, buildStatisticsJson, null,
                                uptimeMillis, uptimeMillis12, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                        long elapsed2 = System.currentTimeMillis() - start2;
                        if (elapsed2 > 1728900497910L) {
                            System.out.println(elapsed2 + "");
                            return;
                        }
                        return;
                    }
                    sb.append(7).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis12).append(StringDecoder.decode(""));
                    long uptimeMillis13 = SystemClock.uptimeMillis();
                    // Missing fields take these defaults: empty strings, ecpm -1.0 and count -1.
                    // The check below fails stage 3 when the ad id or either of the other two
                    // strings is empty or the ecpm is negative, so an ecpm of 0 is accepted and a
                    // count of -1 is not checked.
                    String bidAdId = response.optString(StringDecoder.decode(""), "");
                    double bidEcpm = response.optDouble(StringDecoder.decode(""), -1.0d);
                    int adCount = response.optInt(StringDecoder.decode(""), -1);
                    String optString2 = response.optString(StringDecoder.decode(""), "");
                    String optString3 = response.optString(StringDecoder.decode(""), "");
                    String bidTag = loaderTag + StringDecoder.decode("") + bidAdId + StringDecoder.decode("");
                    if (TextUtils.isEmpty(bidAdId) || bidEcpm < 0.0d || TextUtils.isEmpty(optString2) || TextUtils.isEmpty(optString3)) {
                        AdRequestHelper.logEvent(extra);
                        recordStageTimed(3, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                uptimeMillis13, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                        long elapsed3 = System.currentTimeMillis() - start2;
                        if (elapsed3 > 1728900497910L) {
                            System.out.println(elapsed3 + "");
                            return;
                        }
                        return;
                    }
                    sb.append(3).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis13).append(StringDecoder.decode(""));
                    long uptimeMillis14 = SystemClock.uptimeMillis();
                    // Repeats the stage-23 state test after the network round trip; a loader
                    // refused in the meantime ends at stage 8.
                    if (loader.isUsed() || loader.hasState(2) || loader.hasState(4) || loader.hasState(8) || loader.hasState(16)) {
                        recordStageTimed(8, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                uptimeMillis14, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                        long elapsed4 = System.currentTimeMillis() - start2;
                        if (elapsed4 > 1728900497910L) {
                            System.out.println(elapsed4 + "");
                            return;
                        }
                        return;
                    }
                    sb.append(8).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis14).append(StringDecoder.decode(""));
                    long uptimeMillis15 = SystemClock.uptimeMillis();
                    // Platform, position id and loader name are read from the old bean before the
                    // config item is rewritten; the platform and position id later drive cache
                    // matching.
                    String adPlatform = statisticsAdBean.getAdPlatform();
                    String adPositionId = statisticsAdBean.getAdPositionId();
                    String adLoaderName = statisticsAdBean.getAdLoaderName();
                    // The caller's config item is changed in place: its platform is set to a fixed
                    // value, the ad id and third-party ecpm come from the bid, the name and type
                    // name get a prefix, and the ad type is copied from the position type. The
                    // change stays after the request ends.
                    configItem.setAdPlatform(StringDecoder.decode(""));
                    configItem.setAdId(bidAdId);
                    configItem.setAdName(StringDecoder.decode("") + configItem.getAdName());
                    configItem.setAdType(configItem.getAdPositionType());
                    configItem.setAdTypeName(StringDecoder.decode("") + configItem.getAdTypeName());
                    configItem.setThirdEcpm(bidEcpm);
                    // The source config for this loader type is dereferenced directly; its weight
                    // is handed to the new loader.
                    int loaderWeight = AdConfigManager.getInstance().getAdSourceConfig(loaderType).loaderWeight;
                    long uptimeMillis16 = SystemClock.uptimeMillis() - uptimeMillis;
                    // The old loader's request is reused only when it is an AdRequest; otherwise
                    // null is passed. uptimeMillis16 is the time elapsed since the request start.
                    final AdLoader newLoader = AdLoaderFactory.create(adPlatform, context, configItem,
                            loader.getAdRequest() instanceof AdRequest ? (AdRequest) loader.getAdRequest() : null,
                            loader.getBiddingName(), loader.getBiddingType(), uptimeMillis16, adLoaderName, loader.getAdHandler(), loaderWeight);
                    if (newLoader == null) {
                        recordStageTimed(9, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                uptimeMillis15, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                        long elapsed5 = System.currentTimeMillis() - start2;
                        if (elapsed5 > 1728900497910L) {
                            System.out.println(elapsed5 + "");
                            return;
                        }
                        return;
                    }
                    if (AppEnv.isDebug()) {
                        Logger.log(StringDecoder.decode(""), bidTag + StringDecoder.decode(""));
                    }
                    sb.append(9).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis15).append(StringDecoder.decode(""));
                    long uptimeMillis17 = SystemClock.uptimeMillis();
                    // The new loader's load start is the original request start, so its timings
                    // cover the whole bid, and it is marked as not coming from the cache.
                    newLoader.getStatisticsAdBean().setLoadStartTime(uptimeMillis);
                    newLoader.getStatisticsAdBean().setAdCount(adCount);
                    newLoader.getStatisticsAdBean().setFromCache(false);
                    if (loader.isPreload()) {
                        newLoader.enablePreload();
                    }
                    newLoader.setSourceTag(loader.getSourceTag());
                    // bidResult wraps the statistics JSON, with the start time added, and the raw
                    // response; parseBidResult first decides whether it is usable, and
                    // loadWithBidResult then loads from the same object.
                    JSONObject bidResult = new JSONObject();
                    try {
                        buildStatisticsJson.put(StringDecoder.decode(""), uptimeMillis);
                        bidResult.put(StringDecoder.decode(""), buildStatisticsJson);
                        bidResult.put(StringDecoder.decode(""), response);
                    } catch (Exception e3) {
                    }
                    if (!newLoader.parseBidResult(bidResult)) {
                        AdRequestHelper.recordStageTimed(6, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                uptimeMillis17, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                        long elapsed6 = System.currentTimeMillis() - start2;
                        if (elapsed6 > 1728900497910L) {
                            System.out.println(elapsed6 + "");
                            return;
                        }
                        return;
                    }
                    if (AppEnv.isDebug()) {
                        Logger.log(StringDecoder.decode(""), bidTag + StringDecoder.decode(""));
                    }
                    sb.append(6).append(StringDecoder.decode("")).append(SystemClock.uptimeMillis() - uptimeMillis17).append(StringDecoder.decode(""));
                    long uptimeMillis18 = SystemClock.uptimeMillis();
                    // One matches list serves all pools. A pool returning 4 with no dispatch yet
                    // leaves its platform-only matches in the list, so they are discarded by the
                    // next pool that returns 2. For example, video-cache peers found after an
                    // earlier pool returned 4 join that pool's batch.
                    ArrayList matches = new ArrayList();
                    ArrayList pools = new ArrayList();
                    boolean dispatched = false;
                    if (loader.getAdHandler() != null) {
                        pools.add(new Pair(StringDecoder.decode(""), loader.getAdHandler().getLoaderCache().getAllLoaderSets()));
                    }
                    pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getDefaultCache().getAllLoaderSets()));
                    pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getSplashCache().getAllLoaderSets()));
                    pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getInterstitialCache().getAllLoaderSets()));
                    pools.add(new Pair(StringDecoder.decode(""), AdLoaderCacheBase.getVideoCache().getAllLoaderSets()));
                    // Pools are visited in order: handler cache, default, splash, interstitial,
                    // video. Code 3 (a used loader for this position) reports stage 2 and stops at
                    // once. Code 2 dispatches, and passing the current dispatched value as force
                    // means a later code-2 pool after a success only discards, and that call
                    // returns false, which resets dispatched.
                    for (Pair pair : (List<Pair>) pools) {
                        int matchResult = AdRequestHelper.collectMatches((Collection) pair.second, adPlatform, adPositionId, matches, (String) pair.first, bidTag);
                        if (matchResult == 3) {
                            AdRequestHelper.recordStageTimed(2, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                    uptimeMillis18, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                            long elapsed7 = System.currentTimeMillis() - start2;
                            if (elapsed7 > 1728900497910L) {
                                System.out.println(elapsed7 + "");
                                return;
                            }
                            return;
                        } else if (matchResult == 2) {
                            dispatched = AdRequestHelper.dispatchLoadersTimed(matches, newLoader, dispatched, bidTag);
                            if (dispatched) {
                                // Stage 1 calls onLoaded before the new loader starts loading from
                                // the bid result.
                                AdRequestHelper.recordStageTimed(1, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                        uptimeMillis18, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                                newLoader.loadWithBidResult(bidResult);
                                // The new loader is started straight away with -2 only when the
                                // old loader's handler auto-shows and the new loader preloads.
                                if (loader != null && loader.getAdHandler() != null && loader.getAdHandler().isAutoShow() && newLoader.isPreload()) {
                                    AdFillDispatcher.startLoader(newLoader, -2);
                                }
                            }
                        } else if (matchResult == 4) {
                            // Code 4 only discards the platform-only matches, and only after a
                            // successful dispatch; otherwise they stay in the list for a later
                            // pool.
                            if (dispatched) {
                                AdRequestHelper.dispatchLoadersTimed(matches, newLoader, true, bidTag);
                            }
                        } else if (matchResult == 1 && AppEnv.isDebug()) {
                            Logger.log(StringDecoder.decode(""), bidTag + StringDecoder.decode("") + ((String) pair.first) + StringDecoder.decode(""));
                        }
                    }
                    // No dispatch left dispatched true, so the result is reported as stage 5.
                    if (!dispatched) {
                        AdRequestHelper.recordStageTimed(5, StringDecoder.decode(""), bidTag, callback, true, buildStatisticsJson, response, uptimeMillis,
                                uptimeMillis18, uptimeMillis10, SystemClock.uptimeMillis() - uptimeMillis11, sb);
                    }
                    if (AppEnv.isDebug()) {
                        Logger.log(StringDecoder.decode(""), bidTag + StringDecoder.decode(""));
                    }
                    long elapsed8 = System.currentTimeMillis() - start2;
                    if (elapsed8 > 1728900497910L) {
                        System.out.println(elapsed8 + "");
                    }
                }
            };
            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    long start2 = System.currentTimeMillis();
                    // The message starts with a fixed prefix; the server error subtype and other
                    // errors each add their own getMessage(), and a null error leaves the prefix
                    // alone.
                    String message = StringDecoder.decode("");
                    if (volleyError != null) {
                        if (volleyError instanceof StarbabaServerError) {
                            message = message + ((StarbabaServerError) volleyError).getMessage();
                        } else {
                            message = message + volleyError.getMessage();
                        }
                    }
                    // Stage 4 passes the current time as stageStartTime and 0 as the stage
                    // duration, so the time appended for it is about zero.
                    recordStageTimed(4, message, loaderTag, callback, true, buildStatisticsJson, null, uptimeMillis,
                            SystemClock.uptimeMillis(), uptimeMillis10, 0L, sb);
                    long elapsed2 = System.currentTimeMillis() - start2;
                    if (elapsed2 > 1728900497911L) {
                        System.out.println(elapsed2 + "");
                    }
                }
            };
            // Sends the request; this method then returns, and the outcome arrives only through
            // the two listeners above.
            AdRequestClient.send(AppEnv.getContext(), buildStatisticsJson, responseListener, errorListener);
            long elapsed2 = System.currentTimeMillis() - start;
            if (elapsed2 > 1728900497913L) {
                System.out.println(elapsed2 + "");
                return;
            }
            return;
        }
        // Reached only for loader types outside the five supported ones; the type is appended to
        // the message.
        recordStage(28, StringDecoder.decode("") + loaderType, loaderTag, callback, true, requestJson, null,
                uptimeMillis, uptimeMillis8, 0L, 0L, sb);
        long elapsed3 = System.currentTimeMillis() - start;
        if (elapsed3 > 1728900497912L) {
            System.out.println(elapsed3 + "");
        }
    }

    /**
     * Returns an empty string for null; otherwise joins type, position name, source name, weight,
     * source type and status with fixed separators, dereferencing getSource() without a null
     * check.
     */
    public static String describeLoader(AdLoader loader) {
        long start = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497913L) {
                System.out.println(elapsed + "");
            }
            return "";
        }
        String result = StringDecoder.decode("") + loader.getLoaderType() + StringDecoder.decode("") + loader.getPositionName() + StringDecoder.decode("") + loader.getSourceName() + StringDecoder.decode("") + loader.getWeight() + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode("") + loader.getStatus() + StringDecoder.decode("");
        long elapsed2 = System.currentTimeMillis() - start;
        if (elapsed2 > 1728900497913L) {
            System.out.println(elapsed2 + "");
        }
        return result;
    }

    // No-op apart from the timing check.
    public static void emitEvent(String event) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1728900497913L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Returns 1 when the collection is null, empty or has no match. An entry whose position id
     * equals adId is a primary match, unless its loader is used, in which case 3 is returned at
     * once and earlier additions stay in out. An entry with the fixed source type and the same
     * platform that is not ready is a non-primary match. For example, an unused position match A
     * and a platform-only B add two matches and return 2; B alone returns 4.
     */
    public static int matchLoaders(Collection<? extends SortedSet<CacheEntry>> collection, String platformId, String adId, List<LoaderMatch> out, String prefix, String tag) {
        long start = System.currentTimeMillis();
        if (collection == null || collection.isEmpty()) {
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497913L) {
                System.out.println(elapsed + "");
            }
            return 1;
        }
        int result = 1;
        for (SortedSet<CacheEntry> sortedSet : collection) {
            if (sortedSet != null) {
                for (CacheEntry cacheEntry : sortedSet) {
                    // Entries that are null or hold no loader are skipped.
                    if (cacheEntry != null && cacheEntry.loader != null) {
                        AdLoader adLoader = cacheEntry.loader;
                        if (adId.equals(adLoader.getPositionId())) {
                            if (adLoader.isUsed()) {
                                if (AppEnv.isDebug()) {
                                    Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + prefix + StringDecoder.decode("") + cacheEntry.toString());
                                }
                                long elapsed2 = System.currentTimeMillis() - start;
                                if (elapsed2 > 1728900497913L) {
                                    System.out.println(elapsed2 + "");
                                }
                                return 3;
                            }
                            if (AppEnv.isDebug()) {
                                Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + prefix + StringDecoder.decode("") + cacheEntry.toString());
                            }
                            result = 2;
                            // The exact and fuzzy flags come from whether the pool's prefix
                            // contains each marker, so they describe the pool, not the entry.
                            out.add(new LoaderMatch(sortedSet, cacheEntry, true, prefix.contains(StringDecoder.decode("")), prefix.contains(StringDecoder.decode(""))));
                        }
                        // The platform test runs even after a position match, so one entry can be
                        // added twice, once as primary and once as non-primary.
                        String sourceType = adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
                        if (StringDecoder.decode("").equals(sourceType) && platformId.equals(adLoader.getPlatformId()) && !adLoader.isReady()) {
                            if (AppEnv.isDebug()) {
                                Logger.log(StringDecoder.decode(""), tag + StringDecoder.decode("") + prefix + StringDecoder.decode("") + cacheEntry.toString());
                            }
                            // Code 4 is set only while nothing better was found, so a position
                            // match anywhere in the pool keeps the result at 2.
                            if (result == 1) {
                                result = 4;
                            }
                            out.add(new LoaderMatch(sortedSet, cacheEntry, false, prefix.contains(StringDecoder.decode("")), prefix.contains(StringDecoder.decode(""))));
                        }
                    }
                }
            }
        }
        long elapsed3 = System.currentTimeMillis() - start;
        if (elapsed3 > 1728900497913L) {
            System.out.println(elapsed3 + "");
        }
        return result;
    }

    /**
     * A cache entry found while scanning the loader caches.
     */
    public static class LoaderMatch {
        /**
         * The sorted set the candidate came from; dispatchLoaders inserts the new loader here when
         * there is no handler.
         */
        public final SortedSet<CacheEntry> candidates;
        /**
         * The cached entry that matched; dispatchLoaders marks its loader discarded.
         */
        public final CacheEntry candidate;
        /**
         * True for position matches; only these get the new loader cached, while non-primary ones
         * are only discarded.
         */
        public boolean primary;
        /**
         * False sends the new loader to a shared cache picked by handler type instead of the
         * handler's own cache.
         */
        public boolean exactMatch;
        /**
         * Among non-exact matches whose handler is neither splash nor video, true picks the
         * interstitial cache and false the default cache.
         */
        public boolean fuzzyMatch;

        /**
         * The first three assignments are overwritten at once by the arguments, so the fields end
         * up holding exactly what was passed.
         */
        public LoaderMatch(SortedSet<CacheEntry> candidates, CacheEntry candidate, boolean primary, boolean exactMatch, boolean fuzzyMatch) {
            this.primary = false;
            this.exactMatch = false;
            this.fuzzyMatch = false;
            this.candidates = candidates;
            this.candidate = candidate;
            this.primary = primary;
            this.exactMatch = exactMatch;
            this.fuzzyMatch = fuzzyMatch;
        }

        /**
         * Like the static accessors below, it reads a field of the given match and throws
         * NullPointerException when the match is null.
         */
        public static boolean isPrimary(LoaderMatch loaderMatch) {
            long start = System.currentTimeMillis();
            boolean z = loaderMatch.primary;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497911L) {
                System.out.println(elapsed + "");
            }
            return z;
        }

        /**
         * Returns the candidate set, which dispatchLoaders tests for null before doing anything
         * with the match.
         */
        public static SortedSet getCandidates(LoaderMatch loaderMatch) {
            long start = System.currentTimeMillis();
            SortedSet<CacheEntry> sortedSet = loaderMatch.candidates;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497911L) {
                System.out.println(elapsed + "");
            }
            return sortedSet;
        }

        /**
         * Returns the matched entry, which can be null; dispatchLoaders checks it before
         * discarding.
         */
        public static CacheEntry getCandidate(LoaderMatch loaderMatch) {
            long start = System.currentTimeMillis();
            CacheEntry cacheEntry = loaderMatch.candidate;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497911L) {
                System.out.println(elapsed + "");
            }
            return cacheEntry;
        }

        /**
         * Returns the flag dispatchLoaders uses to pick the handler's own cache over a shared one.
         */
        public static boolean isExactMatch(LoaderMatch loaderMatch) {
            long start = System.currentTimeMillis();
            boolean z = loaderMatch.exactMatch;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497911L) {
                System.out.println(elapsed + "");
            }
            return z;
        }

        /**
         * Returns the flag that picks between the interstitial and default caches.
         */
        public static boolean isFuzzyMatch(LoaderMatch loaderMatch) {
            long start = System.currentTimeMillis();
            boolean z = loaderMatch.fuzzyMatch;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1728900497911L) {
                System.out.println(elapsed + "");
            }
            return z;
        }
    }

    /**
     * Receives the outcome of a load attempt.
     */
    public interface LoadCallback {
        /**
         * Called for every stage other than 1, with the stage number and the message passed to
         * recordStage.
         */
        void onError(int stage, String message);

        /**
         * recordStage always passes null for both loaders, so this call signals success but does
         * not deliver a loader.
         */
        void onLoaded(AdLoader loader, AdLoader loader2);
    }
}
