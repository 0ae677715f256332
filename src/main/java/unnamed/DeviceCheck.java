package unnamed;

/** What the app knows about this device's standing. */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    /** The campaign channel this device was attributed to, stored under key_activity_channel; "" if none. */
    public static String getActivityChannel() {
        return Prefs.getString("key_activity_channel", "");
    }

    public static boolean isOPPO() {
        return "oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /** An emulator, by its build: a generic fingerprint, the emulator's hardware or model. */
    public static boolean isEmulator() {
        return android.os.Build.FINGERPRINT.startsWith("generic") || android.os.Build.FINGERPRINT.contains("emulator")
                || android.os.Build.HARDWARE.contains("goldfish") || android.os.Build.HARDWARE.contains("ranchu")
                || android.os.Build.MODEL.contains("Emulator") || android.os.Build.MODEL.contains("Android SDK built for");
    }

    /** Rooted: a build signed with test keys, or an su binary where Android keeps one. */
    public static boolean isRooted() {
        if (android.os.Build.TAGS != null && android.os.Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : new String[] {"/system/bin/su", "/system/xbin/su", "/system/sbin/su", "/system/app/Superuser.apk"}) {
            if (new java.io.File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The device is blocked from ads (stored under device_blocked). */
    public static boolean isBlocked() {
        return Prefs.getBoolean("device_blocked", false);
    }

    /** The device is limited (stored under device_limited). */
    public static boolean isLimited() {
        return Prefs.getBoolean("device_limited", false);
    }

    /** Blocked or limited: the device gets no ongoing notification. */
    public static boolean isRestricted() {
        return isBlocked() || isLimited();
    }
}
