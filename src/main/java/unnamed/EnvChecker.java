package unnamed;

import android.content.Context;

/** The ad core's checks of its surroundings. */
public final class EnvChecker {
    private EnvChecker() {
    }

    /** The ad core makes no product-config request in the first ten minutes after midnight. */
    public static boolean isMidnightPauseEnabled() {
        return true;
    }

    public static boolean isOnline(Context context) {
        return AppEnv.isNetworkAvailable(context);
    }
}
