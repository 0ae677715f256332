package unnamed;

/** The ad config was applied (null: none could be had). */
public final class AdConfigChangedEvent {
    public final AdConfig2 config;

    public AdConfigChangedEvent(AdConfig2 config) {
        this.config = config;
    }
}
