/*
 * Implements the widget service exposed through ARouter. It checks which home-screen widgets are
 * pinned, records or reports the missing ones, and asks the launcher to pin a chosen widget.
 * Pinned-state queries go through WidgetChecker statics such as the class list, isPinned and
 * hasAnyWidget, while pin requests go through WidgetChecker instances. The record and prompt paths
 * first run guards (emulator or root detection, a feature switch, a settings flag, or a minimum of
 * Android 9), and each guard logs and returns before anything is recorded or requested.
 */
package unnamed

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build

import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.AppUtils
import com.tormevik.toolwidgets.activity.WidgetGuideActivity
import com.tormevik.toolwidgets.widgets.NotifyWidget
import com.tormevik.toolwidgets.widgets.RedPacketWidget
import com.tormevik.toolwidgets.widgets.StepProgressWidget
import com.tormevik.toolwidgets.widgets.Wx1x1Widget

@Route(path = "/widget/IModuleWidgetService")
class WidgetServiceImpl : WidgetService {
    @JvmField
    val widgetHelper = WidgetChecker()

    // 检查各桌面小组件是否已添加，记录未添加的小组件
    override fun refreshWidgets(context: Context) {
        // On an emulator or a rooted device nothing is recorded; only the two detection results
        // are logged.
        if (DeviceCheck.isEmulator() || DeviceCheck.isRooted()) {
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + DeviceCheck.isEmulator() + StringDecoder.decode("") +
                        DeviceCheck.isRooted() + StringDecoder.decode("")
            )
            return
        }

        // Every class from the checker's list is tested; each unpinned one is recorded in
        // WidgetStore under its fully qualified class name.
        WidgetChecker.widgetClasses().forEach { clazz ->
            if (!WidgetChecker.isPinned(context, clazz)) {
                Logger.log(StringDecoder.decode(""), StringDecoder.decode("") + clazz.name)

                WidgetStore.record(context, clazz.name)

                // 该小组件有对应的键时写入记录
                WidgetPrefs.widgetNames[clazz.name]?.let {
                    // The preference is written only for classes that have an entry in
                    // WidgetPrefs.widgetNames; the key is that entry plus a decoded suffix.
                    WidgetPrefs.put(it + StringDecoder.decode(""), StringDecoder.decode(""))
                }
            } else {
                // Pinned widgets are only logged.
                Logger.log(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") + clazz.name + StringDecoder.decode("")
                )
            }
        }
    }

    // 请求添加桌面小组件
    override fun pinWidget(context: Context, type: String) {
        // NotifyWidget stays selected when type matches neither decoded key.
        var widgetClass: Class<*> = NotifyWidget::class.java
        when (type) {
            StringDecoder.decode("") -> {
                widgetClass = RedPacketWidget::class.java
            }

            StringDecoder.decode("") -> {
                widgetClass = Wx1x1Widget::class.java
            }
        }

        Logger.log(
            StringDecoder.decode(""),
            StringDecoder.decode("") + type + StringDecoder.decode("") + widgetClass.name
        )

        // The guards run in this order: feature switch, emulator, Android version, already pinned.
        // Unlike refreshWidgets, a rooted device is not excluded here.
        if (!FeatureSwitch.isEnabled()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        if (DeviceCheck.isEmulator()) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        val sdkInt = Build.VERSION.SDK_INT
        // P is API 28; for example, a device on API 26 logs its level and stops here.
        if (sdkInt < Build.VERSION_CODES.P) {
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + sdkInt + StringDecoder.decode("")
            )
            return
        }

        // widget已绑定则不再请求
        if (WidgetChecker.isPinned(context, widgetClass)) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            return
        }

        // 请求绑定widget
        val widgetAdd = WidgetChecker()
        // A fresh checker is created for each request instead of reusing widgetHelper.
        widgetAdd.requestPin(context, widgetClass)
    }

    override fun pinWidgetWithCallback(
        context: Context, showGuide: Boolean,
        requestPinCallback: () -> Unit
    ) {
        // On Android 9 and above this only asks widgetHelper to update the widgets.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < Build.VERSION_CODES.P) {
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + sdkInt + StringDecoder.decode("")
            )
            return
        }

        widgetHelper.updateWidgets(context)
    }

    // 未添加小组件时记录步数进度小组件并上报
    override fun showStepProgressGuide(context: Context) {
        // The settings flag is checked before the device checks, so a disabled setting stops the
        // method even on a normal device.
        if (AppContainer.getInstance().settings().isWidgetDisabled) {
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            return
        }

        if (DeviceCheck.isEmulator() || DeviceCheck.isRooted()) {
            Logger.log(
                StringDecoder.decode(""),
                StringDecoder.decode("") + DeviceCheck.isEmulator() + StringDecoder.decode("") +
                        DeviceCheck.isRooted() + StringDecoder.decode("")
            )
            return
        }

        // isWidgetAdded is true when any widget is present, so the step-progress widget is
        // recorded and reported only when no widget of any type is added.
        if (!isWidgetAdded(context)) {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
            WidgetStore.record(
                context,
                AppContainer.getInstance().widgetService().getStepProgressWidgetName()
            )
            // The report carries the id from StepProgressWidget.reportId() together with decoded
            // labels.
            EventReporter.report(
                StringDecoder.decode(""),
                StringDecoder.decode(""), StepProgressWidget.reportId(),
                StringDecoder.decode(""), StringDecoder.decode("")
            )
        } else {
            Logger.log(StringDecoder.decode(""), StringDecoder.decode(""))
        }
    }

    // 查看任务添加小组件引导
    override fun openWidgetGuide(context: Context, showTaskCenter: Boolean) {
        // No new-task flag is set, so the caller should pass an Activity context.
        val intent = Intent(context, WidgetGuideActivity::class.java)
        intent.putExtra(StringDecoder.decode(""), showTaskCenter)
        context.startActivity(intent)
    }

    override fun setWidgetUpdateEnabled(enabled: Boolean) {
        // Forwards to the checker's static switch; this class holds no state for it.
        WidgetChecker.setUpdateEnabled(enabled)
    }

    // 向小组件接收器发送广播
    override fun sendWidgetBroadcast(context: Context) {
        val intent = Intent()

        // From Android 8 onward, manifest receivers no longer get most implicit broadcasts, so the
        // intent names an explicit component in this app's package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val componentName = ComponentName(
                AppUtils.getAppPackageName(),
                StringDecoder.decode("")
            )
            intent.component = componentName
        }
        context.sendBroadcast(intent)
    }

    /**
     * Delegates to hasAnyWidget, which takes no widget type.
     */
    override fun isWidgetAdded(context: Context) = WidgetChecker.hasAnyWidget(context)

    override fun canPinWidget(context: Context, type: String): Boolean {
        // For a known type this returns whether that widget is already pinned.
        when (type) {
            StringDecoder.decode("") -> {
                return WidgetChecker.isPinned(context, NotifyWidget::class.java)
            }

            StringDecoder.decode("") -> {
                return WidgetChecker.isPinned(context, RedPacketWidget::class.java)
            }

            StringDecoder.decode("") -> {
                return WidgetChecker.isPinned(context, Wx1x1Widget::class.java)
            }
        }

        // Any type that matches none of the keys gives true.
        return true
    }

    override fun requestPinWidgetAsync(
        context: Context,
        showGuide: Boolean,
        requestAddWidgetCallback: () -> Unit
    ) {
        // Each call uses a fresh checker and passes showGuide and the callback to it unchanged.
        val widgetChecker = WidgetChecker()
        widgetChecker.pinWidgetAsync(context, showGuide, requestAddWidgetCallback)
    }

    override fun getStepProgressWidgetName(): String {
        // Class.name gives the fully qualified name, the same form refreshWidgets records for each
        // class.
        return StepProgressWidget::class.java.name
    }

    override fun init(context: Context?) {

    }
}
