/*
 * Builds a horizontal, snapping RecyclerView of songs and listens for answers from its adapter. It
 * keeps two running totals in Prefs: every answer raises the total count, and a right answer also
 * raises the right count.
 */
package com.midaza.shortvideo.greathit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.adapter.SongGuessingPageAdapter
import com.midaza.shortvideo.greathit.loadSongs
import com.renrilin.stepaward.base.fragment.BaseFragment
import unnamed.Prefs

/**
 * The song-guess pages, one song a page; it counts the answers given and the right ones, and the
 * page just answered right shows the new count at once.
 */
class SongMainFragment : BaseFragment(), SongGuessingPageAdapter.OnAnswerListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_song_main, container, false)
        val pages = view.findViewById<RecyclerView>(R.id.song_pages)
        pages.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // PagerSnapHelper settles each fling on a single item, so every song takes one page.
        PagerSnapHelper().attachToRecyclerView(pages)
        pages.adapter = SongGuessingPageAdapter().apply {
            setOnAnswerListener(this@SongMainFragment)
            addVideos(loadSongs(inflater.context))
        }
        return view
    }

    override fun onRightAnswer(position: Int) {
        // Example: a right count of 3 and a total of 5 become 4 and 6, and the label then reads
        // the stored 4 back.
        Prefs.putInt(KEY_RIGHT_NUM, Prefs.getInt(KEY_RIGHT_NUM, 0) + 1)
        Prefs.putInt(KEY_NUM, Prefs.getInt(KEY_NUM, 0) + 1)
        // The holder is found by adapter position. If that page has scrolled off and been
        // recycled, the lookup gives null and no label is set here.
        val pages = view?.findViewById<RecyclerView>(R.id.song_pages)
        (pages?.findViewHolderForAdapterPosition(position) as? SongGuessingPageAdapter.viewHolder)
            ?.rightNumView?.text = "猜对数:" + Prefs.getInt(KEY_RIGHT_NUM, 0)
    }

    override fun onWrongAnswer(position: Int) {
        Prefs.putInt(KEY_NUM, Prefs.getInt(KEY_NUM, 0) + 1)
    }

    companion object {
        /**
         * Prefs keys for the total answered and the right answers; renaming them restarts both
         * counts from 0.
         */
        private const val KEY_NUM = "key_greathit_answer_num"
        private const val KEY_RIGHT_NUM = "key_greathit_answer_right_num"
    }
}
