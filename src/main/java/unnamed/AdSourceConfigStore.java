/*
 * Keeps one process-wide map from source type to that source's AdSourceIDConfig, refilled from the
 * current remote ad config each time reload runs; init just performs the first reload.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.config.AdSourceIDConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The per-source configs of the current ad config, by source type. */
public final class AdSourceConfigStore {
    private static final AdSourceConfigStore INSTANCE = new AdSourceConfigStore();
    private final Map<String, AdSourceIDConfig> configs = new ConcurrentHashMap<>();

    public static AdSourceConfigStore getInstance() {
        return INSTANCE;
    }

    public static void init() {
        reload();
    }

    public static void reload() {
        RemoteAdConfig config = AdConfigProvider.getAdConfig();
        // Clearing first drops sources that are absent from the new config, but readers between
        // the clear and the refill see an empty map.
        INSTANCE.configs.clear();
        if (config != null && config.sourceConfigs != null) {
            for (AdSourceIDConfig sourceConfig : config.sourceConfigs) {
                // Null entries and entries without a source type are skipped; when a type repeats,
                // the last entry listed wins.
                if (sourceConfig != null && sourceConfig.sourceType != null) {
                    INSTANCE.configs.put(sourceConfig.sourceType, sourceConfig);
                }
            }
        }
    }

    public AdSourceIDConfig getConfig(String sourceType) {
        return configs.get(sourceType);
    }

    public Map<String, AdSourceIDConfig> getConfigs() {
        return configs;
    }
}
