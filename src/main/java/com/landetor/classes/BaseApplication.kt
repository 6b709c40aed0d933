/*
 * Sets up process-wide state at startup by choosing the night mode from the user's saved theme and
 * then configuring the AppsFlyer SDK. The companion holds the consent form that ConsentActivity
 * loads, so screens can decide whether to offer a button for managing consent.
 */
package com.landetor.classes

import androidx.appcompat.app.AppCompatDelegate
import com.appsflyer.AppsFlyerLib
import com.landetor.core.usersettings.UserSettings
import com.google.android.ump.ConsentForm
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApplication : Hilt_BaseApplication() {
    
    override fun onCreate() {
        super.onCreate()
        val theme =
            UserSettings.GetUserActiveTheme(this)
        // Only SystemDefault and Dark are matched, so every other theme value gives light mode.
        when (theme) {
            UserSettings.SystemThemeType.SystemDefault -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            UserSettings.SystemThemeType.Dark -> AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )
            else -> {
                AppCompatDelegate.setDefaultNightMode(
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }
        }
        initTimber()
        initAppsFlyer()
    }
    
    private fun initAppsFlyer() {
        AppsFlyerLib.getInstance()
            .init("YOUR_APPSFLYER_DEV_KEY", null, this)
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().enableTCFDataCollection(true)
    }
    
    private fun initTimber() {
    }
    
    companion object {
        /**
         * ConsentActivity clears this before each form load and fills it when a form loads, so
         * null means no form is available.
         */
        var consentForm: ConsentForm? = null
        
        fun isManageConsentBtnRequired(btnRequiredByGeoConsent: Boolean): Boolean {
            return consentForm != null && btnRequiredByGeoConsent
        }
    }
}
