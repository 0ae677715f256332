/*
 * Extension helpers for views: visibility toggles that accept null, a click hook that runs the
 * action and then reports the click to Sensors Data, and builders that turn a color string and dp
 * values given as text into DrawableCreator backgrounds. Each size goes through toDp, which parses
 * the text as a float and converts dp to whole pixels.
 */
package unnamed

import android.graphics.Color
import android.view.View

import androidx.annotation.Size

import com.noober.background.drawable.DrawableCreator
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * On a null receiver no listener is set; otherwise every click runs action first and then the
 * tracking call, through performViewClick inlined into the listener.
 */
inline fun <T: View> T?.setOnClickAction(crossinline action: ()->Unit) {
    this?.setOnClickListener { clickedView ->
        performViewClick(action, clickedView)
    }
}

/**
 * The check skips a redundant assignment when the view is already VISIBLE; on a null receiver the
 * comparison is true, but the safe-call assignment does nothing.
 */
inline fun View?.showView() {
    if (this?.visibility != View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

/**
 * Same pattern as showView, but GONE also frees the view's layout space.
 */
inline fun View?.hideView() {
    if (this?.visibility != View.GONE) {
        this?.visibility = View.GONE
    }
}

fun View.setSolidBackground(@Size(min=1) color: String, radius1: String,
                            radius2: String, radius3: String,
                            radius4: String) {
    // Color.parseColor throws on an unknown color string and toFloat throws on non-numeric text;
    // the background is assigned last, so after any such failure the view keeps its old background
    // and only an error is logged.
    try {
        val bean = DrawableCreator.Builder()
        // Each radius is converted separately; for example "8" becomes 8 dp, which is 16 px at
        // density 2.0.
        bean.setCornersRadius(toDp(radius1), toDp(radius2), toDp(radius3), toDp(radius4))
        bean.setSolidColor(Color.parseColor(color))
        this.background = bean.build()
    } catch (e: Exception) {
        Logger.logError(StringDecoder.decode("") + e.message)
    }
}

fun View.setStrokeBackground(@Size(min=1) color: String, radius1: String,
                             radius2: String, radius3: String,
                             radius4: String, strokeWidth: String = StringDecoder.decode("")) {
    try {
        val bean = DrawableCreator.Builder()
        bean.setCornersRadius(toDp(radius1), toDp(radius2), toDp(radius3), toDp(radius4))
        // The stroke width uses the same dp-to-pixel conversion as the radii, and the decoded
        // default when the caller omits it.
        bean.setStrokeWidth(toDp(strokeWidth))
        bean.setStrokeColor(Color.parseColor(color))
        this.background = bean.build()
    } catch (e: Exception) {
        Logger.logError(StringDecoder.decode("") + e.message)
    }
}

fun View.setGradientBackground(@Size(min=1) startColor: String,
                               @Size(min=1) endColor: String,
                               radius1: String,
                               radius2: String, radius3: String,
                               radius4: String, strokeWidth: String = StringDecoder.decode("")) {
    try {
        val bean = DrawableCreator.Builder()
        bean.setCornersRadius(toDp(radius1), toDp(radius2), toDp(radius3), toDp(radius4))
        bean.setStrokeWidth(toDp(strokeWidth))
        // Both colors must parse, or the whole background is left unchanged.
        bean.setGradientColor(Color.parseColor(startColor), Color.parseColor(endColor))
        this.background = bean.build()
    } catch (e: Exception) {
        Logger.logError(StringDecoder.decode("") + e.message)
    }
}

/**
 * Because this is inline, the action's code is placed in the click listener; tracking runs only
 * after action returns, so an exception from action skips it.
 */
@SensorsDataInstrumented
inline fun performViewClick(action: () -> Unit, view: View) {
    action.invoke()
    SensorsDataAutoTrackHelper.trackViewOnClick(view)
}

/** A size in dp, given as text, in pixels. */
fun toDp(dp: String): Float = com.blankj.utilcode.util.SizeUtils.dp2px(dp.toFloat()).toFloat()
