package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotifyChecker {
    /** Whether the app's notifications are allowed. */
    @JvmStatic
    fun check(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
