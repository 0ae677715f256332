package unnamed;

/** The ad config was applied (null: none could be had). */
public final class AdConfigChangedEvent {
    public final RemoteAdConfig config;

    public AdConfigChangedEvent(RemoteAdConfig config) {
        this.config = config;
    }
}
