package com.xt.camera.sweetpicture.bean

/** The installed app's version code. */
data class QTUpdateRequest(val versionCode: Int)
