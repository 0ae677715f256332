package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public final class ToastUtil {
    private ToastUtil() {
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A short toast from any thread: it shows on the main looper. */
    public static void show(Context context, String text) {
        UiExecutor.post(() -> showShortToast(context, text));
    }
}
