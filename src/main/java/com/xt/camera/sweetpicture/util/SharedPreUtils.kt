/*
 * One shared instance reads the "share_data" preferences through TTApp.context on each access, so
 * it can't run before TTApp.onCreate.
 */
package com.xt.camera.sweetpicture.util

import android.content.Context

import com.xt.camera.sweetpicture.TTApp

/**
 * Settings in SharedPreferences, read and written by the type of the default or value given.
 */
class SharedPreUtils private constructor() {
    companion object {
        private val instance = SharedPreUtils()

        fun getInstance(): SharedPreUtils = instance
    }

    private val sp get() = TTApp.context.getSharedPreferences("share_data", Context.MODE_PRIVATE)

    /**
     * The default's type picks the getter. Int, Long and Boolean keep their type; anything else is
     * a String, so after setParam(k, 1.5f), getParam(k, 0f) returns "1.5". A default of the wrong
     * type for a stored key makes SharedPreferences throw ClassCastException.
     */
    fun getParam(key: String, defaultObject: Any): Any? = when (defaultObject) {
        is Int -> sp.getInt(key, defaultObject)
        is Long -> sp.getLong(key, defaultObject)
        is Boolean -> sp.getBoolean(key, defaultObject)
        else -> sp.getString(key, defaultObject.toString())
    }

    fun setParam(key: String, value: Any) {
        val editor = sp.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
