/*
 * Shows the title and scrollable lyrics of one song from a list passed in the launching Intent,
 * with controls to play or stop its audio, move to the next song and mark the song as learned.
 * createBinding fills videoList and currentIndex from the Intent extras, and updateView renders
 * whichever entry currentIndex points at. isPlaying drives the play/pause toggle and is cleared on
 * every path that stops or releases MusicPlayer. The learned state is kept in Prefs under
 * "key_is_learn_song" plus the song id, the same key PractiseAdapter reads.
 */
package com.midaza.shortvideo.greathit.activity

import android.media.MediaPlayer
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.blizzard.tool.base.activity.AbstractActivity
import com.midaza.shortvideo.greathit.R
import com.midaza.shortvideo.greathit.VideoBean
import com.midaza.shortvideo.greathit.databinding.ActivityPractiseBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.ImageLoader
import unnamed.MusicPlayer
import unnamed.Prefs
import unnamed.ToastUtil

/**
 * 歌词练习
 */
class PractiseAct : AbstractActivity<ActivityPractiseBinding>() {
    /**
     * Holds the whole list so the next button can advance without leaving the screen;
     * createBinding replaces it with the "bean" extra.
     */
    private var videoList = arrayListOf<VideoBean>()
    /**
     * Index into videoList of the song on screen; it comes from the "position" extra and defaults
     * to 0.
     */
    private var currentIndex = 0
    /**
     * Decides whether the next tap on playPauseImage starts or stops playback.
     */
    private var isPlaying = false


    @SensorsDataInstrumented
    private fun onPlayPauseClick(view : View) {
        // When stopping, the icon goes back to the pause image and the player is both stopped and
        // released, so the next tap builds a fresh player.
        if (isPlaying) {
            isPlaying = false
            ImageLoader.with(this).load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp").into(binding.playPauseImage)
            MusicPlayer.stop()
            MusicPlayer.releaseMediaPlayer()
        } else {
            isPlaying = true
            ImageLoader.with(this).load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-15/img_cd_play.webp").into(binding.playPauseImage)
            // Plays the current song's sourceUrl; the lambda hands the MediaPlayer to
            // onPlayerPrepared whenever MusicPlayer invokes it.
            MusicPlayer.playWithMediaPlayer(videoList[currentIndex].sourceUrl, { mp ->
                onPlayerPrepared(mp)
            }, true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onNextClick(view : View) {
        // 结束音乐
        if (currentIndex < videoList.size - 1) {
            // Moves on only while a later entry exists: with 5 songs, indices 0 to 3 advance and
            // index 4 shows the toast. Playback is stopped and released before the index changes,
            // so the old song does not keep playing under the new lyrics.
            MusicPlayer.stop()
            MusicPlayer.releaseMediaPlayer()
            isPlaying = false
            currentIndex++
            ImageLoader.with(this).load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp").into(binding.playPauseImage)
            updateView()
        } else {
            ToastUtil.showShortToast(this, "当前已是最大练习题数")
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Returns the toggle to its idle state (pause icon, isPlaying false, player released), so a
     * later tap starts playback again.
     */
    private fun onPlayerPrepared(mp: MediaPlayer) {
        ImageLoader.with(this).load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp").into(binding.playPauseImage)
        isPlaying = false
        MusicPlayer.releaseMediaPlayer()
    }


    @SensorsDataInstrumented
    private fun onBackClick(view : View){
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    @SensorsDataInstrumented
    private fun onLearnedClick(view : View) {
        // A song that is already flagged only gets a toast. Otherwise the answer counter rises by
        // one (0 becomes 1 on the first song), the song id is flagged and the screen closes.
        // Because the flag is checked first, each song adds to the counter once.
        if (Prefs.getBoolean("key_is_learn_song" + videoList[currentIndex].id, false)) {
            ToastUtil.showShortToast(this, "您已学会该歌曲")
        } else {
            Prefs.putInt("key_greathit_practise_answer_num", Prefs.getInt("key_greathit_practise_answer_num", 0) + 1)
            Prefs.putBoolean("key_is_learn_song" + videoList[currentIndex].id, true)
            finish()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun bindClickListeners() {
        binding.playPauseImage.setOnClickListener(this::onPlayPauseClick)
        binding.nextButton.setOnClickListener(this::onNextClick)
        binding.learnedButton.setOnClickListener(this::onLearnedClick)
        binding.backButton.setOnClickListener(this::onBackClick)
    }

    /**
     * The extras are read before the binding is inflated, so the list and index are already set by
     * the time the binding exists.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityPractiseBinding {
        if (intent != null) {
            videoList = intent.getSerializableExtra("bean") as ArrayList<VideoBean>
            currentIndex = intent.getIntExtra("position", 0)
        }
        return ActivityPractiseBinding.inflate(inflater)
    }

    override fun initView() {
        bindClickListeners()
    }

    override fun updateView() {
        // Lets long lyrics scroll inside the TextView.
        binding.songText.movementMethod = ScrollingMovementMethod.getInstance()
        binding.titleText.text = videoList[currentIndex].title
        binding.songText.text = videoList[currentIndex].songValue
        // Learned songs show "已完成" on the lighter background, and the others show "已学会".
        if (Prefs.getBoolean("key_is_learn_song" + videoList[currentIndex].id, false)) {
            binding.learnedButton.text = "已完成"
            binding.learnedButton.setBackgroundResource(R.drawable.shape_e7d8ff_crn28)
        } else {
            binding.learnedButton.text = "已学会"
            binding.learnedButton.setBackgroundResource(R.drawable.shape_b284fc_crn28)
        }
        // Each render resets the toggle image to pause, which matches the stopped state that
        // onNextClick leaves behind.
        ImageLoader.with(this).load("https://static.example/web_static_assets/androidApp/150347/WinningCheckrc-upload-1708913959226-12/img_cd_pause.webp").into(binding.playPauseImage)
    }

    /**
     * Stops and releases MusicPlayer so that audio does not continue after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MusicPlayer.stop()
        MusicPlayer.releaseMediaPlayer()
    }


}
