/*
 * Drives the ringtones section through the whole app in Robolectric. Each test starts the app
 * through AppHost, chooses the section and waits for loading. It then clicks views and checks the
 * screen, the player, the database or the system defaults. Helpers at the end find rows by visible
 * text, walk view and fragment trees, switch tabs, open a single ringtone, and grant permissions
 * or app ops. DeviceStore registers as the media or contacts provider: it records inserts and
 * updates and backs each inserted item with a temp file the app writes into.
 */
package com.landetor.ringtones.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ProviderInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.net.ConnectivityManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.Player
import com.landetor.classes.AppHost
import com.landetor.classes.MainActivity
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.exoplayer.TestMedia
import com.landetor.ringtones.R
import com.landetor.ringtones.ui.dialogs.DialogCategoryUnlocked
import com.landetor.ringtones.ui.dialogs.DialogGoPremium
import com.landetor.ringtones.ui.fragments.CategoryFragment
import com.landetor.ringtones.ui.fragments.FavoritesFragment
import com.landetor.ringtones.ui.fragments.GoProFragment
import com.landetor.ringtones.ui.fragments.PermissionsFragment
import com.landetor.ringtones.ui.fragments.RingtonesFragment
import com.landetor.ringtones.ui.fragments.SearchFragment
import com.landetor.ringtones.ui.fragments.SingleRingtoneFragment
import dagger.hilt.EntryPoints
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowNetwork

/** The ringtones section's jobs, each through the started app with feeds from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class RingtonesJobsTest {

    @Test
    fun loadingFillsTheDatabaseAndHomeListsTheCategoriesWithThePremiumBadge() = ringtones { host, a ->
        assertTrue(host.currentScreen(a) is CategoryFragment)
        // Eleven ringtones, as many as the feed holds, are in the database by the time the home
        // screen shows.
        assertEquals(11, runBlocking { deps(host).ringtonesRepository().getRingtonesTotalNum() })
        // isShown is true only if the badge and all its parents are visible, so a badge under a
        // hidden parent counts as absent.
        val badges = listOf("Classic Bells", "Nature", "Synth").map { row(host, a, it).findViewById<View>(R.id.premium_btn).isShown }
        // Only Synth's row shows the premium badge.
        assertEquals(listOf(false, false, true), badges)
    }

    @Test
    fun aChosenCategoryListsItsOwnRingtonesAndPlaysAndStopsAPreview() = ringtones { host, a ->
        row(host, a, "Nature").findViewById<View>(R.id.item_wrapper).performClick()
        host.idle(2000)
        assertTrue(host.currentScreen(a) is RingtonesFragment)
        val texts = AppHost.visibleTexts(host.currentScreen(a)!!.requireView())
        // The visible texts serve as the failure message. Morning Bell belongs to Classic Bells,
        // so its absence shows the list is limited to the chosen category.
        assertTrue(texts.toString(), "Rain" in texts && "Birds" in texts && "Morning Bell" !in texts)

        val player = deps(host).musicService().exoPlayer
        // the preview is still playing when the second tap comes, however fast the tone runs
        val hold = TestMedia.Hold(player)
        // try and finally release the hold even when an assertion fails.
        try {
            row(host, a, "Rain").findViewById<View>(R.id.card_view).performClick()
            hold.await()
            // Rain's preview is r-video-1.wav, a file of the Nature category.
            assertTrue(player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/r-video-1.wav"))
            assertTrue(player.isPlaying)
            // A second tap on the playing row stops it and leaves the player idle.
            row(host, a, "Rain").findViewById<View>(R.id.card_view).performClick()
            host.idle(500)
            assertEquals(Player.STATE_IDLE, player.playbackState)
        } finally {
            hold.letGo()
        }
    }

    @Test
    fun nativeAdRowsShowAtTheirConfiguredPositionInTheCategoryAndRingtoneListsAndTheItemsPastThemOpen() = ringtones { host, a ->
        assertTrue(host.nativeAdShownAt(list(host, a), 3))
        row(host, a, "Alarms").findViewById<View>(R.id.item_wrapper).performClick()
        host.idle(2000)
        assertTrue(host.currentScreen(a) is RingtonesFragment)
        assertTrue(host.nativeAdShownAt(list(host, a), 3))
        // After the ad check, tapping Klaxon must still open its single-ringtone screen.
        row(host, a, "Klaxon").findViewById<View>(R.id.ringtone_item_wrapper).performClick()
        host.idle(2000)
        assertTrue(host.currentScreen(a) is SingleRingtoneFragment)
    }

    @Test
    fun theSingleScreenPlaysAPreviewAndTheCreditsNameTheAuthor() = ringtones { host, a ->
        openSingle(host, a, "Classic Bells", "Morning Bell")
        val player = deps(host).musicService().exoPlayer
        val play = a.findViewById<View>(R.id.play_btn)
        play.performClick()
        host.idle(100)
        assertTrue(player.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/r-free-1.wav"))
        // Checks that playback was requested and the player left idle, rather than isPlaying, so a
        // short tone that has already ended still passes.
        assertTrue(player.playbackState != Player.STATE_IDLE && player.playWhenReady)

        a.findViewById<View>(R.id.credits_button).performClick()
        host.idle(1000)
        // The credits open as a dialog whose message names both the ringtone and its author.
        val credits = ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        assertTrue(credits, "Morning Bell" in credits && "Test Author" in credits)
    }

    @Test
    fun favoritesTabIsEmptyThenListsTheRingtoneMarkedFavourite() = ringtones { host, a ->
        tab(host, a, R.id.favorites_fragments_nav_graph)
        assertTrue(host.currentScreen(a) is FavoritesFragment)
        // With no favourites yet, the empty-list view is shown.
        assertTrue(a.findViewById<View>(R.id.include_list_favorites_empty).isShown)

        tab(host, a, R.id.categories_nav_graph)
        row(host, a, "Classic Bells").findViewById<View>(R.id.item_wrapper).performClick()
        host.idle(2000)
        // Marks Door Bell as a favourite from the Classic Bells list.
        row(host, a, "Door Bell").findViewById<View>(R.id.update_favorite).performClick()
        host.idle(1000)

        tab(host, a, R.id.favorites_fragments_nav_graph)
        assertFalse(a.findViewById<View>(R.id.include_list_favorites_empty).isShown)
        val texts = AppHost.visibleTexts(host.currentScreen(a)!!.requireView())
        assertTrue(texts.toString(), "Door Bell" in texts)
    }

    @Test
    fun theOfflineLabelShowsWhileOfflineAndAfterTheBackOnlineNoticeShowsOfflineAgain() = ringtones { host, a ->
        val connectivity = shadowOf(host.context.getSystemService(ConnectivityManager::class.java))
        val label = a.findViewById<TextView>(R.id.no_internet_label)
        fun connected(on: Boolean) {
            // Only going offline clears the active network. The registered callbacks are then
            // called by hand with a network of id 1.
            if (!on) connectivity.setActiveNetworkInfo(null)
            connectivity.networkCallbacks.forEach { if (on) it.onAvailable(ShadowNetwork.newInstance(1)) else it.onLost(ShadowNetwork.newInstance(1)) }
            host.idle(100)
        }
        val offline = a.getString(com.landetor.core.R.string.no_internet_txt)
        connected(false)
        assertTrue(label.isShown)
        assertEquals(offline, label.text.toString())
        connected(true)
        // Coming back online swaps the label to the back-online text.
        assertEquals(a.getString(com.landetor.core.R.string.back_online_txt), label.text.toString())
        host.idle(2500)
        // After a further 2.5 seconds the label is gone, and a later loss shows the offline text
        // again.
        assertFalse(label.isShown)
        connected(false)
        assertTrue(label.isShown)
        assertEquals(offline, label.text.toString())
    }

    @Test
    fun setAsRingtoneNotificationAndAlarmChangeTheSystemDefaults() = ringtones { host, a ->
        val media = deviceProvider(MediaStore.AUTHORITY)
        grantAll(host)
        openSingle(host, a, "Classic Bells", "Morning Bell")
        // Each set-as button is paired with the RingtoneManager type whose default it must change.
        for ((wrap, type) in listOf(R.id.set_as_ringtone_wrap to RingtoneManager.TYPE_RINGTONE,
                R.id.set_as_sms_notif_wrap to RingtoneManager.TYPE_NOTIFICATION,
                R.id.set_as_alarm_wrap to RingtoneManager.TYPE_ALARM)) {
            a.findViewById<View>(wrap).performClick()
            host.idle(3000)
            // The system default for that type is the media item inserted by this click.
            assertEquals(media.lastInserted, RingtoneManager.getActualDefaultRingtoneUri(a, type))
        }
        // Every inserted item's temp file is longer than 44 bytes.
        assertTrue(media.files.all { it.length() > 44 })
    }

    @Test
    fun setAsContactRingtoneGivesThePickedContactTheSound() = ringtones { host, a ->
        val media = deviceProvider(MediaStore.AUTHORITY)
        val contacts = deviceProvider(ContactsContract.AUTHORITY)
        grantAll(host)
        openSingle(host, a, "Classic Bells", "Morning Bell")
        a.findViewById<View>(R.id.set_as_contact_wrap).performClick()
        host.idle(500)
        // The contact set-as starts a pick activity for a result.
        val pick = shadowOf(a).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Answers the pick with contact 7, which DeviceStore's query then reports as a contact
        // with a phone number.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        host.idle(3000)
        // The contacts update sets the contact's custom ringtone to the inserted media URI.
        assertEquals(media.lastInserted.toString(), contacts.updated?.getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE))
    }

    @Test
    fun downloadStoresTheSoundAndShowsWhereItWent() = ringtones { host, a ->
        val media = deviceProvider(MediaStore.AUTHORITY)
        grantAll(host)
        openSingle(host, a, "Classic Bells", "Morning Bell")
        a.findViewById<View>(R.id.download_wrap).performClick()
        host.idle(3000)
        // Exactly one media item is inserted and written.
        assertTrue(media.files.single().length() > 44)
        assertTrue(a.findViewById<View>(R.id.download_popup).isShown)
    }

    @Test
    fun aMissingPermissionOpensTheSheetAndTheSetAsResumesOnceGranted() = ringtones { host, a ->
        val media = deviceProvider(MediaStore.AUTHORITY)
        // Denies the WRITE_SETTINGS app op, so setting a ringtone needs the permission sheet.
        writeSettings(host, android.app.AppOpsManager.MODE_ERRORED)
        openSingle(host, a, "Classic Bells", "Morning Bell")
        a.findViewById<View>(R.id.set_as_ringtone_wrap).performClick()
        host.idle(1000)
        // The sheet may be a child fragment, so the whole fragment tree is searched.
        val sheet = fragments(a.supportFragmentManager).lastOrNull { it is PermissionsFragment }
        assertTrue(sheet is PermissionsFragment)
        sheet!!.requireView().findViewById<View>(R.id.settings_permission_allow_btn_rl).performClick()
        host.idle(500)
        // The sheet's allow button started an activity for a result. The op is allowed before that
        // result comes back, and then the pending set-as completes on the single screen.
        val settings = shadowOf(a).nextStartedActivityForResult
        writeSettings(host, android.app.AppOpsManager.MODE_ALLOWED)
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null)
        host.idle(3000)
        assertTrue(host.currentScreen(a) is SingleRingtoneFragment)
        assertEquals(media.lastInserted, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE))
    }

    @Test
    @Config(qualifiers = "h740dp") // a phone's height: the empty-query text and the categories below it
    fun searchShowsTheMostPopularCategoriesForAnEmptyQueryThenTheNoResultAndFoundStates() = ringtones { host, a ->
        tab(host, a, R.id.search_nav_graph)
        assertTrue(host.currentScreen(a) is SearchFragment)
        var search = host.currentScreen(a)!!.requireView()
        // These are var because both are looked up again after going back.
        var field = search.findViewById<android.widget.SearchView>(R.id.search_view)
        // the most-popular categories show with the empty query, and again once it is cleared
        fun mostPopular() = search.findViewById<View>(R.id.mp_categories_recycler_view).isShown &&
            "Alarms" in AppHost.visibleTexts(search) && search.findViewById<View>(R.id.search_results_empty_query).isShown
        assertTrue(mostPopular())
        field.requestFocus()
        // false sets the text without submitting it, as typing does.
        field.setQuery("zzzz", false)
        host.idle(1500)
        // An unmatched query shows the no-results view and hides the most-popular list.
        assertTrue(search.findViewById<View>(R.id.search_results_no_results).isShown)
        assertFalse(search.findViewById<View>(R.id.mp_categories_recycler_view).isShown)
        field.setQuery("Bell", false)
        host.idle(1500)
        assertTrue(search.findViewById<View>(R.id.search_results_found_results).isShown)
        val texts = AppHost.visibleTexts(search)
        // Only matching ringtones show: neither a ringtone of another name nor a category name
        // appears.
        assertTrue(texts.toString(), "Morning Bell" in texts && "Rain" !in texts && "Alarms" !in texts)
        // back from a ringtone opened among the results, the query and its results are still there
        row(host, a, "Morning Bell").findViewById<View>(R.id.ringtone_item_wrapper).performClick()
        host.idle(2000)
        assertTrue(host.currentScreen(a) is SingleRingtoneFragment)
        a.onBackPressedDispatcher.onBackPressed()
        host.idle(1000)
        // The screen shown after back is read anew before checking that the query and its results
        // were kept.
        search = host.currentScreen(a)!!.requireView()
        field = search.findViewById(R.id.search_view)
        assertEquals("Bell", field.query.toString())
        assertTrue(search.findViewById<View>(R.id.search_results_found_results).isShown)
        field.setQuery("", false)
        host.idle(1000)
        assertTrue(mostPopular())
        // From the most-popular list, Alarms opens its ringtone list.
        row(host, a, "Alarms").findViewById<View>(R.id.item_wrapper).performClick()
        host.idle(2000)
        assertTrue(host.currentScreen(a) is RingtonesFragment)
        assertTrue("Siren" in AppHost.visibleTexts(host.currentScreen(a)!!.requireView()))
    }

    @Test
    fun goProPurchaseButtonsReportTheStoresErrorAndBackReturnsToTheHomeTab() = ringtones { host, a ->
        tab(host, a, R.id.go_pro_nav_graph)
        assertTrue(host.currentScreen(a) is GoProFragment)
        // Each purchase button found in this layout is tapped; the ?. call skips ids the layout
        // lacks.
        for (id in listOf(R.id.monthly, R.id.yearly, R.id.selectedSubCta, R.id.inappDurableCta))
            a.findViewById<View>(id)?.performClick()
        host.idle(1500)
        // No purchase goes through: the user is not premium, and InAppHelper logs a message
        // containing unavailable.
        assertFalse(deps(host).inAppHelper().isUserPremium.value == true)
        assertTrue(ShadowLog.getLogsForTag("InAppHelper").any { "unavailable" in it.msg })
        a.onBackPressedDispatcher.onBackPressed()
        host.idle(1500)
        // Back from Go Pro lands on the home categories screen.
        assertTrue(host.currentScreen(a) is CategoryFragment)
    }

    @Test
    fun aVideoLockedCategoryAsksForTheRewardedVideoAndUnlocksAfterIt() = ringtones { host, a ->
        grantAll(host)
        // Rain is in Nature, the video-locked category, so set as asks for a rewarded video first.
        openSingle(host, a, "Nature", "Rain")
        a.findViewById<View>(R.id.set_as_ringtone_wrap).performClick()
        host.idle(1000)
        val goPremium = fragments(a.supportFragmentManager).first { it is DialogGoPremium }
        // The dialog may show any one of three watch buttons, so the first one shown is clicked.
        val watchButtons = listOf(R.id.watch_rv_button_v1, R.id.watch_rv_button_v2, R.id.watch_rv_button_v3)
        val opened = mutableListOf<Fragment>()
        // Records every fragment attached from now on, child managers included, so the unlocked
        // dialog is seen even after it closes itself.
        a.supportFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: androidx.fragment.app.FragmentManager, f: Fragment, context: android.content.Context) { opened += f }
        }, true)
        views(goPremium.requireView()).first { it.id in watchButtons && it.isShown }.performClick()
        host.idle(3000)

        // the unlocked dialog closes itself after two seconds
        assertTrue(opened.toString(), opened.any { it is DialogCategoryUnlocked })
        val locked = mutableListOf<Boolean?>()
        // observeForever needs no lifecycle owner, and the last value it delivers must report
        // r-video as unlocked.
        deps(host).ringtonesRepository().isCategoryLocked("r-video").observeForever { locked += it }
        host.idle(500)
        assertEquals(false, locked.lastOrNull())
    }

    // ---------------------------------------------------------------------------------------------

    private fun ringtones(block: (AppHost, MainActivity) -> Unit) = AppHost().use { host ->
        val a = host.start()
        // Every test starts the app and opens the ringtones section before its own steps; use
        // closes the host afterwards.
        host.chooseSection(a, com.landetor.classes.R.id.ringtones_section)
        host.idle(2000)
        block(host, a)
    }

    /**
     * The app's Hilt entry point, for reaching repositories, the music service and the purchase
     * helper.
     */
    private fun deps(host: AppHost) = EntryPoints.get(host.context, DynamicModuleDependencies::class.java)

    /**
     * The first shown RecyclerView in the current screen's view tree, in depth-first order.
     */
    private fun list(host: AppHost, a: MainActivity): RecyclerView =
        views(host.currentScreen(a)!!.requireView()).filterIsInstance<RecyclerView>().first { it.isShown }

    private fun row(host: AppHost, a: MainActivity, text: String): View {
        val rv = list(host, a)
        // Only laid-out children are searched, so the row must be on screen; first throws if no
        // row shows the text.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { text in AppHost.visibleTexts(it) }
    }

    /**
     * A depth-first list of a view and all its descendants, with the view itself first.
     */
    private fun views(v: View): List<View> =
        listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    private fun tab(host: AppHost, a: MainActivity, menuId: Int) {
        a.findViewById<View>(menuId).performClick()
        host.idle(2000)
    }

    private fun openSingle(host: AppHost, a: MainActivity, category: String, ringtone: String) {
        row(host, a, category).findViewById<View>(R.id.item_wrapper).performClick()
        host.idle(2000)
        row(host, a, ringtone).findViewById<View>(R.id.ringtone_item_wrapper).performClick()
        host.idle(2000)
        assertTrue(host.currentScreen(a) is SingleRingtoneFragment)
    }

    /**
     * Each fragment is followed by its child fragments, recursively.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Sets the WRITE_SETTINGS app op for this app's uid and package to the given mode.
     */
    private fun writeSettings(host: AppHost, mode: Int) = shadowOf(host.context.getSystemService(android.app.AppOpsManager::class.java))
        .setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), host.context.packageName, mode)

    private fun grantAll(host: AppHost) {
        // Grants the runtime permissions the set-as, download and contact tests need before they
        // start.
        shadowOf(host.context as android.app.Application).grantPermissions(android.Manifest.permission.WRITE_SETTINGS,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_CONTACTS, android.Manifest.permission.WRITE_CONTACTS)
    }

    /**
     * Robolectric creates the provider and registers it under the given authority, so the app's
     * content resolver reaches it.
     */
    private fun deviceProvider(authority: String): DeviceStore =
        Robolectric.buildContentProvider(DeviceStore::class.java).create(ProviderInfo().apply { this.authority = authority }).get()

    /** The device's media and contacts stores, which a device has and Robolectric does not. */
    class DeviceStore : ContentProvider() {
        // The URI of the latest insert, which the set-as tests compare with the system default.
        var lastInserted: Uri? = null
        // The values from the latest update, read by the contact test.
        var updated: ContentValues? = null
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            ContentUris.withAppendedId(uri, files.size + 1L).also {
                files += File.createTempFile("media", ".snd"); lastInserted = it
            }
        // Maps the id back to its temp file; for example, a URI ending in 2 opens files[1].
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        // Keeps the values and reports one row changed, for any URI.
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?): Int {
            updated = values; return 1
        }
        // Always returns one row, with the id from the URI's last segment, a fixed name and a
        // phone flag of 1, whatever the projection or selection.
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.HAS_PHONE_NUMBER)).apply { addRow(arrayOf(uri.lastPathSegment, "Ann", 1)) }
        override fun getType(uri: Uri) = "audio/mpeg"
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
    }
}
