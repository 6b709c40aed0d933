/*
 * Round-trips settings through a SharedPrefsManager on the Robolectric application. Values written
 * through Utils, UserSettings or the prefs directly are read back by the static helpers and by new
 * instances. It also drives RateHelper to show when its prompt is allowed.
 */
package com.landetor.core.utils

import android.content.Context
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.usersettings.UserSettings.SystemThemeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * What Utils and UserSettings store through SharedPrefsManager is read back by the static
 * helpers, which open the package-named prefs file themselves.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefsManager(context)
    private val utils = Utils(prefs, context, AppEventsHelper(prefs, context))

    @Test
    fun premiumFlagAndLastSectionRoundTrip() {
        // A fresh Robolectric app has no premium flag stored, so it reads false.
        assertFalse(Utils.isUserPremium(context))
        utils.setUserIsPremium(true)
        assertTrue(Utils.isUserPremium(context))

        // With nothing stored, the last active module defaults to ringtones.
        assertEquals(LastActiveModule.RINGTONE_MODULE, utils.returnLastActiveModule())
        utils.storeLastActiveModule(LastActiveModule.WALLPAPER_MODULE)
        assertEquals(LastActiveModule.WALLPAPER_MODULE, utils.returnLastActiveModule())
    }

    @Test
    fun userSettingsRoundTrip() {
        val userSettings = UserSettings(prefs, context)
        assertEquals(SystemThemeType.SystemDefault, UserSettings.GetUserActiveTheme(context))
        assertTrue(userSettings.notificationsON)

        userSettings.activeAppTheme = SystemThemeType.Dark
        userSettings.notificationsON = false

        assertEquals(SystemThemeType.Dark, UserSettings.GetUserActiveTheme(context))
        // A new UserSettings on the same prefs reads false, so the setter stored the value rather
        // than keeping it in the instance.
        assertFalse(UserSettings(prefs, context).notificationsON)
    }

    @Test
    fun chosenLanguageOverridesTheDeviceLocale() {
        // Robolectric's default locale is English, and no language has been chosen yet.
        assertEquals("en", Utils.GetCurrentLocale(context))
        prefs.sharedPreferences.edit().putString(UserSettings.CHOSEN_LANGUAGE_KEY, "de").apply()
        assertEquals("de", Utils.GetCurrentLocale(context))
    }

    @Test
    fun ratePromptComesOnceAtTheSecondSetAs() {
        val rateHelper = RateHelper(prefs, context)
        // The first SET_AS does not ask and the second does. After that, isRateAllowed is false,
        // so a third SET_AS does not ask again.
        assertFalse(rateHelper.checkRateCondition(context, RateHelper.RateLocation.SET_AS))
        assertTrue(rateHelper.checkRateCondition(context, RateHelper.RateLocation.SET_AS))
        assertFalse(Utils.isRateAllowed(context))
        assertFalse(rateHelper.checkRateCondition(context, RateHelper.RateLocation.SET_AS))
    }
}
