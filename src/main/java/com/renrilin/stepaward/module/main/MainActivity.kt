package com.renrilin.stepaward.module.main

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.renrilin.stepaward.R
import unnamed.ServiceLocator
import unnamed.SongAnswerService

/**
 * The main screen: the song-guess and the practice fragments of the song module, and the exit ad
 * (loaded when the screen opens, shown on back; while it shows, back stays on the screen).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var exitAd: ExitOpenAdViewModel
    private lateinit var exitAdContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            val songs = ServiceLocator.getService(SongAnswerService::class.java)
            supportFragmentManager.beginTransaction()
                .add(R.id.main_song_container, songs.getSongFragment())
                .add(R.id.main_practise_container, songs.getPractiseFragment())
                .commit()
        }
        exitAdContainer = findViewById(R.id.main_exit_ad_container)
        exitAd = ViewModelProvider(this).get(ExitOpenAdViewModel::class.java)
        exitAd.loadAd(this, exitAdContainer)
    }

    override fun onBackPressed() {
        exitAd.showExitAd(this)
        if (exitAdContainer.visibility != View.VISIBLE) super.onBackPressed()
    }
}
