/*
 * Keeps a static handle to itself. In onCreate it gives AppEnv a config built from LaunchActivity,
 * sets up utilcodex, the ad config and the push provider, and registers each service with
 * ServiceLocator under its interface. It then starts the widget refresh timer, the screen-on
 * receiver and the wallpaper config request. Code that calls ServiceLocator.getService depends on
 * these registrations having run first.
 */
package com.renrilin.stepaward.base.utils

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.renrilin.stepaward.module.notify.ScreenOnListenerBr
import com.renrilin.stepaward.module.wallpaper.WallPaperManager
import com.xiang.yun.common.base.services.IModuleSceneAdService
import com.xiang.yun.common.base.services.ModuleSceneAdService
import unnamed.AdConfigManager
import com.xiang.yun.common.base.services.IUserService
import com.xiang.yun.common.base.services.UserService
import unnamed.AccountServiceImpl
import unnamed.AppEnv
import unnamed.ModuleAppService
import unnamed.ModuleService
import unnamed.PushProvider
import unnamed.PushProviderService
import unnamed.ServiceLocator
import unnamed.ShareService
import unnamed.SongAnswerService
import unnamed.SongAnswerServiceImpl
import unnamed.WidgetRefreshTimer
import unnamed.WidgetService
import unnamed.WidgetServiceImpl

/**
 * The app's Application and its start: it sets up what the libraries need and starts the parts
 * that nothing else starts.
 */
class CommonApp : Application() {

    companion object {
        /**
         * Set in onCreate. Calling getInstance before then throws, because the lateinit field is
         * still unset.
         */
        private lateinit var instance: CommonApp

        @JvmStatic
        fun getInstance(): CommonApp = instance
    }

    override fun onCreate() {
        super.onCreate()
        // Set first, so code called later in this method can already reach the app through
        // getInstance.
        instance = this
        AppEnv.init(this, AppEnv.Config(LaunchActivity::class.java))
        Utils.init(this)
        ServiceLocator.register(IModuleSceneAdService::class.java, ModuleSceneAdService())
        ServiceLocator.register(SongAnswerService::class.java, SongAnswerServiceImpl())
        AdConfigManager.getInstance().init()
        ServiceLocator.register(IUserService::class.java, UserService())
        ServiceLocator.register(ShareService::class.java, AccountServiceImpl())
        ServiceLocator.register(ModuleService::class.java, ModuleAppService())
        // The push provider gets the app before registration. The next line fetches it back
        // through the locator, so the registration has to come first.
        ServiceLocator.register(PushProvider::class.java, PushProviderService().apply { init(this@CommonApp) })
        ServiceLocator.getService(PushProvider::class.java).initPush(this, false)
        ServiceLocator.register(WidgetService::class.java, WidgetServiceImpl())
        WidgetRefreshTimer.startTimer(this)
        ScreenOnListenerBr.register(this)
        WallPaperManager.init(this)
        WallPaperManager.requestProjectConfig()
    }

    fun getContext(): Context = this

    fun getApplication(): Application = this
}
