/*
 * Works in the default time zone, so 23:30 yesterday is not today at 00:10.
 */
package com.xt.camera.sweetpicture.util

import java.util.Calendar
import java.util.Date

object DateUtil {
    /** True when date falls on the current calendar day. */
    fun isToday(date: Date): Boolean {
        val now = Calendar.getInstance()
        val then = Calendar.getInstance().apply { time = date }
        // Year is compared too, since the same day number recurs every year.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)
    }
}
