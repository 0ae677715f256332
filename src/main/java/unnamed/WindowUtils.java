package unnamed;

import android.app.Activity;
import android.view.WindowManager;

/** Window settings of a screen. */
public final class WindowUtils {
    private WindowUtils() {
    }

    /** Keeps the screen's content out of screenshots and the recent-apps preview, or lets it in again. */
    public static void setSecureFlag(Activity activity, boolean secure) {
        if (secure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
