/*
 * Adjusts a view for the status bar and switches the bar's icon colour.
 */
package com.xt.camera.sweetpicture.util

import android.app.Activity
import android.view.View

object StatusBarUtil {
    /** Adds the status bar's height above the view's content. */
    fun setPaddingSmart(activity: Activity, view: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        // A missing resource id is 0, which adds no padding. Each call adds the height again, so
        // call it once per view.
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }

    /** Dark status bar icons when dark is true. */
    fun darkMode(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing only the light flag leaves the other system UI flags as they were.
            decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}
