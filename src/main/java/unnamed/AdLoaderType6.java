package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loader of ad type 6 of the ad SDK's own source (AdLoaderTypeFactory). */
public class AdLoaderType6 extends AdLoader {
    public AdLoaderType6(Context context, AdProvider source, PositionConfigBean.PositionConfigItem item,
                          PositionCallback listener, AdCallback callback, String positionId) {
        super(context, source, item, listener, callback, positionId);
    }
}
