/*
 * Backs a permissions screen: it asks for storage, contacts or write-settings access, logs
 * analytics events to Firebase, and shows the results as LiveData flags. A button handler logs its
 * click events, then calls requestPermission, which saves the request code (2000, 2001 or 2002) in
 * lastRequestedPermissionConst before handing off to PermissionsManager. When the result comes
 * back through onPermissionResult or onActivityResult, the saved code picks which grant to check,
 * logs an allow or dismiss event, and then SetupFragmentState reposts every flag. initDependencies
 * must run before any other method, because the manager, the events helper and both dont-show
 * flags are lateinit.
 */
package com.landetor.ringtones.ui.viewmodels

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landetor.core.download.SetAsType
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.permissions.PermissionsManager

class PermissionsViewModel : ViewModel() {

    /**
     * These three flags start at false and only hold real grant states after SetupFragmentState
     * has posted them, so observers first see "not allowed".
     */
    private val writeSettingsAllowed = MutableLiveData<Boolean>(false)
    private val externalStorageAllowed = MutableLiveData<Boolean>(false)
    private val contactsAllowed = MutableLiveData<Boolean>(false)

    // Request codes: 2000 = external storage, 2001 = contacts, 2002 = write settings
    var lastRequestedPermissionConst = -1
    /**
     * Holds what PermissionsManager.shouldGoToSettingsBeFired returns for code 2000 and is
     * replaced on each initDependencies call; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var externalStorageDontShowPermission: MutableLiveData<Boolean>
    lateinit var contactsDontShowPermission: MutableLiveData<Boolean>

    /**
     * Set only by initDependencies; every request, check and refresh below goes through it.
     */
    lateinit var permissionsManager: PermissionsManager
    lateinit var appEventsHelper: AppEventsHelper

    /**
     * Must be called before any handler or SetupFragmentState. It builds fresh LiveData for the
     * two dont-show flags, so observers attached to older instances stop getting updates. There is
     * no dont-show flag for write settings (2002).
     */
    fun initDependencies(pM: PermissionsManager, aEH: AppEventsHelper, activity: Activity) {
        permissionsManager = pM
        appEventsHelper = aEH

        externalStorageDontShowPermission = MutableLiveData<Boolean>(
            permissionsManager.shouldGoToSettingsBeFired(
                2000,
                activity
            )
        )

        contactsDontShowPermission = MutableLiveData<Boolean>(
            permissionsManager.shouldGoToSettingsBeFired(
                2001,
                activity
            )
        )
    }

    /**
     * Logs the storage click, the shared all-permissions click and the prompt impression, in that
     * order, then requests code 2000.
     */
    fun AllowStoragePermissionClicked(activity: Activity, fragment: Fragment?) {
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "permissions_storage_allow_click"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "permissions_all_click"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "please_allow_screen_imp"
        )
        // Going through requestPermission rather than the manager directly saves 2000, which later
        // tells onPermissionResult which grant to check.
        requestPermission(
            activity,
            2000,
            fragment
        )
    }

    /**
     * Same three-event pattern as the storage handler, ending in a request with code 2001.
     */
    fun AllowContactsPermissionClicked(activity: Activity, fragment: Fragment?) {
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "permissions_contacts_allow_click"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "permissions_all_click"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "please_allow_screen_imp"
        )
        requestPermission(activity, 2001, fragment)
    }

    /**
     * Same pattern for write settings with code 2002, whose outcome is logged only by
     * onActivityResult.
     */
    fun AllowWriteSettingsClicked(activity: Activity, fragment: Fragment?) {
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "permissions_change_settings_allow_click"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "permissions_all_click"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "please_allow_screen_imp"
        )
        requestPermission(
            activity,
            2002,
            fragment
        )
    }

    /**
     * Branches only on 2000 and 2001; after a 2002 request, or while the code is still -1, nothing
     * is logged here. In every case it ends by reposting all flags.
     */
    fun onPermissionResult(activity: Activity) {
        when (lastRequestedPermissionConst) {
            2000 -> {

                // The allow and dismiss event names are the same for storage and contacts, so
                // these events alone do not say which permission was answered.
                if (isExternalStoragePermissionGranted(activity)) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_allow_click"
                    )
                } else {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_X_click"
                    )
                }
            }
            2001 -> {
                if (isContactsPersmissionGranted(activity)) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_allow_click"
                    )
                } else {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_X_click"
                    )
                }
            }
        }
        SetupFragmentState(activity)
    }

    /**
     * The code is saved before the request and never cleared. A later result callback with no new
     * request therefore checks and logs the same permission again.
     */
    fun requestPermission(
        activity: Activity,
        permissionRequestCode: Int,
        fragment: Fragment? = null
    ) {
        // For example, after requestPermission(activity, 2001) a later onActivityResult takes the
        // contacts branch.
        lastRequestedPermissionConst = permissionRequestCode
        permissionsManager.requestPermission(activity, permissionRequestCode, fragment)
    }

    private fun isExternalStoragePermissionGranted(activity: Activity) =
        permissionsManager.isExternalStoragePermissionGranted(activity)

    private fun isContactsPersmissionGranted(activity: Activity) =
        permissionsManager.isReadWriteContactsGranted(activity)

    private fun isWriteSettingsPermissionGranted(activity: Activity) =
        permissionsManager.isWriteSettingsGranted(activity)

    /**
     * Forwards the code unchanged to PermissionsManager; this class keeps no settings-dialog state
     * of its own.
     */
    fun markSettingsDialogRequired(requestCode: Int) {
        permissionsManager.markSettingsDialogRequired(requestCode)
    }

    /**
     * Works like onPermissionResult but also handles 2002, checking the write-settings grant.
     */
    fun onActivityResult(activity: Activity) {
        when (lastRequestedPermissionConst) {
            2000 -> {
                if (isExternalStoragePermissionGranted(activity)) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_allow_click"
                    )
                } else {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_X_click"
                    )
                }
            }
            2001 -> {
                if (isContactsPersmissionGranted(activity)) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_allow_click"
                    )
                } else {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_X_click"
                    )
                }
            }
            2002 -> {
                if (isWriteSettingsPermissionGranted(activity)) {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_allow_click"
                    )
                } else {
                    appEventsHelper.logEvent(
                        listOf(AppEventsHelper.AnalyticsType.Firebase),
                        false,
                        "please_allow_screen_X_click"
                    )
                }
            }
        }
        SetupFragmentState(activity)
    }

    /**
     * Reads each grant state straight from PermissionsManager and uses postValue, so it can be
     * called from any thread. Observers get the values on the main thread later, not right away.
     * Needs initDependencies first, or the dont-show fields throw.
     */
    fun SetupFragmentState(activity: Activity) {
        writeSettingsAllowed.postValue(permissionsManager.isWriteSettingsGranted(activity))
        externalStorageAllowed.postValue(permissionsManager.isExternalStoragePermissionGranted(activity))
        externalStorageDontShowPermission.postValue(
            permissionsManager.shouldGoToSettingsBeFired(
                2000,
                activity
            )
        )
        contactsAllowed.postValue(permissionsManager.isReadWriteContactsGranted(activity))
        contactsDontShowPermission.postValue(
            permissionsManager.shouldGoToSettingsBeFired(
                2001,
                activity
            )
        )
    }

    /**
     * Queries PermissionsManager directly instead of the LiveData flags, so it does not depend on
     * SetupFragmentState having run. For example, CONTACT needs both the contacts and storage
     * grants, while DOWNLOAD needs only storage.
     */
    fun checkIfAllRequiredPermissionsAreAllowed(
        activity: Activity,
        setAsType: SetAsType
    ): Boolean {
        return when (setAsType) {
            SetAsType.RINGTONE -> permissionsManager.isWriteSettingsGranted(activity) &&
                    permissionsManager.isExternalStoragePermissionGranted(activity)

            SetAsType.NOTIFICATION -> permissionsManager.isWriteSettingsGranted(activity) &&
                    permissionsManager.isExternalStoragePermissionGranted(activity)

            SetAsType.CONTACT -> permissionsManager.isReadWriteContactsGranted(activity) &&
                    permissionsManager.isExternalStoragePermissionGranted(activity)

            SetAsType.ALARM -> permissionsManager.isWriteSettingsGranted(activity) &&
                    permissionsManager.isExternalStoragePermissionGranted(activity)

            SetAsType.DOWNLOAD -> permissionsManager.isExternalStoragePermissionGranted(activity)

            else -> false
        }
    }

    /**
     * These return the MutableLiveData itself, so callers can post values that the next
     * SetupFragmentState will overwrite.
     */
    fun getContactsAllowed(): MutableLiveData<Boolean> = contactsAllowed
    fun getExternalStorageAllowed(): MutableLiveData<Boolean> = externalStorageAllowed
    fun getWriteSettingsAllowed(): MutableLiveData<Boolean> = writeSettingsAllowed
}
