/*
 * Wraps WallpaperHelper as a singleton. It initializes the helper only when wallpapers are
 * supported and passes support checks and wallpaper setting straight through. It also requests
 * project config once per device id. A Prefs flag gates that request; the flag defaults to true
 * and is cleared in the request's callback.
 */
package com.renrilin.stepaward.module.wallpaper

import android.app.Activity
import android.content.Context
import android.os.Build
import com.renrilin.stepaward.base.utils.Rom
import unnamed.ConfigRequester
import unnamed.DeviceInfo
import unnamed.Logger
import unnamed.Prefs
import unnamed.StringDecoder
import unnamed.WallpaperHelper

object WallPaperManager {

    /**
     * Prefix joined with the device id, so each id has its own request flag.
     */
    @JvmField
    val configKey = StringDecoder.decode("")

    /**
     * 初始化壁纸
     */
    @JvmStatic
    fun init(context: Context) {
        // Support is checked twice: once for the log and once for the gate.
        Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + isWallpaperEnabled(context))
        if (isWallpaperEnabled(context)) {
            WallpaperHelper.getInstance().init(context)
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 返回 是否支持壁纸
     */
    @JvmStatic
    fun isWallpaperEnabled(context: Context?): Boolean {
        return WallpaperHelper.getInstance().isSupported(context).also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    /**
     * 设置壁纸
     */
    @JvmStatic
    fun applyWallpaper(activity: Activity?, option: Int): Boolean {
        // The option is passed through unchanged, and the helper's result is returned as is.
        return WallpaperHelper.getInstance().setWallpaper(activity, option).also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * 初始化 项目配置信息
     */
    fun requestProjectConfig() {
        // Unsupported ROMs return before any config logging or request.
        if (!Rom.isSupported()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return
        }

        Logger.log(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // With no stored value, the default of true means the first call on a device sends the
        // request.
        if (Prefs.getBoolean(configKey + DeviceInfo.getDeviceId(), true)) {
            ConfigRequester.request {
                Logger.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                // The flag is cleared only when the callback runs, so until then later calls
                // request again.
                Prefs.putBoolean(configKey + DeviceInfo.getDeviceId(), false)
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        } else {
            // The flag is already false, so this branch only logs.
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
