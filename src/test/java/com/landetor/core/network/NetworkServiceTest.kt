/*
 * Wires NetworkService by hand from the same Hilt modules the app uses, with each Room database
 * built on the Robolectric application. Feeds come from a FeedServer, and raw SQL checks the
 * stored rows. fetch starts a new server and publishes its base URL in a system property. It then
 * starts one fetch and pumps the main looper until the callback reports. rows flattens a query
 * into pipe-joined strings so whole rows compare as text. tearDown stops the server and clears the
 * property after each test.
 */
package com.landetor.core.network

import android.content.Context
import android.content.res.Resources
import android.os.Looper
import androidx.room.RoomDatabase
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.di.hilt.databases.LiveWallpapersDatabaseModule
import com.landetor.core.di.hilt.databases.NetworkServiceModule
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule
import com.landetor.core.di.hilt.utils.UtilsModule
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import feedserver.FeedServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The feeds fetched from the stand-in feed server (stubs/feedserver) into the sections' Room databases. */
@RunWith(RobolectricTestRunner::class)
class NetworkServiceTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val ringtonesModule = RingtonesDatabaseModule()
    private val ringtonesDb = ringtonesModule.provideRingtonesDatabase(context)
    private val wallpapersModule = WallpapersDatabaseModule()
    private val wallpapersDb = wallpapersModule.provideWallpapersDatabase(context)
    private val liveWallpapersModule = LiveWallpapersDatabaseModule()
    private val prefs = SharedPrefsManager(context)
    /**
     * prefs and appEventsHelper are the same instances handed to Utils and NetworkService, so the
     * test can read what the fetch recorded in appEventsHelper.
     */
    private val appEventsHelper = AppEventsHelper(prefs, context)

    /** NetworkService wired the way the app's Hilt component wires it. */
    private val networkService = NetworkServiceModule().provideNetworkService(
        context,
        ringtonesModule.provideRingtonesRepository(context, ringtonesModule.provideCategoryDao(ringtonesDb)),
        wallpapersModule.provideWallpapersRepository(context, wallpapersModule.provideWallpaperCategoryDao(wallpapersDb)),
        liveWallpapersModule.provideLiveWallpapersRepository(
            context,
            liveWallpapersModule.provideLiveWallpaperCategoryDao(liveWallpapersModule.provideLiveWallpapersDatabase(context))
        ),
        UtilsModule().provideUtils(prefs, context, appEventsHelper),
        DecryptionHelper(),
        appEventsHelper
    )

    private var server: FeedServer? = null

    @After
    fun tearDown() {
        server?.stop()
        // System properties outlive a test in the same JVM, so without this the next test could
        // start out pointing at a stopped server's URL.
        System.clearProperty(FeedServer.BASE_URL_PROPERTY)
    }

    /** Points the app's feeds at a new server and runs one fetch until it reports. */
    private fun fetch(feedServer: FeedServer, fetch: NetworkService.((Boolean) -> Unit) -> Unit): Boolean? {
        // Stops the earlier server when a test fetches twice, as the decryption test does.
        server?.stop()
        server = feedServer
        System.setProperty(FeedServer.BASE_URL_PROPERTY, feedServer.start())
        // Stays null until the callback runs, so a null return means the fetch never reported
        // before the deadline.
        var result: Boolean? = null
        networkService.fetch { result = it }
        val deadline = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < deadline) {
            // Robolectric's main looper runs posted work only when idled, so a callback posted
            // there would otherwise never arrive. The sleep gives background work time between
            // passes.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result
    }

    /**
     * Each row's columns are joined with '|', and the sequence ends when moveToNext returns false.
     * joinToString prints a NULL column as null, so an empty field in an expected row is a stored
     * empty string.
     */
    private fun rows(db: RoomDatabase, sql: String): List<String> =
        db.openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) } else null }
                .toList()
        }

    @Test
    fun ringtonesFeedFillsTheRingtonesDatabase() {
        assertEquals(true, fetch(FeedServer()) { fetchAndStoreRingtonesData(it) })
        val base = server!!.baseUrl()
        // Thumbnails carry an '=s' suffix of a fifth of the screen width; for example, a
        // 1080-pixel-wide screen would give =s216.
        val thumbWidth = Resources.getSystem().displayMetrics.widthPixels / 5

        // The columns, in order, are id, lock type, ringtone count, colour, sorting order and
        // thumbnail URL, with rows sorted by sorting order.
        assertEquals(
            listOf(
                "r-free|0|3|#2E7D32|1|$base/media/r-free.png=s$thumbWidth",
                "r-video|2|2|#1565C0|2|$base/media/r-video.png=s$thumbWidth",
                "r-premium|1|2|#AD1457|3|$base/media/r-premium.png=s$thumbWidth",
                "4|0|4|#F9A825|4|$base/media/r-alarm.png=s$thumbWidth"
            ),
            rows(ringtonesDb, "SELECT category_id, category_lock_type, number_of_ringtones, category_color, sorting_order, category_image_url FROM categories ORDER BY sorting_order")
        )
        // the feed's own names, and English where a language of the app has none
        assertEquals(
            listOf("de|Natur", "en|Nature", "fr|Nature"),
            rows(ringtonesDb, "SELECT localization, category_name FROM category_names WHERE category_id = 'r-video' AND localization IN ('de', 'en', 'fr') ORDER BY localization")
        )
        // r-free-2 stores an empty image URL where r-free-1 gets a sized one. r-premium-2's order
        // of 7 shows ringtone order running on across categories.
        assertEquals(
            listOf(
                "r-free-1|r-free|Morning Bell|$base/media/r-free-1.wav|$base/media/r-free-1.png=s$thumbWidth|00:02|1",
                "r-free-2|r-free|Evening Bell|$base/media/r-free-2.wav||00:02|2",
                "r-premium-2|r-premium|Pulse|$base/media/r-premium-2.wav||00:02|7"
            ),
            rows(ringtonesDb, "SELECT ringtone_id, category_id, ringtone_name, ringtone_url, ringtone_img_url, duration, sorting_order FROM ringtones WHERE ringtone_id IN ('r-free-1', 'r-free-2', 'r-premium-2') ORDER BY sorting_order")
        )
        assertEquals(listOf("11"), rows(ringtonesDb, "SELECT COUNT(*) FROM ringtones"))
        // Of the eleven ringtones, only r-free-2 is recorded in appEventsHelper's list.
        assertEquals(listOf("r-free-2"), appEventsHelper.listOfExternalRingtonesIDs)
    }

    @Test
    fun wallpapersFeedFillsTheWallpapersDatabase() {
        assertEquals(true, fetch(FeedServer()) { fetchAndStoreWallpapersData(it) })
        val base = server!!.baseUrl()
        // Previews are sized to half the screen width, and full images to the whole width.
        val width = Resources.getSystem().displayMetrics.widthPixels

        assertEquals(
            listOf("w-free|0|3|1", "w-video|2|2|2", "w-premium|1|2|3", "w-pattern|0|10|4"),
            rows(wallpapersDb, "SELECT id, lock_type, number_of_wallpaper, sorting_order FROM wallpaper_category_table ORDER BY sorting_order")
        )
        // only the feed's own names: no English copies for the other languages
        assertEquals(
            listOf("en|Abstract", "fr|Abstrait"),
            rows(wallpapersDb, "SELECT language, category_name FROM wallpaper_category_name_table WHERE catId = 'w-premium' ORDER BY language")
        )
        // w-free-3 stores empty strings for both image URLs.
        assertEquals(
            listOf(
                "w-free-1|w-free|Teal|$base/media/w-free-1.png=s${width / 2}|$base/media/w-free-1.png=s$width|1",
                "w-free-3|w-free|Plain|||3"
            ),
            rows(wallpapersDb, "SELECT id, categoryID, name, preview_image_url, full_image_url, sorting_order FROM wallpaper_table WHERE id IN ('w-free-1', 'w-free-3') ORDER BY sorting_order")
        )
        assertEquals(listOf("17"), rows(wallpapersDb, "SELECT COUNT(*) FROM wallpaper_table"))
    }

    @Test
    fun feedsThatDoNotDecryptReportFalseAndStoreNothing() {
        val otherKey = "0123456789abcdef"
        // Both keys differ from the feeds' key, so the fetch reports false and writes no category
        // row.
        assertEquals(false, fetch(FeedServer(otherKey, otherKey)) { fetchAndStoreRingtonesData(it) })
        assertEquals(listOf("0"), rows(ringtonesDb, "SELECT COUNT(*) FROM categories"))

        // right cipher key, MAC signed with another one
        assertEquals(false, fetch(FeedServer(FeedServer.FEEDS_KEY, otherKey)) { fetchAndStoreWallpapersData(it) })
        assertEquals(listOf("0"), rows(wallpapersDb, "SELECT COUNT(*) FROM wallpaper_category_table"))
    }
}
