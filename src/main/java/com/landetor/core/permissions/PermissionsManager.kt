/*
 * Checks and requests Android runtime and special permissions for the app through a single
 * injected singleton that keeps per-request-code flags and counters in SharedPrefsManager.
 * requestPermission dispatches on a request code: special permissions open a settings or role
 * screen, and runtime groups first consult shouldGoToSettingsBeFired, then either open the
 * app-details screen or call fragment.requestPermissions. Results come back to the calling
 * fragment under the same request code, not to this class. The is/can methods and the aggregate
 * checks read the current grant state, and checkMIUIPermission queries app ops by reflection. For
 * notifications, requestNotificationPermissionIfRequired decides whether to signal a
 * pre-permission dialog, and requestSystemPermissionForNotif makes the system request.
 */
package com.landetor.core.permissions

import android.Manifest
import android.app.Activity
import android.app.AppOpsManager
import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * A singleton, so the prefs keys below read and write the same stored flags across the app; the
 * context is the application context, not an activity.
 */
@Singleton
class PermissionsManager @Inject constructor(
    @ApplicationContext val context: Context,
    val sharedPrefsManager: SharedPrefsManager,
    val appEventsHelper: AppEventsHelper
    ) : LifecycleObserver {

    /**
     * Result of checkMIUIPermission: permissionRequired is false only when the app-op query itself
     * failed, and in that case permissionAllowed is true so callers treat it as satisfied.
     */
    data class SpecialPermissionResult(val permissionRequired: Boolean, val permissionAllowed: Boolean)

    /**
     * Prefix of the boolean prefs key that forces the app-details settings route; the request code
     * is appended, e.g. code 2001 gives "permission_settings_dialog_required_prefsKey2001".
     */
    var permmision_prefix_key = "permission_settings_dialog_required_prefsKey"
    /**
     * Prefix of the int prefs key counting notification-permission prompts, with the request code
     * appended the same way.
     */
    private val permission_req_num_prefix_key = "permission_req_num_prefix_key"

    init {
        // Timber.tag applies only to the next log call, so it tags just the "init" line that
        // follows.
        Timber.tag(this::class.java.name)
        Timber.v("init")
    }


    fun isExternalStoragePermissionGranted(activity: Activity): Boolean
    {
        // From Android Q the storage permission is treated as granted without checking, so callers
        // never request it there.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            return true
        }
        return (ActivityCompat.checkSelfPermission(activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
    }
    fun isReadWriteContactsGranted(activity: Activity): Boolean
    {
        // Only WRITE_CONTACTS is checked, although the contacts request asks for both
        // WRITE_CONTACTS and READ_CONTACTS.
        return (ActivityCompat.checkSelfPermission(activity,
            Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED)
    }
    fun isReadPhoneStateGranted(activity: Activity): Boolean
    {
        // Only READ_PHONE_STATE is checked; ANSWER_PHONE_CALLS, which is requested alongside it,
        // does not affect this result.
        return (ActivityCompat.checkSelfPermission(activity,
            Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Every branch returns after handling its code, so at most one path runs. With a null fragment
     * nothing is launched, since all starts go through fragment?.
     */
    fun requestPermission(activity: Activity, permissionRequestCode: Int, fragment: Fragment? = null)
    {
        if (permissionRequestCode == sPERMISSION_MIUI_DRAW_LOCK_SCREEN_OP_CODE || permissionRequestCode == sPERMISSION_MIUI_START_ACTIVITY_FROM_BACKGROUND_OP_CODE) {
            try {
                // Opens the MIUI permission editor for this package. It uses startActivity, not
                // startActivityForResult, so the fragment gets no result callback for these two
                // codes.
                val permissionIntent = Intent("miui.intent.action.APP_PERM_EDITOR")
                permissionIntent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                permissionIntent.putExtra("extra_pkgname", activity.packageName)
                fragment?.startActivity(permissionIntent)
            }
            catch (e: Exception)
            {
                Timber.i("Error on starting $permissionRequestCode intent, error-> $e")
                // If the MIUI screen cannot be started, falls back to the generic app-details
                // settings screen under the same request code.
                GoToPermmissionSettings(permissionRequestCode, fragment);
            }
            return
        }

        if (permissionRequestCode == sPERMISSIONS_WRITE_SETTINGS_CONST) {
            try {
                val permissionIntent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                // The package URI scopes the write-settings screen to this app; the same pattern
                // is used for the overlay screen below.
                permissionIntent.data = Uri.fromParts("package", activity.packageName, null)
                fragment?.startActivityForResult(permissionIntent, permissionRequestCode)
            }
            catch (e: Exception)
            {
                Timber.i("Error on starting $permissionRequestCode intent, error-> $e")
                GoToPermmissionSettings(permissionRequestCode, fragment);
            }
            return
        }
        if(permissionRequestCode == sPERMISSIONS_DRAW_OVER_APPS_CONST) {
            try {
                val permissionIntent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                permissionIntent.data = Uri.fromParts("package", activity.packageName, null)
                fragment?.startActivityForResult(permissionIntent, permissionRequestCode)
            } catch (e: Exception) {
                Timber.i("Error on starting $permissionRequestCode intent, error-> $e")
                GoToPermmissionSettings(permissionRequestCode, fragment);
            }
            return
        }
        // Below Android Q this branch does not return, the later comparisons do not match 2005,
        // and the call does nothing.
        if(permissionRequestCode == sPERMISSIONS_CALL_DETECTION_CONST){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    val roleManager = activity.getSystemService(Context.ROLE_SERVICE) as RoleManager
                    // Asks the system to grant the call-screening role; the outcome arrives in the
                    // fragment's onActivityResult with code 2005.
                    val intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
                    fragment?.startActivityForResult(intent, permissionRequestCode)
                }
                catch (e: Exception)
                {
                    Timber.i("Error on starting $permissionRequestCode intent, error-> $e")
                    GoToPermmissionSettings(permissionRequestCode, fragment);
                }
                return
            }
        }
        if(permissionRequestCode == sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST) {
            val permissionList = arrayListOf<String>()
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)

            // Once the stored flag for this code is set and the permission is still missing, the
            // app-details screen is opened instead of a system dialog, which would not be shown
            // again.
            if(shouldGoToSettingsBeFired(permissionRequestCode, activity)) {
                Timber.i("User clicked don't show again and we should fire dialog that takes him to permmisiion settings")
                GoToPermmissionSettings(permissionRequestCode, fragment)
            }
            else {
                // The rationale check looks only at the first permission in the list. Both
                // branches end in fragment.requestPermissions with the same array, because
                // showSystemRationaleForPermission only forwards it.
                if(fragment?.shouldShowRequestPermissionRationale(permissionList[0]) == true)
                {
                    Timber.v("shouldShowRequestPermissionRationale")
                    showSystemRationaleForPermission(activity, permissionList.toTypedArray(), permissionRequestCode,fragment)
                }
                else if (permissionList.isNotEmpty()) {
                    Timber.v("isNotEmpty")
                    fragment?.requestPermissions(permissionList.toTypedArray(), permissionRequestCode)
                }
            }
            return
        }
        if(permissionRequestCode == sPERMISSIONS_READ_WRITE_CONTACTS_CONST) {
            val permissionList = arrayListOf<String>()
            permissionList.add(Manifest.permission.WRITE_CONTACTS)
            permissionList.add(Manifest.permission.READ_CONTACTS)

            // Same flow as storage: the settings route if flagged and not granted, otherwise a
            // system request for both contacts permissions.
            if(shouldGoToSettingsBeFired(permissionRequestCode, activity)) {
                Timber.i("User clicked don't show again and we should fire dialog that takes him to permmisiion settings")
                GoToPermmissionSettings(permissionRequestCode, fragment)
            }
            else
            {
                if(fragment?.shouldShowRequestPermissionRationale(permissionList[0]) == true)
                {
                    Timber.v("shouldShowRequestPermissionRationale")
                    showSystemRationaleForPermission(activity, permissionList.toTypedArray(), permissionRequestCode,fragment)
                }
                else if (permissionList.isNotEmpty()) {
                    Timber.v("isNotEmpty")
                    fragment?.requestPermissions(permissionList.toTypedArray(), permissionRequestCode)
                }
            }
            return
        }
        if(permissionRequestCode == sPERMISSIONS_READ_PHONE_STATE_CONST) {
            val permissionList = arrayListOf<String>()
            permissionList.add(Manifest.permission.READ_PHONE_STATE)
            permissionList.add(Manifest.permission.ANSWER_PHONE_CALLS)

            // Same flow again, requesting READ_PHONE_STATE and ANSWER_PHONE_CALLS together under
            // code 2004.
            if(shouldGoToSettingsBeFired(permissionRequestCode, activity)) {
                Timber.i("User clicked don't show again and we should fire dialog that takes him to permmisiion settings")
                GoToPermmissionSettings(permissionRequestCode, fragment)
            }
            else
            {
                if(fragment?.shouldShowRequestPermissionRationale(permissionList[0]) == true)
                {
                    Timber.v("shouldShowRequestPermissionRationale")
                    showSystemRationaleForPermission(activity, permissionList.toTypedArray(), permissionRequestCode,fragment)
                }
                else if (permissionList.isNotEmpty()) {
                    Timber.v("isNotEmpty")
                    fragment?.requestPermissions(permissionList.toTypedArray(), permissionRequestCode)
                }
            }
            return
        }
    }

    /**
     * True only when markSettingsDialogRequired has stored the flag for this code and the
     * permission is still not granted. Once the permission is granted the flag is ignored, but it
     * stays stored.
     */
    fun shouldGoToSettingsBeFired(permissionRequestCode: Int, activity: Activity): Boolean {
        return sharedPrefsManager.getSharedPreferences().getBoolean(permmision_prefix_key+permissionRequestCode, false) && !checkIfPermissionIsAlreadyAllowed(permissionRequestCode,activity)
    }

    private fun checkIfPermissionIsAlreadyAllowed(permissionRequestCode: Int, activity: Activity): Boolean
    {
        when(permissionRequestCode)
        {
            sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST -> {
                return isExternalStoragePermissionGranted(activity)
            }
            sPERMISSIONS_READ_WRITE_CONTACTS_CONST -> {
                return isReadWriteContactsGranted(activity)
            }
            sPERMISSIONS_READ_PHONE_STATE_CONST -> {
                return isReadPhoneStateGranted(activity)
            }
        }
        // Codes without a grant check count as already allowed, so for them
        // shouldGoToSettingsBeFired always returns false.
        return true
    }

    /**
     * Writes the flag that shouldGoToSettingsBeFired reads. Nothing in this class clears it, and
     * apply() saves it asynchronously.
     */
    fun markSettingsDialogRequired(permissionRequestCode: Int)
    {
        sharedPrefsManager.getSharedPreferences().edit().putBoolean(permmision_prefix_key+permissionRequestCode, true).apply()
    }

    /**
     * Makes no UI of its own: it passes the permissions straight to fragment.requestPermissions,
     * and does nothing when fragment is null.
     */
    private fun showSystemRationaleForPermission(activity: Activity, userPermission: Array<String>, requestQode: Int, fragment: Fragment? = null)  {
        fragment?.requestPermissions(userPermission, requestQode)
    }

    fun isWriteSettingsGranted(activity: Activity): Boolean {
        if(Settings.System.canWrite(activity)){
            return true
        }
        return false
    }

    fun isDrawOverAppsSettingsGranted(activity: Activity): Boolean {
        return Settings.canDrawOverlays(activity)
    }

    /**
     * Reads the role through the injected application context; the activity parameter is not used.
     * Below Q, or if the role query throws, it returns true.
     */
    fun isCallDetectionPermissionGranted(activity: Activity): Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            try {
                val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
                return  roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        return true
    }

    fun GoToPermmissionSettings(requestCode: Int, fragment: Fragment?){
        try {
            // Opens this app's system details page. The request code is passed through, so the
            // fragment's onActivityResult sees the same code as the original request; any launch
            // failure is swallowed.
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            fragment?.startActivityForResult(intent, requestCode);
        }
        catch (ex : Exception)
        {
        }
    }

    /**
     * Same check as isCallDetectionPermissionGranted but using the passed context, with the same
     * true result below Q or on error.
     */
    fun isDefaultCallScreeningApp(context: Context): Boolean {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            try {
                val roleManager = context.getSystemService(Context.ROLE_SERVICE) as RoleManager
                return roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        return true
    }

    fun canDrawOverlays(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }
    //PERMISSION_MIUI_DRAW_LOCK_SCREEN_OP_CODE
    //PERMISSION_MIUI_START_ACTIVITY_FROM_BACKGROUND_OP_CODE
    fun checkMIUIPermission(context: Context, permissionCode:Int): SpecialPermissionResult {
        var permissionAllowed = true
        val permissionRequired = true

        // Calls AppOpsManager.checkOpNoThrow(op, uid, package) by reflection, so op codes that
        // have no public constant can be queried.
        val mgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        try {
            val m =
                mgr.javaClass.getMethod(
                    "checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java
                )
            val result = m.invoke(
                mgr,
                permissionCode,
                Process.myUid(),
                context.packageName
            ) as Int
            // Only MODE_ALLOWED counts as allowed; any other mode, such as ignored or errored,
            // gives false.
            permissionAllowed = result == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            // Any reflection or cast failure reports the op as not required and allowed, so
            // callers on devices without these ops do not block on it.
            return SpecialPermissionResult( permissionRequired = false, permissionAllowed = true)
        }
        return SpecialPermissionResult( permissionRequired = permissionRequired, permissionAllowed = permissionAllowed)
    }

    /**
     * Requires phone state, contacts, overlay and both MIUI ops, but not the call-screening role,
     * unlike the two checks below.
     */
    fun isFirstSetPermissionsGranted(activity: Activity): Boolean {
        if(isReadPhoneStateGranted(activity)
            && isReadWriteContactsGranted(activity)
        ) {
            return if(
                canDrawOverlays(activity)
                && checkMIUIPermission(activity, PermissionsManager.sPERMISSION_MIUI_DRAW_LOCK_SCREEN_OP_CODE).permissionAllowed
                && checkMIUIPermission(activity, PermissionsManager.sPERMISSION_MIUI_START_ACTIVITY_FROM_BACKGROUND_OP_CODE).permissionAllowed)
            {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * The && chain stops at the first false, so the MIUI reflection calls run only when everything
     * before them passed.
     */
    fun areAllSetAsCallScreenPermissionsGranted(activity: Activity): Boolean {
        if(isReadPhoneStateGranted(activity)
            && isReadWriteContactsGranted(activity)
        ) {
            return if(isDefaultCallScreeningApp(activity)
                && canDrawOverlays(activity)
                && checkMIUIPermission(activity, PermissionsManager.sPERMISSION_MIUI_DRAW_LOCK_SCREEN_OP_CODE).permissionAllowed
                && checkMIUIPermission(activity, PermissionsManager.sPERMISSION_MIUI_START_ACTIVITY_FROM_BACKGROUND_OP_CODE).permissionAllowed) {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * Uses exactly the same conditions as areAllSetAsCallScreenPermissionsGranted.
     */
    fun areAllSetAsContactCallScreenPermissionsGranted(activity: Activity): Boolean {
        if(isReadPhoneStateGranted(activity)
            && isReadWriteContactsGranted(activity)
        ) {
            return if(isDefaultCallScreeningApp(activity)
                && canDrawOverlays(activity)
                && checkMIUIPermission(activity, PermissionsManager.sPERMISSION_MIUI_DRAW_LOCK_SCREEN_OP_CODE).permissionAllowed
                && checkMIUIPermission(activity, PermissionsManager.sPERMISSION_MIUI_START_ACTIVITY_FROM_BACKGROUND_OP_CODE).permissionAllowed) {
                true
            } else {
                false
            }
        }
        return false
    }

    /**
     * Returns early if notifications are already allowed, or if the prompt has already been
     * counted twice; otherwise it bumps the count and signals the pre-permission dialog.
     */
    fun requestNotificationPermissionIfRequired(activity: Activity){
        if(isPostNotificationAllowed(activity))
        {
            return
        }
        if(maxNumberForPermissionRequestsReached(sPERMISSIONS_POST_NOTIFICATIONS_CONST,2))
        {
            return
        }

        // Only signals through InterFragmentCommunicationModel; the system request itself is made
        // by requestSystemPermissionForNotif.
        InterFragmentCommunicationModel.fireStandardPrePermissionNotifDialog.postValue(true)
    }

    fun requestSystemPermissionForNotif(activity: Activity){
        // The analytics event is logged before the version check, so it is also recorded below
        // Android 13, where no request is made.
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "notif_permission",
            AppEventsHelper.ParameterObject("steps","system_permission"))
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            val permissionList = arrayListOf<String>()
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS)
            // Requested through the activity, not a fragment, so the result reaches the activity's
            // onRequestPermissionsResult with code 2006.
            activity.requestPermissions(permissionList.toTypedArray(), sPERMISSIONS_POST_NOTIFICATIONS_CONST)
        }
    }

    fun isPostNotificationAllowed(activity: Activity): Boolean
    {
        // Before Android 13 notifications need no runtime grant, so this reports true.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
        {
            return true
        }
        return (ActivityCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Checking also counts an attempt. With max 2 and a stored value of 0, it writes 1 and returns
     * false; at 1 it writes 2 and returns false; at 2 it returns true without writing.
     */
    private fun maxNumberForPermissionRequestsReached(permissionRequestCode: Int, maxNumberOfRequests: Int): Boolean
    {
        val currRequestNumber = sharedPrefsManager.getSharedPreferences().getInt(permission_req_num_prefix_key+permissionRequestCode,0);
        if(currRequestNumber >= maxNumberOfRequests)
        {
            return true
        }
        sharedPrefsManager.getSharedPreferences().edit().putInt(permission_req_num_prefix_key+permissionRequestCode,currRequestNumber+1).apply()
        return false
    }

    /**
     * The request codes must stay distinct, because requestPermission and the result callbacks
     * tell flows apart only by these values.
     */
    companion object {
        // MIUI app-op codes, handled through the MIUI permission editor
        const val sPERMISSION_MIUI_START_ACTIVITY_FROM_BACKGROUND_OP_CODE: Int = 10021
        /**
         * Passed to checkMIUIPermission as app-op codes and also used as request codes in
         * requestPermission.
         */
        const val sPERMISSION_MIUI_DRAW_LOCK_SCREEN_OP_CODE : Int = 10020

        // request codes for permission requests and settings intents
        const val sPERMISSIONS_CALL_DETECTION_CONST: Int = 2005
        /**
         * Used as the request code for the overlay settings screen.
         */
        const val sPERMISSIONS_DRAW_OVER_APPS_CONST: Int = 2003
        /**
         * Used as the request code for the write-settings screen.
         */
        const val sPERMISSIONS_WRITE_SETTINGS_CONST: Int = 2002
        /**
         * Request code for the contacts group, also appended to the prefs keys.
         */
        const val sPERMISSIONS_READ_WRITE_CONTACTS_CONST: Int = 2001
        /**
         * Request code for the storage group, also appended to the prefs keys.
         */
        const val sPERMISSIONS_WRITE_EXTERNAL_STORAGE_CONST: Int = 2000
        /**
         * Request code for the phone-state group, also appended to the prefs keys.
         */
        const val sPERMISSIONS_READ_PHONE_STATE_CONST: Int = 2004
        /**
         * Request code for the notification permission, and suffix of its prompt-counter prefs
         * key.
         */
        const val sPERMISSIONS_POST_NOTIFICATIONS_CONST: Int = 2006
    }
}
