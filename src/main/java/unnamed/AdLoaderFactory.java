/*
 * Builds a loader for a source type only when the registry holds a real provider for it, and
 * returns null for an unconfigured source. The new loader gets the handler, bidding name and type,
 * and weight. The loader name and request time are recorded on its statistics bean. The handler's
 * position id is passed to the type factory, or null when there is no handler.
 */
package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/** Makes a loader for a configured source's slot and fits it out as the loader it takes over from. */
public final class AdLoaderFactory {
    private AdLoaderFactory() {
    }

    public static AdLoader create(String sourceType, Context context, PositionConfigBean.PositionConfigItem item,
                                  AdRequest request, String biddingName, int biddingType, long requestTime,
                                  String loaderName, XYAdHandler handler, int weight) {
        AdProvider provider = AdFactoryRegistry.getInstance().getProvider(sourceType);
        // NoOpAdProvider is what the registry returns for a null or unknown source type, so this
        // check stops before any loader is made.
        if (provider instanceof NoOpAdProvider) {
            return null;
        }
        AdLoader loader = AdLoaderTypeFactory.createLoader(context, provider, item, request, null,
                handler != null ? handler.getAdPosId() : null);
        // The type factory may return null, in which case null is returned unchanged.
        if (loader != null) {
            loader.setAdHandler(handler);
            loader.setBidding(biddingName, biddingType);
            loader.setWeight(weight);
            loader.getStatisticsAdBean().setAdLoaderName(loaderName);
            loader.getStatisticsAdBean().setAdRequestTime(requestTime);
        }
        return loader;
    }
}
