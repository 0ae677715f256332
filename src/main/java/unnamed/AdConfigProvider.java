/*
 * Keeps the ad config as JSON strings in the MMKV store named ad_config. Saving a fetched config
 * also stamps its save time, and getCachedAdConfig hands that time back with the parsed config.
 * The product config and the position mappings live under their own keys. Readers return null for
 * an absent or unparsable value instead of throwing, and getConfig narrows the stored config to
 * its request settings.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Where the ad config lives: the last fetched config (saved with its time), the product config and
 * the product-to-position mappings.
 */
public final class AdConfigProvider {
    private static final String STORE = "ad_config";
    private static final String KEY_CONFIG = "config";
    private static final String KEY_CONFIG_TIME = "config_time";
    private static final String KEY_VERSION = "config_version";
    private static final String KEY_PRODUCT = "product_config";
    private static final String KEY_PRODUCT_TIME = "product_config_time";
    private static final String KEY_MAPPINGS = "position_mappings";

    private AdConfigProvider() {
    }

    private static MmkvProvider store() {
        return MmkvProvider.get(STORE);
    }

    private static RemoteAdConfig parse(String json) {
        try {
            // Null and empty strings both mean no config, and fastjson errors are swallowed, so a
            // corrupt entry reads as absent.
            return json == null || json.isEmpty() ? null : JSON.parseObject(json, RemoteAdConfig.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static CachedAdConfig getCachedAdConfig() {
        RemoteAdConfig config = parse(store().decodeString(KEY_CONFIG));
        // The time is read only when a config parsed; it holds the wall-clock milliseconds of the
        // last saveAdConfig.
        return config == null ? null : new CachedAdConfig(config, store().decodeLong(KEY_CONFIG_TIME));
    }

    public static void saveAdConfig(RemoteAdConfig config) {
        store().encode(KEY_CONFIG, JSON.toJSONString(config));
        store().encode(KEY_CONFIG_TIME, System.currentTimeMillis());
    }

    public static RemoteAdConfig getAdConfig() {
        CachedAdConfig cached = getCachedAdConfig();
        return cached != null ? cached.config : null;
    }

    public static void saveConfigVersion(String version) {
        store().encode(KEY_VERSION, version);
    }

    public static boolean hasProductConfig() {
        // Any stored string, even an empty one, counts as a product config.
        return store().decodeString(KEY_PRODUCT) != null;
    }

    public static void saveProductConfig(ProductConfigResponse response) {
        store().encode(KEY_PRODUCT, String.valueOf(response.data));
        store().encode(KEY_PRODUCT_TIME, System.currentTimeMillis());
    }

    public static Map<String, String> getPositionMappings() {
        String json = store().decodeString(KEY_MAPPINGS);
        try {
            // The anonymous TypeReference subclass keeps the Map<String, String> type arguments at
            // runtime, so fastjson builds a string-to-string map.
            return json == null ? null : JSON.parseObject(json, new com.alibaba.fastjson.TypeReference<Map<String, String>>() {
            });
        } catch (Exception e) {
            return null;
        }
    }

    public static void savePositionMappings(Map<String, String> mappings) {
        store().encode(KEY_MAPPINGS, JSON.toJSONString(mappings));
    }

    /** The load queues' settings of the last fetched config (null: the queues' defaults). */
    public static AdRequestConfig getConfig() {
        RemoteAdConfig config = getAdConfig();
        return config != null ? config.requestConfig : null;
    }
}
