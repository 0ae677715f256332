/*
 * Feeds raw JSON strings to PushReceiverHelper.handleMessage and checks the result. A message
 * carrying the flag stores its content in AppEnv and starts LaunchActivity. An empty object starts
 * nothing and is logged under FallbackPushHandler's tag.
 */
package unnamed

import com.renrilin.stepaward.module.lauch.LaunchActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PushReceiverHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun storesTheContentAndOpensTheLaunchPageWhenTheMessageAsks() {
        // The message's keys are hidden and all the same: the flag that asks for the launch page is its content too.
        val key = StringDecoder.decode("")
        // The outer key holds an inner object whose same key is true, so the content read back is
        // the string "true".
        PushReceiverHelper.handleMessage(app, JSONObject().put(key, JSONObject().put(key, true)).toString())
        assertEquals("true", AppEnv.getCustomContent())
        // Robolectric records started activities on the application's shadow, so the launch is
        // read from there.
        assertEquals(LaunchActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun fallsBackWhenNoHandlerTakesTheMessage() {
        PushReceiverHelper.handleMessage(app, "{}")
        assertNull(shadowOf(app).nextStartedActivity)
        // The log line quotes the message "{}", which shows it reached the fallback handler.
        assertTrue(ShadowLog.getLogsForTag(FallbackPushHandler.TAG).any { it.msg.contains("{}") })
    }
}
