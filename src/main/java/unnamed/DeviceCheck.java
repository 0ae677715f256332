package unnamed;

/** What the app knows about this device's standing. */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    /** The campaign channel this device was attributed to, stored under key_activity_channel; "" if none. */
    public static String getActivityChannel() {
        return IntPrefs.getString("key_activity_channel", "");
    }

    /** The device is blocked from ads (stored under device_blocked). */
    public static boolean isBlocked() {
        return IntPrefs.getBoolean("device_blocked", false);
    }

    /** The device is limited (stored under device_limited). */
    public static boolean isLimited() {
        return IntPrefs.getBoolean("device_limited", false);
    }

    /** Blocked or limited: the device gets no ongoing notification. */
    public static boolean isRestricted() {
        return isBlocked() || isLimited();
    }
}
