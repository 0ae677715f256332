package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loader of ad type 7 of the ad SDK's own source (AdLoaderTypeFactory). */
public class AdLoaderType7 extends AdLoader {
    public AdLoaderType7(Context context, AdProvider source, PositionConfigBean.PositionConfigItem item,
                          PositionCallback listener, AdCallback callback, String positionId) {
        super(context, source, item, listener, callback, positionId);
    }
}
