/*
 * Builds the call screen database and repository by calling the module's provider methods
 * directly. It fills them with three categories: c1 and c2 have screens, while c3 has only a
 * German name and no screens. Every LiveData read goes through await with a size or value check,
 * because the value arrives asynchronously and an early null or stale list would otherwise be
 * asserted. The single test runs in order through insert, reads by language and category, lock,
 * premium, favorite and delete, each step reading what the previous one wrote.
 */
package com.landetor.core.database.callscreen

import com.landetor.core.database.await
import com.landetor.core.database.callscreen.entity.CallScreen
import com.landetor.core.database.callscreen.entity.CallScreenCategory
import com.landetor.core.database.callscreen.entity.CallScreenCategoryName
import com.landetor.core.di.hilt.databases.CallScreenDatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CallScreenRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = CallScreenDatabaseModule()
    private val database = module.provideCallScreenDatabase(context)
    private val repository = module.provideCallScreenRepository(context, module.provideCallScreenDao(database))

    /**
     * Every screen gets media URLs derived from its id and the same caller name and number; only
     * id, category, name and order vary.
     */
    private fun screen(id: String, catId: String, name: String, order: Int) = CallScreen(id, catId, name,
        "https://x/$id.jpg", "https://x/$id.mp4", sorting_order = order, fake_call_name = "Ann", fake_phone_number = "202-555-0000")

    /**
     * Closes the database these fields opened, once the test ends.
     */
    @After
    fun close() = database.close()

    @Test
    fun storedCallScreensReadBackByLanguageWithLockAndFavoriteState() = runBlocking {
        repository.insertAllData(
            arrayListOf(CallScreenCategory("c1", "img1", category_color = "#111111", sorting_order = 2),
                CallScreenCategory("c2", "img2", category_color = "#222222", sorting_order = 1),
                CallScreenCategory("c3", "img3", category_color = "#333333", sorting_order = 3)),
            arrayListOf(CallScreenCategoryName("en", "c1", "Neon"), CallScreenCategoryName("de", "c1", "Leuchten"),
                CallScreenCategoryName("en", "c2", "Cats"), CallScreenCategoryName("de", "c2", "Katzen"),
                CallScreenCategoryName("de", "c3", "Leer")),
            arrayListOf(screen("s1", "c1", "Blue neon", 1), screen("s2", "c1", "Red neon", 2), screen("s3", "c2", "Kitten", 3)))

        // only categories with call screens, in sorting order, named in the app language
        assertEquals(listOf("Katzen", "Leuchten"), repository.getAllCategories("de").await { it?.size == 2 }!!.map { it.name })
        assertEquals(listOf("s1", "s2"), repository.getAllCallScreensById("c1").await()!!.map { it.id })
        assertEquals("Neon", repository.getCategoryById("c1", "en").name)
        // Matches by screen name: "Blue neon" and "Red neon" contain the query, while "Kitten"
        // does not.
        assertEquals(listOf("s1", "s2"), repository.searchCallScreens("neon").map { it.id })

        // A freshly inserted category reads as locked; passing false to updateCategoryLockState
        // unlocks it, as the next read shows.
        assertFalse(repository.getCategoryById("c1", "en").isCategoryUnlocked)
        repository.updateCategoryLockState("c1", false)
        assertTrue(repository.getCategoryById("c1", "en").isCategoryUnlocked)
        repository.setCategoriesAsPremium(listOf("c2"))
        // Waits until c2's lock type reads 1, the value setCategoriesAsPremium leaves.
        assertEquals(1, repository.getCategoryLockType("c2").await { it == 1 })

        repository.updateFavorite(true, "s2")
        assertEquals(listOf("s2"), repository.getFavorites().await { it?.size == 1 }!!.map { it.id })
        // The favorite flag also shows on the per-category list, not only through getFavorites.
        assertEquals(true, repository.getAllCallScreensById("c1").await()!!.first { it.id == "s2" }.favorite)
        repository.updateFavorite(false, "s2")
        // Waits for the emptied list, since the previous one-item list may still be the current
        // value.
        assertTrue(repository.getFavorites().await { it?.isEmpty() == true }!!.isEmpty())

        repository.deleteAllData()
        // Any non-null value is accepted here, and it must already be empty.
        assertTrue(repository.getAllCategories("en").await { it != null }!!.isEmpty())
        // Even an empty query returns nothing once the data is deleted.
        assertTrue(repository.searchCallScreens("").isEmpty())
    }
}
