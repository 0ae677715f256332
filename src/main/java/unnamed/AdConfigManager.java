/*
 * Holds the app's ad configuration and a product-id to position-id mapping as a process-wide
 * singleton. init loads the cached mappings and a cached or freshly fetched remote ad config, then
 * either schedules the mapping fetch or defers it until applyPendingRefresh runs. Network
 * callbacks feed applyConfig and the mapping callback, which write the shared fields. Only
 * productPositions and overrideMap are guarded, by cacheLock; the other fields are plain writes. A
 * separate product-config request is gated by loadingInProgress so only one is in flight, and
 * shouldSample and refreshIfExpired fetch again once their timestamps are more than twelve hours
 * old.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ResourceUtils;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdConfigManager {

    /**
     * Taken as a write lock when the asset loader or the network mapping callback fills the two
     * mapping maps, and as a read lock by getPositionId and containsOverride.
     */
    public final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    /**
     * Filled from the network mapping fetch. Once it is non-empty, lookups use it instead of
     * productPositions. Nothing in this class clears it, so later fetches add entries or overwrite
     * them by product id.
     */
    public final Map<String, String> overrideMap = new HashMap<>();
    public List<String> whiteList;
    /**
     * Percentage used by shouldSample against a random value from 0 to 99. At 100 every call
     * passes, and at 0 only whitelisted positions pass.
     */
    public int sampleRate = 100;
    public List<String> blackList;//广告位黑名单
    public String configId;//配置id
    public BigDecimal minEcpm;//最小ecpm
    public BigDecimal maxEcpm;//最大ecpm
    public Integer bidType;  //竞价方式
    public boolean disabled;
    /**
     * Mappings taken from the stored cache or the bundled asset JSON. They are cleared once a
     * non-empty network mapping has been stored in overrideMap.
     */
    public final Map<String, String> productPositions = new HashMap<>();
    /**
     * elapsedRealtime of the last applied remote config. -1 means none yet, which shouldSample
     * never treats as stale. 0 is set after a failed fetch, so the config counts as stale once the
     * device has been up more than twelve hours.
     */
    public long lastRefreshTime = -1;
    /**
     * elapsedRealtime of the last product-config outcome. 0 after an error makes refreshIfExpired
     * request again at once. -1, before any outcome, makes refreshIfExpired do nothing.
     */
    public long lastFetchTime = -1;
    /**
     * Overwritten by applyConfig from the remote config. getRetryCount still returns 3 whenever
     * the stored value is below 1.
     */
    public int retryCount = 3;
    /**
     * Set by init when the mapping fetch cannot start right away. applyPendingRefresh consumes it.
     */
    public boolean pendingRefresh = false;

    /**
     * Copied from extraConfig by applyConfig. isInRemoteBlackList returns it as its answer when
     * the stored config has no remote black list.
     */
    @Deprecated
    public boolean fallbackFlag;
    /**
     * Keyed by sourceId. applyConfig adds or replaces entries but never removes them, so a source
     * dropped from a newer config keeps its old item.
     */
    public final Map<Integer, RemoteAdConfig.AdSourceItem> sourceConfigsById = new HashMap<>();
    /**
     * Becomes true only in the success callback of fetchConfig. A cached config or a failed fetch
     * leaves it false.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * True while the fetchConfig request is pending, and cleared in both of its callbacks.
     */
    public final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Single-flight guard for the product-config request. requestConfig sets it with
     * compareAndSet, and onFetchSuccess or onFetchError clears it.
     */
    public final AtomicBoolean loadingInProgress = new AtomicBoolean(false);

    /**
     * Static, so it is shared by every instance. requestProductId adds each product id it
     * requests, and nothing in this class removes one, so each id triggers at most one request
     * through that method.
     */
    public static final Set<String> pendingKeys = new HashSet<>();

    //单例
    public static class InstanceHolder {
        public static final AdConfigManager instance = new AdConfigManager();

        public static AdConfigManager getInstance() {
            long startTime = System.currentTimeMillis();
            AdConfigManager adConfigManager = instance;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498045L) {
                System.out.println(endTime - startTime + "");
            }
            return adConfigManager;
        }
    }

    public static AdConfigManager getInstance() {
        long startTime = System.currentTimeMillis();
        AdConfigManager adConfigManager = InstanceHolder.getInstance();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
        return adConfigManager;
    }


    public AdConfigManager() {
    }

    /**
     * Order matters: AdSourceConfigStore is initialised first because applyConfig, reached through
     * loadCachedOrRequest, reloads that store. Cached positions load before the config so lookups
     * have data early. The mapping fetch starts after a 3 s delay only in the main process when
     * lazy loading is off. Otherwise pendingRefresh is set for applyPendingRefresh.
     */
    public void init() {
        long startTime = System.currentTimeMillis();
        AdSourceConfigStore.init();
        loadCachedPositions();
        loadCachedOrRequest();

        if (AppEnv.getInstance().isPositionMappingEnabled()) {
            if (AppEnv.isMainProcess() && !AppEnv.getInstance().isLazyLoad()) {
                BackgroundExecutor.postDelayed(this::fetchProductPositions, 3000L);
            } else {
                pendingRefresh = true;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
    }


    /**
     * Uses the cached config only when all hold: a cache exists, it was saved less than 30 min (1
     * 800 000 ms) ago, it holds a config, and the network is available. For example, a cache saved
     * 20 min ago is applied, while one saved 40 min ago, or any cache while offline, leads to
     * fetchConfig. Both branches clear refreshing before continuing.
     */
    public void loadCachedOrRequest() {
        long startTime = System.currentTimeMillis();

        refreshing.set(true);
        CachedAdConfig cachedConfig = AdConfigProvider.getCachedAdConfig();
        if (cachedConfig != null &&
                (System.currentTimeMillis() - cachedConfig.saveTime) < 30 * 60 * 1000
                && cachedConfig.config != null && AppEnv.isNetworkAvailable(AppEnv.getContext())) {
            refreshing.set(false);
            applyConfig(cachedConfig.config);
            lastRefreshTime = SystemClock.elapsedRealtime();
            Logger.info(null, StringDecoder.decode(""));
        } else {
            refreshing.set(false);
            fetchConfig();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Skips the product-config request only when a product config is already stored, the network
     * is available, and either the midnight pause is on or the last download is under two hours
     * old. With no stored config, or while offline, it requests straight away.
     */
    public void checkAndLoad() {
        long startTime = System.currentTimeMillis();

        boolean alreadyDownloaded = false;
        if (AdConfigProvider.hasProductConfig() && AppEnv.isNetworkAvailable(AppEnv.getContext())) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);

            // no request between 00:00 and 00:10
            boolean isDeadZone = EnvChecker.isMidnightPauseEnabled() && hour == 0 && minute >= 0 && minute <= 10;
            if (isDeadZone) {
                Logger.info(null, StringDecoder.decode(""));
                // Stamping lastFetchTime on a skip makes refreshIfExpired count its twelve hours
                // from this moment rather than retry at once.
                lastFetchTime = SystemClock.elapsedRealtime();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498047L) {
                    System.out.println(endTime - startTime + "");
                }
                return;
            }

            // Reads the stored time of the last download from MMKV storage. A value of 0 or less
            // counts as no download.
            long lastDownloadTime = MmkvProvider.get(StringDecoder.decode(""))
                    .decodeLong(StringDecoder.decode(""));
            if (lastDownloadTime > 0) {
                long diff = System.currentTimeMillis() - lastDownloadTime;
                // 7 200 000 ms is two hours. For example, a download 90 min ago is skipped and one
                // 3 h ago is requested.
                if (diff < 2 * 60 * 60 * 1000) {
                    alreadyDownloaded = true;
                }
            }

            if (alreadyDownloaded) {
                Logger.info(null, StringDecoder.decode(""));
                lastFetchTime = SystemClock.elapsedRealtime();
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498047L) {
                    System.out.println(endTime - startTime + "");
                }
                return;
            }
        }

        requestConfig();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }


    /**
     * Fetches the remote ad config asynchronously. On success it marks the manager initialised,
     * applies and persists the config, stamps lastRefreshTime and passes any SDK credentials on.
     * On failure it applies whatever config is stored. If none is stored, that config is null and
     * applyConfig falls back to an empty whitelist and a sample rate of 100.
     */
    public void fetchConfig() {
        long startTime = System.currentTimeMillis();

        refreshing.set(true);
        AdConfigNetController.getInstance(AppEnv.getContext()).requestAdConfig(new RequestCallback<RemoteAdConfig>() {
            @Override
            public void onSuccess(RemoteAdConfig adConfig) {
                long startTime = System.currentTimeMillis();
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
                initialized.set(true);
                refreshing.set(false);
                applyConfig(adConfig);
                AdConfigProvider.saveAdConfig(adConfig);
                lastRefreshTime = SystemClock.elapsedRealtime();

                if (adConfig.extraConfig != null) {
                    ThirdPartySdkConfig.init(adConfig.extraConfig.sdkAppId,
                            adConfig.extraConfig.sdkAppKey,
                            adConfig.extraConfig.sdkAppSecret,
                            adConfig.extraConfig.sdkChannel
                    );
                }

                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498044L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            @Override
            public void onFail(String message) {
                long startTime = System.currentTimeMillis();
                refreshing.set(false);
                RemoteAdConfig fallback = AdConfigProvider.getAdConfig();
                applyConfig(fallback);
                // 0 rather than a fresh time makes shouldSample treat the config as stale and
                // refetch once elapsedRealtime passes twelve hours.
                lastRefreshTime = 0;
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498044L) {
                    System.out.println(endTime - startTime + "");
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Synchronized so the check-then-add on pendingKeys cannot interleave between two threads. It
     * returns without requesting when prodId equals the decoded string, when the id was requested
     * before, when a request is already running, or when the device is offline.
     */
    public synchronized void requestProductId(String prodId) {
        long startTime = System.currentTimeMillis();

        if (StringDecoder.decode("").equals(prodId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }

        if (pendingKeys.contains(prodId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }

        if (loadingInProgress.get()) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }

        if (!EnvChecker.isOnline(AppEnv.getContext())) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + prodId + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }

        Logger.warn(StringDecoder.decode(""), StringDecoder.decode("") + prodId + StringDecoder.decode(""));
        // The id is recorded before the request outcome is known, so a failed request does not
        // make this method retry that id.
        pendingKeys.add(prodId);

        requestConfig();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * compareAndSet lets exactly one caller start the request. Concurrent callers return without
     * queuing, and the flag stays set until one of the two callbacks clears it.
     */
    public void requestConfig() {
        long startTime = System.currentTimeMillis();
        if (loadingInProgress.compareAndSet(false, true)) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""));
            ProductConfigNetController.getInstance().requestProductConfig(
                    response -> onFetchSuccess(response),
                    error -> onFetchError(error)
            );
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Clears the in-flight flag before persisting, so a new request may start while the response
     * is being saved. The stored response is what checkAndLoad later detects.
     */
    private void onFetchSuccess(ProductConfigResponse response) {
        long startTime = System.currentTimeMillis();

        if (Logger.isDebugMode()) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + ProductConfigResponseFormatter.format(response));
        }
        loadingInProgress.set(false);
        AdConfigProvider.saveProductConfig(response);
        lastFetchTime = SystemClock.elapsedRealtime();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Zeroing lastFetchTime makes the next refreshIfExpired call request again without waiting
     * twelve hours.
     */
    private void onFetchError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        Logger.warn(StringDecoder.decode(""), StringDecoder.decode("") + error.getMessage());
        loadingInProgress.set(false);
        lastFetchTime = 0;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * A null config resets only whitelist and sampleRate and leaves the other fields as they were.
     * A change event is posted in both cases, with the possibly null config.
     */
    public final void applyConfig(RemoteAdConfig config) {
        long startTime = System.currentTimeMillis();

        if (config != null) {
            whiteList = config.whiteList;
            // A missing rate means sample everything.
            sampleRate = config.sampleRate != null ? config.sampleRate : 100;
            // Without extraConfig, blackList and fallbackFlag keep the values from the previous
            // config.
            if (config.extraConfig != null) {
                blackList = config.extraConfig.blackList;
                fallbackFlag = config.extraConfig.fallbackFlag;
            }
            // Both values parse inside one try block. If minEcpm fails, for example on a null or
            // non-numeric string, maxEcpm is not parsed either, and both keep their earlier values
            // or null.
            try {
                minEcpm = new BigDecimal(config.minEcpm);
                maxEcpm = new BigDecimal(config.maxEcpm);
            } catch (Exception ignored) {
            }
            String configRemoteVersion = config.configVersion;
            configId = config.configId;
            // A non-empty version triggers the store reload, the factory refresh and the bid-type
            // read. If refresh throws, loadBidType is skipped and the exception is dropped.
            if (!TextUtils.isEmpty(configRemoteVersion)) {
                AdConfigProvider.saveConfigVersion(configRemoteVersion);
                AdSourceConfigStore.reload();
                try {
                    AdFactoryRegistry.getInstance().refresh();
                    loadBidType();
                } catch (Exception ignored) {
                }
            }
            if (config.adSources != null && !config.adSources.isEmpty()) {
                for (RemoteAdConfig.AdSourceItem item : config.adSources) {
                    // With duplicate sourceIds, the later item in the list wins.
                    sourceConfigsById.put(item.sourceId, item);
                }
            }

            AdConfigSync.onConfigApplied(config);
            retryCount = config.retryCount;

        } else {
            whiteList = new ArrayList<>();
            sampleRate = 100;
        }

        EventDispatcher.getDefault().post(new AdConfigChangedEvent(config));
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Runs on the background executor. A parse failure prints the trace and leaves
     * productPositions unchanged. Entries are written under the write lock so readers never see a
     * half-filled map.
     */
    private void loadAssetProductPositions() {
        long startTime = System.currentTimeMillis();
        String json = ResourceUtils.readAssets2String(StringDecoder.decode(""));
        if (json != null) {
            List<AdProdID2PosAdIDBean> list = null;
            try {
                list = JSON.parseArray(json, AdProdID2PosAdIDBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (list != null) {
                try {
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < list.size(); i++) {
                        AdProdID2PosAdIDBean adProdID2PosAdIDBean = list.get(i);
                        // With duplicate productIDs, the later entry wins.
                        productPositions.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1728900498047L) {
                        System.out.println(endTime - startTime + "");
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * A non-empty cache is merged synchronously. Otherwise the bundled asset is read on a
     * background thread, so lookups made right after init can find productPositions empty and get
     * the product id back unchanged.
     */
    public final void loadCachedPositions() {
        long startTime = System.currentTimeMillis();
        Map<String, String> cached = AdConfigProvider.getPositionMappings();
        if (cached != null && !cached.isEmpty()) {
            productPositions.putAll(cached);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return;
        }

        BackgroundExecutor.execute(this::loadAssetProductPositions);
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Records start and finish times in a statistics bean and reports it with result -1 on failure
     * or 0 on a non-empty success. An empty success list returns without reporting.
     */
    public final void fetchProductPositions() {
        long startTime = System.currentTimeMillis();
        final StatisticsAdBean statistics = new StatisticsAdBean();
        statistics.setStartTime(SystemClock.uptimeMillis());
        PositionMappingNetController.getInstance(AppEnv.getContext()).requestMappings(new RequestCallback<List<AdProdID2PosAdIDBean>>() {
            @Override
            public void onFail(String message) {
                long startTime = System.currentTimeMillis();
                statistics.setResultCode(-1);
                statistics.setFinishTime(SystemClock.uptimeMillis());
                DeviceInfo.reportStatistics(statistics);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498045L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            @Override
            public void onSuccess(List<AdProdID2PosAdIDBean> data) {
                long startTime = System.currentTimeMillis();
                onPositionsLoaded(data);
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498045L) {
                    System.out.println(endTime - startTime + "");
                }
            }

            public void onPositionsLoaded(List<AdProdID2PosAdIDBean> data) {
                long startTime = System.currentTimeMillis();
                if (data.isEmpty()) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1728900498045L) {
                        System.out.println(endTime - startTime + "");
                    }
                    return;
                }
                statistics.setFinishTime(SystemClock.uptimeMillis());
                statistics.setResultCode(0);
                DeviceInfo.reportStatistics(statistics);
                try {
                    cacheLock.writeLock().lock();
                    for (int i = 0; i < data.size(); i++) {
                        AdProdID2PosAdIDBean adProdID2PosAdIDBean = data.get(i);
                        // Entries merge into overrideMap rather than replacing it, so ids missing
                        // from this response keep their earlier position ids.
                        overrideMap.put(adProdID2PosAdIDBean.productID, adProdID2PosAdIDBean.positionId);
                    }
                    if (!overrideMap.isEmpty()) {
                        // Once overrideMap has entries, lookups ignore productPositions, so
                        // clearing it drops the older mapping. The merged map is persisted so
                        // loadCachedPositions can restore it on the next start.
                        productPositions.clear();
                        AdConfigProvider.savePositionMappings(overrideMap);
                    }
                } finally {
                    cacheLock.writeLock().unlock();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1728900498045L) {
                        System.out.println(endTime - startTime + "");
                    }
                }
            }
        });
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Requests when the last fetch failed (0), or when it is more than 12 h (43 200 000 ms) old.
     * For example, a fetch at elapsed 1 000 000 becomes stale after elapsed 44 200 000. At -1
     * nothing is requested.
     */
    public final void refreshIfExpired() {
        long startTime = System.currentTimeMillis();
        if (lastFetchTime == 0 || (lastFetchTime > 0 && (SystemClock.elapsedRealtime() - lastFetchTime) > 12 * 60 * 60 * 1000)) {
            Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
            requestConfig();
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    public void applyPendingRefresh() {
        long startTime = System.currentTimeMillis();
        // The flag is cleared before scheduling, so repeated calls start at most one mapping fetch
        // until init sets it again.
        if (pendingRefresh) {
            pendingRefresh = false;
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    long startTime = System.currentTimeMillis();
                    fetchProductPositions();
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1728900498044L) {
                        System.out.println(endTime - startTime + "");
                    }
                }
            });
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Leaves bidType unchanged when the store has no config for the decoded key.
     */
    public final void loadBidType() {
        long startTime = System.currentTimeMillis();
        AdSourceIDConfig sourceIdConfig = AdSourceConfigStore.getInstance().getConfig(StringDecoder.decode(""));
        if (sourceIdConfig != null) {
            bidType = sourceIdConfig.bidType;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
    }


    /**
     * setDisabled takes precedence. Otherwise the stored config's extraConfig.disabled decides,
     * and the answer is false when there is no stored config or extraConfig.
     */
    public boolean isDisabled() {
        long startTime = System.currentTimeMillis();
        if (disabled) {
            Logger.debug(DeviceInfo.TAG, StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return true;
        }
        RemoteAdConfig cfg = AdConfigProvider.getAdConfig();
        if (cfg != null && cfg.extraConfig != null) {
            boolean result = cfg.extraConfig.disabled;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    /**
     * Besides answering, this may start fetchConfig, when the applied config is over twelve hours
     * old, and a product-config request through refreshIfExpired. Whitelisted positions always
     * pass. The rest pass by chance, at sampleRate percent.
     */
    public boolean shouldSample(String positionId) {
        long startTime = System.currentTimeMillis();

        if (lastRefreshTime >= 0 && SystemClock.elapsedRealtime() - lastRefreshTime > 12 * 60 * 60 * 1000) {
            fetchConfig();
        }
        refreshIfExpired();

        if (whiteList != null && whiteList.contains(positionId)) {
            Logger.info(DeviceInfo.TAG, positionId + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498046L) {
                System.out.println(endTime - startTime + "");
            }
            return true;
        } else {
            // nextInt(100) yields 0 to 99, so with sampleRate 30 the values 0 to 29 pass, a 30 %
            // chance. A rate of 100 or more always passes, and 0 or less never does.
            int random = new Random().nextInt(100);
            System.out.println(random);
            Logger.info(DeviceInfo.TAG, positionId + StringDecoder.decode("") + sampleRate);
            if (random < sampleRate) {
                Logger.info(DeviceInfo.TAG, positionId + StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498046L) {
                    System.out.println(endTime - startTime + "");
                }
                return true;
            } else {
                Logger.info(DeviceInfo.TAG, positionId + StringDecoder.decode(""));
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498046L) {
                    System.out.println(endTime - startTime + "");
                }
                return false;
            }
        }
    }

    /**
     * An empty or null id, or a null or empty blackList, returns false. Otherwise the match is
     * exact and case-sensitive, unlike isInRemoteBlackList.
     */
    public boolean isInBlackList(String positionId) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(positionId)) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return false;
        }

        if (blackList != null && blackList.size() > 0) {
            boolean isIn = blackList.contains(positionId);
            Logger.info(StringDecoder.decode(""), StringDecoder.decode("") + positionId + StringDecoder.decode("") + (isIn ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode(""));
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return isIn;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    public String getConfigId() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
        return configId;
    }

    public boolean getFallbackFlag() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return fallbackFlag;
    }


    public String getConfigTag() {
        long startTime = System.currentTimeMillis();
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        String tag = (config != null) ? config.configTag : "";
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return tag;
    }

    /**
     * A missing value is replaced by 1 and stored, so it stays 1 until applyConfig parses a new
     * one.
     */
    public BigDecimal getMinEcpm() {
        long startTime = System.currentTimeMillis();
        if (null == minEcpm) {
            minEcpm = BigDecimal.valueOf(1);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
        return minEcpm;
    }

    public BigDecimal getMaxEcpm() {
        long startTime = System.currentTimeMillis();

        if (null == maxEcpm) {
            maxEcpm = BigDecimal.valueOf(1);
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
        return maxEcpm;
    }

    /**
     * Reads the stored config on each call, so it reflects what was saved, not what applyConfig
     * applied. It returns null without a config or extraConfig.
     */
    public static Double getFloorEcpm() {
        long startTime = System.currentTimeMillis();
        Double result = null;
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config != null && config.extraConfig != null) {
            result = config.extraConfig.floorEcpm;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return result;
    }

    /**
     * A known id returns the stored instance itself, so a caller that changes it changes what
     * later callers see. An unknown id gets a copy of a freshly built default item.
     */
    public RemoteAdConfig.AdSourceItem getAdSourceConfig(int sourceId) {
        long startTime = System.currentTimeMillis();
        RemoteAdConfig.AdSourceItem sourceItem = new RemoteAdConfig.AdSourceItem();
        if (sourceConfigsById.containsKey(sourceId)) {
            RemoteAdConfig.AdSourceItem item = sourceConfigsById.get(sourceId);
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498046L) {
                System.out.println(endTime - startTime + "");
            }
            return item;
        } else {
            RemoteAdConfig.AdSourceItem adSourceItem = sourceItem.copy();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498046L) {
                System.out.println(endTime - startTime + "");
            }
            return adSourceItem;
        }
    }

    /**
     * Matches ignore case. When the stored config has no remote list, fallbackFlag decides, and
     * with no stored config at all the answer is fallbackFlag as well.
     */
    public boolean isInRemoteBlackList(String posId) {
        long startTime = System.currentTimeMillis();
        List<String> remoteList = null;
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config != null && config.extraConfig != null) {
            remoteList = config.extraConfig.remoteBlackList;
        }

        if (remoteList == null) {
            boolean result = fallbackFlag;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return result;
        }

        for (String id : remoteList) {
            if (id.equalsIgnoreCase(posId)) {
                long endTime = System.currentTimeMillis();
                if (endTime - startTime > 1728900498047L) {
                    System.out.println(endTime - startTime + "");
                }
                return true;
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    /**
     * Returns "" only when no config is stored. A stored config without a name yields its null
     * configName.
     */
    public String getConfigName() {
        long startTime = System.currentTimeMillis();
        String name = "";
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config != null) {
            name = config.configName;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return name;
    }


    public boolean isInitialized() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
        return initialized.get();
    }

    public static boolean isBiddingEnabled() {
        long startTime = System.currentTimeMillis();
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config != null && config.extraConfig != null) {
            boolean result = config.extraConfig.biddingEnabled;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    public boolean isNonBiddingEnabled() {
        long startTime = System.currentTimeMillis();
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config != null && config.extraConfig != null) {
            boolean result = config.extraConfig.nonBiddingEnabled;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    public void setDisabled() {
        long startTime = System.currentTimeMillis();
        disabled = true;
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
    }

    /**
     * Picks overrideMap when it is non-empty and productPositions otherwise, under the read lock.
     * A mapped, non-empty position id is returned. A missing key or an empty value returns
     * productId itself. For example, with overrideMap {p1=a1}, p1 gives a1 and p2 gives p2.
     */
    public String getPositionId(String productId) {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> sourceMap = productPositions;
            if (overrideMap != null && !overrideMap.isEmpty()) {
                sourceMap = overrideMap;
            }
            if (sourceMap != null && sourceMap.containsKey(productId)) {
                String posId = sourceMap.get(productId);
                if (!TextUtils.isEmpty(posId)) {
                    long endTime = System.currentTimeMillis();
                    if (endTime - startTime > 1728900498047L) {
                        System.out.println(endTime - startTime + "");
                    }
                    return posId;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return productId;
    }

    /**
     * Uses the same map choice as getPositionId but tests only key presence. A key mapped to an
     * empty value counts here, although getPositionId would return the product id for it.
     */
    public boolean containsOverride(String productId) {
        long startTime = System.currentTimeMillis();
        try {
            cacheLock.readLock().lock();
            Map<String, String> sourceMap = productPositions;
            if (overrideMap != null && !overrideMap.isEmpty()) {
                sourceMap = overrideMap;
            }
            if (sourceMap == null) {
                return false;
            }
            return sourceMap.containsKey(productId);
        } finally {
            cacheLock.readLock().unlock();
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
        }
    }

    public boolean isSkipRefresh() {
        long startTime = System.currentTimeMillis();
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config != null && config.extraConfig != null) {
            boolean result = config.extraConfig.skipRefresh;
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return result;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return false;
    }

    /**
     * A configured value below 1, such as 0 from a config without the field, falls back to 3.
     */
    public int getRetryCount() {
        long startTime = System.currentTimeMillis();
        if (retryCount < 1) {
            long endTime = System.currentTimeMillis();
            if (endTime - startTime > 1728900498047L) {
                System.out.println(endTime - startTime + "");
            }
            return 3;
        }
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498047L) {
            System.out.println(endTime - startTime + "");
        }
        return retryCount;
    }

    public boolean isRefreshing() {
        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1728900498046L) {
            System.out.println(endTime - startTime + "");
        }
        return refreshing.get();
    }

    /** Loaders of black-listed positions are left out of the caches' checks. */
    public boolean isFilterEnabled() {
        // true only when blackList holds at least one entry.
        return blackList != null && !blackList.isEmpty();
    }

    /** The position's config as the ad config gives it, by its id or its virtual id. */
    public static PositionConfigBean getPositionConfig(String positionId) {
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        if (config == null || config.positionConfigs == null || positionId == null) {
            return null;
        }
        // Reads the stored config on each call, and the first bean whose real or virtual position
        // id equals positionId wins.
        for (PositionConfigBean bean : config.positionConfigs) {
            if (positionId.equals(bean.getAdPosId()) || positionId.equals(bean.getVAdPosId())) {
                return bean;
            }
        }
        return null;
    }
}
