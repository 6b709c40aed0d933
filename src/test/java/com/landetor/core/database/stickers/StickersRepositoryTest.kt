/*
 * Stores a two-pack sticker feed through the app's own StickersDataProcessor and reads it back
 * through StickersRepository, both taken from the application's Hilt graph so that they share one
 * database. The first test follows one feed through per-language names, sticker lists, name
 * search, lock and lock-type changes, the added flag and deletion. The second checks that feeds
 * which cannot be stored report false and leave the earlier packs in place.
 */
package com.landetor.core.database.stickers

import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.database.await
import com.landetor.core.database.stored
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Sticker packs stored by the app's StickersDataProcessor from a feed, read back through StickersRepository. */
@RunWith(RobolectricTestRunner::class)
class StickersRepositoryTest {
    private val app = EntryPoints.get(RuntimeEnvironment.getApplication(), DynamicModuleDependencies::class.java)
    private val processor = app.stickersDataProcessor()
    private val repository = app.stickersRepository()

    /**
     * Builds one pack object: names becomes the body of catname, number_of_items is the count of
     * sticker names, and each sticker gets only an image_url, so pack("p2", 1, names, "c") has one
     * content entry.
     */
    private fun pack(id: String, order: Int, names: String, vararg stickers: String) =
        """{"internal_id":"$id","package_link":"https://x/$id","catname":{$names},"image_url":"https://x/$id.webp",
        "lock_type_id":0,"number_of_items":${stickers.size},"primary_color":"#111111","order":$order,
        "contents":[${stickers.joinToString { """{"image_url":"https://x/$it.webp"}""" }}]}"""

    /**
     * p1 has order 2 and two stickers, and p2 has order 1 and one sticker, so p2 comes first when
     * read in order, as the second test expects.
     */
    private val feed = "[" + pack("p1", 2, """"en":"Cats","de":"Katzen"""", "a", "b") + "," +
        pack("p2", 1, """"en":"Dogs","de":"Hunde"""", "c") + "]"

    /**
     * stored hands parseData its callback, and the tests compare the result of stored with true or
     * false.
     */
    private fun store(json: String) = stored { processor.parseData(json, it) }

    @Test
    fun feedIsStoredAndReadBackByLanguageWithLockAndAddedState() = runBlocking {
        assertEquals(true, store(feed))

        assertEquals(listOf("Hunde", "Katzen"), repository.getAllCategories("de").await { it?.size == 2 }!!.map { it.name })
        // sticker ids run on across the packs
        assertEquals(listOf("1", "2"), repository.getAllStickersById("p1").await { it?.size == 2 }!!.map { it.id })
        // %at% is a LIKE pattern on the English names, so it matches Cats but not Dogs.
        assertEquals(listOf("p1"), repository.searchCategoryNames("%at%", "en").map { it.id })

        assertFalse(repository.getMPCategories("en").first { it.id == "p1" }.unlocked)
        repository.updateCategoryLockState("p1", false)
        assertTrue(repository.getMPCategories("en").first { it.id == "p1" }.unlocked)
        // Here a premium category reads lock type 3, and after setPremiumCatsCatsAsRewarded it
        // reads 1.
        repository.setCategoriesAsPremium(listOf("p2"))
        assertEquals(3, repository.getCategoryLockType("p2").await { it == 3 })
        repository.setPremiumCatsCatsAsRewarded()
        assertEquals(1, repository.getCategoryLockType("p2").await { it == 1 })

        repository.updateStickerPackAdded("p2", true)
        assertEquals(true, repository.isStickerPackAdded("p2").await { it == true })
        repository.updateStickerPackAdded("p2", false)
        assertEquals(false, repository.isStickerPackAdded("p2").await { it == false })

        repository.deleteAllData()
        assertTrue(repository.getMPCategories("en").isEmpty())
    }

    @Test
    fun feedsThatCannotBeStoredReportFalseAndLeaveTheStoredPacks() {
        assertEquals(true, store(feed))

        assertEquals(false, store("""{"not":"a list"}"""))
        // A pack named only in German is refused as a whole, so the feed reports false.
        assertEquals(false, store("[" + pack("p3", 1, """"de":"Nur deutsch"""", "d") + "]"))

        // These are still the two packs of the first store, p2 then p1, with nothing from the
        // refused feeds.
        assertEquals(listOf("p2", "p1"), runBlocking { repository.getMPCategories("en") }.map { it.id })
    }
}
