/*
 * Runs a 20-second RxJava interval that refreshes four widget types on the main thread, and picks
 * a time-slot tag for the current moment. startTimer cancels any running subscription first, so at
 * most one interval is active. getTimeSlotTag clears a stored flag when the stored date differs
 * from today, then stores today. It returns one tag if the flag is set, another inside the
 * getTimeOfToday(12)–getTimeOfToday(24) window, and a third otherwise.
 */
package unnamed

import android.content.Context
import com.blankj.utilcode.util.TimeUtils
import com.tormevik.toolwidgets.widgets.NotifyWidget
import com.tormevik.toolwidgets.widgets.PddWidget
import com.tormevik.toolwidgets.widgets.WifiWidget
import com.tormevik.toolwidgets.widgets.WxWidget

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

object WidgetRefreshTimer {

    /**
     * Non-null only while an interval started by startTimer is live.
     */
    private var timerDisposable: Disposable? = null

    /**
     * 刷新所有Widget
     */
    private fun refreshWidgets(interval: Long, context: Context) {
        // interval is only logged; the refresh calls do not use it.
        Logger.debug(StringDecoder.decode(""), "$interval${StringDecoder.decode("")}")
        WxWidget.refresh(context, true)
        WifiWidget.refresh(context, true)
        PddWidget.refresh(context, true)
        NotifyWidget.refresh(context, true)
    }

    /**
     * 获取当前时间段并处理跨天逻辑
     * @return 当前时间段标识
     */
    fun getTimeSlotTag(): String {
        val today = TimeUtils.getNowString(TimeUtils.getSafeDateFormat(StringDecoder.decode("")))

        // 日期变化时重置标记
        val lastDate = Prefs.getString(StringDecoder.decode(""))
        // The clearing runs before the read below, so the flag is checked only after the date
        // comparison.
        if (lastDate != today) {
            // 新的一天，重置标记
            Prefs.putBoolean(StringDecoder.decode(""), false)
        }

        val resetDate = Prefs.getBoolean(StringDecoder.decode(""))


        // 当前时间
        val currentTime = System.currentTimeMillis()

        // 更新当前日期
        Prefs.putString(StringDecoder.decode(""), today)

        if (resetDate) {
            Logger.info(StringDecoder.decode(""), StringDecoder.decode(""))
            return StringDecoder.decode("")
        }

        return when {
            // Both bounds are inclusive, so a time equal to either bound takes this branch.
            currentTime >= AdConfig.getTimeOfToday(12) &&
                    currentTime <= AdConfig.getTimeOfToday(24) -> {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""))
                StringDecoder.decode("")
            }

            else -> {
                Logger.info(StringDecoder.decode(""), StringDecoder.decode(""))
                StringDecoder.decode("")
            }
        }
    }


    /**
     * 启动刷新任务
     * @param context 上下文
     */
    fun startTimer(context: Context) {
        cancelTimer()

        // interval emits its first tick after 20 seconds, not at once, and counts on the io
        // scheduler; observeOn moves refreshWidgets to the main thread. The context stays
        // referenced until the subscription is disposed.
        timerDisposable = Observable.interval(20, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { refreshWidgets(20, context) }
    }

    /**
     * 取消刷新任务
     */
    fun cancelTimer() {
        timerDisposable?.let {
            // Clearing the field after dispose makes the next cancelTimer call, including the one
            // in startTimer, do nothing.
            it.dispose()
            timerDisposable = null
        }
    }
}
