/*
 * Wraps a call such as FeedbackCall; an Error returned by the call passes through unchanged.
 */
package com.xt.camera.sweetpicture.util

import com.xt.camera.sweetpicture.bean.CommonResultData

/** Runs call and turns an exception it throws into Error. */
suspend fun <T : Any> safeApiCall(call: suspend () -> CommonResultData<T>): CommonResultData<T> {
    return try {
        call()
    } catch (e: Exception) {
        CommonResultData.Error(e)
    }
}
