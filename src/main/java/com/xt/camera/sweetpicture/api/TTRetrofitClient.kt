/*
 * Builds a fresh Retrofit service on each getService call, with Gson converting bodies both ways.
 */
package com.xt.camera.sweetpicture.api

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client for one of the services the app talks to: type 1 the app's backend, type 4 the
 * fortune service.
 */
class TTRetrofitClient(private val type: Int) {
    companion object {
        /** Base URL of each type; runs and tests point these at the stand-in server. */
        val baseUrls = mutableMapOf(
            1 to "https://backend.invalid/",
            4 to "https://api.jisuapi.com/"
        )
    }

    fun getService(): TTApiService {
        return Retrofit.Builder()
            .baseUrl(baseUrls.getValue(type))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TTApiService::class.java)
    }
}
