/*
 * Requests the product config through AdRequestClient and wraps the answering JSON object in a
 * ProductConfigResponse for the Volley listener. Errors go straight to the error listener. One
 * shared instance serves every caller.
 */
package unnamed;

import com.android.volley.Response;

/** Fetches the product config from the backend. */
public final class ProductConfigNetController {
    public static final String PATH = "/api/ad/product-config";
    private static final ProductConfigNetController INSTANCE = new ProductConfigNetController();

    public static ProductConfigNetController getInstance() {
        return INSTANCE;
    }

    public void requestProductConfig(Response.Listener<ProductConfigResponse> listener, Response.ErrorListener errorListener) {
        AdRequestClient.request(PATH, null,
                response -> listener.onResponse(new ProductConfigResponse(response)), errorListener);
    }
}
