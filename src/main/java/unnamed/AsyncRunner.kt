package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Build

class AsyncRunner {
    companion object {
        /**
         * Off the main thread, checks that the app's notification whose extras hold [value] under
         * [key] is in the status bar; if it is, runs [onShown] on the main thread.
         */
        fun execute(context: Context, value: String, key: String, onShown: () -> Unit) {
            BackgroundExecutor.execute {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val shown = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                    manager.activeNotifications.any { it.notification.extras.getString(key) == value }
                if (shown) UiExecutor.post { onShown() }
            }
        }
    }
}
