package unnamed;

import android.os.Build;

import java.util.Locale;

/**
 * The device's push type by its maker: 3 Xiaomi, 5 Meizu, 6 vivo, else 1 (Getui; OPPO is told by
 * its own SDK's support check).
 */
public final class PushTypeUtils {
    private PushTypeUtils() {
    }

    public static int getPushType() {
        switch (String.valueOf(Build.MANUFACTURER).toLowerCase(Locale.ROOT)) {
            case "xiaomi":
                return 3;
            case "meizu":
                return 5;
            case "vivo":
                return 6;
            default:
                return 1;
        }
    }
}
