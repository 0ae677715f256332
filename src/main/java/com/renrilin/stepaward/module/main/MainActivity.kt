package com.renrilin.stepaward.module.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renrilin.stepaward.R
import unnamed.ServiceLocator
import unnamed.SongAnswerService

/** The main screen: the song-guess and the practice fragments of the song module. */
class MainActivity : AppCompatActivity() {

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
    }
}
