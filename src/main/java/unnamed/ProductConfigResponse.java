package unnamed;

import org.json.JSONObject;

/** The backend's product config, as it answered. */
public final class ProductConfigResponse {
    public final JSONObject data;

    public ProductConfigResponse(JSONObject data) {
        this.data = data;
    }
}
