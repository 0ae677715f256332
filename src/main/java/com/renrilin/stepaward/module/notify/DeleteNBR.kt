/*
 * Handles the broadcast sent when a notification is dismissed, reporting it to the analytics push
 * helper and logging it. When the intent's type extra marks it as coming from the material
 * notification, it flags that channel as suppressed, restarts its push flow and records a stat
 * event.
 */
package com.renrilin.stepaward.module.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.renrilin.stepaward.module.notify.material.MaterialNotification
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import unnamed.Logger
import unnamed.StatHelper
import unnamed.StringDecoder

/**
 * 删除通知 广播接收者
 */
class DeleteNBR : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
        val tag = StringDecoder.decode("")
        Logger.log(tag, StringDecoder.decode(""))
        intent.action
        // A missing extra falls back to an empty string, so the contains check needs no null
        // branch.
        val type = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        //区分推送来源
        if (type.contains(StringDecoder.decode(""))) {
            //设置为有用户操作
            MaterialNotification.setSuppressed(true)
            //开始该通道的推送流程
            MaterialNotification.start()
            // The event is tracked after start, tagged with MaterialNotification.extraValue.
            StatHelper.track(MaterialNotification.extraValue, StringDecoder.decode(""))
        }
    }
}
