/*
 * Tests PractiseAct started the way a list screen starts it: the full song list from loadSongs
 * under "bean" and index 1 under "position". One test presses next past the end and checks that
 * the title stays put, with a toast only on the extra press. The other test hands the play/pause
 * image to the shared CD helper.
 */
package com.midaza.shortvideo.greathit.activity

import android.content.Intent
import android.widget.TextView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.adapter.assertCdShowsPlayingThenPaused
import com.midaza.shortvideo.greathit.loadSongs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PractiseActTest {

    private fun open(): PractiseAct {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, PractiseAct::class.java)
            .putExtra("bean", ArrayList(loadSongs(app)))
            .putExtra("position", 1)
        return Robolectric.buildActivity(PractiseAct::class.java, intent).setup().get()
    }

    @Test
    fun nextStopsAtTheLastSongWithItsToast() {
        val practise = open()
        val title = practise.findViewById<TextView>(R.id.title_text)
        val next = practise.findViewById<TextView>(R.id.next_button)

        // From position 1, one press lands on a song that the second press cannot leave, so this
        // test expects the loaded list to end at index 2.
        next.performClick()
        assertEquals("星星回家", title.text)
        // There is no toast yet; the limit message belongs only to a press made while the last
        // song is shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast())

        next.performClick()
        assertEquals("星星回家", title.text)
        assertEquals("当前已是最大练习题数", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tappingTheCdShowsPlayingThenPaused() = assertCdShowsPlayingThenPaused {
        open().findViewById(R.id.play_pause_image)
    }
}
