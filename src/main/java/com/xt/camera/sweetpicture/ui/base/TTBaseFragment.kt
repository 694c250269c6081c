/*
 * Keeps the fragment lifecycle out of subclasses, which only supply a layout and two hooks.
 */
package com.xt.camera.sweetpicture.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

/**
 * Base of the app's fragments: inflates setLayoutResId, then runs initFView and initFData once the
 * view exists.
 */
abstract class TTBaseFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(setLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, not once per fragment, so both hooks may repeat.
        initFView()
        initFData()
    }

    abstract fun setLayoutResId(): Int

    abstract fun initFView()

    abstract fun initFData()
}
