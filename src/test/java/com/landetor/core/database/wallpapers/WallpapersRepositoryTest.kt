/*
 * Builds the wallpapers database and repository by hand from WallpapersDatabaseModule, so each
 * test gets its own database, filled before the test and closed after it. The fill holds two
 * categories named in English and French and one wallpaper in each. The tests read these back per
 * language and per category, toggle favorites, change lock types, search and delete.
 */
package com.landetor.core.database.wallpapers

import com.landetor.core.database.await
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.entity.WallpaperCategory
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryName
import com.landetor.core.di.hilt.databases.WallpapersDatabaseModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WallpapersRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = WallpapersDatabaseModule()
    private val database = module.provideWallpapersDatabase(context)
    /**
     * The DAO comes from the same database that close shuts, so the repository writes where the
     * assertions read.
     */
    private val repository = module.provideWallpapersRepository(context, module.provideWallpaperCategoryDao(database))

    @Before
    fun fill() = runBlocking {
        // c1 and c2 have sorting orders 1 and 2 and each has an en and an fr name; w1 belongs to
        // c1 and w2 to c2.
        repository.insertAllData(
            arrayListOf(WallpaperCategory("c1", "img1", category_color = "#111111", sorting_order = 1),
                WallpaperCategory("c2", "img2", category_color = "#222222", sorting_order = 2)),
            arrayListOf(WallpaperCategoryName("en", "c1", "Sea"), WallpaperCategoryName("fr", "c1", "Mer"),
                WallpaperCategoryName("en", "c2", "Mountains"), WallpaperCategoryName("fr", "c2", "Montagnes")),
            arrayListOf(Wallpaper("w1", "c1", "Seaside", sorting_order = 0),
                Wallpaper("w2", "c2", "Alps", sorting_order = 1)))
    }

    @After
    fun close() = database.close()

    @Test
    fun insertedCategoriesAndWallpapersReadBackInTheAppLanguage() {
        val categories = repository.getAllCategories("fr").await { it?.size == 2 }!!
        // Names come in the requested language, c1 first and then c2.
        assertEquals(listOf("Mer", "Montagnes"), categories.map { it.catName.catName })
        assertEquals(listOf("img1", "img2"), categories.map { it.category.image_url })
        assertEquals(listOf("w2"), repository.getAllWallpapersById("c2").await()!!.map { it.wallpaper.id })
        // Gives Sea, the en row for c1, rather than its French name Mer.
        assertEquals("Sea", repository.getCategoryNameInEnglish("c1").await())
    }

    @Test
    fun favoriteToggles() = runBlocking {
        repository.updateFavorite(true, "w1")
        assertEquals(listOf("w1"), repository.getFavorites().await { it?.size == 1 }!!.map { it.wallpaper.id })
        // A favorite shows on the wallpaper's joined row as a non-null wallpaperFavorites.
        assertTrue(repository.getAllWallpapersById("c1").await()!!.single().wallpaperFavorites != null)
        repository.updateFavorite(false, "w1")
        assertTrue(repository.getFavorites().await { it?.isEmpty() == true }!!.isEmpty())
    }

    @Test
    fun lockStateAndPremiumRewardedMarking() = runBlocking {
        repository.updateCategoryLockState("c1", false)
        assertEquals(false, repository.isCategoryLocked("c1").await())
        repository.setCategoriesAsPremium(listOf("c2"))
        // In this repository a premium category reads lock type 2, and after
        // setPremiumCatsCatsAsRewarded it reads 3.
        assertEquals(2, repository.getCategoryLockType("c2").await { it == 2 })
        repository.setPremiumCatsCatsAsRewarded()
        assertEquals(3, repository.getCategoryLockType("c2").await { it == 3 })
    }

    @Test
    fun searchFindsWallpapersAndCategoryNames() = runBlocking {
        // The lower-case query still finds Seaside, so the match ignores case, and only wallpapers
        // come back, not the category named Sea.
        assertEquals(listOf("w1"), repository.searchWallpapers("sea").map { it.wallpaper.id })
        // mont matches Montagnes among the French names, so only c2 comes back.
        assertEquals(listOf("c2"), repository.searchCategoryNames("mont", "fr").map { it.category.id })
    }

    /** On the main thread (the test's, as in NetworkService): the deletes must not block there. */
    @Test
    fun deleteAllDataEmptiesTheSection() = runBlocking {
        repository.deleteAllData()
        assertEquals(0, repository.getWallpapersTotalNum())
    }
}
