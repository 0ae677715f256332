/*
 * Drives AboutActivity under Robolectric through its hidden device-info text and its agreement
 * links. The first test registers a stub ad service with ServiceLocator before the activity is
 * built. It then counts taps on the app name, checks the info text, and checks that tapping the
 * text copies it to the clipboard. The second test clicks each agreement row and reads the URL of
 * the activity it started.
 */
package com.midaza.shortvideo.greathit.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.midaza.shortvideo.greathit.R
import com.xiang.yun.common.base.services.IModuleSceneAdService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    @Test
    fun deviceInfoShowsAfterTheCountedTapsAndCopies() {
        // Registered before the activity is built, so the info text reads this stub's version; the
        // endsWith check below expects that version as 9.9.9.
        ServiceLocator.register(IModuleSceneAdService::class.java, object : IModuleSceneAdService {
            override fun getSdkVersionName() = "9.9.9"
        })
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val name = about.findViewById<TextView>(R.id.about_app_name)
        val info = about.findViewById<TextView>(R.id.app_info)

        // Eight taps must leave the info hidden and the next tap must show it, so the threshold is
        // exactly nine taps.
        repeat(8) { name.performClick() }
        assertEquals(View.GONE, info.visibility)

        name.performClick()
        assertEquals(View.VISIBLE, info.visibility)
        assertTrue(info.text.toString(), info.text.contains("渠道：official===official") && info.text.endsWith("sdk版本:9.9.9 "))

        // Tapping the shown info must put its full text, unchanged, as the first item of the
        // primary clip.
        info.performClick()
        val clipboard = about.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(info.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun agreementRowsOpenTheirSetAddresses() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.about_proto).performClick()
        // nextStartedActivity takes the intent off the queue, so each row's intent is read right
        // after that row's click.
        assertEquals(about.getString(R.string.user_agreement_url), shadowOf(about).nextStartedActivity.dataString)
        about.findViewById<View>(R.id.about_privacy).performClick()
        assertEquals(about.getString(R.string.privacy_policy_url), shadowOf(about).nextStartedActivity.dataString)
    }
}
