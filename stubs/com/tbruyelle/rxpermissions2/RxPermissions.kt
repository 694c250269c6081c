// Stand-in for RxPermissions, which no registry here serves. requestEach reads each permission's
// state from the activity; the system's request dialog belongs to the device and is not shown.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager

import androidx.fragment.app.Fragment

import io.reactivex.Observable

class RxPermissions(private val fragment: Fragment) {

    fun requestEach(vararg permissions: String): Observable<Permission> {
        // States are read when requestEach is called and never requested, so an ungranted
        // permission stays ungranted; RxPermissions asks the user first.
        return Observable.fromIterable(permissions.map { name ->
            val activity = fragment.requireActivity()
            Permission(
                name,
                activity.checkSelfPermission(name) == PackageManager.PERMISSION_GRANTED,
                activity.shouldShowRequestPermissionRationale(name)
            )
        })
    }
}
