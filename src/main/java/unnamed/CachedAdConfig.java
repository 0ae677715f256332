package unnamed;

/** The ad config last fetched, with the time it was saved. */
public final class CachedAdConfig {
    public final RemoteAdConfig config;
    public final long saveTime;

    public CachedAdConfig(RemoteAdConfig config, long saveTime) {
        this.config = config;
        this.saveTime = saveTime;
    }
}
