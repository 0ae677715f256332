package com.renrilin.stepaward.module.lauch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renrilin.stepaward.R
import com.renrilin.stepaward.module.main.MainActivity
import unnamed.AdListener3
import unnamed.SplashAdManager
import unnamed.StringDecoder

/** The launch page: it shows the splash ad, then hands on to the main screen. */
class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_launch)
        showSplashAd()
    }

    private fun showSplashAd() {
        SplashAdManager.loadAd(this, StringDecoder.decode(""))
        SplashAdManager.showAdWithCallback(this, object : AdListener3() {
            override fun onAdClosed() = openMain()

            override fun onAdFailed(msg: String?) = openMain()
        })
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
