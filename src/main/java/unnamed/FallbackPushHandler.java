package unnamed;

import android.content.Context;

/** A push message that none of the app's handlers took: it is logged and dropped. */
public final class FallbackPushHandler {
    public static final String TAG = "FallbackPushHandler";

    private FallbackPushHandler() {
    }

    public static void handle(Context context, String message) {
        Logger.log(TAG, "no handler took the message: " + message);
    }
}
