package com.xt.camera.sweetpicture.bean

/** The newest version the backend knows, and whether it is newer than the request's. */
data class QTUpdateBean(
    val versionCode: Int,
    val versionName: String?,
    val isNewer: Boolean,
    val notes: String?,
    val downloadUrl: String?
)
