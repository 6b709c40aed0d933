/*
 * Runs through the app's own dependency graph: a Hilt entry point supplies the data processor and
 * the repository. The processor parses a JSON feed built from string templates, and the repository
 * reads back what it stored. The first test covers language fallback, sorting order across
 * categories, search, lock types, favorites and deletion. The second checks that a broken or
 * incomplete feed reports false and leaves the earlier rows in place.
 */
package com.landetor.core.database.livewallpapers

import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.database.await
import com.landetor.core.database.stored
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Live wallpapers stored by the app's LiveWallpaperDataProcessor from a feed, read back through LiveWallpaperRepository. */
@RunWith(RobolectricTestRunner::class)
class LiveWallpaperRepositoryTest {
    /**
     * EntryPoints.get needs the running Application to be a Hilt component holder.
     */
    private val app = EntryPoints.get(RuntimeEnvironment.getApplication(), DynamicModuleDependencies::class.java)
    private val processor = app.liveWallpaperDataProcessor()
    private val repository = app.liveWallpaperRepository()

    /**
     * Builds one category object from its id, its lock_type_id and a raw catname body of
     * language:name pairs. Each wallpaper id becomes one contents entry, and number_of_items is
     * the vararg count.
     */
    private fun category(id: String, lock: Int, names: String, vararg wallpapers: String) =
        """{"internal_id":"$id","catname":{$names},"image_url":"https://x/$id.jpg","lock_type_id":$lock,
        "number_of_items":${wallpapers.size},"primary_color":"#222222","contents":[${wallpapers.joinToString {
            """{"internal_id":"$it","name":"$it wave","image_url":"https://x/$it.jpg","licence":"CC0","licence_url":"https://x/l",
            "author":"Ann","author_url":"https://x/a","additional_fields":{"video_url":"https://x/$it.mp4"}}"""
        }}]}"""

    /**
     * c1 has English and German names and two wallpapers; c2 has only an English name, one
     * wallpaper and lock_type_id 1.
     */
    private val feed = "[" + category("c1", 0, """"en":"Sea","de":"Meer"""", "w1", "w2") + "," +
        category("c2", 1, """"en":"Fire"""", "w3") + "]"

    /**
     * Gives true or false as parseData reports, or null if it never calls back.
     */
    private fun store(json: String) = stored { processor.parseData(json, it) }

    @Test
    fun feedIsStoredAndReadBackByLanguageWithLockAndFavoriteState() = runBlocking {
        assertEquals(true, store(feed))

        // a language the feed does not name reads the English name
        assertEquals(listOf("Meer", "Fire"), repository.getAllCategories("de").await { it?.size == 2 }!!.map { it.name })
        // wallpaper order runs on across the categories
        assertEquals(listOf(1, 2), repository.getAllWallpapersById("c1").await { it?.size == 2 }!!.map { it.sorting_order })
        // w3 gets sorting order 3 although it is the only wallpaper in c2.
        assertEquals(3, repository.getAllWallpapersById("c2").await { it?.size == 1 }!!.single().sorting_order)
        assertEquals(listOf("w3"), repository.searchWallpapers("w3").map { it.id })
        // The query "ee" is found inside "Meer", c1's German name.
        assertEquals(listOf("c1"), repository.searchCategoryNames("ee", "de").map { it.id })

        assertFalse(repository.getCategoryById("c1", "en").unlocked)
        repository.updateCategoryLockState("c1", false)
        assertTrue(repository.getCategoryById("c1", "en").unlocked)
        // After this call c2's lock type reads 2, and c2 becomes the first category offered for
        // unlocking by video.
        repository.setPremiumCatsCatsAsRewarded()
        assertEquals(2, repository.getCategoryLockType("c2").await { it == 2 })
        assertEquals("c2", repository.getFirstCatIDForUnlockingOnVideo())

        repository.updateFavorite(true, "w2")
        assertEquals(listOf("w2"), repository.getFavorites().await { it?.size == 1 }!!.map { it.id })
        repository.updateFavorite(false, "w2")
        // Unsetting a favorite leaves favorite null on the wallpaper row, not false.
        assertNull(repository.getAllWallpapersById("c1").await { it?.size == 2 }!!.first { it.id == "w2" }.favorite)

        repository.deleteAllData()
        assertTrue(repository.getMPCategories("en").isEmpty())
    }

    @Test
    fun feedsThatCannotBeStoredReportFalseAndLeaveTheStoredWallpapers() {
        assertEquals(true, store(feed))

        // Text that is not JSON is refused.
        assertEquals(false, store("not json"))
        // A category with only a German name makes the whole feed report false, and c3 is not
        // stored.
        assertEquals(false, store("[" + category("c3", 0, """"de":"Wald"""", "w4") + "]"))

        // Both refused feeds left c1 and c2 in place.
        assertEquals(listOf("c1", "c2"), runBlocking { repository.getMPCategories("en") }.map { it.id })
    }
}
