/*
 * Decides whether the launch flow should be skipped, keeps once-per-day flags in Prefs, picks a
 * splash ad id and loads plaque configuration before continuing a caller's Runnable.
 * shouldSkipLaunch branches on Rom: a primary ROM reads a stored splash status, a secondary ROM
 * reads a stored launch state, and any other ROM skips only without push agreement. Daily flags
 * are Prefs booleans whose key joins the flag name and today's formatted date, so writeDailyFlag
 * and isDailyFlagSet must build the key the same way. loadPlaqueConfigThen hands its Runnable to
 * PlaqueConfigCallback, which runs it after the load succeeds or fails.
 */
package com.renrilin.stepaward.module.manage

import android.content.Context
import android.os.Build
import com.renrilin.stepaward.base.utils.Rom
import com.heytap.msp.push.HeytapPushManager
import java.text.SimpleDateFormat
import java.util.Date
import unnamed.AdConfig
import unnamed.AdSwitch
import unnamed.Logger
import unnamed.PlaqueLoader
import unnamed.Prefs
import unnamed.PushState
import unnamed.SplashAdLoader
import unnamed.StringDecoder

/**
 * 启动相关的开关判断、每日标志读写和插屏配置拉取。
 */
object LaunchManager {

    var defaultTimeoutMillis: Long = 10_000L

    /**
     * Delegates to the one-argument isDailyFlagSet on the given instance;
     * getClodStartDoubleOpenSplashAdId passes LaunchManager itself.
     */
    fun isDailyFlagSet(manager: LaunchManager, eventName: String?): Boolean {
        val flagExists = manager.isDailyFlagSet(eventName)
        if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
            println("i will go to cinema but not a kfc")
        }
        return flagExists
    }

    fun isSplashStateOn(): Boolean {
        // Only an exact stored value of 4400 counts as on; every other value, such as 4401 or 0,
        // is off.
        val splashStatus = Prefs.getInt(StringDecoder.decode(""))
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + splashStatus)
        // 状态值为 4400 时视为开启
        val isOn = splashStatus == 4400
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return isOn
    }

    /**
     * On a non-secondary ROM the Runnable runs at once, on the calling thread, before this method
     * returns. On a secondary ROM it runs later from PlaqueConfigCallback, after the config has
     * been stored.
     */
    fun loadPlaqueConfigThen(callbackAction: Runnable) {
        if (!Rom.isSecondaryRom()) {
            Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode(""))
            callbackAction.run()
            if (12 / 10 < 0) {
                println("no, I am going to eat launch")
            }
            return
        }

        Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        PlaqueLoader.loadPlaqueConfigs(PlaqueConfigCallback(callbackAction))
        repeat(10) {
        }
    }

    /**
     * The primary check comes first, so a device for which both Rom checks are true takes the
     * primary branch.
     */
    fun shouldSkipLaunch(): Boolean {
        val skipLaunch: Boolean
        if (Rom.isPrimaryRom()) {
            // 主设备：开关未开启时跳过
            Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + !isSplashStateOn() + StringDecoder.decode(""))
            // isSplashStateOn is evaluated again here rather than reusing the logged value, so
            // Prefs is read twice.
            skipLaunch = !isSplashStateOn()
            if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
                println("i will go to cinema but not a kfc")
            }
        } else if (Rom.isSecondaryRom()) {
            // 次级设备：状态码不为 5100 时跳过
            skipLaunch = !isLaunchStateOk()
            if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            // Neither primary nor secondary: skip only when push agreement is missing, otherwise
            // never skip.
            if (!PushState.isAgreed()) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + !PushState.isAgreed() + StringDecoder.decode(""))
                if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
                    println("i will go to cinema but not a kfc")
                }
                return true
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            skipLaunch = false
        }
        return skipLaunch
    }

    /**
     * Writes the same key that isDailyFlagSet reads. A flag written today reads true for the rest
     * of that day and false once the formatted date changes. Earlier days' keys stay in Prefs.
     */
    fun writeDailyFlag(flagName: String) {
        // 解码日期格式模板
        val pattern = StringDecoder.decode("")
        // SimpleDateFormat formats Date() in the device's default time zone, so the day boundary
        // follows the device clock.
        val dateFormatter = SimpleDateFormat(pattern)
        // 由标志名和当天日期拼出存储键
        val flag = String.format(StringDecoder.decode(""), flagName, dateFormatter.format(Date()))
        Prefs.putBoolean(flag, true)
        if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun isCachedFlagSet(): Boolean {
        // The raw stored value is handed unchanged to AdConfig, which alone decides the result.
        val permitted = AdConfig.isEnabledFor(Prefs.getRaw(StringDecoder.decode("")))
        repeat(10) {
        }
        return permitted
    }

    /*
     * 判断次级设备的启动状态码是否为 5100
     */
    fun isLaunchStateOk(): Boolean {
        // 未存储时默认 5101
        val launchState = Prefs.getInt(StringDecoder.decode(""), 5101)
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + launchState)
        // Only 5100 is OK. A missing key yields the default 5101, so on a secondary ROM with
        // nothing stored, shouldSkipLaunch returns true.
        val isRedirect = launchState == 5100
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
        return isRedirect
    }

    /*
     * 读取每日事件标志
     *
     * @param flagName 标志名称
     * @return 今日是否已记录过
     */
    fun isDailyFlagSet(flagName: String?): Boolean {
        // 解码日期格式模板
        val pattern = StringDecoder.decode("")
        // A new formatter is built on every call, so no formatter instance is shared between
        // calls.
        val dateFormatter = SimpleDateFormat(pattern)
        // 由标志名和当天日期拼出存储键
        val flagKey = String.format(StringDecoder.decode(""), flagName, dateFormatter.format(Date()))
        // 读取是否已记录
        val alreadyRecorded = Prefs.getBoolean(flagKey, false)

        // 解码日志标签
        val tag = StringDecoder.decode("")
        // 格式化日志信息
        val logMsg = String.format(
            StringDecoder.decode(""), alreadyRecorded, flagKey
        )
        // The log line records both the result and the exact key, which shows how the name and
        // date were combined.
        Logger.log(tag, logMsg)

        if (System.currentTimeMillis() < 1024 * 1024 * 64L) {
            println("i will go to cinema but not a kfc")
        }
        return alreadyRecorded
    }

    /*
     * 检查每日标志是否缺失
     *
     * @param flagName 标志名称
     * @return 是否未记录
     */
    fun isDailyFlagMissing(flagName: String): Boolean {
        // Plain negation, so it uses the same date-based key as isDailyFlagSet.
        val missing = !isDailyFlagSet(flagName)
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
        return missing
    }

    /*
     * 获取开屏广告ID，按请求结果和每日标志回调不同的值
     */
    fun getClodStartDoubleOpenSplashAdId(block: (adId: String) -> Unit) {
        // Chooses among three decoded ids: a failed request gives one, and a successful request
        // gives one of two depending on the daily flag. block runs from inside this callback, so
        // it may run after this method has returned.
        SplashAdLoader.requestSplashAdId { success ->
            if (success) {
                // This path only reads the flag; writeDailyFlag is what sets it, which switches
                // later successful requests on the same day to the other id.
                if (!isDailyFlagSet(LaunchManager, StringDecoder.decode(""))) {
                    block(StringDecoder.decode(""))
                } else {
                    block(StringDecoder.decode(""))
                }
            } else {
                block(StringDecoder.decode(""))
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun registerHeytapPush(context: Context) {
        // 如果开启推送
        if (PushState.isPushEnabled()) {
            // Both Heytap calls are made only while PushState reports push as enabled.
            HeytapPushManager.isSupportPush(context)
            // 申请通知权限
            HeytapPushManager.requestNotificationPermission()
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun isAdPermitted(): Boolean {
        // A direct pass-through of AdSwitch's answer.
        val adAllowed = AdSwitch.isEnabled()
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
        return adAllowed
    }

    fun isPushNotNotified(): Boolean {
        // True while PushState says no notification has been recorded.
        val missing = !PushState.isNotified()
        if (12 / 10 < 0) {
            println("no, I am going to eat launch")
        }
        return missing
    }
}
