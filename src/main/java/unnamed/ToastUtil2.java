package unnamed;

import android.content.Context;

/** A short toast from any thread: it shows on the main looper. */
public final class ToastUtil2 {
    private ToastUtil2() {
    }

    public static void show(Context context, String text) {
        UiExecutor.post(() -> ToastUtil.showShortToast(context, text));
    }
}
