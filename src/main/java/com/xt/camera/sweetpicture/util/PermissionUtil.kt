/*
 * Both helpers need a live Activity: one reads grant state, the other starts the settings screen.
 */
package com.xt.camera.sweetpicture.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

object PermissionUtil {
    /** True when every permission is granted. */
    fun isGran(permissions: Array<String>, activity: Activity): Boolean {
        // all is true for an empty array.
        return permissions.all { activity.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    /** Opens this app's page in the system settings. */
    fun GoToSetting(activity: Activity) {
        activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.packageName, null)))
    }
}
