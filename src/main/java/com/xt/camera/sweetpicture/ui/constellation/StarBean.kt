package com.xt.camera.sweetpicture.ui.constellation

/**
 * One sign: its icon, name, date range in long and short form, four ratings and a summary text.
 */
class StarBean(
    var iconId: Int?,
    var name: String?,
    var time: String?,
    var shortTime: String?,
    var summary: Float,
    var love: Float,
    var money: Float,
    var career: Float,
    var content: String?
)
