/*
 * Sets the bundled wallpaper drawable through one shared instance. init stores a WallpaperManager
 * built from the application context, and setWallpaper uses it, or one from the given activity if
 * init has not run. isSupported builds its own manager from the context it is given.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import com.renrilin.stepaward.R

/** Sets the app's wallpaper through android.app.WallpaperManager. */
class WallpaperHelper private constructor() {
    private var wallpaperManager: WallpaperManager? = null

    companion object {
        private val instance = WallpaperHelper()

        @JvmStatic
        fun getInstance(): WallpaperHelper = instance
    }

    fun init(context: Context) {
        wallpaperManager = WallpaperManager.getInstance(context.applicationContext)
    }

    /** Whether this device lets the app set a wallpaper. */
    fun isSupported(context: Context?): Boolean {
        if (context == null) return false
        val manager = WallpaperManager.getInstance(context)
        // isSetWallpaperAllowed exists only from API 24 (N), so older versions skip both checks
        // and count as supported.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || (manager.isWallpaperSupported && manager.isSetWallpaperAllowed)
    }

    /** Sets the app's wallpaper on the screens [option] names (WallpaperManager.FLAG_SYSTEM / FLAG_LOCK). */
    fun setWallpaper(activity: Activity?, option: Int): Boolean {
        // Returns false without trying when there is no stored manager and the activity is null.
        val manager = wallpaperManager ?: activity?.let { WallpaperManager.getInstance(it) } ?: return false
        return try {
            // The setResource overload that takes flags exists from N. Older versions set only the
            // system wallpaper and ignore option.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setResource(R.drawable.wallpaper, option)
            } else {
                manager.setResource(R.drawable.wallpaper)
            }
            true
        } catch (e: Exception) {
            Logger.w("WallpaperHelper", e)
            false
        }
    }
}
