/*
 * Decides whether an ad may be shown by running gates in a fixed order. The account must be
 * unrestricted with a non-empty id, the guide finished, no flag stored for the current day, and
 * the ROM must pass one of four Rom checks. The first gate that fails logs and returns false; only
 * passing every gate yields true.
 */
package unnamed

import com.renrilin.stepaward.base.utils.Rom
import com.renrilin.stepaward.module.dialog.guide.GuideRewardUtils

import java.util.Calendar

/**
 * 广告展示条件检查工具
 */
object AdShowGate {

    /**
     * 判断是否可以显示广告
     *
     * @return true 可以显示，false 不可以显示
     */
    fun shouldShow(): Boolean {
        if (!AccountState.isRestricted()) {
            val accountId: CharSequence? = AccountState.getAccountId()
            if (!accountId.isNullOrEmpty()) {
                // 检查是否已完成引导
                if (!GuideRewardUtils.isFinishGuide()) {
                    Logger.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""))
                    return false
                }

                // 按当天（年内日期 + 年份）检查标记
                val calendar = Calendar.getInstance()
                val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)
                val year = calendar.get(Calendar.YEAR)
                calendar.get(Calendar.HOUR_OF_DAY)
                // The key appends the day of year and then the year with no separator, so day 45
                // of 2024 gives the prefix plus "452024". A missing flag reads as false and lets
                // the ad through.
                if (Prefs.getBoolean(StringDecoder.decode("") + dayOfYear + year, false)) {
                    Logger.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""))
                    return false
                }

                // 检查系统 ROM
                if (!Rom.isSupportedRom() && !Rom.isCompatibleRom() && !Rom.isKnownRom() && !Rom.isTargetRom()) {
                    Logger.debug(StringDecoder.decode(""),
                        StringDecoder.decode(""))
                    return false
                }
                return true
            }
        }
        return false
    }

}
