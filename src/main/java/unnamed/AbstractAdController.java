package unnamed;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsScene;
import com.xiang.yun.major.adcore.ad.data.PositionConfigBean;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.Map;

/**
 * The base of the Kuaishou ad controllers: one source slot of a position, loaded and shown through the
 * Kuaishou SDK, its events to the loader's listener. (Not an AdLoader: its getAdInfo() reads the SDK's
 * ad data by reflection and may throw.)
 */
public abstract class AbstractAdController {
    protected final Context context;
    protected final AdProvider adProvider;
    protected final PositionConfigBean.PositionConfigItem adItemConfig;
    protected final PositionCallback adListener;
    protected final AdCallback adCallback;
    protected final String adId;
    public final String logTag = getClass().getSimpleName();
    /** 0: the SDK's sound setting, 1: muted, else with sound. */
    public int soundMode;
    public Map<String, Object> mediaExtraInfo;

    public AbstractAdController(Context context, AdProvider adProvider, PositionConfigBean.PositionConfigItem adItemConfig,
                                PositionCallback adListener, AdCallback adCallback, String adId) {
        this.context = context;
        this.adProvider = adProvider;
        this.adItemConfig = adItemConfig;
        this.adListener = adListener;
        this.adCallback = adCallback;
        this.adId = adId;
    }

    public abstract boolean isAdAvailable();

    public abstract AdSourceType getAdSourceType();

    public abstract void loadAd();

    public abstract void showAd(Activity activity);

    public abstract Object getAdInfo() throws Throwable;

    /** SDK calls run on the main looper. */
    protected void submit(Runnable work) {
        UiExecutor.post(work);
    }

    /** The request for the slot: its Kuaishou position id is the slot's ad id. */
    protected KsScene.Builder createRequestBuilder() {
        return new KsScene.Builder(Long.parseLong(adItemConfig.getAdId()));
    }

    protected void setMediaExtraInfo(Map<String, Object> mediaExtraInfo) {
        this.mediaExtraInfo = mediaExtraInfo;
    }

    protected void resetAdState() {
        mediaExtraInfo = null;
    }

    protected void reportError(String msg) {
        if (adListener != null) {
            adListener.onAdFailed(msg);
        }
    }
}
