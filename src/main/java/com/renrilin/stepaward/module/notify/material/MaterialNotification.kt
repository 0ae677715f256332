/*
 * Builds and posts one ongoing, high-priority custom notification under id 0x1f, and re-posts it
 * on timers until a per-day flag in Prefs says it has been handled. refreshState picks the display
 * mode from that day flag. showNotification then creates the channel and group and hands
 * postNotification a RemoteViews built by createClickableView, which uses createDateView or
 * createCycleView plus a tap intent from createIntent. start stamps lastTriggerTime and runs a
 * 5-second poll that calls refreshState once 15 minutes have passed, then stops; when the day flag
 * is unset, refreshState also starts a 15-second retry timer that calls checkAndShow. State lives
 * in this object's fields and in Prefs, and each timer is created at most once while its
 * Disposable is non-null.
 */
package com.renrilin.stepaward.module.notify.material

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.renrilin.stepaward.R
import com.renrilin.stepaward.base.utils.CommonApp
import com.renrilin.stepaward.module.lauch.LaunchActivity
import com.renrilin.stepaward.module.notify.DeleteNBR
import com.renrilin.stepaward.module.notify.NotifyTransplantActivity
import com.blankj.utilcode.util.RomUtils
import com.elravo.pddact.TransferActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import unnamed.AsyncRunner
import unnamed.DayKeys
import unnamed.DeviceCheck
import unnamed.Logger
import unnamed.NotifyChecker
import unnamed.Prefs
import unnamed.RomInfo
import unnamed.StatHelper
import unnamed.StringDecoder

/**
 * Material风格常驻通知工具类。
 * 负责创建、显示、轮询、管理Material风格的常驻通知，兼容不同系统样式，点击可跳转指定界面。
 */
object MaterialNotification {

    private val logTag = StringDecoder.decode("")

    /** 通知渠道ID */
    private val channelId = StringDecoder.decode("")
    /** 通知分组key */
    private val groupKey = StringDecoder.decode("")
    /** 通知默认文本 */
    private val defaultText = StringDecoder.decode("")
    /** 额外数据key */
    private val extraKey = StringDecoder.decode("")
    /** 额外数据内容 */
    private val extraContent = StringDecoder.decode("")
    /** 占位key */
    private val placeholderKey = StringDecoder.decode("")
    /** bundle key */
    private val bundleKey = StringDecoder.decode("")
    /** 索引key */
    private val indexKey = StringDecoder.decode("")
    /** 附加值key */
    val extraValue: String = StringDecoder.decode("")
    /** 当前显示内容 */
    private var currentValue: String = StringDecoder.decode("")

    /** 循环显示的图标 */
    private val subIcons = listOf(
        R.drawable.material_notification_sub1,
        R.drawable.material_notification_sub2,
        R.drawable.material_notification_sub3
    )
    /** 循环显示的图标（小米样式） */
    private val subIconsSmall = listOf(
        R.drawable.material_notification_sub1_s,
        R.drawable.material_notification_sub2_s,
        R.drawable.material_notification_sub3_s
    )
    /** 按天显示的图标 */
    private val mainIcons = listOf(
        R.drawable.material_notification_main1,
        R.drawable.material_notification_main2,
        R.drawable.material_notification_main3,
        R.drawable.material_notification_main4,
        R.drawable.material_notification_main5
    )
    /** 按天显示的图标（小米样式） */
    private val mainIconsSmall = listOf(
        R.drawable.material_notification_smain1,
        R.drawable.material_notification_smain2,
        R.drawable.material_notification_smain3,
        R.drawable.material_notification_smain4,
        R.drawable.material_notification_smain5
    )

    /** 轮询相关 */
    private var pollDisposable: Disposable? = null
    /**
     * Written by setEnabled and returned by isEnabled.
     */
    private var enabled: Boolean = false // 默认未启用
    /**
     * Holds the time of the latest start() call; onPollTick measures its 15-minute window from
     * here and sets it back to 0 once that window has elapsed.
     */
    private var lastTriggerTime: Long = 0L // 最近触发时间
    /**
     * Read only by checkAndShow, where true blocks re-posting; onPollTick clears it when the
     * 15-minute window ends.
     */
    private var suppressed: Boolean = false // 拦截标记

    /**
     * Non-null while the 15-second retry interval exists; startRetryTimer uses this to avoid a
     * second subscription.
     */
    private var retryDisposable: Disposable? = null

    /**
     * 启动轮询，每隔5秒检查一次距最近触发是否已满15分钟。
     */
    private fun startPolling() {
        // The null guard keeps at most one 5-second interval, so a repeated start() only moves
        // lastTriggerTime forward and pushes the 15-minute deadline back.
        if (pollDisposable == null) {
            pollDisposable = Observable.interval(5, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { onPollTick(it) }
        }
    }

    /**
     * 停止轮询。
     */
    private fun stopPolling() {
        pollDisposable?.dispose()
        pollDisposable = null
    }

    /**
     * 轮询回调逻辑。
     * @param tick 轮询计数
     */
    private fun onPollTick(tick: Long) {
        val now = System.currentTimeMillis()
        // 15 * 60 * 1000 is 900,000 ms. Ticks come every 5 s, so after start() at time T the 180th
        // tick, at T+900 s, is the first to pass this test.
        if (now - lastTriggerTime >= 15 * 60 * 1000) {
            Logger.log(logTag, StringDecoder.decode(""))
            refreshState(CommonApp.getInstance().getApplication())
            // The order after a refresh is: clear suppression so the retry timer may re-post
            // again, zero the trigger time, and dispose the poll; another start() is needed to
            // poll again.
            suppressed = false
            lastTriggerTime = 0L
            stopPolling()
        } else {
            Logger.log(logTag, StringDecoder.decode(""))
        }
    }

    /**
     * 记录触发时间并启动轮询。
     */
    fun start() {
        Logger.log(logTag, StringDecoder.decode(""))
        lastTriggerTime = System.currentTimeMillis()
        startPolling()
    }

    /**
     * 刷新通知内容和状态并更新显示。
     */
    fun refreshState(context: Context) {
        // Nothing is posted and no retry timer starts while Prefs returns 0 for this long.
        if (Prefs.getLong(StringDecoder.decode("")) == 0L) {
            Logger.log(logTag, StringDecoder.decode(""))
            return
        }
        Logger.log(logTag, StringDecoder.decode(""))
        val nowKey = StringDecoder.decode("") + DayKeys.today()
        // A boolean stored under a prefix plus DayKeys.today() chooses which constant goes into
        // currentValue; only the false branch arms the retry timer, and both branches post.
        if (Prefs.getBoolean(nowKey, false)) {
            Logger.log(logTag, StringDecoder.decode("") + nowKey
                + StringDecoder.decode(""))
            currentValue = StringDecoder.decode("")
        } else {
            Logger.log(logTag, StringDecoder.decode("") + nowKey
                + StringDecoder.decode(""))
            currentValue = StringDecoder.decode("")
            startRetryTimer(context)
        }
        showNotification(context)
    }

    /**
     * 创建带点击跳转的通知视图。
     * @param context 上下文
     * @param mode 当前显示内容
     * @return RemoteViews通知视图
     */
    @SuppressLint("RemoteViewLayout")
    private fun createClickableView(context: Context, mode: String): RemoteViews {
        Logger.log(
            logTag,
            StringDecoder.decode("") + mode
        )
        // currentValue equal to this constant selects the day-based icon; any other value gets the
        // rotating icon.
        val cycleView = if (StringDecoder.decode("") == mode) {
            createDateView(context)
        } else {
            createCycleView(context)
        }
        // Tapping the root layout opens the createIntent(0) target. Request code 0x1f with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras with those for the
        // current currentValue on each post.
        cycleView.setOnClickPendingIntent(
            R.id.layout_notification,
            PendingIntent.getActivity(context, 0x1f, createIntent(0, context), PendingIntent.FLAG_UPDATE_CURRENT)
        )
        return cycleView
    }

    /**
     * 显示通知到通知栏。
     * @param context 上下文
     * @param cycleView 通知视图
     */
    private fun postNotification(context: Context, cycleView: RemoteViews) {
        // Broadcast to DeleteNBR when the notification is removed from the shade, tagged with
        // currentValue; FLAG_UPDATE_CURRENT refreshes that extra on every post.
        val deleteIntent = Intent(context, DeleteNBR::class.java)
        deleteIntent.action = StringDecoder.decode("")
        deleteIntent.putExtra(StringDecoder.decode(""), StringDecoder.decode("") + currentValue)
        val pendingIntent = PendingIntent.getBroadcast(context, 0x20, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        // The notification is ongoing, never auto-cancels, has no sound, vibration or timestamp,
        // and carries extraValue under bundleKey in its extras.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.push)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setTicker("")
            .setContentTitle("")
            .setOngoing(true)
            .setAutoCancel(false)
            .setVibrate(null)
            .setSound(null)
            .setExtras(Bundle().apply { putString(bundleKey, extraValue) })
            .setGroup(groupKey)
            .setShowWhen(false)
            .setDeleteIntent(pendingIntent)
        // setCustomContentView is used from API 26 up; older releases get the same RemoteViews
        // through setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(cycleView)
        } else {
            builder.setContent(cycleView)
        }
        if (RomUtils.isXiaomi()) {

        } else {
            // Group summary is set only when RomUtils.isXiaomi() is false.
            builder.setGroupSummary(true)
        }
        val notification = builder.build()
        // Id 0x1f matches cancelNotification, so each post replaces the previous notification
        // instead of adding another.
        NotificationManagerCompat.from(context).notify(0x1f, notification)
        Logger.log(logTag, StringDecoder.decode(""))
        StatHelper.track(extraValue, StringDecoder.decode(""))
        // The second stat is sent only when NotifyChecker.check passes for this context.
        if (NotifyChecker.check(context)) {
            StatHelper.track(extraValue, StringDecoder.decode(""))
        }
        // The per-day boolean is written inside the AsyncRunner callback, so it becomes true only
        // when that runner invokes the block, not at post time.
        AsyncRunner.execute(context, extraValue, bundleKey) {
            Prefs.putBoolean(StringDecoder.decode("") + DayKeys.today(), true)
            StatHelper.track(extraValue, StringDecoder.decode(""))
        }
    }

    /**
     * 根据当前索引和样式，创建对应的显示通知视图。
     * @param context 上下文
     * @return 更新后的RemoteViews通知视图
     */
    private fun createCycleView(context: Context): RemoteViews {
        // isXmStyle is asked separately for the layout and the icon list; both answers come from
        // the same build and ROM checks, so they agree within one call.
        val cycleView: RemoteViews = RemoteViews(
            context.packageName,
            if (isXmStyle()) R.layout.layout_material_notification_style_xm else R.layout.layout_material_notification_style
        )
        val originIconId = if (isXmStyle()) subIconsSmall else subIcons
        // The index is persisted and advances by one per call. The stored default of -1 gives 0
        // first, then 1, 2, 0 with three icons; a stored 2 gives (2+1) % 3 = 0.
        var index = ((Prefs.getInt(indexKey, -1)) + 1) % originIconId.size
        Prefs.putInt(indexKey, index)
        val iconId: Int = originIconId.get(index)
        cycleView.setImageViewResource(R.id.iv, iconId)
        Logger.log(
            logTag,
            StringDecoder.decode("") + (index + 1)
        )
        return cycleView
    }

    /**
     * 根据安装后经过的天数和样式，创建对应的显示通知视图。
     * @param context 上下文
     * @return 更新后的RemoteViews通知视图
     */
    private fun createDateView(context: Context): RemoteViews {
        val cycleView: RemoteViews = RemoteViews(
            context.packageName,
            if (isXmStyle()) R.layout.layout_material_notification_style_xm else R.layout.layout_material_notification_style
        )
        // When no install time is stored, now is used, so the day difference is 0 and the first
        // day icon is shown.
        val installTime = Prefs.getLong(StringDecoder.decode(""), System.currentTimeMillis())
        val startCalendar: Calendar = Calendar.getInstance().apply { time = Date(installTime) }
        // 今天的时间
        val currentCalendar: Calendar = Calendar.getInstance()
        // 计算天数差（按本地日期计，跨年也连续）
        val startDay = TimeUnit.MILLISECONDS.toDays(installTime + startCalendar.timeZone.getOffset(installTime))
        val currentDay = TimeUnit.MILLISECONDS.toDays(
            currentCalendar.timeInMillis + currentCalendar.timeZone.getOffset(currentCalendar.timeInMillis)
        )
        // The difference wraps over five icons; for example, day 7 after install gives 7 % 5 = 2.
        // A clock set before the install time makes this negative.
        val dayDiff = ((currentDay - startDay) % mainIcons.size).toInt()
        // A negative index makes getIconResId throw internally and return 0.
        val iconId = getIconResId(context, dayDiff)
        cycleView.setImageViewResource(R.id.iv, iconId)
        return cycleView
    }

    /**
     * 创建通知点击后的跳转Intent。
     * @param type 跳转类型，0为启动页
     * @param context 上下文
     * @return Intent
     */
    private fun createIntent(type: Int, context: Context): Intent {
        // Only type 0 is passed by this object. It wraps the LaunchActivity intent inside
        // TransferActivity.createIntent and adds currentValue, and NEW_TASK | CLEAR_TASK replaces
        // any existing task when the activity starts; any other type returns a plain
        // NotifyTransplantActivity intent.
        return when (type) {
            0 -> {
                val launchIntent = Intent(context, LaunchActivity::class.java)
                launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                launchIntent.action = StringDecoder.decode("")
                launchIntent.putExtra(extraKey, extraContent)
                TransferActivity.createIntent(context, StringDecoder.decode(""), launchIntent)
                    .putExtra(StringDecoder.decode(""), StringDecoder.decode("") + currentValue)

            }

            else -> {
                return Intent(context, NotifyTransplantActivity::class.java)
            }
        }

    }

    /**
     * 创建通知渠道。
     * @param context 上下文
     */
    private fun createChannel(context: Context) {
        // Channels and groups exist only from API 26. groupKey serves as both group id and group
        // name, and the channel is placed in that group before it is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(context)
            // 创建群组
            val channelGroup = NotificationChannelGroup(groupKey, groupKey)
            notificationManager.createNotificationChannelGroup(channelGroup)
            // 创建渠道
            val channelName = StringDecoder.decode("")
            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                // 设置渠道所属的群组
                group = groupKey
            }
            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * 判断是否为小米样式
     * @return Boolean 是否为小米样式
     */
    private fun isXmStyle(): Boolean {
        // True on API 28 and below regardless of ROM, or on newer releases when RomInfo detects a
        // ROM whose name equals the decoded constant.
        return Build.VERSION.SDK_INT <= 28 || (RomInfo.isDetected() && RomInfo.getName()
            .equals(StringDecoder.decode("")))
    }

    private fun showNotification(context: Context) {
        // When DeviceCheck.isRestricted is true, neither the channel nor the notification is
        // created.
        if (DeviceCheck.isRestricted()) {
            Logger.log(logTag, StringDecoder.decode(""))
            return
        }
        createChannel(context)
        postNotification(context, createClickableView(context, currentValue))
    }

    /**
     * 判断当前通知是否允许显示。
     * @return 是否允许显示通知
     */
    fun canShow(): Boolean {
        // Returns true only when the stored boolean is true and the stored install time is
        // non-zero; each failing check logs and returns false first.
        if (!Prefs.getBoolean(StringDecoder.decode(""), false)) {
            Logger.log(logTag, StringDecoder.decode(""))
            return false
        }
        val localeInstallTime =
            Prefs.getLong(StringDecoder.decode(""))
        if (localeInstallTime == 0L) {
            Logger.log(logTag, StringDecoder.decode(""))
            return false
        }
        Logger.log(logTag, StringDecoder.decode(""))
        return true
    }

    /**
     * 获取指定索引的主图标资源ID。
     * @return 资源ID，出错时为0
     */
    private fun getIconResId(context: Context, index: Int): Int {
        return try {
            // iName and identifier are used only in log lines; the returned id comes straight from
            // the list for the current style.
            val iName = StringDecoder.decode("") + index
            if (isXmStyle()) {
                val identifier: String = StringDecoder.decode("") + iName
                Logger.log(logTag, StringDecoder.decode("") + identifier)
                mainIconsSmall[index]
            } else {
                Logger.log(logTag, StringDecoder.decode("") + iName)
                mainIcons[index]
            }
        } catch (e: Exception) {
            // An index outside 0..4, such as a negative day difference, throws
            // IndexOutOfBoundsException and yields resource id 0.
            0
        }
    }

    /**
     * 重置通知
     */
    fun reset() {
        Logger.log(logTag, StringDecoder.decode(""))
        // Sets currentValue to a fixed constant, then cancels and re-posts through the application
        // context, so the refreshed view replaces the old one under id 0x1f.
        currentValue = StringDecoder.decode("")
        CommonApp.getInstance().getApplication().run {
            cancelNotification(this)
            showNotification(this)
        }
    }

    /**
     * 取消通知
     */
    fun cancelNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(0x1f)
    }

    /**
     * 设置拦截
     */
    fun setSuppressed(suppressed: Boolean) {
        // Setting this to true stops checkAndShow from re-posting until onPollTick clears it at
        // the end of a 15-minute window.
        this.suppressed = suppressed
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    private fun startRetryTimer(context: Context) {
        //每隔15秒执行一次
        if (retryDisposable == null) {
            // A single 15-second interval is created and keeps the context from the first call for
            // every tick; later calls while it exists change nothing.
            retryDisposable = Observable.interval(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { tick ->
                    onRetryTick(context, tick)
                }
        }
    }

    private fun onRetryTick(context: Context, retryCount: Long) {
        Logger.log(logTag, StringDecoder.decode(""))
        checkAndShow(context)
    }

    /**
     * 检查拦截标记和当天记录，符合条件时重新显示通知栏
     */
    private fun checkAndShow(context: Context) {
        // Checks run in order: suppression, today's flag, then yesterday's flag, and any hit
        // returns without posting. For example, yesterday true and today false still blocks a
        // re-post; only when all three are false is currentValue reset and the notification shown
        // again.
        if (suppressed) {
            Logger.log(logTag, StringDecoder.decode(""))
            return
        }
        val todayKey = StringDecoder.decode("") + DayKeys.today()
        if (Prefs.getBoolean(todayKey, false) == true) {
            Logger.log(logTag, StringDecoder.decode("") + todayKey + StringDecoder.decode(""))
            return
        }

        val yesterdayKey = StringDecoder.decode("") + DayKeys.yesterday()
        if (Prefs.getBoolean(yesterdayKey, false) == true) {
            Logger.log(logTag, StringDecoder.decode("") + yesterdayKey + StringDecoder.decode(""))
            return
        }

        Logger.log(logTag, StringDecoder.decode("") + todayKey + StringDecoder.decode(""))
        currentValue = StringDecoder.decode("")
        showNotification(context)
    }
}
