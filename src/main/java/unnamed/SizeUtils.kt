package unnamed

import android.content.res.Resources
import android.util.TypedValue

/** Sizes in dp to pixels on this screen. */
object SizeUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)
}

/** A size in dp, given as text, in pixels. */
fun toDp(dp: String): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
