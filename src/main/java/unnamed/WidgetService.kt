/*
 * Declares the widget module's contract as an ARouter IProvider, so an implementation can be
 * looked up through ARouter. Its methods refresh and broadcast updates to widgets, pin them by
 * type, show guides and report whether a widget is added. The async pin variants take a callback.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The home-screen widget module: pins widgets, opens the widget guide, records and reports what is pinned. */
interface WidgetService : IProvider {
    fun refreshWidgets(context: Context)

    fun pinWidget(context: Context, type: String)

    fun pinWidgetWithCallback(context: Context, showGuide: Boolean, requestPinCallback: () -> Unit)

    fun showStepProgressGuide(context: Context)

    fun openWidgetGuide(context: Context, showTaskCenter: Boolean)

    fun setWidgetUpdateEnabled(enabled: Boolean)

    fun sendWidgetBroadcast(context: Context)

    fun isWidgetAdded(context: Context): Boolean

    fun canPinWidget(context: Context, type: String): Boolean

    fun requestPinWidgetAsync(context: Context, showGuide: Boolean, requestAddWidgetCallback: () -> Unit)

    fun getStepProgressWidgetName(): String
}
