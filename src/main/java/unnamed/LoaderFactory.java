package unnamed;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/** Picks a position's top loaders from the high-eCPM pool. */
public final class LoaderFactory {
    private LoaderFactory() {
    }

    /** The best and the second-best loader for the position, its helper-bidding group counted or not. */
    public static AdLoader[] getTopLoaders(String positionId, XYAdHandler handler, AdLoader currentLoader,
                                           boolean withHelperGroup, boolean strict) {
        PositionConfigBean bean = AdConfigManager.getPositionConfig(positionId);
        if (bean == null) {
            return null;
        }
        if (withHelperGroup) {
            return AdLoaderCacheBase.getInstance().selectLoaders(bean, currentLoader, strict);
        }
        return AdLoaderCacheBase.getInstance().selectLoaderPair(String.valueOf(bean.getAdPositionType()),
                bean.getAdPosId(), bean.getVAdPosId(), currentLoader, false, strict);
    }
}
