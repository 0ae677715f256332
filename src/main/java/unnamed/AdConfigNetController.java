/*
 * Asks the backend at PATH for the ad config and turns the JSON answer into a RemoteAdConfig,
 * passing it or a failure message to the callback.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/** Fetches the ad config from the backend. */
public final class AdConfigNetController {
    public static final String PATH = "/api/ad/config";
    private static final AdConfigNetController INSTANCE = new AdConfigNetController();

    /** The requests need no context of their own. */
    public static AdConfigNetController getInstance(Context context) {
        return INSTANCE;
    }

    public void requestAdConfig(RequestCallback<RemoteAdConfig> callback) {
        // A null body makes AdRequestClient send a GET.
        AdRequestClient.request(PATH, null, response -> {
            RemoteAdConfig config = null;
            try {
                config = JSON.parseObject(response.toString(), RemoteAdConfig.class);
            } catch (Exception ignored) {
            }
            // A parse exception and an answer that parses to null both end as the same failure, so
            // each answer gives the callback one onSuccess or one onFail.
            if (config == null) {
                callback.onFail("no ad config in the answer");
            } else {
                callback.onSuccess(config);
            }
        }, error -> callback.onFail(error.getMessage()));
    }
}
