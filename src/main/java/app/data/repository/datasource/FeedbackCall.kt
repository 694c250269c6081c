/*
 * Wraps one feedback send as a suspend function value, so safeApiCall can run it and catch what it
 * throws.
 */
package app.data.repository.datasource

import com.xt.camera.sweetpicture.bean.CommonResultData
import com.xt.camera.sweetpicture.bean.Feedback

/** Sends feedback to the backend when safeApiCall runs it. */
class FeedbackCall(private val dataSource: DataSource, private val feedback: Feedback) :
    suspend () -> CommonResultData<String> {
    override suspend fun invoke() = dataSource.feedback(feedback)
}
