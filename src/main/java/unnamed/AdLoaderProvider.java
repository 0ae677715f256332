package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** A loader pool keyed by position; AdLoaderManager is one. */
public interface AdLoaderProvider {
    /** The best and the second-best loader for a position, its helper-bidding group counted. */
    AdLoader[] selectBestLoaders(PositionConfigBean bean, @Nullable AdLoader loader, boolean refresh);

    Set<CacheEntry> getAdSet(String positionId, boolean includeInvalid);

    void cacheLoader(String positionId, AdLoader loader);

    AdLoader findLoader(String positionId, String adPosId, int index);

    AdLoader selectBestLoaderWithBidding(PositionConfigBean bean, @Nullable AdLoader excludeLoader, boolean refresh, boolean blocking);

    Set<CacheEntry> getLoaderSet(String positionId);

    Collection<? extends SortedSet<CacheEntry>> getAllLoaderSets();

    void addLoader(String positionId, AdLoader loader);

    void storeLoader(String positionId, AdLoader loader);

    boolean hasLoader(String positionId);

    /** Moves a source pool's loaders of a position into this one, the ones above the eCPM floor to the high-eCPM pool. */
    void filterLoaders(String positionId, AdLoaderProvider source);

    AdLoader loadBestLoader(String positionId, @Nullable AdLoader excludeLoader, boolean refresh, boolean blocking);
}
