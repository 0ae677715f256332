package unnamed;

/** What the app knows about this device's standing. */
public final class DeviceCheck {
    private DeviceCheck() {
    }

    /** The campaign channel this device was attributed to, stored under key_activity_channel; "" if none. */
    public static String getActivityChannel() {
        return IntPrefs.getString("key_activity_channel", "");
    }
}
