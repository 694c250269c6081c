// Stand-in for AndroidAutoSize's LogUtils, which no registry here serves: logs an error line.
package me.jessyan.autosize.utils

import android.util.Log

object LogUtils {
    /**
     * Logs every call, whereas AutoSize's LogUtils logs only when its debug flag is on.
     */
    fun e(message: String?) {
        Log.e("AutoSize", message.toString())
    }
}
