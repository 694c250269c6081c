package com.xt.camera.sweetpicture.bean

/** The backend's answer: code 200 with data, or another code with a message. */
data class TTApiResult<T>(val code: Int, val msg: String?, val data: T?)
