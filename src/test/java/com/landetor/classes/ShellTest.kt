/*
 * Tests of the app shell under Robolectric, each driving a fresh AppHost. The top-level helpers
 * read preferences, dialogs, the header and the shown section, and they click or press as a user
 * would, idling afterwards so that posted work has run. Most tests start the app, sometimes
 * seeding preferences first, then act through views or the InterFragmentCommunicationModel
 * LiveData and check what is shown, stored, scheduled or started. The receiver test alone runs
 * without a host. Because use closes each host, one test's activities are destroyed before the
 * next app starts.
 */
package com.landetor.classes

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.notifications.receivers.NotificationReceiver
import com.landetor.classes.ui.fragment.EntryActivityFragment
import com.landetor.classes.ui.fragment.SettingsFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import dagger.hilt.EntryPoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

/** Small helpers of the shell's tests: what a user sees and does on the started app. */
val app: Application get() = RuntimeEnvironment.getApplication()
/**
 * The app's shared preferences file named after its package, which tests seed before start and
 * read back after actions.
 */
val prefs get() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

/**
 * Clicks, then idles one second so the click's effects are in place for the next assertion.
 */
fun click(activity: Activity, id: Int, host: AppHost) {
    activity.findViewById<View>(id).performClick()
    host.idle(1000)
}

/** The texts of the dialog shown last, or none when it is closed. */
fun dialogTexts(): List<String> =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { AppHost.visibleTexts(it.window!!.decorView) }.orEmpty()

/** Presses a button of the alert dialog shown last (its click reaches the app through the main looper). */
fun press(host: AppHost, which: Int) {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
    host.idle(300)
}

fun header(activity: Activity) = activity.findViewById<android.widget.TextView>(R.id.feature_name).text.toString()

/**
 * Returns the InterFragmentCommunicationModel scoped to this activity, creating it on first
 * request.
 */
fun communication(activity: MainActivity) = ViewModelProvider(activity)[InterFragmentCommunicationModel::class.java]

/**
 * Takes the third dot-separated part of the shown fragment's class name. For a class in
 * com.landetor.wallpapers.ui.fragments it gives wallpapers. A null screen throws.
 */
fun section(host: AppHost, activity: MainActivity) = host.currentScreen(activity)!!.javaClass.name.split('.')[2]

/** Opens the settings from the header, as a user does (on a fresh app, over its first section). */
fun openSettings(host: AppHost): MainActivity {
    // Ringtones is chosen first, so the settings always open over a known section, whatever module
    // is stored.
    val main = host.start()
    host.chooseSection(main, R.id.ringtones_section)
    click(main, R.id.settings_button, host)
    assertTrue(host.currentScreen(main) is SettingsFragment)
    return main
}

@RunWith(RobolectricTestRunner::class)
class ShellTest {

    @Test
    fun startShowsTheEntryScreenThenTheLastUsedSection() = AppHost().use { host ->
        prefs.edit().putString("LAST_ACTIVE_MODULE", "WALLPAPER_MODULE").commit()
        var activity: Activity = Robolectric.buildActivity(ConsentActivity::class.java).setup().get()
        // The walk is done by hand rather than through start, so the entry screen can be checked
        // before its button is pressed. Up to 101 passes of about 200 ms bound the wait.
        for (i in 0..100) if (activity !is MainActivity) { host.idle(); activity = host.follow(activity) }
        val main = activity as MainActivity
        assertTrue(host.currentScreen(main) is EntryActivityFragment)

        // Up to 301 passes press the continue button as soon as it is shown and enabled, stopping
        // once the entry screen is replaced.
        for (i in 0..300) if (host.currentScreen(main) is EntryActivityFragment) {
            host.idle()
            main.findViewById<View>(R.id.continue_btn)?.takeIf { it.isShown && it.isEnabled }?.performClick()
        }
        assertEquals("wallpapers", section(host, main))
        assertEquals(main.getString(R.string.title_wallpapers), header(main))
    }

    @Test
    fun sectionChooserSwitchesSectionsAndStoresTheChoice() = AppHost().use { host ->
        val main = host.start()
        // With nothing stored, a fresh app shows the ringtones section first.
        assertEquals("ringtones", section(host, main))

        host.chooseSection(main, R.id.wallpapers_section)
        assertEquals("wallpapers", section(host, main))
        // The choice is persisted under LAST_ACTIVE_MODULE, the same key the first test seeds to
        // pick the section after start.
        assertEquals("WALLPAPER_MODULE", prefs.getString("LAST_ACTIVE_MODULE", null))
        assertEquals(main.getString(R.string.title_wallpapers), header(main))

        host.chooseSection(main, R.id.ringtones_section)
        assertEquals("ringtones", section(host, main))
        assertEquals("RINGTONE_MODULE", prefs.getString("LAST_ACTIVE_MODULE", null))
    }

    @Test
    fun themeDialogStoresTheThemeAndRecreatesInNightMode() = AppHost().use { host ->
        val main = openSettings(host)
        // Counts the activities before the change, so the one created by the recreate can be
        // picked out after it.
        val created = host.activities.size
        click(main, R.id.theme_wrap, host)
        assertTrue(dialogTexts().contains(main.getString(R.string.dialog_theme_dark)))

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.darkRadioBtn).performClick()
        host.idle(2000)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // drop(created).last() is the newest activity created after the click, which is the
        // recreated MainActivity.
        val recreated = host.activities.drop(created).last() as MainActivity
        assertEquals(Configuration.UI_MODE_NIGHT_YES, recreated.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
        // The theme choice is stored under the key data as the string Dark.
        assertEquals("Dark", prefs.getString("data", null))
    }

    @Test
    fun languageChoiceRecreatesTheAppInTheNewLocaleAndTheRowNamesIt() = AppHost().use { host ->
        var main = openSettings(host)
        // Two rounds, so the second checks a change from one chosen language to another. Each
        // triple holds a list position, the expected locale code and the name the row then shows.
        for ((position, code, name) in listOf(Triple(4, "de", "Deutsch"), Triple(9, "it", "Italiano"))) {
            click(main, R.id.language_wrap, host)
            // Counted after the language list opens, so the drop below skips everything up to the
            // choice.
            val created = host.activities.size
            val list = main.findViewById<RecyclerView>(R.id.language_list)
            // The scroll makes the list bind a holder at position; without it,
            // findViewHolderForAdapterPosition gives null and !! throws.
            list.scrollToPosition(position)
            host.idle(200)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            host.idle(2000)

            assertEquals(code, prefs.getString("CHOSEN_LANGUAGE_KEY", null))
            // The next round must work on the recreated activity, since the old one was replaced.
            main = host.activities.drop(created).last() as MainActivity
            assertEquals(code, main.resources.configuration.locales[0].language)
            assertEquals(name, main.findViewById<android.widget.TextView>(R.id.language_choice).text.toString())
        }
    }

    @Test
    fun clearCacheEmptiesTheCacheAndRefreshesItsSize() = AppHost().use { host ->
        val cached = File(app.cacheDir, "picasso-cache/image").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(5000)) }
        val main = openSettings(host)
        val label = main.findViewById<android.widget.TextView>(R.id.cl_cache_label)
        assertTrue(label.text.toString(), label.text.startsWith("5"))

        click(main, R.id.cl_cache_wrap, host)
        assertTrue(dialogTexts().contains(main.getString(R.string.dialog_clear_cache_message)))
        // Confirming deletes the file, and the same label view is refreshed in place to 0 B.
        press(host, AlertDialog.BUTTON_POSITIVE)
        assertFalse(cached.exists())
        assertEquals("0 B", label.text.toString())
    }

    @Test
    fun startBooksTheFridayReminderAndWithTheSwitchOffAFiredOneBooksNoOther() = AppHost().use { host ->
        val main = openSettings(host)
        // The first start books Friday's reminder at 18:00 (through the activity's own context)
        val friday = shadowOf(main.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.component?.className == NotificationReceiver::class.java.name
        }
        // The alarm carries the id 65124 under NOTIF_BUNDLE_NOTIF_ID; -1 would mean the extra is
        // missing.
        assertEquals(65124, shadowOf(friday.operation).savedIntent.getIntExtra("NOTIF_BUNDLE_NOTIF_ID", -1))
        // The trigger time is read back in the default time zone to check day, hour and minute.
        val at = Calendar.getInstance().apply { timeInMillis = friday.triggerAtTime }
        assertEquals(listOf(Calendar.FRIDAY, 18, 0), listOf(at[Calendar.DAY_OF_WEEK], at[Calendar.HOUR_OF_DAY], at[Calendar.MINUTE]))

        val switch = main.findViewById<android.widget.CompoundButton>(R.id.notif_switch)
        assertTrue(switch.isChecked)
        // Turning the switch off writes NOTIFS_ON_KEY as false and also updates the injected
        // userSettings singleton.
        switch.performClick()
        assertFalse(switch.isChecked)
        assertFalse(prefs.getBoolean("NOTIFS_ON_KEY", true))
        assertFalse(EntryPoints.get(app, DynamicModuleDependencies::class.java).userSettings().notificationsON)

        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        // Counts the alarms before the reminder fires, so any new booking would show up as a
        // changed count.
        val booked = alarms.scheduledAlarms.size
        NotificationReceiver().onReceive(app, Intent().putExtra("NOTIF_BUNDLE_NOTIF_ID", 65124))
        assertEquals(booked, alarms.scheduledAlarms.size)
    }

    @Test
    fun mainActivityDialogsOpenFromTheirEvents() = AppHost().use { host ->
        val main = host.start()
        host.chooseSection(main, R.id.ringtones_section)
        val events = communication(main).moduleNavigation
        // Posts one navigation event, then waits half a second for MainActivity to show its
        // dialog.
        fun post(event: NavigationUserEvents) { events.postValue(event); host.idle(500) }
        val done = mutableListOf<String>()

        // The lambdas record, in order, which callbacks the dialog calls.
        post(NavigationUserEvents.NoInternetConnection({ done += "wifi" }, { done += "cancel" }, { done += "connected" }, true))
        assertTrue(dialogTexts().contains(main.getString(R.string.dialog_no_internet_title)))
        press(host, AlertDialog.BUTTON_POSITIVE)
        val connectivity = shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java))
        // Reporting a network to every registered callback plays the connection coming back, after
        // which the dialog has called its connected callback and closed.
        connectivity.networkCallbacks.forEach { it.onAvailable(org.robolectric.shadows.ShadowNetwork.newInstance(1)) }
        host.idle(500)
        assertEquals(listOf("wifi", "connected"), done)
        assertTrue(dialogTexts().isEmpty())

        post(NavigationUserEvents.ErrorGettingDataEvent({ done += "retry" }, { done += "cancel" }, true))
        assertTrue(dialogTexts().contains(main.getString(R.string.dialog_error_getting_data_title)))
        press(host, AlertDialog.BUTTON_POSITIVE)
        assertEquals("retry", done.last())

        post(NavigationUserEvents.CreditsDialogEvent(android.text.SpannableString("Music by A. Composer")))
        assertTrue(dialogTexts().containsAll(listOf(main.getString(R.string.dialog_credits_title), "Music by A. Composer")))
        press(host, AlertDialog.BUTTON_POSITIVE)

        post(NavigationUserEvents.RateAppDialog)
        assertTrue(dialogTexts().contains(main.getString(R.string.rate_dialog_message)))
        press(host, AlertDialog.BUTTON_POSITIVE)
        // The rate button starts a market details URI for the app's own package.
        assertEquals("market://details?id=${main.packageName}", shadowOf(main).nextStartedActivity.dataString)

        post(NavigationUserEvents.UserSubscribed)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("UserSubscribedDialog"))

        // The three companion LiveData are posted together and handled in one idle; each one opens
        // its fragment under a fixed tag.
        InterFragmentCommunicationModel.fireStandardPrePermissionNotifDialog.postValue(true)
        InterFragmentCommunicationModel.fireStillListeningDialog.postValue(true)
        InterFragmentCommunicationModel.fireWikipediaExternalDialog.postValue("https://en.wikipedia.org/wiki/Bolero")
        host.idle(1000)
        assertNotNull(main.supportFragmentManager.findFragmentByTag("NotifStandardPrePermission"))
        assertNotNull(main.supportFragmentManager.findFragmentByTag("StillListeningDialog"))
        val wikipedia = main.supportFragmentManager.findFragmentByTag("WikipediaExternalData") as Fragment
        assertEquals("https://en.wikipedia.org/wiki/Bolero",
            shadowOf(wikipedia.requireView().findViewById<android.webkit.WebView>(R.id.webview)).lastLoadedUrl)

        post(NavigationUserEvents.ForceUpdate)
        assertTrue(dialogTexts().contains(main.getString(R.string.force_update_title)))
        press(host, AlertDialog.BUTTON_POSITIVE)
        assertTrue(main.isFinishing)
    }

    @Test
    fun subscriptionStateDialogsShowOnStart() = AppHost().use { host ->
        prefs.edit().putString("CURRENT_SUBS_STATE_PREFS_KEY", "5").commit() // on hold
        val main = host.start()
        assertTrue(dialogTexts().contains(main.getString(R.string.subscription_on_hold)))
        press(host, AlertDialog.BUTTON_POSITIVE)
        assertEquals(MainActivity.LINK_TO_PAYMENT_SETTINGS, shadowOf(main).nextStartedActivity.dataString)

        val created = host.activities.size
        prefs.edit().putString("CURRENT_SUBS_STATE_PREFS_KEY", "6").commit() // in grace period
        // recreate makes MainActivity read the stored state again, so the grace-period dialog
        // shows for the recreated activity.
        main.recreate()
        host.idle(1500)
        assertTrue(host.activities.drop(created).last() is MainActivity)
        assertTrue(dialogTexts().contains(main.getString(R.string.subscription_payment_declined)))
    }

    @Test
    fun notificationReceiverShowsTheReminderAndBooksTheNextOnes() {
        // Runs without AppHost; the receiver is called directly with the application context.
        NotificationReceiver().onReceive(app, Intent().putExtra("NOTIF_BUNDLE_NOTIF_ID", 65124))

        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(65124)
        assertEquals(app.getString(R.string.notif_text_1), shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // The tap intent carries the id as an extra whose key is the id's own string form.
        assertEquals(65124, tap.getIntExtra("65124", -1))
        // Friday's reminder books the next Friday and Saturday ones
        assertEquals(2, shadowOf(app.getSystemService(android.app.AlarmManager::class.java)).scheduledAlarms.size)
    }

    @Test
    fun nonPremiumUserLeavingTheAppGetsTheMusicStoppedNoticeThatLeadsToGoPro() = AppHost().use { host ->
        val main = host.start()
        // what MainActivity's observers record while the music service plays a song (Robolectric's
        // media sessions carry no commands from controllers, so the service cannot be started playing)
        main.IsPlayerPlaying = true
        main.currentSongName = "Canon in D"

        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pausing, as leaving the app does, is what posts the notice with id 656129 carrying the
        // song name.
        instrumentation.callActivityOnPause(main)
        host.idle(500)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        val notice = notifications.getNotification(656129)
        assertEquals("Canon in D", shadowOf(notice).contentText)

        // its tap brings the go-premium id back to MainActivity, which asks for the go-pro screen
        instrumentation.callActivityOnNewIntent(main, shadowOf(notice.contentIntent).savedIntent)
        instrumentation.callActivityOnResume(main)
        host.idle(500)
        assertEquals(PremiumUserEvents.GoProFromClassicalMusicNotification, communication(main).goProEvent.value)
        // Handling the tap also cancels the notice.
        assertNull(notifications.getNotification(656129))
    }
}
