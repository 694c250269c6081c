/*
 * Tests the home screen's tiles and links from the launcher. A tile opened today goes straight to
 * TakeCamTTActivity, one not yet opened asks to unlock or try first, a refused camera permission
 * leads to the settings tip, and every link starts its screen once per quick double click. Each
 * test reads the latest AlertDialog and the next started intent from Robolectric's shadows.
 */
package com.xt.camera.sweetpicture.ui.home

import android.Manifest
import android.app.AlertDialog
import android.provider.Settings
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.xt.camera.sweetpicture.AppTestBase
import com.xt.camera.sweetpicture.R
import com.xt.camera.sweetpicture.dialogutils.TTPermissionsTipDialog
import com.xt.camera.sweetpicture.dialogutils.TTUseSpecialEffectDialog
import com.xt.camera.sweetpicture.ui.camera.ChoosePictureTTActivity
import com.xt.camera.sweetpicture.ui.camera.HomeCameraActivityTT
import com.xt.camera.sweetpicture.ui.camera.SelectPictureTTVMActivity
import com.xt.camera.sweetpicture.ui.camera.TakeCamTTActivity
import com.xt.camera.sweetpicture.ui.mine.SettingTTVMActivity
import com.xt.camera.sweetpicture.util.MmkvUtil
import com.xt.camera.sweetpicture.util.SharedPreUtils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTTTest : AppTestBase() {

    /**
     * Grants CAMERA to the app itself, so permission checks in any activity see it granted.
     */
    private fun grantCamera() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Null when no AlertDialog has been shown yet in this test.
     */
    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun assertTakeCamStarted(activity: FragmentActivity, type: Int) {
        // nextStartedActivity pops the oldest started intent, so each assertion consumes one
        // start.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TakeCamTTActivity::class.java.name, intent.component!!.className)
        assertEquals(type, intent.getIntExtra("type", 0))
        assertTrue(intent.getBooleanExtra("isTake", false))
    }

    @Test
    fun tileOpenedTodayWithCameraStartsTakeCam() {
        // A timestamp of now under the tile's unlock key marks it as opened today.
        MmkvUtil.set("home_func_unlock_4", System.currentTimeMillis())
        grantCamera()
        val activity = launch()
        click(activity.findViewById(R.id.home_camera_image_hbtx))
        // No dialog at all: the tile skips the unlock prompt.
        assertNull(latestDialog())
        assertTakeCamStarted(activity, 4)
    }

    @Test
    fun tileNotOpenedTodayAsksToUnlockThenOpensCameraAndSkipsTheDialogAfter() {
        grantCamera()
        val activity = launch()
        val tile = activity.findViewById<View>(R.id.home_camera_image_rxmh)
        click(tile)
        val dialog = latestDialog() as TTUseSpecialEffectDialog
        // Confirming unlocks the tile and opens the camera with its type.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTakeCamStarted(activity, 1)

        // Moves the clock two seconds on so the second click isn't dropped as a repeat.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        click(tile)
        // The same dialog object as before means no new prompt was shown.
        assertTrue(latestDialog() === dialog)
        assertTakeCamStarted(activity, 1)
    }

    @Test
    fun tryButtonCountsOneTryAndIsGoneTheNextTime() {
        grantCamera()
        val activity = launch()
        click(activity.findViewById(R.id.home_camera_image_txlsxf))
        // The try button opens the camera once without unlocking and counts the try.
        click(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE))
        assertEquals(1, SharedPreUtils.getInstance().getParam("tryCount", 0))
        assertTakeCamStarted(activity, 2)

        click(activity.findViewById(R.id.home_camera_image_txwsfd))
        // After one try, another tile's prompt comes without the try button.
        assertEquals(View.GONE, latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).visibility)
    }

    @Test
    fun refusedCameraShowsTipWhoseConfirmOpensSettings() {
        // Marks the tile as opened today, so only the permission decides what happens.
        MmkvUtil.set("home_func_unlock_6", System.currentTimeMillis())
        val activity = launch()
        val tile = activity.findViewById<View>(R.id.home_camera_image_txqw)
        // first time through the permission request, later through the grant check
        for (time in 1..2) {
            val before = latestDialog()
            click(tile)
            val tip = latestDialog() as TTPermissionsTipDialog
            // A new tip appears each round, not the first one shown again.
            assertNotSame(before, tip)
            click(tip.getButton(AlertDialog.BUTTON_POSITIVE))
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
            // Settings opens on this app's details page.
            assertEquals("package:com.xt.camera.sweetpicture", intent.dataString)
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        }
        assertTrue(MmkvUtil.getBoolean("isHomeFragmentReqPer"))
    }

    @Test
    fun linksStartTheirScreensOncePerClickBurst() {
        val activity = launch()
        // Each link's id, the screen it must start (null for the edit tab, which switches tabs
        // instead) and its type extra, which reads 0 when absent.
        val links = listOf(
            Triple(R.id.home_camera_image_mine, SettingTTVMActivity::class.java, 0),
            Triple(R.id.tv_camera, HomeCameraActivityTT::class.java, 0),
            Triple(R.id.iv_camera, HomeCameraActivityTT::class.java, 0),
            Triple(R.id.ll_9gg, SelectPictureTTVMActivity::class.java, 12),
            Triple(R.id.tab_edit, null, 0),
            Triple(R.id.home_camera_image_Lengths, ChoosePictureTTActivity::class.java, 0),
            Triple(R.id.ll_cj, SelectPictureTTVMActivity::class.java, 11),
            Triple(R.id.ll_wz, SelectPictureTTVMActivity::class.java, 13),
            Triple(R.id.ll_tz, SelectPictureTTVMActivity::class.java, 14),
            Triple(R.id.ll_hb, SelectPictureTTVMActivity::class.java, 15)
        )
        for ((id, screen, type) in links) {
            val view = activity.findViewById<View>(id)
            click(view)
            // The second click comes with no clock change, so it must be dropped.
            click(view)
            if (screen == null) continue
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, intent.component!!.className)
            assertEquals(type, intent.getIntExtra("type", 0))
            // No second start is queued, which proves the repeat was dropped.
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }
}
