/*
 * Every call fetches the "mmkv" preferences through TTApp.context, so nothing works before
 * TTApp.onCreate. The file is separate from SharedPreUtils', so their keys never mix.
 */
package com.xt.camera.sweetpicture.util

import android.content.Context
import android.content.SharedPreferences

import com.xt.camera.sweetpicture.TTApp

/**
 * Key-value settings kept in the app's SharedPreferences (MMKV's native library can't load on the
 * JVM host). An unset key reads as 0 or false.
 */
object MmkvUtil {
    private val sp: SharedPreferences
        get() = TTApp.context.getSharedPreferences("mmkv", Context.MODE_PRIVATE)

    /**
     * apply updates memory at once and writes to disk later, so a read right after sees the new
     * value.
     */
    fun set(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun set(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun set(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun getBoolean(key: String): Boolean = sp.getBoolean(key, false)

    fun getInt(key: String): Int = sp.getInt(key, 0)

    fun getLong(key: String): Long = sp.getLong(key, 0L)
}
