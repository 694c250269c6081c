/*
 * Wraps one update check as a suspend function value. Nothing is sent until invoke, and each
 * invoke sends the request again.
 */
package app.data.repository.datasource

import com.xt.camera.sweetpicture.bean.CommonResultData
import com.xt.camera.sweetpicture.bean.QTUpdateBean
import com.xt.camera.sweetpicture.bean.QTUpdateRequest

/** Asks the backend for the newest version when safeApiCall runs it. */
class UpdateCall(private val dataSource: DataSource, private val request: QTUpdateRequest) :
    suspend () -> CommonResultData<QTUpdateBean> {
    override suspend fun invoke() = dataSource.getUpdate(request)
}
