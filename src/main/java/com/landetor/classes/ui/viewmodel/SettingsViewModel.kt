/*
 * Backs the settings screen. Toggles and labels read and write through UserSettings, while the
 * rate, share, more-apps, privacy and terms actions start intents or open links from the passed
 * Activity. Dagger builds it, but its fields are lateinit, so initDependencies must run before any
 * other method. The theme action shows a DialogSystemTheme, and userThemeSelection exposes
 * UserSettings' theme LiveData for observers.
 */
package com.landetor.classes.ui.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.landetor.classes.ui.dialog.DialogSystemTheme
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import javax.inject.Inject

/**
 * Viewmodel class instantiated by dagger2
 *
 */
class SettingsViewModel @Inject constructor() : ViewModel() {

    //--Vars, relative
    lateinit var userSettings: UserSettings
    lateinit var utils:Utils
    lateinit var userThemeSelection:MutableLiveData<UserSettings.SystemThemeType?>

    //Method to initialse safely the dependencies
    fun initDependencies(uS: UserSettings, u:Utils){
        userSettings = uS
        utils = u
        // Takes the theme LiveData from userSettings, so it must come after userSettings is set
        // above.
        userThemeSelection = userSettings.userThemeSelectionLiveData
    }

    //--Methods, functionality
    fun setNotifsOn(notifsOn:Boolean){
        // These setters and getters pass straight through to userSettings, which holds the values.
        userSettings.notificationsON = notifsOn
    }

    fun setCsDefaultContactPhotoOn(defaultContactPhotoOn:Boolean){
        userSettings.csDefaultContactPhotoON = defaultContactPhotoOn
    }

    fun areNotifsOn():Boolean{
        return userSettings.notificationsON
    }

    fun isDefaultCsContactPhotoOn():Boolean{
        return userSettings.csDefaultContactPhotoON
    }

    fun returnCurrentCacheSizeLabel(context: Context):String{
        return Utils.returnCurrentCacheSizeLabel(context)
    }

    fun returnCurrentLanguage():String{
        return userSettings.returnCurrentLanguageName()
    }

    /**
     * First targets the store app by package with a market link; if starting it throws, for
     * example because that app is absent, it retries with a web link any browser can open.
     */
    fun rateApp(act:Activity):Unit{
        try {
            val rateIntent = Intent(Intent.ACTION_VIEW)
            rateIntent.setPackage("com.android.vending")
            rateIntent.data = Uri.parse("market://details?id=com.example.ringtonesapp")
            act.startActivity(rateIntent)
        } catch (e: Exception) {
            try {
                val rateUrl = "http://play.google.com/store/apps/details?id=com.example.ringtonesapp"
                val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse(rateUrl))
                act.startActivity(rateIntent)
            } catch (e2: java.lang.Exception) {
            }
        }
    }

    fun shareApp(act:Activity):Unit{
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "De beste app")
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
        // The chooser makes the user pick the target app each time.
        act.startActivity(Intent.createChooser(sendIntent, "Share De beste app :)"))
    }

    /**
     * Same two-step pattern as rateApp: the store app first, then the same link without a package
     * restriction.
     */
    fun moreApps(act:Activity):Unit{
        try {
            val moreAppsUri = Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")
            val moreAppsIntent = Intent(Intent.ACTION_VIEW,moreAppsUri)
            moreAppsIntent.setPackage("com.android.vending")
            act.startActivity(moreAppsIntent)
        } catch (e: Exception) {
            try {
                val moreAppsIntentFallbackUrl = "https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID"
                val moreAppsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsIntentFallbackUrl))
                act.startActivity(moreAppsIntent)
            } catch (e2: java.lang.Exception) {
            }
        }
    }

    /**
     * Uses the Utils instance passed to initDependencies, unlike the static Utils call used for
     * the cache label.
     */
    fun privacyPolicy(act:Activity) = utils.openPrivacyPolicyLink(act)

    fun termsOfUse(act:Activity) = utils.openTermsOfUseLink(act)

    fun activateThemeSelection(frag:Fragment):Unit{
        val dialogSystemTheme = DialogSystemTheme()
        // The child fragment manager ties the dialog to that fragment; the tag comes from
        // BaseDialogClass's dialog tag enum.
        dialogSystemTheme.show(frag.childFragmentManager,BaseDialogClass.Companion.DialogTags.SystemThemeDialog.toString())
    }

    fun returnCurrentAppVersion():String{
        return "13.2.3"
    }

}
