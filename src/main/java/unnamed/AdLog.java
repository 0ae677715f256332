package unnamed;

/** The app's log under the name its callers use: see {@link Logger}. */
public final class AdLog extends Logger {
    private AdLog() {
    }
}
