package com.renrilin.stepaward.module.main

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.midaza.shortvideo.greathit.activity.AboutActivity
import com.renrilin.stepaward.R
import com.renrilin.stepaward.business.redpacakge.RedGroupWithTaskActivity
import com.tool.aliasicon.ui.redpacket.RedPacketGroupActivity
import unnamed.ServiceLocator
import unnamed.SongAnswerService

/**
 * The main screen: the song-guess and the practice fragments of the song module, and the exit ad
 * (loaded when the screen opens, shown on back; while it shows, back stays on the screen).
 * Its menu opens the About screen, the red-packet group and the withdraw panel.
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

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_about -> startActivity(Intent(this, AboutActivity::class.java))
            R.id.menu_red_packets -> RedPacketGroupActivity.start(this, null)
            R.id.menu_withdraw -> startActivity(Intent(this, RedGroupWithTaskActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onBackPressed() {
        exitAd.showExitAd(this)
        if (exitAdContainer.visibility != View.VISIBLE) super.onBackPressed()
    }
}
