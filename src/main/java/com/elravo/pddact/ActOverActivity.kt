/*
 * Shows a centred text screen and runs the callback handed to start once that screen really
 * closes. The callback sits in a companion field that all instances share, so a later start
 * replaces an earlier callback.
 */
package com.elravo.pddact

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The campaign is over: a plain screen saying so. The callback [start] takes runs when it closes. */
class ActOverActivity : AppCompatActivity() {

    companion object {
        private var onClose: (() -> Unit)? = null

        @JvmStatic
        fun start(context: Context, onClose: (() -> Unit)?) {
            this.onClose = onClose
            context.startActivity(Intent(context, ActOverActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(com.renrilin.stepaward.R.string.pdd_act_over)
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // A configuration change also destroys the screen, so this check skips recreation.
        // Clearing the field afterwards stops the callback from running a second time.
        if (isFinishing) {
            onClose?.invoke()
            onClose = null
        }
    }
}
