package com.renrilin.stepaward.module.lauch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renrilin.stepaward.R
import com.renrilin.stepaward.module.main.MainActivity
import com.renrilin.stepaward.module.manage.LaunchManager
import unnamed.AdListener
import unnamed.SplashAdManager
import unnamed.StringDecoder

/**
 * The launch page: LaunchManager's switches (after the plaque config where the ROM has one) decide
 * whether the splash ad shows; it shows under the day's splash ad id, then the main screen opens.
 */
class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        LaunchManager.loadPlaqueConfigThen {
            if (LaunchManager.shouldSkipLaunch()) {
                openMain()
            } else {
                LaunchManager.getClodStartDoubleOpenSplashAdId { adId -> showSplashAd(adId) }
            }
        }
    }

    private fun showSplashAd(adId: String) {
        // records today's splash in LaunchManager's daily flags
        LaunchManager.writeDailyFlag(StringDecoder.decode(""))
        SplashAdManager.loadAd(this, adId)
        SplashAdManager.showAdWithCallback(this, object : AdListener() {
            override fun onAdClosed() = openMain()

            override fun onAdFailed(msg: String?) = openMain()
        })
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
