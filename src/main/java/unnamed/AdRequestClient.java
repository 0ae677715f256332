package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Talks JSON to the ad backend at ServerConfig's address, off the main thread; the answer (or the
 * error) comes on the main looper.
 */
public final class AdRequestClient {
    public static final String PATH_REBID = "/api/ad/rebid";
    private static final int TIMEOUT_MS = 10_000;

    private AdRequestClient() {
    }

    /** A GET when there is no body, else a POST of the body. */
    public static void request(String path, JSONObject body, Response.Listener<JSONObject> listener,
                               Response.ErrorListener errorListener) {
        String url = ServerConfig.getInstance().getServerUrl() + path;
        BackgroundExecutor.execute(() -> {
            try {
                JSONObject answer = exchange(url, body);
                UiExecutor.post(() -> listener.onResponse(answer));
            } catch (Exception e) {
                VolleyError error = new VolleyError(e.toString(), e);
                UiExecutor.post(() -> errorListener.onErrorResponse(error));
            }
        });
    }

    private static JSONObject exchange(String url, JSONObject body) throws Exception {
        return new JSONObject(fetch(url, body == null ? null : body.toString()));
    }

    /** The backend's answer text to a GET, or to a JSON POST of {@code body} where there is one. */
    static String fetch(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code >= 300) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** Asks the backend to re-bid the loader the statistics describe. */
    public static void send(Context context, JSONObject statistics, Response.Listener<JSONObject> listener,
                            Response.ErrorListener errorListener) {
        request(PATH_REBID, statistics, listener, errorListener);
    }
}
