package com.tool.aliasicon.ui.change

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.tool.aliasicon.R

/** The WeChat-change screen: shows the amount a red packet brought in; OK closes it. */
class WxChangeActivity : AppCompatActivity() {

    companion object {
        /** The code under which the red-packet group screen waits for this screen to close. */
        const val REQUEST_CODE = 198
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_AMOUNT = "amount"

        @JvmStatic
        fun start(activity: Activity, title: String, amount: String, forResult: Boolean) {
            val intent = Intent(activity, WxChangeActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_AMOUNT, amount)
            if (forResult) {
                activity.startActivityForResult(intent, REQUEST_CODE)
            } else {
                activity.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alias_activity_wx_change)
        findViewById<TextView>(R.id.tv_title)!!.text = intent.getStringExtra(EXTRA_TITLE)
        findViewById<TextView>(R.id.tv_amount)!!.text = intent.getStringExtra(EXTRA_AMOUNT)
        findViewById<TextView>(R.id.btn_ok)!!.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }
}
