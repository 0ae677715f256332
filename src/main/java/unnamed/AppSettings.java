package unnamed;

/** The user's settings the widgets read. */
public class AppSettings {
    /** Widgets switched off (setting widget_disabled). */
    public boolean isWidgetDisabled() {
        return Prefs.getBoolean("widget_disabled", false);
    }
}
