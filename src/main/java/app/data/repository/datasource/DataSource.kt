/*
 * Each call awaits the suspend Retrofit method, and unwrap maps its envelope to CommonResultData.
 * A thrown exception passes through uncaught. The default service reads TTRetrofitClient.baseUrls
 * once, when the DataSource is built.
 */
package app.data.repository.datasource

import com.xt.camera.sweetpicture.api.TTApiService
import com.xt.camera.sweetpicture.api.TTRetrofitClient
import com.xt.camera.sweetpicture.bean.CommonResultData
import com.xt.camera.sweetpicture.bean.Feedback
import com.xt.camera.sweetpicture.bean.QTUpdateRequest
import com.xt.camera.sweetpicture.bean.TTApiResult

/**
 * Reaches the app's backend: Success with the data it answers, or Error with its message when it
 * answers a failure.
 */
class DataSource(private val service: TTApiService = TTRetrofitClient(1).getService()) {

    suspend fun feedback(feedback: Feedback) = unwrap(service.feedback(feedback))

    suspend fun getUpdate(request: QTUpdateRequest) = unwrap(service.getUpdate(request))

    private fun <T : Any> unwrap(result: TTApiResult<T>): CommonResultData<T> {
        val data = result.data
        // Code 200 with null data still becomes Error, carrying result.msg, which may be null.
        return if (result.code == 200 && data != null) {
            CommonResultData.Success(data)
        } else {
            CommonResultData.Error(Exception(result.msg))
        }
    }
}
