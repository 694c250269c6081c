/*
 * Each doubleClick call keeps its own last time, so views never block each other.
 */
package com.xt.camera.sweetpicture.util

import android.os.SystemClock
import android.view.View

object RxUtils {
    private const val INTERVAL_MS = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    /** A click runs onEventClick; a repeat click on the same view within INTERVAL_MS is dropped. */
    fun doubleClick(view: View, onEvent: OnEvent) {
        var last: Long? = null
        view.setOnClickListener {
            // elapsedRealtime ignores wall-clock changes. For example, clicks at 0, 400 and 1200
            // ms run at 0 and 1200, because 400 is within the 1000 ms interval.
            val now = SystemClock.elapsedRealtime()
            if (last == null || now - last!! >= INTERVAL_MS) {
                last = now
                onEvent.onEventClick()
            }
        }
    }
}
