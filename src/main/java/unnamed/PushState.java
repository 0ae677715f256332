package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class PushState {
    private PushState() {
    }

    /** Puts text on the system clipboard. */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
