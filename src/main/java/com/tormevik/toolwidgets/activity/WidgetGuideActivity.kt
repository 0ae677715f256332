package com.tormevik.toolwidgets.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tormevik.toolwidgets.R

/** How to add the app's widgets to the home screen; the button closes it. */
class WidgetGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_guide)
        findViewById<View>(R.id.widget_guide_ok).setOnClickListener { finish() }
    }
}
