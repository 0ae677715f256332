package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Day keys for once-a-day records. */
object DayKeys {
    /** Today as yyyyMMdd. */
    @JvmStatic
    fun today(): String = format(Date())

    /** Yesterday as yyyyMMdd. */
    @JvmStatic
    fun yesterday(): String = format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }.time)

    private fun format(day: Date): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(day)
}
