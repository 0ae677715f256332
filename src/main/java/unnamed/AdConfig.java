package unnamed;

import java.util.Calendar;

/**
 * The ad settings' helpers, and the type the bidding loaders take for their ad source
 * ({@link AdProvider} is one).
 */
public class AdConfig {

    /** Whether a stored switch value is set (anything non-empty). */
    public static boolean isEnabledFor(Object storedValue) {
        return EmptyChecks.isNotEmpty(storedValue);
    }

    /** Today at the given hour (0..24), in milliseconds. */
    public static long getTimeOfToday(int hour) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
