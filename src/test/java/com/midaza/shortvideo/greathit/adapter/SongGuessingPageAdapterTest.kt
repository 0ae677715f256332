/*
 * Checks the song-guessing pages inside MainActivity and holds the CD helper that other screen
 * tests share. The answer test picks options on two pages and reads the option backgrounds, the
 * tick icons, the Prefs answer counters and the right-answer label. The reuse test binds one
 * holder to two songs with preset picks, to catch colours left over from a previous bind. The CD
 * test lets assertCdShowsPlayingThenPaused start a local backend and wait for the disc picture.
 * page scrolls, idles and lays out the list so the wanted holder exists before it is read.
 */
package com.midaza.shortvideo.greathit.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import backend.BackendServer
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.renrilin.stepaward.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import unnamed.Prefs
import unnamed.ServerConfig
import unnamed.awaitMain
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SongGuessingPageAdapterTest {

    @Test
    fun rightThenWrongAnswerColoursTheOptionAndCounts() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pages = main.findViewById<RecyclerView>(R.id.song_pages)

        // Song 1: the first option is the answer.
        val first = page(pages, 0)
        first.findViewById<TextView>(R.id.tv_answer_first).performClick()
        // A right pick gives this background colour, shows the tick and sets both counters to 1.
        assertEquals(0xFF43A047.toInt(), colour(first.findViewById(R.id.tv_answer_first)))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_correct_first).visibility)
        assertEquals(1, Prefs.getInt("key_greathit_answer_num", 0))
        assertEquals(1, Prefs.getInt("key_greathit_answer_right_num", 0))
        assertEquals("猜对数:1", first.findViewById<TextView>(R.id.tv_right_num).text)

        // Song 2: the second option is the answer; the first is picked once the click gap is over.
        Thread.sleep(1000)
        val second = page(pages, 1)
        assertEquals("2", second.findViewById<TextView>(R.id.tv_question_num).text)
        // The right count carried over from song 1 shows before any pick is made on page 2.
        assertEquals("猜对数:1", second.findViewById<TextView>(R.id.tv_right_num).text)
        second.findViewById<TextView>(R.id.tv_answer_first).performClick()
        // A wrong pick gives a different background, shows no tick, raises the total count to 2
        // and leaves the right count at 1.
        assertEquals(0xFFE53935.toInt(), colour(second.findViewById(R.id.tv_answer_first)))
        assertEquals(View.GONE, second.findViewById<View>(R.id.iv_correct_first).visibility)
        assertEquals(2, Prefs.getInt("key_greathit_answer_num", 0))
        assertEquals(1, Prefs.getInt("key_greathit_answer_right_num", 0))
    }

    @Test
    fun aReusedPageShowsTheUnpickedOptionInDarkText() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pages = main.findViewById<RecyclerView>(R.id.song_pages)
        val adapter = pages.adapter as SongGuessingPageAdapter
        // Picks are set on the items directly, with option numbers counted from 1 as the comment
        // below reads them.
        adapter.getVideo(0).setPickedOption(1)
        adapter.getVideo(1).setPickedOption(2)

        // One holder shows song 1 (first option picked), then is reused for song 2 (second picked).
        val holder = adapter.onCreateViewHolder(pages, 0)
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        // After the rebind to song 2, the first option was picked on song 1 but not on song 2, so
        // it must be back to plain dark text.
        assertEquals(Color.parseColor("#333333"), holder.firstAnswerView.currentTextColor)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(Color.parseColor("#333333"), holder.secondAnswerView.currentTextColor)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tappingTheCdShowsPlayingThenPaused() = assertCdShowsPlayingThenPaused {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        page(main.findViewById(R.id.song_pages), 0).findViewById(R.id.iv_cd_img)
    }

    private fun page(pages: RecyclerView, position: Int): View {
        // scrollToPosition only requests a scroll. The looper is idled briefly and the list is
        // measured and laid out at its current size so the holder for position exists; the !!
        // fails the test if it still does not.
        pages.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pages.measure(
            View.MeasureSpec.makeMeasureSpec(pages.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(pages.height, View.MeasureSpec.EXACTLY)
        )
        pages.layout(pages.left, pages.top, pages.right, pages.bottom)
        return pages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the solid colour of the option's GradientDrawable background; this throws if the
     * background is another drawable or has no colour state list.
     */
    private fun colour(view: TextView): Int = (view.background as GradientDrawable).color!!.defaultColor
}

/** The backend's CD pictures: a green disc while the song plays, a grey one while it is paused. */
const val PLAYING = 0xFF43A047.toInt()
const val PAUSED = 0xFF9E9E9E.toInt()

/** The colour at the centre of the picture the view shows (null: none loaded). */
fun pictureColour(view: ImageView): Int? = (view.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

/** Opens a screen with the backend up and songs that play for a minute; tapping its CD twice shows playing, then paused. */
fun assertCdShowsPlayingThenPaused(open: () -> ImageView) {
    // Port 0 lets the server take any free port. Its URL is written to Prefs under the server-URL
    // key before the screen opens, so requests made on open reach it.
    val backend = BackendServer.start(0)
    Prefs.putString(ServerConfig.KEY_SERVER_URL, backend.url)
    // Every media source reports a duration of 60 000 ms and no preparation delay, so playback is
    // still in progress during both taps.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    val cd = open()
    // The disc must first settle on the paused picture; a non-null colour also means an image has
    // loaded.
    awaitMain { pictureColour(cd) == PAUSED }
    for (shown in listOf(PLAYING, PAUSED)) {
        cd.performClick()
        // The assertion after the wait fails, reporting the colour actually shown, should the wait
        // end without a match.
        awaitMain { pictureColour(cd) == shown }
        assertEquals(shown, pictureColour(cd))
    }
    backend.stop()
}
