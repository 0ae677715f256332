/*
 * Asks the backend at /push/type about a push type and relays the answer to the caller's
 * IResponse<String>. The data arrives as a JsonElement and is handed on as JSON text, while
 * failures pass through with their code and message unchanged.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;
import com.google.gson.JsonElement;

/** Asks the backend whether the device may use the given push type; the answer's data as JSON text. */
public final class PushTypeChecker {
    public static final String PATH = "/push/type";
    private static final PushTypeChecker INSTANCE = new PushTypeChecker();

    private PushTypeChecker() {
    }

    public static PushTypeChecker getInstance(Context context) {
        return INSTANCE;
    }

    public void checkPushType(int pushType, IResponse<String> callback) {
        RequestBuilder.create(ServerConfig.getInstance().getServerUrl() + PATH)
                .param("pushType", pushType)
                .execute(new IResponse<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        // String.valueOf gives the element's JSON text; a missing data field
                        // arrives as null and becomes the string "null".
                        callback.onSuccess(String.valueOf(data));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onFailure(code, msg);
                    }
                });
    }
}
