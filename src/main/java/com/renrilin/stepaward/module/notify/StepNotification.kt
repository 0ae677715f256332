package com.renrilin.stepaward.module.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.renrilin.stepaward.R
import com.renrilin.stepaward.module.lauch.LaunchActivity

/** The step notification: the app's name and today's call to walk; a tap opens the launch page. */
object StepNotification {
    private const val CHANNEL_ID = "step"
    private const val ID = 0x21

    fun refresh(context: Context) {
        val manager = NotificationManagerCompat.from(context)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.notify_step_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val open = PendingIntent.getActivity(context, ID, Intent(context, LaunchActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT)
        manager.notify(ID, NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.push)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.notify_step_text))
            .setContentIntent(open)
            .build())
    }
}
