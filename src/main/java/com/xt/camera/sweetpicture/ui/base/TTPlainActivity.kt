/*
 * Fills TTBaseActivity's hooks with a shared layout, so a subclass needs no code of its own.
 */
package com.xt.camera.sweetpicture.ui.base

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.xt.camera.sweetpicture.R

/**
 * A screen whose own feature is not in this code: it shows its manifest label and a back button.
 */
open class TTPlainActivity : TTBaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.activity_tt_plain
    }

    override fun initV(savedInstanceState: Bundle?) {
        // title is the activity's title, which defaults to its manifest label.
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    override fun initD() {

    }
}
