/*
 * Listens at runtime for three system broadcasts and refreshes the material and step notifications
 * on one of them. The other two actions only log. Refreshes are throttled to at most one per 15
 * minutes by a timestamp kept in Prefs under lastTimeKey. A refresh runs the material refresh,
 * then the step refresh, then records the time in StepStore.
 */
package com.renrilin.stepaward.module.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.renrilin.stepaward.base.utils.CommonApp
import com.renrilin.stepaward.module.notify.material.MaterialNotification
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.ConditionChecker
import unnamed.Logger
import unnamed.Prefs
import unnamed.StepStore
import unnamed.StringDecoder

/**
 * 开屏广播监听类
 */
class ScreenOnListenerBr : BroadcastReceiver() {

    companion object {
        @JvmField
        val logTag = StringDecoder.decode("")

        /**
         * Prefs key for the time of the last refresh; onReceive reads and writes it.
         */
        @JvmField
        val lastTimeKey = StringDecoder.decode("")
        /**
         * 15 * 60 * 1000 = 900,000 ms, the minimum gap between two refreshes.
         */
        @JvmField
        val intervalMillis = 15L * 60 * 1000

        /**
         * 注册一下广播
         */
        fun register(context: Context) {
            val filter = IntentFilter()
            filter.addAction(StringDecoder.decode(""))
            filter.addAction(StringDecoder.decode(""))
            filter.addAction(StringDecoder.decode(""))
            // Each call registers a new receiver instance, so calling register twice makes every
            // broadcast be handled twice.
            context.registerReceiver(ScreenOnListenerBr(), filter)
            for (i in 0 until 10) {
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        when (intent.action) {
            StringDecoder.decode("") -> {
                Logger.log(logTag, StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                // A stored 0 means no refresh has been recorded yet.
                val lastTime = Prefs.getLong(lastTimeKey, 0L)
                val time = System.currentTimeMillis()

                // The first event ever refreshes at once, with no interval check.
                if (lastTime == 0L) {
                    Logger.log(logTag, StringDecoder.decode(""))
                    MaterialNotification.refreshState(CommonApp.getInstance().getContext())
                    StepNotification.refresh(CommonApp.getInstance().getContext())
                    StepStore.recordTime(time)
                } else {
                    // Example: last refresh at 10:00 and an event at 10:14 gives 840,000 ms, which
                    // is below 900,000, so it only logs; an event at 10:15 refreshes.
                    if (time - lastTime >= intervalMillis) {
                        Logger.log(
                                logTag,
                                StringDecoder.decode("") +
                                        ConditionChecker.formatTime(lastTime) +
                                        StringDecoder.decode("") +
                                        ConditionChecker.formatTime(time) +
                                        StringDecoder.decode("")
                        )
                        MaterialNotification.refreshState(CommonApp.getInstance().getContext())
                        StepNotification.refresh(CommonApp.getInstance().getContext())
                        StepStore.recordTime(time)
                    } else {
                        Logger.log(
                                logTag,
                                StringDecoder.decode("") +
                                        ConditionChecker.formatTime(lastTime) +
                                        StringDecoder.decode("") +
                                        ConditionChecker.formatTime(time) +
                                        StringDecoder.decode("")
                        )
                    }
                }

                // The stamp is saved only when a refresh happened, so the window counts from the
                // last refresh rather than the last event. When lastTime is 0, the gap equals the
                // current time and the stamp is always saved.
                if (time - lastTime >= intervalMillis) Prefs.putLong(lastTimeKey, time)
            }
            // This action only logs and triggers no refresh.
            StringDecoder.decode("") -> Logger.log(logTag, StringDecoder.decode(""))
            else -> {
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
