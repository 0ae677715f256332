/*
 * Posts the request's JSON to the backend path and parses the reply's data object into a
 * ContentItem, reporting success or failure through the caller's two Volley listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Fetches an own ad for a request from the backend. */
public final class AdFetcher {
    public static final String PATH = "/api/ad/meteor";

    private AdFetcher() {
    }

    public static void fetch(Context context, BidRequest request, Response.Listener<ContentItem> listener,
                             Response.ErrorListener errorListener) {
        AdRequestClient.request(PATH, request.toJson(), response -> {
            ContentItem item = AdParser.parse(response.optJSONObject("data"), true);
            // A reply with no parsable ad under data is turned into an error, so the success
            // listener only ever receives a non-null item.
            if (item != null) {
                listener.onResponse(item);
            } else {
                errorListener.onErrorResponse(new VolleyError("no ad"));
            }
        }, errorListener);
    }
}
