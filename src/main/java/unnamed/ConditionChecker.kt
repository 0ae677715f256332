package unnamed

import com.blankj.utilcode.util.TimeUtils

object ConditionChecker {
    /** The time as yyyy-MM-dd HH:mm:ss. */
    @JvmStatic
    fun formatTime(millis: Long): String = TimeUtils.millis2String(millis)
}
