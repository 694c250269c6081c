/*
 * Requests update details. getUpdate wraps the QTUpdateRequest and the stored DataSource in an
 * UpdateCall and runs it through safeApiCall. It then hands the resulting
 * CommonResultData<QTUpdateBean> back to the caller.
 */
package app.data.repository

import app.data.repository.datasource.DataSource
import app.data.repository.datasource.UpdateCall
import com.xt.camera.sweetpicture.bean.CommonResultData
import com.xt.camera.sweetpicture.bean.QTUpdateBean
import com.xt.camera.sweetpicture.bean.QTUpdateRequest
import com.xt.camera.sweetpicture.util.safeApiCall

class MaRepository(private val mainDatasource: DataSource) {
    suspend fun getUpdate(qtUpdateRequest: QTUpdateRequest): CommonResultData<QTUpdateBean> {
        // Because getUpdate suspends here until safeApiCall returns, it must be called from a
        // coroutine.
        val data = safeApiCall(UpdateCall(mainDatasource, qtUpdateRequest))
        when(data){
            is CommonResultData.Success -> {
                data.data
            }
            is CommonResultData.Error -> {

            }
            else -> {}
        }
       return data
    }


}
