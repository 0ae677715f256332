package unnamed;

/** The ad config last fetched, with the time it was saved. */
public final class CachedAdConfig {
    public final AdConfig2 config;
    public final long saveTime;

    public CachedAdConfig(AdConfig2 config, long saveTime) {
        this.config = config;
        this.saveTime = saveTime;
    }
}
