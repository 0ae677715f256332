package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A loader held in a pool's sorted set (the code also names it AdLoaderEntry): the higher the
 * eCPM it was cached with, the earlier it comes; equal eCPMs keep their order of arrival.
 */
public final class CacheEntry implements Comparable<CacheEntry> {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    public final AdLoader loader;
    private final double ecpm;
    private final long sequence = SEQUENCE.incrementAndGet();

    public CacheEntry(AdLoader loader) {
        this.loader = loader;
        this.ecpm = loader.getEcpm();
    }

    public static CacheEntry of(AdLoader loader) {
        return new CacheEntry(loader);
    }

    /** Shown or thrown away: no longer to be handed out. */
    public boolean isInvalid() {
        return loader.isUsed() || loader.isDiscarded() || loader.hasState(16);
    }

    @Override
    public int compareTo(CacheEntry other) {
        int byEcpm = Double.compare(other.ecpm, ecpm);
        return byEcpm != 0 ? byEcpm : Long.compare(sequence, other.sequence);
    }

    @Override
    public String toString() {
        return loader.getSourceType() + ":" + loader.getPositionId() + "@" + ecpm;
    }
}
