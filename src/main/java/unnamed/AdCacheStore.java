/*
 * Remembers, per source and placement, when an ad was last cached, and judges it present by
 * TimeUtil.isWithin against the current time. refresh prunes the entries that no longer pass that
 * check, and getCount counts them until it does.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Which source and placement hold a cached ad, each with the time it was cached. */
public final class AdCacheStore {
    private static final AdCacheStore INSTANCE = new AdCacheStore();
    private final Map<String, Long> cachedAt = new ConcurrentHashMap<>();

    public static AdCacheStore getInstance() {
        return INSTANCE;
    }

    private static String key(String source, String placementId) {
        // For example, source "ks" and placement "p1" give the key "ks/p1".
        return source + "/" + placementId;
    }

    public boolean hasAd(String source, String placementId) {
        Long time = cachedAt.get(key(source, placementId));
        // A placement that was never updated has no time, so it reads as no ad.
        return time != null && TimeUtil.isWithin(time, TimeUtil.now());
    }

    public void update(String source, String placementId, String adId) {
        cachedAt.put(key(source, placementId), TimeUtil.now());
    }

    /** Drops the ads whose time is up. */
    public void refresh() {
        // The time is taken once so every entry is judged against the same instant; the map's
        // iterator allows concurrent puts, and it.remove deletes from the map itself.
        long now = TimeUtil.now();
        for (Iterator<Map.Entry<String, Long>> it = cachedAt.entrySet().iterator(); it.hasNext(); ) {
            if (!TimeUtil.isWithin(it.next().getValue(), now)) {
                it.remove();
            }
        }
    }

    public int getCount() {
        return cachedAt.size();
    }
}
