/*
 * Keeps user preferences in SharedPreferences as typed properties: two boolean switches, a theme
 * stored as an enum name, and a language name. Theme reads go through GetUserActiveTheme, which
 * opens preferences by package name from any Context, while writes go through SharedPrefsManager.
 * On construction the current theme is posted into userThemeSelectionLiveData, and the companion
 * holds static signals shared by all callers.
 */
package com.landetor.core.usersettings

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings.USER_SETTINGS_KEYS.CS_USE_DEFAULT_CONTACT_PHOTO_ON_KEY
import com.landetor.core.usersettings.UserSettings.USER_SETTINGS_KEYS.NOTIFS_ON_KEY
import com.landetor.core.usersettings.UserSettings.USER_SETTINGS_KEYS.USER_THEME_KEY
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 *  Holds the keys of the Shared Preferences for the user settings
 *  and the helper functions used for saving and retrieving them as "Key-Value" pairs.
 */
@Singleton
class UserSettings @Inject constructor(
    val sharedPrefsManager: SharedPrefsManager,
    @ApplicationContext val context: Context) {

    enum class SystemThemeType {
        SystemDefault, Dark, Light
    }

    companion object {

        val clearCacheRefresher = SingleLiveData<Boolean>()

        /**
         * A missing key gives SystemDefault; otherwise the stored name is parsed with valueOf, so
         * "Light" becomes Light, and a name that matches no constant throws
         * IllegalArgumentException.
         */
        fun GetUserActiveTheme(context: Context): SystemThemeType? {
            val sharedPrefs = context.getSharedPreferences(
                context.packageName,
                Context.MODE_PRIVATE
            )

            if (!sharedPrefs.contains(USER_THEME_KEY)) {
                return SystemThemeType.SystemDefault
            }

            val theme = sharedPrefs.getString(USER_THEME_KEY, SystemThemeType.Dark.toString())

            if (theme != null) {
                return SystemThemeType.valueOf(theme)
            }

            return null
        }

        var userLanguageSelectionLiveData = SingleLiveData<Boolean>()

        // Language settings
        const val CHOSEN_LANGUAGE_NAME_KEY = "CHOSEN_LANGUAGE_NAME_KEY"
        const val CHOSEN_LANGUAGE_KEY = "CHOSEN_LANGUAGE_KEY"
    }

    object USER_SETTINGS_KEYS {

        const val CS_USE_DEFAULT_CONTACT_PHOTO_ON_KEY = "CS_USE_DEFAULT_CONTACT_PHOTO_ON_KEY"
        const val NOTIFS_ON_KEY = "NOTIFS_ON_KEY"
        const val USER_THEME_KEY = "data"
    }

    var userThemeSelectionLiveData = MutableLiveData<SystemThemeType?>()

    init{
        // Timber.tag applies only to the next log call on this thread, so it has to stay directly
        // before Timber.v.
        Timber.tag(UserSettings::class.java.name)
        Timber.v(" init called")
        // This runs after userThemeSelectionLiveData is initialised because initialisers execute
        // in declaration order; postValue delivers later on the main thread, so the value is not
        // yet set when init returns.
        if (!sharedPrefsManager.getSharedPreferences().contains(USER_THEME_KEY)) {
            userThemeSelectionLiveData.postValue(SystemThemeType.SystemDefault)
        } else {
            userThemeSelectionLiveData.postValue(activeAppTheme)
        }
    }

    /**
     * Reads default to true if the key was never written; apply updates memory at once and writes
     * to disk in the background.
     */
    var csDefaultContactPhotoON: Boolean
        get() {
            return sharedPrefsManager.getSharedPreferences().getBoolean(CS_USE_DEFAULT_CONTACT_PHOTO_ON_KEY, true)
        }
        set(csDefaultContactPhotoON) {
            sharedPrefsManager.getSharedPreferences()
                .edit().putBoolean(CS_USE_DEFAULT_CONTACT_PHOTO_ON_KEY, csDefaultContactPhotoON).apply()
        }

    var notificationsON: Boolean
        get() {
            return sharedPrefsManager.getSharedPreferences().getBoolean(NOTIFS_ON_KEY, true)
        }
        set(notificationsON) {
            sharedPrefsManager.getSharedPreferences()
                .edit().putBoolean(NOTIFS_ON_KEY, notificationsON).apply()
        }

    var activeAppTheme: SystemThemeType?
        get() {
            return GetUserActiveTheme(context)
        }
        set(usersTheme) {
            // Stores the enum name, for example Dark as "Dark", which GetUserActiveTheme parses
            // back; writing here does not post to userThemeSelectionLiveData.
            sharedPrefsManager.getSharedPreferences()
                .edit().putString(USER_THEME_KEY, usersTheme.toString()).apply()
        }

    fun returnCurrentLanguageName(): String {

        val sharedPrefs: SharedPreferences = sharedPrefsManager.getSharedPreferences()
        // A stored name wins; otherwise the display name of the first configured locale is
        // returned, such as "English (United States)" for en_US.
        return if (sharedPrefs.contains(CHOSEN_LANGUAGE_NAME_KEY)) {
            sharedPrefs.getString(
                CHOSEN_LANGUAGE_NAME_KEY,
                "English"
            ).toString()
        } else {
            val configuration = context.resources.configuration
            @Suppress("DEPRECATION")
            val languageLocale = configuration.locales[0]

            languageLocale.displayName
        }
    }
}
