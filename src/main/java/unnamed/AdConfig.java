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
        return AppUtils2.INSTANCE.getStartOfDayMillis(Calendar.getInstance()) + hour * 3_600_000L;
    }
}
