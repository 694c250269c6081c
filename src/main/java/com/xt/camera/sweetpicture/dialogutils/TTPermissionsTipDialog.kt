/*
 * Builds a fixed message and one positive button from string resources, and forwards its click to
 * whichever listener was set last.
 */
package com.xt.camera.sweetpicture.dialogutils

import android.app.Activity
import android.app.AlertDialog

import com.xt.camera.sweetpicture.R

/** Says why the camera is needed; its confirm button calls sure(). */
class TTPermissionsTipDialog(activity: Activity, kind: Int) : AlertDialog(activity) {
    private var listener: OnSelectQuitListener? = null

    interface OnSelectQuitListener {
        fun sure()
    }

    init {
        setMessage(activity.getString(R.string.camera_permission_tip))
        // With no listener set, the click only closes the dialog, as AlertDialog's buttons do.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.go_setting)) { _, _ -> listener?.sure() }
    }

    fun setOnSelectButtonListener(listener: OnSelectQuitListener) {
        this.listener = listener
    }
}
