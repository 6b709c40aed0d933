/*
 * Passes permission requests to a PermissionsManager, which initDependencies must set before any
 * request. The storage button uses the fixed request code 2000, and the fragment may be null.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.landetor.core.permissions.PermissionsManager

class PermissionsViewModel() : ViewModel() {

    lateinit var permissionsManager: PermissionsManager

    fun initDependencies(pM: PermissionsManager) {
        permissionsManager = pM
    }

    fun AllowStoragePermissionClicked(activity: Activity, fragment:Fragment?){
        requestPermission(activity,2000,fragment)
    }
    public fun requestPermission(activity: Activity,permissionRequestCode:Int, fragment:Fragment?=null){
        permissionsManager.requestPermission(activity,permissionRequestCode,fragment)
    }

}
