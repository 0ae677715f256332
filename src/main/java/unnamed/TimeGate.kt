/*
 * Decides whether a once-per-day action may run, using device ROM checks and preference entries
 * whose keys end in the current date text. There are two paths: when isFlagSet finds a stored raw
 * value, a per-day boolean marks completion; otherwise checkTimedKey reads per-day millisecond
 * stamps and allows a run while no stamp exists or the stamp is recent enough. checkAndStore
 * records which of two timed keys matched in dateText, and saveTimestampPair and isResultEmpty
 * later use dateText to pick their key, so checkAndStore has to run before them. checkDailyLogin
 * makes the same decision but sets resultText instead.
 */
package unnamed

import android.text.format.DateUtils
import com.renrilin.stepaward.base.utils.Rom
import com.renrilin.stepaward.base.utils.Timer
import com.blankj.utilcode.util.TimeUtils

object TimeGate {
    @JvmField
    val prefKey: String = StringDecoder.decode("")

    /**
     * Returns false whenever ConfigCheck rejects tag and timeLimit. Otherwise it reads the string
     * saved under prefix + tag + today's date text, and returns true if that string is empty or if
     * Timer.isExpired says it is not past a 15-minute window (15 × 60000 = 900000 ms). A stored
     * value that is not a number makes toLong throw NumberFormatException.
     */
    fun checkTimedKey(tag: String, timeLimit: String, prefix: String, action: String): Boolean {//在目前时间下检测某个key是否存在，以及保存的时间是否已超过15分钟
        if (ConfigCheck.isMatch(tag, timeLimit)) {
            val value = Prefs.getString(prefix + tag + nowDateText(), "")
            val msg = StringDecoder.decode("") + action + StringDecoder.decode("") + nowDateText() + StringDecoder.decode("") + tag + '-' + timeLimit + StringDecoder.decode("")
            Logger.log(msg + (value.isNotEmpty()) + StringDecoder.decode("") + value + "  ")
            return value.isEmpty() || !Timer.isExpired(value.toLong(), DateUtils.MINUTE_IN_MILLIS * 15)
        } else {
            Logger.log(StringDecoder.decode("") + action + StringDecoder.decode("") + tag + StringDecoder.decode("") + timeLimit)//不满足条件
            return false
        }
    }

    private var timeoutMs = 10 * 1000L
    fun checkDailyLogin(): Boolean {//检测是否满足今日登录条件
        if (!isFlagSet()) {//未定义标志，使用时间检测
            // Both checks run before the branch, so both write log lines even when the first one
            // matches, and the first one wins when both match.
            val firstMatched = checkTimedKey(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            val secondMatched = checkTimedKey(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            if (firstMatched) {
                resultText = StringDecoder.decode("")
                return true
            } else if (secondMatched) {
                resultText = StringDecoder.decode("")
                return true
            }
            return false
        } else {
            // On the flag path, today's boolean is false until refreshTimestamps sets it, so the
            // run is allowed only once per date text.
            val key = Prefs.getBoolean(StringDecoder.decode("") + nowDateText())
            Logger.log(StringDecoder.decode("") + nowDateText() + StringDecoder.decode("") + key + "  ")
            if (!key) {
                resultText = StringDecoder.decode("")
                Logger.log(StringDecoder.decode(""))
                return true
            }
        }
        // Reached only when the flag is set and today's boolean is already true.
        return false
    }

    /**
     * ROMs A to D defer to checkDailyLogin, ROM E is always refused, ROM F also needs build code
     * 4400, and any other ROM returns true without reading preferences. A device that matches both
     * A and E takes the first branch.
     */
    fun shouldRunCheck(): Boolean {//判断是否符合执行条件
        if (Rom.isRomA() || Rom.isRomB()
            || Rom.isRomC() || Rom.isRomD()
        ) {
            return checkDailyLogin()
        }
        if (Rom.isRomE()) {
            return false
        } else if (Rom.isRomF()) {
            return if (checkBuildCode()) {
                checkDailyLogin()
            } else false
        }
        return true
    }

    fun checkBuildCode(): Boolean {//检查保存的编码是否为4400
        val buildcode = Prefs.getInt(StringDecoder.decode(""))
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + buildcode)
        return buildcode == 4400
    }

    /**
     * Written only by checkAndStore on a match, and empty until then.
     */
    var dateText = ""
        private set

    fun isStoredEmpty(): Boolean {//检查当前内容的时间戳是否为空
        if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
            val s: CharSequence = Prefs.getString(StringDecoder.decode("") + nowDateText())
            return s.isEmpty()
        } else {
            return false
        }
    }

    /**
     * The key suffix and the stored value are both the date-formatted text, not milliseconds. Each
     * ConfigCheck that matches writes its own entry, so both are written when both match.
     */
    fun saveNowTime() {//保存时间戳
        val time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")))
        if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
            Logger.log(StringDecoder.decode(""))
            Prefs.putString(StringDecoder.decode("") + time, time)
        }
        if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
            Logger.log(StringDecoder.decode(""))
            Prefs.putString(StringDecoder.decode("") + time, time)
        }
    }

    /**
     * Writes only while today's entry is empty, so the earliest stamp of the day is kept and later
     * calls do not move it.
     */
    fun saveNowMillis() {//保存当日时间戳
        if (isStoredEmpty()) {
            val now = TimeUtils.getNowMills().toString()
            Logger.log(StringDecoder.decode("") + now)
            Prefs.putString(StringDecoder.decode("") + nowDateText(), now)
        }
    }

    /**
     * The first matching condition decides the result. It returns true when that condition's entry
     * for today is absent, and false when neither condition matches.
     */
    fun checkAndUpdateEmpty(): Boolean {//检查当天是否有内容生成
        val time = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")))
        if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
            val s: CharSequence = Prefs.getString(StringDecoder.decode("") + time)
            val ret = s.isEmpty()
            Logger.log(StringDecoder.decode("") + !ret)
            return ret
        } else if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
            val s: CharSequence = Prefs.getString(StringDecoder.decode("") + time)
            val ret = s.isEmpty()
            Logger.log(StringDecoder.decode("") + !ret)
            return ret
        }
        return false
    }

    var resultText = ""
        private set

    /**
     * If dateText matches neither comparison, key stays empty and the lookup uses only the prefix
     * plus the date text.
     */
    fun isResultEmpty(): Boolean {//先前操作的结果是否为空
        var key = ""
        if (dateText == StringDecoder.decode("")) {
            key = StringDecoder.decode("")
        } else if (dateText == StringDecoder.decode("")) {
            key = StringDecoder.decode("")
        }
        val result = Prefs.getString(StringDecoder.decode("") + key + nowDateText(), "")
        Logger.log(StringDecoder.decode("") + result.isEmpty())
        return result.isEmpty()
    }

    /**
     * This result chooses between the boolean path and the timestamp path in checkDailyLogin,
     * checkAndStore and refreshTimestamps.
     */
    fun isFlagSet(): Boolean {
        return EmptyChecks.isNotEmpty(Prefs.getRaw(StringDecoder.decode("")))
    }

    /**
     * On the flag path this sets today's boolean to true, which makes checkDailyLogin refuse for
     * the rest of that date. Otherwise it writes the current milliseconds under each matching key.
     */
    fun refreshTimestamps() {//重置当前的时间戳
        val now = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")))
        val nowm = TimeUtils.getNowMills().toString()
        if (isFlagSet()) {
            Prefs.putBoolean(StringDecoder.decode("") + now, true)
        } else {
            if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
                Prefs.putString(StringDecoder.decode("") + now, nowm)
            }
            if (ConfigCheck.isMatch(StringDecoder.decode(""), StringDecoder.decode(""))) {
                Prefs.putString(StringDecoder.decode("") + now, nowm)
            }
        }
    }

    /**
     * Same ROM rules as shouldRunCheck, but it ends in checkAndStore, so an allowed run also
     * records dateText.
     */
    fun shouldRunOnRom(): Boolean {//判断是否符合执行条件
        if (Rom.isRomA() || Rom.isRomB()
            || Rom.isRomC() || Rom.isRomD()
        ) {
            return checkAndStore()
        }
        if (Rom.isRomE()) {
            return false
        } else if (Rom.isRomF()) {
            return if (checkBuildCode()) {
                checkAndStore()
            } else false
        }
        return true
    }

    /**
     * Every per-day key built from this text rolls over as soon as the formatted date changes.
     */
    fun nowDateText(): String {
        return TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")))
    }

    /**
     * Unlike checkDailyLogin, the flag path here always returns false.
     */
    fun checkAndStore(): Boolean {//检查是否符合执行条件，同时记录匹配的key
        if (!isFlagSet()) {//未定义标志，使用时间检测
            val firstMatched = checkTimedKey(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            val secondMatched = checkTimedKey(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""))
            if (firstMatched) {
                dateText = StringDecoder.decode("")
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                return true
            } else if (secondMatched) {
                dateText = StringDecoder.decode("")
                Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
                return true
            }
            return false
        } else {
            Logger.log(StringDecoder.decode(""))
            return false
        }
    }

    /**
     * Uses dateText from the last checkAndStore, and unlike saveNowMillis it overwrites the stored
     * value without checking whether it is empty.
     */
    fun saveTimestampPair() {//保存当天时间戳
        Logger.log(StringDecoder.decode("") + nowDateText())
        val now = TimeUtils.getNowMills().toString()
        Logger.log(StringDecoder.decode("") + now)
        var addKey = ""
        if (dateText == StringDecoder.decode("")) {
            addKey = StringDecoder.decode("")
        } else if (dateText == StringDecoder.decode("")) {
            addKey = StringDecoder.decode("")
        }
        Prefs.putString(StringDecoder.decode("") + addKey + nowDateText(), now)
    }
}
