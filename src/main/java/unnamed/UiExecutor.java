package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main looper. */
public class UiExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    protected UiExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        postDelayed(runnable, delayMillis);
    }
}
