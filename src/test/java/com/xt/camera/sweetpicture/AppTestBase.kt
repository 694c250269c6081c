/*
 * A new server per test, stopped after it, so recorded requests never carry over.
 */
package com.xt.camera.sweetpicture

import android.os.Looper
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.xt.camera.sweetpicture.api.TTRetrofitClient

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import standin.BackendStandIn

/** Runs the stand-in server with the app pointed at it, and starts the app from its launcher intent. */
abstract class AppTestBase {
    lateinit var server: BackendStandIn

    @Before
    fun startServer() {
        server = BackendStandIn()
        // Must run before the app builds a DataSource, which reads the URL once.
        TTRetrofitClient.baseUrls[1] = server.url
        TTRetrofitClient.baseUrls[4] = server.url
    }

    @After
    fun stopServer() = server.stop()

    fun launch(): FragmentActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // setup runs create, start and resume, so the activity's fragments and views exist on
        // return.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    fun click(view: View) {
        view.performClick()
        // Runs the tasks the click posted, such as fragment transactions, before the test checks
        // results.
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun waitUntil(condition: () -> Boolean) {
        // Polls every 5 ms for up to 10 seconds, running main-thread work between checks. The
        // final assert fails the test on timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }
}
