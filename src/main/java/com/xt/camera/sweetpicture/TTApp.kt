/*
 * Stores the Application in a static lateinit context on creation, so reading it before onCreate
 * throws UninitializedPropertyAccessException.
 */
package com.xt.camera.sweetpicture

import android.app.Application
import android.content.Context

/**
 * Keeps the application context for the utils that store settings (MmkvUtil, SharedPreUtils).
 */
class TTApp : Application() {
    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {
        super.onCreate()
        context = this
    }
}
