package com.midaza.shortvideo.greathit.adapter

import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.renrilin.stepaward.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.IntPrefs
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
        assertEquals(0xFF43A047.toInt(), colour(first.findViewById(R.id.tv_answer_first)))
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.iv_correct_first).visibility)
        assertEquals(1, IntPrefs.getInt("key_greathit_answer_num", 0))
        assertEquals(1, IntPrefs.getInt("key_greathit_answer_right_num", 0))

        // Song 2: the second option is the answer; the first is picked once the click gap is over.
        Thread.sleep(1000)
        val second = page(pages, 1)
        assertEquals("2", second.findViewById<TextView>(R.id.tv_question_num).text)
        assertEquals("猜对数:1", second.findViewById<TextView>(R.id.tv_right_num).text)
        second.findViewById<TextView>(R.id.tv_answer_first).performClick()
        assertEquals(0xFFE53935.toInt(), colour(second.findViewById(R.id.tv_answer_first)))
        assertEquals(View.GONE, second.findViewById<View>(R.id.iv_correct_first).visibility)
        assertEquals(2, IntPrefs.getInt("key_greathit_answer_num", 0))
        assertEquals(1, IntPrefs.getInt("key_greathit_answer_right_num", 0))
    }

    private fun page(pages: RecyclerView, position: Int): View {
        pages.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        pages.measure(
            View.MeasureSpec.makeMeasureSpec(pages.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(pages.height, View.MeasureSpec.EXACTLY)
        )
        pages.layout(pages.left, pages.top, pages.right, pages.bottom)
        return pages.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun colour(view: TextView): Int = (view.background as GradientDrawable).color!!.defaultColor
}
