/*
 * Lists practice songs, each with a 1-based number, a title and a button whose text and background
 * follow the learned flag in Prefs. Tapping the button opens PractiseAct with the full list and
 * that row's position, so the practice screen can step forward through the later songs. Items are
 * only ever appended, through addItems.
 */
package com.midaza.shortvideo.greathit.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.activity.PractiseAct
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.Prefs

class PractiseAdapter : RecyclerView.Adapter<PractiseAdapter.viewHolder>() {

    /**
     * Grows only through addItems; this same list is put into the Intent as the "bean" extra.
     */
    private var videoList: ArrayList<VideoBean> = arrayListOf()

    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nextButton: TextView = itemView.findViewById(R.id.tv_go_next)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val numView: TextView = itemView.findViewById(R.id.tv_num)
    }

    @SensorsDataInstrumented
    private fun openPractise(holder: viewHolder, position: Int, view : View) {
        // An ArrayList is Serializable, which is what lets PractiseAct read it back with
        // getSerializableExtra.
        val intent = Intent(holder.itemView.context, PractiseAct::class.java).apply {
            putExtra("bean", videoList)
            putExtra("position", position)
        }
        holder.itemView.context.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    override fun getItemCount(): Int {
        return videoList.size
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // Uses the same key as PractiseAct: a song with id 7 reads "key_is_learn_song7". Learned
        // rows show "已完成" and the rest show "去完成".
        if (Prefs.getBoolean("key_is_learn_song" + videoList[position].id, false)) {
            holder.nextButton.text = "已完成"
            holder.nextButton.setBackgroundResource(R.drawable.shape_e7d8ff_crn18)
        } else {
            holder.nextButton.text = "去完成"
            holder.nextButton.setBackgroundResource(R.drawable.shape_b284fc_crn18)
        }

        // position is captured when the row is bound, so the practice screen opens at the index
        // the row had at bind time.
        holder.nextButton.setOnClickListener { openPractise(holder, position, it) }

        holder.titleView.text = videoList[position].title
        // Positions start at 0, so row 0 shows "1".
        holder.numView.text = (position + 1).toString()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.practise_adapter_item, parent, false)
        return viewHolder(view)
    }

    fun addItems(list: List<VideoBean>) {
        // Adding 2 items to a 3-item list reports inserts starting at 3 with a count of 2, which
        // covers positions 3 and 4 and leaves the existing rows unchanged.
        val startPos = videoList.size
        videoList.addAll(list)
        notifyItemRangeInserted(startPos, list.size)
    }
}
