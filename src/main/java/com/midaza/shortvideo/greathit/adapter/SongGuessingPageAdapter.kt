/*
 * Shows each VideoBean as a page of a two-choice song quiz: two answer texts parsed from the
 * item's options string, a CD image that starts and pauses audio, and two counters read from
 * Prefs. The picked option and play flag live on each VideoBean, so onBindViewHolder redraws a
 * page from that state. The click listeners update the bean and the views at once. An answer tap
 * is judged by comparing the option's displayed text with the bean's answer, and the position is
 * reported to the OnAnswerListener only while the stored answer count is below 100. The adapter
 * reads the Prefs counters but never writes them.
 */
package com.midaza.shortvideo.greathit.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean

import unnamed.ImageLoader
import unnamed.MusicPlayer
import unnamed.Prefs
import unnamed.ToastUtil

class SongGuessingPageAdapter : RecyclerView.Adapter<SongGuessingPageAdapter.viewHolder>() {

    /**
     * Shared by both answer views on every page, so after an accepted tap on any page, further
     * answer taps anywhere are ignored for 1000 ms.
     */
    private var lastClickTime = 0L

    /**
     * Grows only through addVideos; getVideoList hands out this same list, so callers see later
     * additions.
     */
    private val videoList: ArrayList<VideoBean> = ArrayList()

    private var answerListener: OnAnswerListener? = null

    override fun getItemCount() = videoList.size

    // 追加数据
    fun addVideos(videos: List<VideoBean>) {
        // The start is taken before addAll so the inserted range begins at the old size, e.g. 5
        // existing items plus 3 new gives notifyItemRangeInserted(5, 3).
        val startPosition = videoList.size
        videoList.addAll(videos)
        notifyItemRangeInserted(startPosition, videos.size)
    }

    fun getVideoList(): List<VideoBean> = videoList

    fun setOnAnswerListener(listener: OnAnswerListener) {
        answerListener = listener
    }

    /**
     * Plain index lookup: a position outside 0 until itemCount throws IndexOutOfBoundsException.
     */
    fun getVideo(position: Int): VideoBean {
        return videoList[position]
    }

    /**
     * Receives the adapter position of the answered item; a call is made only when an accepted tap
     * picks an option.
     */
    interface OnAnswerListener{
        fun onRightAnswer(position: Int)
        fun onWrongAnswer(position: Int)
    }

    /**
     * Looks up the seven views once per inflated item, so binding only sets their content.
     */
    inner class viewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val firstAnswerView: TextView = itemView.findViewById(R.id.tv_answer_first)
        val secondAnswerView: TextView = itemView.findViewById(R.id.tv_answer_second)
        val questionNumView: TextView = itemView.findViewById(R.id.tv_question_num)
        val rightNumView: TextView = itemView.findViewById(R.id.tv_right_num)
        val firstCorrectIcon: ImageView = itemView.findViewById(R.id.iv_correct_first)
        val secondCorrectIcon: ImageView = itemView.findViewById(R.id.iv_correct_second)
        val cdImageView: ImageView = itemView.findViewById(R.id.iv_cd_img)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): viewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.song_guessing_page_item, parent, false)
        return viewHolder(view)
    }

    override fun onBindViewHolder(holder: viewHolder, position: Int) {
        // Either separator works, so "A,B" and "A;B" both give ["A", "B"]; with fewer than two
        // parts the answer texts are not set here.
        val options = videoList[position].options.split(",",";")
        if(options.size >= 2){
            holder.firstAnswerView.text = options[0]
            holder.secondAnswerView.text = options[1]
        }
        // The CD always shows the pause image after a bind, whatever the item's play flag is.
        ImageLoader.with(holder.itemView.context)
            .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
            .into(holder.cdImageView)
        // Both counters come from Prefs, so every page shows the same values; the question number
        // is the stored count plus one, e.g. 4 answered shows 5.
        holder.rightNumView.text = "猜对数:" + Prefs.getInt("key_greathit_answer_right_num",0)
        // 设置问题序号
        holder.questionNumView.text = (Prefs.getInt("key_greathit_answer_num",0) + 1).toString()

        // A value of 1 means the first option was picked, 2 means the second, and anything else
        // means unanswered. Each branch resets text colours, icons and backgrounds because holders
        // are reused across positions.
        if(videoList[position].getPickedOption() == 1){
            holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
            // An option counts as correct when its displayed text equals the item's answer string.
            if(holder.firstAnswerView.text == videoList[position].answer){
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.firstCorrectIcon.visibility = View.VISIBLE
            }else{
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondCorrectIcon.visibility = View.GONE
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        }else if(videoList[position].getPickedOption() == 2){
            holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
            if(holder.secondAnswerView.text == videoList[position].answer){
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                holder.secondCorrectIcon.visibility = View.VISIBLE
            }else{
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
            }
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.firstCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        }else{
            holder.firstAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.secondAnswerView.setTextColor(Color.parseColor("#333333"))
            holder.firstCorrectIcon.visibility = View.GONE
            holder.secondCorrectIcon.visibility = View.GONE
            holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
        }

        // Toggles on the item's play flag: when not playing it shows the play image and starts
        // sourceUrl; the completion callback restores the pause image, clears the flag and
        // releases the player.
        holder.cdImageView.setOnClickListener {
            if(!videoList[position].isPlay()){
                ImageLoader.with(holder.itemView.context)
                    .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp")
                    .into(holder.cdImageView)
                videoList[position].setPlay(true)
                MusicPlayer.playWithMediaPlayer(videoList[position].sourceUrl, { mp ->
                    ImageLoader.with(holder.itemView.context)
                        .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                        .into(holder.cdImageView)
                    videoList[position].setPlay(false)
                    // 释放资源
                    MusicPlayer.releaseMediaPlayer()
                }, true)
            }else{
                // 暂停音乐
                MusicPlayer.pauseMusic()
                ImageLoader.with(holder.itemView.context)
                    .load("https://cdn.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp")
                    .into(holder.cdImageView)
                // The flag is cleared so the next tap takes the start branch again.
                videoList[position].setPlay(false)
            }
        }
        holder.firstAnswerView.setOnClickListener {
            // 双击间隔时间间隔 1000ms
            if (System.currentTimeMillis() - lastClickTime >= 1000 && videoList[position].getPickedOption() == 0) {
                lastClickTime = System.currentTimeMillis()
                // At 100 or more stored answers a toast is shown, but the pick is still recorded
                // and drawn; only the listener calls below are skipped.
                if(Prefs.getInt("key_greathit_answer_num",0) >= 100)
                    ToastUtil.showShortToast(holder.itemView.context,"题目已答完")
                // The pick is saved on the bean before drawing, so a later rebind of this position
                // redraws the same result.
                videoList[position].setPickedOption(1)
                holder.firstAnswerView.setTextColor(Color.parseColor("#ffffff"))
                if(holder.firstAnswerView.text == videoList[position].answer){
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.firstCorrectIcon.visibility = View.VISIBLE
                    if(Prefs.getInt("key_greathit_answer_num",0) < 100){
                        answerListener?.onRightAnswer(position)
                    }
                }else{
                    holder.firstCorrectIcon.visibility = View.GONE
                    holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                    if(Prefs.getInt("key_greathit_answer_num",0) < 100){
                        answerListener?.onWrongAnswer(position)
                    }
                }
                // The other option is reset to its normal look.
                holder.secondCorrectIcon.visibility = View.GONE
                holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
        }

        // Mirrors the first option's handler with the roles swapped, recording pick 2.
        holder.secondAnswerView.setOnClickListener {
            // 双击间隔时间间隔 1000ms
            if (System.currentTimeMillis() - lastClickTime >= 1000 && videoList[position].getPickedOption() == 0) {
                lastClickTime = System.currentTimeMillis()
                if(Prefs.getInt("key_greathit_answer_num",0) >= 100)
                    ToastUtil.showShortToast(holder.itemView.context,"题目已答完")
                // Writing 2 here matches the value that onBindViewHolder reads as a pick of the
                // second option.
                videoList[position].setPickedOption(2)
                holder.secondAnswerView.setTextColor(Color.parseColor("#ffffff"))
                if(holder.secondAnswerView.text == videoList[position].answer){
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_right)
                    holder.secondCorrectIcon.visibility = View.VISIBLE
                    if(Prefs.getInt("key_greathit_answer_num",0) < 100){
                        answerListener?.onRightAnswer(position)
                    }
                }else{
                    holder.secondCorrectIcon.visibility = View.GONE
                    holder.secondAnswerView.setBackgroundResource(R.drawable.shape_bg_item_wrong)
                    if(Prefs.getInt("key_greathit_answer_num",0) < 100){
                        answerListener?.onWrongAnswer(position)
                    }
                }
                // The first option is reset to its normal look.
                holder.firstCorrectIcon.visibility = View.GONE
                holder.firstAnswerView.setBackgroundResource(R.drawable.shape_bg_item_normal)
            }
        }
    }

}
