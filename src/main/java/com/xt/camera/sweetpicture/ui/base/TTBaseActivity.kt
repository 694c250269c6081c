/*
 * Subclasses put view setup in initV and data loading in initD, which therefore sees finished
 * views.
 */
package com.xt.camera.sweetpicture.ui.base

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

/**
 * Base of the app's screens: sets the layout from setLayoutId, then runs initV and initD.
 */
abstract class TTBaseActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before initV, so that findViewById there finds the layout's views.
        setContentView(setLayoutId())
        initV(savedInstanceState)
        initD()
    }

    abstract fun setLayoutId(): Int

    abstract fun initV(savedInstanceState: Bundle?)

    abstract fun initD()
}
