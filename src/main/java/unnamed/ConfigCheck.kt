package unnamed

import com.blankj.utilcode.util.TimeUtils

/** Time windows given as HH:mm texts. */
object ConfigCheck {
    /** Whether now lies between today's [start] and [end] (HH:mm); a text that doesn't parse never matches. */
    @JvmStatic
    fun isMatch(start: String, end: String): Boolean {
        val day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        val from = TimeUtils.string2Millis("$day $start", "yyyy-MM-dd HH:mm")
        val to = TimeUtils.string2Millis("$day $end", "yyyy-MM-dd HH:mm")
        val now = System.currentTimeMillis()
        return from != -1L && to != -1L && now in from..to
    }
}
