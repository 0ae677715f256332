package unnamed

import java.util.Calendar

/** Times of day the app's schedules compare with. */
object AdConfig {
    /** Today at [hour] o'clock, local time, in milliseconds (24: the coming midnight). */
    @JvmStatic
    fun getTimeOfToday(hour: Int): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
        add(Calendar.HOUR_OF_DAY, hour)
    }.timeInMillis
}
