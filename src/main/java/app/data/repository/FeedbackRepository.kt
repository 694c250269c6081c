/*
 * Sends a Feedback through the DataSource given at construction and returns the outcome as a
 * CommonResultData<String> to a suspending caller.
 */
package app.data.repository

import app.data.repository.datasource.DataSource
import app.data.repository.datasource.FeedbackCall
import com.xt.camera.sweetpicture.bean.CommonResultData
import com.xt.camera.sweetpicture.bean.Feedback
import com.xt.camera.sweetpicture.util.safeApiCall

class FeedbackRepository(private val feedbackDataSource: DataSource) {
    suspend fun feedback(feedback: Feedback):CommonResultData<String>{
        // FeedbackCall bundles the data source with the feedback, and safeApiCall runs it to
        // produce the result object.
        val data = safeApiCall(FeedbackCall(feedbackDataSource, feedback))
        when(data){
            is CommonResultData.Success ->{
                data.data
            }
            is CommonResultData.Error ->{

            }
            else ->{

            }
        }
        return data
    }
}
