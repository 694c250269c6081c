/*
 * Declares the Retrofit endpoints, whose relative paths resolve against the base URL of the client
 * that creates the service.
 */
package com.xt.camera.sweetpicture.api

import com.xt.camera.sweetpicture.bean.Feedback
import com.xt.camera.sweetpicture.bean.QTUpdateBean
import com.xt.camera.sweetpicture.bean.QTUpdateRequest
import com.xt.camera.sweetpicture.bean.TTApiResult
import com.xt.camera.sweetpicture.ui.constellation.AstroFortuneBean

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface TTApiService {
    /**
     * Answers without the TTApiResult envelope, so callers check msg themselves. Retrofit rejects
     * a null key or value in params.
     */
    @GET("astro/fortune")
    suspend fun getAstroFortune(@QueryMap params: HashMap<String?, Any?>): AstroFortuneBean

    @POST("feedback")
    suspend fun feedback(@Body feedback: Feedback): TTApiResult<String>

    @POST("update")
    suspend fun getUpdate(@Body request: QTUpdateRequest): TTApiResult<QTUpdateBean>
}
