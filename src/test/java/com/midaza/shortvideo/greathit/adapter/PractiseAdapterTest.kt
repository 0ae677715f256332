/*
 * Follows one practise row through a round trip. MainActivity's practise list shows the row as not
 * done, and its button starts PractiseAct for that song. Marking the song learned there writes the
 * learned flag and the answer count to Prefs and finishes the activity. When MainActivity resumes,
 * the row reads done. The main activity is paused and resumed by hand to mimic leaving for the
 * practise screen and coming back.
 */
package com.midaza.shortvideo.greathit.adapter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.activity.PractiseAct
import com.renrilin.stepaward.module.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.Prefs

@RunWith(RobolectricTestRunner::class)
class PractiseAdapterTest {

    @Test
    fun learnedSongShowsDoneWhenTheListComesBack() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.practise_list)
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("去完成", row.findViewById<TextView>(R.id.tv_go_next).text)

        row.findViewById<TextView>(R.id.tv_go_next).performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(PractiseAct::class.java.name, started.component?.className)

        controller.pause()
        // The intent the row started is replayed into a real PractiseAct, so the title check
        // proves the row passed the song at position 1.
        val practise = Robolectric.buildActivity(PractiseAct::class.java, started).setup().get()
        assertEquals("雨中散步", practise.findViewById<TextView>(R.id.title_text).text)
        practise.findViewById<TextView>(R.id.learned_button).performClick()
        // The learned flag for the row at adapter position 1 is stored under the key ending in 2.
        assertTrue(Prefs.getBoolean("key_is_learn_song2", false))
        assertEquals(1, Prefs.getInt("key_greathit_practise_answer_num", 0))
        assertTrue(practise.isFinishing)

        controller.resume()
        // Resume may post the list refresh, so the main looper is drained and the list is measured
        // and laid out again before its holders are read.
        shadowOf(Looper.getMainLooper()).idle()
        list.measure(
            View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY)
        )
        list.layout(list.left, list.top, list.right, list.bottom)
        val done = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("已完成", done.findViewById<TextView>(R.id.tv_go_next).text)
        // Row 0 stays not done, so the refresh marks only the learned song.
        assertEquals("去完成", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_go_next).text)
    }
}
