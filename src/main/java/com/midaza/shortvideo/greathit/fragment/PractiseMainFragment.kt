/*
 * Sets up a vertical RecyclerView with spacing around one PractiseAdapter that lives as long as
 * the fragment. It fills the adapter from loadSongs the first time and refreshes every row on
 * resume.
 */
package com.midaza.shortvideo.greathit.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.SpaceItemDecoration
import com.midaza.shortvideo.greathit.adapter.PractiseAdapter
import com.midaza.shortvideo.greathit.loadSongs
import com.renrilin.stepaward.base.fragment.BaseFragment

/** The practice list; its rows show again which songs are learned whenever it comes back from PractiseAct. */
class PractiseMainFragment : BaseFragment() {
    /**
     * Held in a field, so it outlives the fragment's view; a re-created view just reattaches this
     * same adapter.
     */
    private val adapter = PractiseAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_practise_main, container, false)
        val list = view.findViewById<RecyclerView>(R.id.practise_list)
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(SpaceItemDecoration())
        list.adapter = adapter
        // Only an empty adapter is filled, so re-creating the view after a back-stack return does
        // not add the songs twice.
        if (adapter.itemCount == 0) adapter.addItems(loadSongs(inflater.context))
        return view
    }

    override fun onResume() {
        super.onResume()
        adapter.notifyDataSetChanged()
    }
}
