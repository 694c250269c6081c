/*
 * Drives the feedback and update repositories against the server AppTestBase starts. It checks
 * success, a refusal the backend reports, and a backend that can't be reached.
 */
package app.data.repository

import app.data.repository.datasource.DataSource
import com.xt.camera.sweetpicture.AppTestBase
import com.xt.camera.sweetpicture.bean.CommonResultData
import com.xt.camera.sweetpicture.bean.Feedback
import com.xt.camera.sweetpicture.bean.QTUpdateRequest

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RepositoryTest : AppTestBase() {

    /** A data source for a backend that can't be reached. */
    private fun unreachable(): DataSource {
        // Stopping the server first makes the new DataSource's requests fail, so the repository
        // must return Error rather than throw.
        server.stop()
        return DataSource()
    }

    @Test
    fun feedbackIsSentOrRefused() = runBlocking {
        val repository = FeedbackRepository(DataSource())
        assertEquals(CommonResultData.Success("received"), repository.feedback(Feedback("很好用", "qq 10001")))
        // The server records each JSON body, so the test can read what DataSource sent.
        assertEquals("很好用", server.feedbacks.single().get("content").asString)
        // An empty feedback text comes back as Error carrying the backend's message.
        val refused = repository.feedback(Feedback("", "qq 10001")) as CommonResultData.Error
        assertEquals("feedback text is empty", refused.exception.message)
        assertTrue(FeedbackRepository(unreachable()).feedback(Feedback("很好用", "")) is CommonResultData.Error)
    }

    @Test
    fun updateTellsWhetherANewerVersionIsThere() = runBlocking {
        val repository = MaRepository(DataSource())
        // Installed version 4 gets back version 5 with isNewer set; version 5 itself is not newer.
        val newer = (repository.getUpdate(QTUpdateRequest(4)) as CommonResultData.Success).data
        assertTrue(newer.isNewer)
        assertEquals(5, newer.versionCode)
        assertFalse((repository.getUpdate(QTUpdateRequest(5)) as CommonResultData.Success).data.isNewer)
        assertTrue(MaRepository(unreachable()).getUpdate(QTUpdateRequest(4)) is CommonResultData.Error)
    }
}
