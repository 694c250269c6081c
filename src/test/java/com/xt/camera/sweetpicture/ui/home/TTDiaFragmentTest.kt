/*
 * Robolectric tests that one TTDiaFragment instance can be shown, closed and shown again on the
 * same fragment manager, first closed by dismiss for two messages, then closed by cancel. Each
 * show and close is followed by idling the main looper, so the fragment transaction has run before
 * the dialog's state is asserted.
 */
package com.xt.camera.sweetpicture.ui.home

import android.widget.TextView

import com.xt.camera.sweetpicture.AppTestBase
import com.xt.camera.sweetpicture.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TTDiaFragmentTest : AppTestBase() {

    @Test
    fun showsItsMessageDismissesAndShowsAgain() {
        val activity = launch()
        val dialog = TTDiaFragment.newInstance()
        // Reusing one instance with two different message resources checks that each show puts its
        // own text in tvMessage rather than keeping the first.
        for (message in listOf(R.string.go_setting, R.string.try_it)) {
            dialog.show(activity.supportFragmentManager, message)
            // show only commits a fragment transaction, so the dialog exists and shows only after
            // the looper runs.
            ShadowLooper.idleMainLooper()
            assertTrue(dialog.requireDialog().isShowing)
            assertEquals(activity.getString(message),
                dialog.requireDialog().findViewById<TextView>(R.id.tvMessage).text.toString())
            dialog.dismiss()
            ShadowLooper.idleMainLooper()
            // The next pass calls show again on this instance, which needs the fragment removed
            // first.
            assertFalse(dialog.isAdded)
        }
    }

    @Test
    fun cancelledWithBackShowsAgain() {
        val activity = launch()
        val dialog = TTDiaFragment.newInstance()
        dialog.show(activity.supportFragmentManager, R.string.go_setting, cancelable = true)
        ShadowLooper.idleMainLooper()
        // cancel is what the back key does on a cancelable dialog, so this checks the cancel path
        // also removes the fragment.
        dialog.requireDialog().cancel()
        ShadowLooper.idleMainLooper()
        assertFalse(dialog.isAdded)
        dialog.show(activity.supportFragmentManager, R.string.try_it, cancelable = true)
        ShadowLooper.idleMainLooper()
        assertTrue(dialog.isAdded && dialog.requireDialog().isShowing)
    }
}
