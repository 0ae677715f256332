/*
 * Declares the operations of the loader pool keyed by position type. A caller can pick one loader,
 * or a best and second-best pair, for a position config or position ids, with or without helper
 * bidding, strict readiness or backup loaders. The interface also covers listing a type's cache
 * entries, adding or re-storing loaders, and checking whether a position has a usable loader.
 * AdLoaderCacheBase.getInstance hands out the instance used by the ad core.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;

/** The high-eCPM loader pool, keyed by position type (AdLoaderCache). */
public interface AdLoaderCacheApi {
    AdLoader selectLoader(PositionConfigBean bean, @Nullable AdLoader currentLoader, boolean helperBidding, boolean strict, boolean includeBackup);

    AdLoader[] selectLoaders(PositionConfigBean bean, @Nullable AdLoader currentLoader, boolean strict);

    boolean containsLoader(String adPosId, String positionType);

    AdLoader getLoader(String positionType, @Nullable String adPosId, @Nullable String vAdPosId, @Nullable AdLoader currentLoader, boolean strict, boolean helperBidding, boolean includeBackup);

    Set<CacheEntry> getLoaderEntries(String positionType, boolean includeExpired);

    AdLoader getLoaderAt(String positionType, String adPosId, int index);

    AdLoader[] selectLoaderPair(String positionType, @Nullable String adPosId, @Nullable String vAdPosId, @Nullable AdLoader currentLoader, boolean helperBidding, boolean strict);

    Set<CacheEntry> getLoaderSet(String positionType);

    Collection<? extends SortedSet<CacheEntry>> getAllLoaderSets();

    AdLoader selectLoaderNoBid(PositionConfigBean bean, @Nullable AdLoader currentLoader, boolean strict, boolean includeBackup);

    boolean hasLoaderForBean(PositionConfigBean bean);

    void addLoader(String positionType, AdLoader loader);

    AdLoader getLoaderNoBid(String positionType, @Nullable String adPosId, @Nullable String vAdPosId, boolean includeBackup);

    boolean isPositionBound(String positionType, PositionConfigBean bean);

    void storeLoader(String positionType, AdLoader loader);

    String dumpLoaders(String positionType);
}
