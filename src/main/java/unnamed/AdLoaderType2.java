package unnamed;

import android.content.Context;

import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.ad.loader.AdLoader;

/** The loader of ad type 2 of the ad SDK's own source (AdLoaderTypeFactory). */
public class AdLoaderType2 extends AdLoader {
    public AdLoaderType2(Context context, AdProvider source, PositionConfigBean.PositionConfigItem item,
                          PositionCallback listener, AdCallback callback, String positionId) {
        super(context, source, item, listener, callback, positionId);
    }
}
