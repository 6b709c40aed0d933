/*
 * Tests the ringtones repository on a database built through its module's providers. Before each
 * test it is filled with two categories named in English and German and three ringtones. Reads
 * return joined rows: a category row carries category and catName, and a ringtone row carries
 * ringtone and ringtoneFavorites, so assertions reach through those parts. LiveData reads go
 * through await, and suspend lookups run inside runBlocking.
 */
package com.landetor.core.database.ringtones

import com.landetor.core.database.await
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryName
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RingtonesRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = RingtonesDatabaseModule()
    private val database = module.provideRingtonesDatabase(context)
    private val repository = module.provideRingtonesRepository(context, module.provideCategoryDao(database))

    @Before
    fun fill() = runBlocking {
        repository.insertAllData(
            arrayListOf(Category("c1", "img1", category_color = "#111111", sorting_order = 1),
                Category("c2", "img2", category_color = "#222222", sorting_order = 2)),
            arrayListOf(CategoryName("en", "c1", "Bells"), CategoryName("de", "c1", "Glocken"),
                CategoryName("en", "c2", "Birds"), CategoryName("de", "c2", "Vögel")),
            arrayListOf(Ringtone("r1", "c1", "Church bell", "https://x/r1.mp3", sorting_order = 0),
                Ringtone("r2", "c1", "Bike bell", "https://x/r2.mp3", sorting_order = 1),
                Ringtone("r3", "c2", "Robin", "https://x/r3.mp3", sorting_order = 2)))
    }

    @After
    fun close() = database.close()

    @Test
    fun insertedCategoriesAndRingtonesReadBackInTheAppLanguage() {
        // The list is sorted by the element type's own ordering before comparing, so the assertion
        // does not rest on query order.
        val categories = repository.getAllCategories("de").await { it?.size == 2 }!!.sorted()
        assertEquals(listOf("Glocken", "Vögel"), categories.map { it.catName.catName })
        assertEquals(listOf("img1", "img2"), categories.map { it.category.image_url })
        // Compared as a set: only membership of r1 and r2 is checked, not their order.
        assertEquals(setOf("r1", "r2"), repository.getAllRingtonesById("c1").await()!!.map { it.ringtone.id }.toSet())
        assertEquals("Glocken", runBlocking { repository.getCategoryById("c1", "de") }.catName.catName)
        // c2's English name is Birds, whatever language the other reads use.
        assertEquals("Birds", runBlocking { repository.getCategoryNameInEnglish("c2") })
    }

    @Test
    fun favoriteStateToggles() = runBlocking {
        // updateFavoriteState takes the whole joined row; calling it twice with the same row turns
        // favorite on and then off.
        val ringtone = repository.getAllRingtonesById("c1").await()!!.first { it.ringtone.id == "r2" }
        repository.updateFavoriteState(ringtone)
        assertTrue(repository.isFavorite("r2"))
        assertEquals(listOf("r2"), repository.getFavorites().await { it?.size == 1 }!!.map { it.ringtone.id })
        // The favorite also shows through ringtoneFavorites on the category list; the double !!
        // fails if that joined part or its flag is null.
        assertTrue(repository.getAllRingtonesById("c1").await()!!.first { it.ringtone.id == "r2" }.ringtoneFavorites!!.favorite!!)
        repository.updateFavoriteState(ringtone)
        assertFalse(repository.isFavorite("r2"))
    }

    @Test
    fun lockStateAndPremiumMarking() = runBlocking {
        repository.updateCategoryLockState("c1", false)
        // isCategoryLocked is LiveData; the plain await takes its first non-null value, which is
        // false after the unlock.
        assertEquals(false, repository.isCategoryLocked("c1").await())
        repository.setCategoriesAsPremium(listOf("c2"))
        assertEquals(1, repository.getCategoryLockType("c2").await { it == 1 })
        // Once c2 is marked both premium and featured, it is the first category offered for
        // unlocking by video.
        repository.setCategoriesAsFeatured(listOf("c2"))
        assertEquals("c2", repository.getFirstCatIDForUnlockingOnVideo())
    }

    @Test
    fun searchFindsRingtonesAndCategoryNames() = runBlocking {
        // Both bell ringtones match and Robin does not; the returned items are nullable, hence the
        // !!.
        assertEquals(setOf("r1", "r2"), repository.SearchRingtones("bell").map { it!!.ringtone.id }.toSet())
        // "vög" is searched within German category names and is found in Vögel, which belongs to
        // c2.
        val found = repository.SearchCategoryNames("vög", "de")
        assertEquals(listOf("c2"), found.map { it!!.category.id })
        // Looking up r3's exact media URL returns r3.
        assertEquals("r3", repository.getSingleRingtoneByUrl("https://x/r3.mp3")!!.ringtone.id)
    }

    @Test
    fun deleteAllDataEmptiesTheSection() = runBlocking {
        repository.deleteAllData()
        // The count reaching 0 and the empty category list show that the delete clears ringtones
        // and categories alike.
        assertEquals(0, repository.getRingtonesTotalNum())
        assertTrue(repository.getAllCategories("en").await { it != null }!!.isEmpty())
    }
}
