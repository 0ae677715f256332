/*
 * Fetches the product-to-position mapping list through AdRequestClient and hands it to a
 * RequestCallback. The answer's data array is parsed with fastjson into AdProdID2PosAdIDBean
 * objects. A missing array and a parse error both end in onFail, as does a request error with its
 * message.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xiang.yun.major.adcore.ad.loader.config.AdProdID2PosAdIDBean;

import org.json.JSONArray;

import java.util.List;

/** Fetches the product-to-position mappings from the backend ({"data": [...]}). */
public final class PositionMappingNetController {
    public static final String PATH = "/api/ad/position-mapping";
    private static final PositionMappingNetController INSTANCE = new PositionMappingNetController();

    /** The requests need no context of their own. */
    public static PositionMappingNetController getInstance(Context context) {
        // The context is ignored, and every caller shares the one instance.
        return INSTANCE;
    }

    public void requestMappings(RequestCallback<List<AdProdID2PosAdIDBean>> callback) {
        AdRequestClient.request(PATH, null, response -> {
            JSONArray data = response.optJSONArray("data");
            List<AdProdID2PosAdIDBean> list = null;
            try {
                list = data == null ? null : JSON.parseArray(data.toString(), AdProdID2PosAdIDBean.class);
            } catch (Exception ignored) {
            }
            if (list == null) {
                callback.onFail("no mappings in the answer");
            } else {
                callback.onSuccess(list);
            }
        }, error -> callback.onFail(error.getMessage()));
    }
}
