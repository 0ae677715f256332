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

    /** Whether the user agreed to the app's terms (stored under privacy_agreed). */
    public static boolean isAgreed() {
        return Prefs.getBoolean("privacy_agreed", false);
    }

    /** The push switch (stored under push_enabled). */
    public static boolean isPushEnabled() {
        return Prefs.getBoolean("push_enabled", false);
    }

    /** Whether the app may post notifications. */
    public static boolean isNotified() {
        return NotifyChecker.check(AppEnv.getContext());
    }
}
