// Stand-in for RxPermissions' Permission (see RxPermissions.kt): one permission's state.
package com.tbruyelle.rxpermissions2

data class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)
