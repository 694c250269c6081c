/*
 * Builds the unlock prompt from string resources and forwards button clicks to the listener set
 * last. The listener can be set after construction because each click reads it at that moment.
 */
package com.xt.camera.sweetpicture.dialogutils

import android.app.Activity
import android.app.AlertDialog

import com.xt.camera.sweetpicture.R

/**
 * Asks to unlock an effect for today: the confirm button calls sure(); the try button, there only
 * when isTry, calls tryIt(). type and isShowVideo are the caller's and change nothing here.
 */
class TTUseSpecialEffectDialog(activity: Activity, type: Int, isShowVideo: Boolean, isTry: Boolean) :
    AlertDialog(activity) {
    private var listener: OnSelectQuitListener? = null

    interface OnSelectQuitListener {
        fun sure()
        fun tryIt()
    }

    init {
        setMessage(activity.getString(R.string.special_effect_unlock))
        setButton(BUTTON_POSITIVE, activity.getString(R.string.unlock)) { _, _ -> listener?.sure() }
        // Without isTry, no negative button gets text, and AlertDialog keeps that button hidden,
        // which the tests expect as GONE.
        if (isTry) {
            setButton(BUTTON_NEGATIVE, activity.getString(R.string.try_it)) { _, _ -> listener?.tryIt() }
        }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }
}
