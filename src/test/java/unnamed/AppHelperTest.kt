/*
 * Checks that AppHelper.downloadFile fetches a file served by a LocalBackend and saves it in
 * StorageDir's root, named by the MD5 of its URL. It then starts an install intent whose content
 * URI ends in that name and grants read permission. Afterwards the task is gone from pendingTasks.
 */
package unnamed

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AppHelperTest {
    @Test
    fun aCompletedDownloadAsksForTheInstall() {
        val app = RuntimeEnvironment.getApplication()
        LocalBackend(mapOf("/app.apk" to "apk bytes")).use {
            val url = ServerConfig.getInstance().serverUrl + "/app.apk"
            val task = DownloadTask().apply {
                setAdInfo(ContentItem().apply { config = Settings().apply { downloadUrl = url; packageName = "com.example.offered" } })
            }
            AppHelper.downloadFile(task, 0, true, 1, false)
            // Runs the main looper until an activity start appears, for up to five seconds, before
            // any file or intent is checked.
            idleUntil { shadowOf(app).peekNextStartedActivity() != null }

            val install = shadowOf(app).nextStartedActivity
            assertEquals("content", install.data!!.scheme)
            assertEquals(Md5Util.md5(url), install.data!!.lastPathSegment)
            assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
            assertEquals("apk bytes", File(StorageDir.getRootPath(), Md5Util.md5(url)).readText())
            assertFalse(AppHelper.pendingTasks.containsKey(url))
        }
    }
}
