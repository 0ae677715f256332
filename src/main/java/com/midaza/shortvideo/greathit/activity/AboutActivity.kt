/*
 * Shows an About screen with the app version, links to the user agreement and privacy policy, and
 * a hidden diagnostics line. onCreate inflates the layout, then showVersion fills in the version
 * text and binds the click listeners. Each listener forwards to a companion handler that acts on
 * the activity and then reports the click to the Sensors Data tracker. Repeated taps on the app
 * name count down tapsToDeviceInfo until channel and device details are written into the info
 * view, and tapping that view copies its text.
 */
package com.midaza.shortvideo.greathit.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.midaza.shortvideo.greathit.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.xiang.yun.common.base.services.IModuleSceneAdService

import unnamed.DeviceCheck
import unnamed.ChannelInfo
import unnamed.DeviceInfo
import unnamed.ServiceLocator
import unnamed.PushState
import unnamed.AppContainer

class AboutActivity : Activity() {
    /**
     * Taps left before the diagnostics line appears; it only counts down and stays at zero once
     * reached, so later taps just rewrite the line.
     */
    private var tapsToDeviceInfo = 8

    private fun bindClickListeners() {
        findViewById<ImageView>(R.id.about_back).setOnClickListener {
            onBackClick(this, it)
        }
        findViewById<LinearLayout>(R.id.about_proto).setOnClickListener {
            onProtoClick(this, it)
        }
        findViewById<LinearLayout>(R.id.about_privacy).setOnClickListener {
            onPrivacyClick(this, it)
        }
        findViewById<TextView>(R.id.about_app_name).setOnClickListener {
            onAppNameClick(this, it)
        }
        findViewById<TextView>(R.id.app_info).setOnClickListener {
            onAppInfoClick(this, it)
        }
    }

    private fun showVersion() {
        findViewById<TextView>(R.id.about_app_version).text =
            String.format("Version %s", AppUtils.getAppVersionName())

        bindClickListeners()
    }

    /**
     * A null view or blank text copies nothing and shows no toast.
     */
    fun copyText(textView: TextView?) {
        if (textView == null) return
        if (!TextUtils.isEmpty(textView.text)) {
            PushState.copyToClipboard(this@AboutActivity, textView.text.toString())
            ToastUtils.showShort("复制成功")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_about)

        // Must follow setContentView, since the version text and every listener target are looked
        // up in the inflated layout.
        showVersion()
    }

    @SensorsDataInstrumented
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        PushAutoTrackHelper.onNewIntent(this, intent)
    }

    /**
     * The handlers receive the activity explicitly because companion members have no instance;
     * each one performs its action before tracking the click.
     */
    companion object {
        @SensorsDataInstrumented
        private fun onBackClick(activity: AboutActivity, view: View) {
            activity.finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onProtoClick(activity: AboutActivity, view: View) {
            AppContainer.getInstance().getAgreementNavigator().openUserAgreement(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onPrivacyClick(activity: AboutActivity, view: View) {
            AppContainer.getInstance().getAgreementNavigator().openPrivacyPolicy(activity)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onAppNameClick(activity: AboutActivity, view: View) {
            // Starting from 8, taps one to four count down silently to 4; taps five to eight show
            // the remaining count 3, 2, 1, 0; the ninth tap reveals the line.
            if (activity.tapsToDeviceInfo == 0) {
                activity.findViewById<TextView>(R.id.app_info).visibility = View.VISIBLE
                val adService = ServiceLocator.getService(IModuleSceneAdService::class.java)
                activity.findViewById<TextView>(R.id.app_info).text = String.format(
                    "渠道：%s===%s 活动渠道：%s 设备:%s sdk版本:%s ",
                    ChannelInfo.getChannel(activity),
                    ChannelInfo.getOriginalChannel(activity),
                    DeviceCheck.getActivityChannel(),
                    DeviceInfo.getDeviceId(activity),
                    adService.sdkVersionName
                )
            } else {
                activity.tapsToDeviceInfo -= 1
                if (activity.tapsToDeviceInfo <= 3)
                    ToastUtils.showShort(
                        String.format("还有%s展示设备信息", activity.tapsToDeviceInfo)
                    )
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

        @SensorsDataInstrumented
        private fun onAppInfoClick(activity: AboutActivity, view: View) {
            // Tapping the diagnostics line copies its current text through copyText.
            activity.copyText(activity.findViewById<TextView>(R.id.app_info))
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }


}
