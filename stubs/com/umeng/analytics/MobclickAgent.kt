// Stand-in for the analytics SDK, which no registry here serves: an event is only logged.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {
    fun onEvent(context: Context, eventId: String) {
        Log.i("MobclickAgent", eventId)
    }
}
