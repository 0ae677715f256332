package unnamed

import android.app.Activity
import androidx.lifecycle.LifecycleOwner

object LifecycleUtils {
    /** The activity's lifecycle, when it has one. */
    @JvmStatic
    fun findOwner(activity: Activity): LifecycleOwner? = activity as? LifecycleOwner
}
