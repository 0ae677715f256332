package unnamed

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Day keys for once-a-day records. */
object DayKeys {
    /** Today as yyyyMMdd. */
    @JvmStatic
    fun today(): String = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
}
