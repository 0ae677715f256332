/*
 * Bundles the objects one ad request needs into a single immutable value: the position and
 * ad-source keys, the request config, the response holder, the source spec, the cache store, the
 * event sink, and the lock that guards the request.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 一次广告请求所需的对象及其锁
 */
public final class AdRequestHolder {
    public final String positionKey;
    public final AdConfigHolder requestConfig;
    public final AdResponseHolder responseHolder;
    public final AdSourceSpec adSource;
    public final AdCacheStore cacheStore;
    public final AdRequestEventSink eventSink;
    /**
     * Stored by reference only, so whoever locks it must also unlock it.
     */
    public final ReentrantLock requestLock;
    public final String adSourceKey;

    /**
     * adSourceKey is the fourth parameter although it is declared last, and it has the same String
     * type as positionKey, so swapping the two compiles silently.
     */
    public AdRequestHolder(final String positionKey, final AdConfigHolder requestConfig,
                           final AdResponseHolder responseHolder, final String adSourceKey,
                           final AdSourceSpec adSource, final AdCacheStore cacheStore,
                           final AdRequestEventSink eventSink, final ReentrantLock requestLock) {
        this.positionKey = positionKey;
        this.requestConfig = requestConfig;
        this.responseHolder = responseHolder;
        this.adSource = adSource;
        this.cacheStore = cacheStore;
        this.eventSink = eventSink;
        this.requestLock = requestLock;
        this.adSourceKey = adSourceKey;
    }
}
