/*
 * Error is a CommonResultData<Nothing>, so with out T one Error fits any result type.
 */
package com.xt.camera.sweetpicture.bean

/** The outcome of a backend call: its data, or the exception that stopped it. */
sealed class CommonResultData<out T : Any> {
    data class Success<out T : Any>(val data: T) : CommonResultData<T>()
    data class Error(val exception: Exception) : CommonResultData<Nothing>()
}
