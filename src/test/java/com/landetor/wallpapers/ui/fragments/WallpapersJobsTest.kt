/*
 * Drives the wallpapers section end to end under Robolectric. One test starts the app through
 * AppHost, switches to the wallpapers section and walks each screen by tapping views, pressing
 * back and idling the main looper for fixed spans, polling with until wherever work finishes
 * later. The helpers find list rows by their visible text, climbing from the matching TextView to
 * the RecyclerView's direct child, so a row must be on screen before it can be tapped. The steps
 * depend on their order: the unlock has to come before set-as-wallpaper, and the favourite and the
 * save act on the pager page the earlier steps left open, which the favorites list then expects to
 * find. MediaStoreFiles is registered as the media store provider so that a gallery save ends up
 * as a real file the test can list.
 */
package com.landetor.wallpapers.ui.fragments

import android.Manifest
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.landetor.classes.AppHost
import com.landetor.classes.MainActivity
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.database.await
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.entrydata.EntryData
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.R
import dagger.hilt.EntryPoints
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The wallpapers section's jobs, through the started app and the feed stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WallpapersJobsTest {

    /**
     * Starts the app, selects the wallpapers section and idles two seconds so loading can fill the
     * database and show home; every later screen is reached from the activity this returns.
     */
    private fun AppHost.wallpapersHome(): MainActivity {
        val activity = start()
        chooseSection(activity, com.landetor.classes.R.id.wallpapers_section)
        idle(2000)
        return activity
    }

    /** Runs the app until [condition] holds (at most ten seconds). */
    private fun AppHost.until(condition: () -> Boolean): Boolean {
        // Polls in 100 ms idle steps; the last call re-evaluates condition so the result reflects
        // the state at the deadline, and callers that ignore it simply wait.
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) idle(100)
        return condition()
    }

    /**
     * Reads the Hilt entry point from the application context to reach the wallpapers repository
     * and the in-app helper, so assertions can check stored state directly.
     */
    private fun dependencies(host: AppHost) =
        EntryPoints.get(host.context.applicationContext, DynamicModuleDependencies::class.java)

    /**
     * Depth-first search for the first shown TextView whose text equals text exactly; hidden views
     * are skipped, and null means nothing below root matched.
     */
    private fun textView(root: View, text: String): TextView? = when {
        root is TextView && root.text.toString() == text && root.isShown -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** The list row (the child of a RecyclerView) that shows [text]. */
    private fun row(root: View, text: String): View {
        // The text must sit inside a RecyclerView row; otherwise the walk reaches the view root
        // and the cast to View throws.
        var view: View = textView(root, text) ?: error("no \"$text\" on screen")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun tapRow(host: AppHost, root: View, text: String) {
        // Clicks the row's item_wrapper child, then idles so the navigation that follows can
        // finish.
        row(root, text).findViewById<View>(R.id.item_wrapper).performClick()
        host.idle(1500)
    }

    private fun tapTab(host: AppHost, activity: MainActivity, tabId: Int) {
        activity.findViewById<View>(tabId).performClick()
        host.idle(1500)
    }

    /**
     * Goes through the back dispatcher so fragment and navigation callbacks handle it as a device
     * back press.
     */
    private fun back(host: AppHost, activity: MainActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        host.idle(1500)
    }

    /** Opens the [index]th wallpaper of the grid's first row. */
    private fun tapGridItem(host: AppHost, grid: WallpapersFragment, index: Int) {
        // The first WallpaperTrio is located in the adapter list because other item kinds may come
        // before it; each trio holds up to three images, hence the three ids and index 0 to 2.
        // That row's holder must be bound, or the !! throws.
        val list = grid.requireView().findViewById<RecyclerView>(R.id.wallpapers_list)
        val ids = listOf(R.id.wllp_img1, R.id.wllp_img2, R.id.wllp_img3)
        val firstRow = grid.viewAdapter.currentList.indexOfFirst { it is com.landetor.wallpapers.ui.adapter.WallpaperTrio }
        list.findViewHolderForAdapterPosition(firstRow)!!.itemView.findViewById<View>(ids[index]).performClick()
        host.idle(2000)
    }

    private fun commands(single: SingleWallpaperFragment, id: Int): View = single.requireView().findViewById(id)

    /**
     * One app start walks every job in turn: loading, categories, favorites (empty),
     * search, go pro, a category's grid, the pager, credits, the locked-category unlock, set as
     * wallpaper, favourite toggle, save, favorites (listed), back navigation, the permissions sheet;
     * native ad rows in the categories, a grid and the pager.
     */
    @Test
    @Config(qualifiers = "h740dp") // a phone's height: the search tab's empty-query text and the categories below it
    fun everyWallpapersJob() {
        // use closes the host when the block ends, including when an assertion fails.
        AppHost().use { host ->
            Robolectric.buildContentProvider(MediaStoreFiles::class.java).create(MediaStore.AUTHORITY)
            // the device's wallpaper cropper
            val cropper = ComponentName("com.android.wallpapercropper", "com.android.wallpapercropper.WallpaperCropActivity")
            // Registers an activity that accepts ACTION_CROP_AND_SET_WALLPAPER for image types, so
            // the set-as step below has something to resolve its crop intent to.
            shadowOf(host.context.packageManager).apply {
                addActivityIfNotPresent(cropper)
                addIntentFilterForActivity(cropper, IntentFilter(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER).apply {
                    addCategory(Intent.CATEGORY_DEFAULT)
                    addDataType("image/*")
                })
            }
            val activity = host.wallpapersHome()

            // loading fills the database and opens home; categories with the premium badge
            val categories = host.currentScreen(activity) as WallpaperCategoriesFragment
            // The categories screen sits two fragment levels below WllpHomeFragment.
            assertTrue(categories.parentFragment?.parentFragment is WllpHomeFragment)
            val repository = dependencies(host).wallpapersRepository()
            // The awaited predicates wait for loading to finish: four categories, and the w-video
            // category holding exactly Hills and Lake, in that order.
            assertEquals(4, repository.getAllCategories(Utils.GetCurrentLocale(host.context)).await { it?.size == 4 }!!.size)
            assertEquals(listOf("Hills", "Lake"), repository.getAllWallpapersById("w-video").await { it?.size == 2 }!!.map { it.wallpaper.name })
            var root = categories.requireView()
            assertTrue(textView(row(root, "Colours"), "3 wallpapers") != null)
            // Only Abstract carries the premium badge among these three rows.
            assertTrue(row(root, "Abstract").findViewById<View>(R.id.premium_btn).isShown)
            assertFalse(row(root, "Colours").findViewById<View>(R.id.premium_btn).isShown)
            assertFalse(row(root, "Landscapes").findViewById<View>(R.id.premium_btn).isShown)
            // a native ad row shows at its configured position (3); a grid's and the pager's below
            val categoryList = row(root, "Colours").parent as RecyclerView
            assertTrue(host.nativeAdShownAt(categoryList, 3))
            categoryList.scrollToPosition(0)

            // favorites tab, empty; back returns home
            tapTab(host, activity, R.id.wllp_favorites_nav_graph)
            val favorites = host.currentScreen(activity) as WllpFavoritesFragment
            // browse_btn is shown while favorites is empty; after a favourite is added, the same
            // check expects it hidden.
            assertTrue(favorites.requireView().findViewById<View>(R.id.browse_btn).isShown)
            back(host, activity)
            assertTrue(host.currentScreen(activity) is WallpaperCategoriesFragment)

            // search: most-popular categories, found / no results / empty query, a result opens
            tapTab(host, activity, R.id.wllp_search_nav_graph)
            var search = host.currentScreen(activity) as WllpSearchFragment
            root = search.requireView()
            // The most-popular order is fixed by this list; Patterns is later reached at index 3.
            assertEquals(listOf("w-free", "w-video", "w-premium", "w-pattern"), search.categoriesAdapterMostPopular.currentList.map {
                (it as com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData).category.id })
            var searchView = root.findViewById<SearchView>(R.id.search_view)
            fun shown(id: Int) = root.findViewById<View>(id).isShown
            // the most-popular categories show with the empty query, beside its text
            fun mostPopular() = shown(R.id.mp_categories_recycler_view) && shown(R.id.search_results_empty_query) && textView(root, "Landscapes") != null
            assertTrue(host.until { mostPopular() })
            searchView.setQuery("la", false)
            // "la" gives two items, and the second is a WallpaperQuartet holding Lake and Plain;
            // the first item is not checked here.
            assertTrue(host.until { shown(R.id.search_results_found_results) && search.searchListAdapter.currentList.size == 2 })
            val quartet = search.searchListAdapter.currentList[1] as com.landetor.wallpapers.ui.adapter.WallpaperQuartet
            assertEquals(setOf("Lake", "Plain"), listOfNotNull(quartet.wllp1, quartet.wllp2, quartet.wllp3, quartet.wllp4).map { it.name }.toSet())
            // With results found, the most-popular list is hidden.
            assertFalse(shown(R.id.mp_categories_recycler_view))
            searchView.setQuery("zzz", false)
            assertTrue(host.until { shown(R.id.search_results_no_results) })
            // Clearing the query brings back the most-popular view.
            searchView.setQuery("", false)
            assertTrue(host.until { mostPopular() })
            searchView.setQuery("lake", false)
            assertTrue(host.until { search.searchListAdapter.currentList.size == 2 })
            // With "lake", position 1 is again the quartet, and its first image opens w-video-2,
            // as the next assertion shows.
            root.findViewById<RecyclerView>(R.id.search_results_recycler_view).findViewHolderForAdapterPosition(1)!!
                .itemView.findViewById<View>(R.id.wllp_img1).performClick()
            host.idle(2000)
            assertTrue(host.currentScreen(activity) is SingleWallpaperFragment)
            // lastUsedWallpaper is a static on SingleWallpaperFragment, so it reports the most
            // recently shown page across all screens.
            assertEquals("w-video-2", SingleWallpaperFragment.lastUsedWallpaper.wallpaper.id)
            // back on the search, the query and its results are still there; cleared, the most-popular
            // categories show, and one opens its own grid
            back(host, activity)
            // The fragment and its view may be recreated after back, so search, root and
            // searchView are fetched again; shown reads the reassigned root because the local
            // function captures the variable itself.
            search = host.currentScreen(activity) as WllpSearchFragment
            root = search.requireView()
            searchView = root.findViewById(R.id.search_view)
            assertEquals("lake", searchView.query.toString())
            assertTrue(shown(R.id.search_results_found_results))
            searchView.setQuery("", false)
            assertTrue(host.until { mostPopular() })
            // Scrolls so the fourth most-popular row is laid out and shown before tapRow searches
            // for its text.
            root.findViewById<RecyclerView>(R.id.mp_categories_recycler_view).scrollToPosition(3)
            host.idle(500)
            tapRow(host, root, "Patterns")
            // its grid shows a native ad row at 3 and the pager a native ad page at 4; the items past them open
            val patternsGrid = (host.currentScreen(activity) as WallpapersFragment).requireView().findViewById<RecyclerView>(R.id.wallpapers_list)
            // The grid's ad row is at 3; position 4, past it, opens w-pattern-10, so the ad does
            // not shift which wallpaper a tap opens.
            assertTrue(host.nativeAdShownAt(patternsGrid, 3))
            patternsGrid.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.wllp_img1).performClick()
            host.idle(2000)
            assertEquals("w-pattern-10", SingleWallpaperFragment.lastUsedWallpaper.wallpaper.id)
            // The pager's inner RecyclerView is its first child; page 4 is where its ad page is
            // expected, and scrollTo brings that page into view.
            val patternsPager = (host.currentScreen(activity) as SingleWallpaperFragment).requireView().findViewById<ViewPager2>(R.id.wallpaperviewpager)
            patternsPager.setCurrentItem(4, false)
            assertTrue(host.nativeAdShownAt(patternsPager.getChildAt(0) as RecyclerView, 4, scrollTo = 4))

            // go pro: the screen shows, the user stays unpaid; back returns home
            tapTab(host, activity, R.id.wllp_go_pro_nav_graph)
            assertTrue(host.currentScreen(activity) is WllpGoProFragment)
            // != true also accepts null, so a premium flag that was never set counts as unpaid.
            assertTrue(dependencies(host).inAppHelper().isUserPremium.value != true)
            back(host, activity)
            assertTrue(host.currentScreen(activity) is WallpaperCategoriesFragment)

            // a category (not the feed's first) opens its own grid
            tapRow(host, host.currentScreen(activity)!!.requireView(), "Landscapes")
            val grid = host.currentScreen(activity) as WallpapersFragment
            val shownTrios = grid.viewAdapter.currentList.filterIsInstance<com.landetor.wallpapers.ui.adapter.WallpaperTrio>()
            assertEquals(listOf("w-video-1", "w-video-2"), shownTrios.flatMap { listOfNotNull(it.wllp1, it.wllp2, it.wllp3) }.map { it.id })

            // the single-wallpaper pager opens on the tapped one and swipes to the next
            tapGridItem(host, grid, 0)
            val single = host.currentScreen(activity) as SingleWallpaperFragment
            val pager = single.requireView().findViewById<ViewPager2>(R.id.wallpaperviewpager)
            // pages mixes WallpaperFullData with ad items, so the next wallpaper is searched for
            // by id rather than taken as currentItem + 1.
            val pages = single.imagePagerAdapter.currentList
            assertEquals("w-video-1", (pages[pager.currentItem] as WallpaperFullData).wallpaper.id)
            assertEquals("w-video-1", SingleWallpaperFragment.lastUsedWallpaper.wallpaper.id)
            // the next page (a native ad page may stand between two wallpapers)
            val next = pages.indexOfFirst { it is WallpaperFullData && it.wallpaper.id == "w-video-2" }
            assertTrue(next > pager.currentItem)
            pager.setCurrentItem(next, true)
            host.idle(1500)
            assertEquals("w-video-2", SingleWallpaperFragment.lastUsedWallpaper.wallpaper.id)

            // credits name the wallpaper shown
            activity.findViewById<View>(R.id.credits_button).performClick()
            host.idle(1000)
            val credits = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
            assertTrue(credits, credits.contains("Lake") && credits.contains("Field Painter") && credits.contains("CC BY 4.0"))
            ShadowDialog.getLatestDialog().dismiss()

            // the locked category: go-premium dialog, rewarded video, unlocked
            commands(single, R.id.set_as_btn).performClick()
            host.idle(1000)
            val goPremium = single.childFragmentManager.findFragmentByTag("GoPremium") as DialogFragment
            listOf(R.id.watch_rv_button_v1, R.id.watch_rv_button_v2, R.id.watch_rv_button_v3)
                .map { goPremium.requireView().findViewById<View>(it) }.first { it.isShown }.performClick()
            host.idle(300)
            // The unlocked dialog appears right after the reward, and the longer idle lets the
            // repository write finish before isCategoryLocked reads false.
            assertNotNull(single.childFragmentManager.findFragmentByTag("CategoryUnlockedDialog"))
            host.idle(1500)
            assertEquals(false, repository.isCategoryLocked("w-video").await { it == false })
            assertFalse(single.categoryIsLocked)
            // Drains every activity started for result so far, so the peek below sees only what
            // set-as starts.
            while (shadowOf(activity).nextStartedActivityForResult != null) continue

            // set as wallpaper: the image is fetched and handed to the cropper
            commands(single, R.id.set_as_btn).performClick()
            // Fetching the image happens asynchronously, so this polls until an activity is
            // started for result.
            assertTrue(host.until { shadowOf(activity).peekNextStartedActivityForResult() != null })
            val intent = shadowOf(activity).nextStartedActivityForResult!!.intent
            assertEquals(intent.toString(), WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, intent.action)
            // The data URI comes from a FileProvider with this authority. Its last segment names
            // the one file in temp_image_folder, and that file must not be empty.
            assertEquals("com.bestringtonesapps.newringtones.fileProvider", intent.data!!.authority)
            val image = File(host.context.filesDir, "temp_image_folder").listFiles()!!.single()
            assertEquals(image.name, intent.data!!.lastPathSegment)
            assertTrue(image.length() > 0)

            // favourite toggle
            commands(single, R.id.update_favorite_empty).performClick()
            host.idle(1000)
            assertEquals(host.context.getString(com.landetor.core.R.string.added_to_favorites_toast), ShadowToast.getTextOfLatestToast())
            repository.getFavorites().await { it?.size == 1 }

            // save to the gallery
            commands(single, R.id.save_btn).performClick()
            fun saved() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), EntryData.folder_name_for_saved_wallpapers)
                .listFiles().orEmpty().filter { it.name.endsWith(".jpg") && it.length() > 0 }
            assertTrue(host.until { saved().size == 1 })
            host.idle(500)

            // favorites tab, listed
            tapTab(host, activity, R.id.wllp_favorites_nav_graph)
            val listed = host.currentScreen(activity) as WllpFavoritesFragment
            // The result is ignored; single() below throws if the list is still empty.
            host.until { listed.viewAdapter.currentList.isNotEmpty() }
            assertFalse(listed.requireView().findViewById<View>(R.id.browse_btn).isShown)
            val trio = listed.viewAdapter.currentList.filterIsInstance<com.landetor.wallpapers.ui.adapter.WallpaperTrio>().single()
            // The favourited wallpaper is w-video-2, the page the pager had swiped to.
            assertEquals("w-video-2", trio.wllp1!!.id)

            // back navigation: home tab keeps its stack; back from the single screen to the grid
            tapTab(host, activity, R.id.wllp_categories_nav_graph)
            assertTrue(host.currentScreen(activity) is SingleWallpaperFragment)
            back(host, activity)
            assertTrue(host.currentScreen(activity) is WallpapersFragment)

            // without storage permission (asked for only below Android 10) save asks for it, then,
            // refused for good, opens the permissions sheet, whose allow goes to the app's settings
            tapGridItem(host, host.currentScreen(activity) as WallpapersFragment, 0)
            val again = host.currentScreen(activity) as SingleWallpaperFragment
            // SDK_INT is forced to P so the app takes its pre-Android-10 storage path, which asks
            // for WRITE_EXTERNAL_STORAGE; the finally block restores the real level for later
            // code.
            val sdk = Build.VERSION.SDK_INT
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
            try {
                commands(again, R.id.save_btn).performClick()
                host.idle(500)
                assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                // Delivers a denial of both storage permissions under request code 2000, as the
                // system would once the user refuses.
                again.onRequestPermissionsResult(2000, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                    intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
                // A second save after the denial shows PermissionsFragment in the parent fragment
                // manager.
                commands(again, R.id.save_btn).performClick()
                host.idle(1500)
                val sheet = again.parentFragmentManager.fragments.filterIsInstance<PermissionsFragment>().single()
                sheet.requireView().findViewById<View>(R.id.ex_storage_permission_allow_btn_rl).performClick()
                host.idle(500)
                // Drains started activities until the app-details settings intent appears;
                // generateSequence ends at the first null, so first throws if no such intent was
                // started.
                val settings = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
                    .first { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS }
                assertEquals("package:" + host.context.packageName, settings.dataString)
                // Returning from settings with result code 0 (RESULT_CANCELED) closes the sheet,
                // as the next assertion checks.
                sheet.onActivityResult(2000, 0, null)
                host.idle(1000)
                assertTrue(again.parentFragmentManager.fragments.none { it is PermissionsFragment })
            } finally {
                ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
            }

            // back from the single screen, then from the grid, leaves the app
            back(host, activity)
            assertTrue(host.currentScreen(activity) is WallpapersFragment)
            back(host, activity)
            assertTrue(activity.isFinishing)
        }
    }

    /** What a device's media store does for a gallery save: each inserted row is a file below the public directories. */
    class MediaStoreFiles : ContentProvider() {
        /**
         * Holds every inserted file. A row's id is its 1-based position, so openFile and delete
         * subtract one: the first insert returns id 1, which maps to files[0].
         */
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // RELATIVE_PATH is taken as a public directory type below external storage, and values
            // must be non-null. The file is created empty, and the app fills it later through
            // openFile.
            val dir = Environment.getExternalStoragePublicDirectory(values!!.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
            dir.mkdirs()
            files += File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)).apply { createNewFile() }
            return ContentUris.withAppendedId(uri, files.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        /**
         * update stores nothing and always reports one row changed.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 1
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) =
            if (files[ContentUris.parseId(uri).toInt() - 1].delete()) 1 else 0
        /**
         * query always returns null, so a lookup against this provider finds nothing.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri) = "image/jpeg"
    }
}
