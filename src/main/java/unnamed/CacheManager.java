package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The ad screens' callbacks, under each ad's key, from the show until the ad closes. */
public final class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();
    private final ConcurrentHashMap<String, AdEventCallback> callbacks = new ConcurrentHashMap<>();

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void register(String key, AdEventCallback callback) {
        callbacks.put(key, callback);
    }

    public void unregister(String key) {
        callbacks.remove(key);
    }

    public AdEventCallback get(String key) {
        return key != null ? callbacks.get(key) : null;
    }
}
