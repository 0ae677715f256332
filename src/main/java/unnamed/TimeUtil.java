package unnamed;

/** Clock and the window within which cached ads and the cache refresh stay fresh. */
public final class TimeUtil {
    public static final long WINDOW = 30 * 60 * 1000L;

    private TimeUtil() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isWithin(long since, long now) {
        return since > 0 && now >= since && now - since < WINDOW;
    }
}
