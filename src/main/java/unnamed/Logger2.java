package unnamed;

/** The app's log under the name its callers use: see {@link Logger}. */
public final class Logger2 extends Logger {
    private Logger2() {
    }
}
