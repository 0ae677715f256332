package unnamed;

/** The app's log under the name its callers use: see {@link Logger}. */
public final class PushLog extends Logger {
    private PushLog() {
    }
}
