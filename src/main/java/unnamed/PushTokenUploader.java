/*
 * Posts the push token with its push type as a JSON POST to the backend's /push/token path and
 * only logs the outcome, so callers learn nothing of success or failure. The single stateless
 * instance is handed out whatever Context is passed.
 */
package unnamed;

import android.content.Context;

import com.blizzard.tool.network.response.IResponse;

/** Sends the vendor push SDK's token with its push type to the backend. */
public final class PushTokenUploader {
    public static final String PATH = "/push/token";
    private static final String TAG = "PushTokenUploader";
    private static final PushTokenUploader INSTANCE = new PushTokenUploader();

    private PushTokenUploader() {
    }

    public static PushTokenUploader getInstance(Context context) {
        return INSTANCE;
    }

    public void uploadToken(int pushType, String token) {
        // The backend address is read from ServerConfig on every call, so a changed setting
        // applies to the next upload.
        RequestBuilder.create(ServerConfig.getInstance().getServerUrl() + PATH)
                .param("pushType", pushType).param("token", token)
                .execute(new IResponse<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        Logger.log(TAG, "token uploaded: " + pushType);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        Logger.log(TAG, "token upload failed: " + code + " " + msg);
                    }
                });
    }
}
