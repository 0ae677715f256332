package unnamed;

/** Whether the app runs as a debug build. */
public final class DebugFlags {
    private DebugFlags() {
    }

    public static boolean isDebug() {
        return AppEnv.isDebug();
    }
}
