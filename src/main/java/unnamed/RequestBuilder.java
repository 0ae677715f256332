package unnamed;

import com.blizzard.tool.network.response.IResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the backend: its params go as one JSON object in a POST, on a background thread.
 * The answer {"code", "msg", "data"} comes back on the main looper: code 0 hands "data", read as
 * the type the callback takes, to onSuccess; anything else goes to onFailure.
 */
public final class RequestBuilder {
    private static final Gson GSON = new Gson();
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RequestBuilder(String url) {
        this.url = url;
    }

    public static RequestBuilder create(String url) {
        return new RequestBuilder(url);
    }

    public RequestBuilder param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> void execute(IResponse<T> callback) {
        String body = GSON.toJson(params);
        BackgroundExecutor.execute(() -> {
            try {
                JsonObject answer = JsonParser.parseString(post(body)).getAsJsonObject();
                String code = answer.has("code") ? answer.get("code").getAsString() : "-1";
                String msg = answer.has("msg") && !answer.get("msg").isJsonNull() ? answer.get("msg").getAsString() : "";
                if (!"0".equals(code)) {
                    UiExecutor.post(() -> callback.onFailure(code, msg));
                    return;
                }
                JsonElement data = answer.get("data");
                T result = GSON.fromJson(data, dataType(callback));
                UiExecutor.post(() -> callback.onSuccess(result));
            } catch (Exception e) {
                UiExecutor.post(() -> callback.onFailure("-1", String.valueOf(e.getMessage())));
            }
        });
    }

    private String post(String body) throws Exception {
        return AdRequestClient.fetch(url, body);
    }

    /** The T of the callback's IResponse<T> (Object where the class doesn't name it). */
    private static Type dataType(IResponse<?> callback) {
        for (Class<?> c = callback.getClass(); c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == IResponse.class) {
                    Type t = ((ParameterizedType) type).getActualTypeArguments()[0];
                    return t instanceof Class || t instanceof ParameterizedType ? t : Object.class;
                }
            }
        }
        return Object.class;
    }
}
