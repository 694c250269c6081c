/*
 * Gson sends content and contact as same-named keys in the JSON body.
 */
package com.xt.camera.sweetpicture.bean

data class Feedback(val content: String, val contact: String)
