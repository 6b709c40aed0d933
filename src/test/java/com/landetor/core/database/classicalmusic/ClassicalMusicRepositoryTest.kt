/*
 * Exercises the classical music repository built from its database module by calling the providers
 * directly. Before every test it is filled with two categories named in English and German and
 * three songs. Category order follows sorting_order rather than insert order. LiveData reads use
 * await, while the blocking DAO lookups run on Dispatchers.IO inside runBlocking.
 */
package com.landetor.core.database.classicalmusic

import com.landetor.core.database.await
import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName
import com.landetor.core.di.hilt.databases.ClassicalMusicDatabaseModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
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
class ClassicalMusicRepositoryTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = ClassicalMusicDatabaseModule()
    private val database = module.provideClassicalMusicDatabase(context)
    private val repository = module.provideClassicalMusicRepository(context, module.provideCategoryDao(database))

    /**
     * Every test starts with these rows: c1 holds s1 and s2, and c2 holds s3.
     */
    @Before
    fun fill() = runBlocking {
        repository.insertAllData(
            arrayListOf(SongCategory("c1", "img1", category_color = "#111111", sorting_order = 2),
                SongCategory("c2", "img2", category_color = "#222222", sorting_order = 1)),
            arrayListOf(SongCategoryName("en", "c1", "Baroque"), SongCategoryName("de", "c1", "Barock"),
                SongCategoryName("en", "c2", "Romantic"), SongCategoryName("de", "c2", "Romantik")),
            arrayListOf(Song("s1", "c1", "Air", "https://x/s1.mp3", "i1", sorting_order = 1),
                Song("s2", "c1", "Canon", "https://x/s2.mp3", "i2", sorting_order = 2),
                Song("s3", "c2", "Nocturne", "https://x/s3.mp3", "i3", sorting_order = 3)))
    }

    @After
    fun close() = database.close()

    @Test
    fun categoriesAndSongsReadBackInTheAppLanguage() = runBlocking {
        val categories = repository.getAllCategories("de").await { it?.size == 2 }!!
        // c2 has sorting order 1 and c1 has 2, so Romantik comes first although c1 was inserted
        // first.
        assertEquals(listOf("Romantik", "Barock"), categories.map { it.name })
        // Only c1's songs appear; s3 belongs to c2.
        assertEquals(listOf("s1", "s2"), repository.getAllSongsById("c1").await { it?.size == 2 }!!.map { it.id })
        // both DAO reads block, so the app calls them off the main thread (MainActivity: Dispatchers.IO)
        val current = withContext(Dispatchers.IO) { repository.getCurrentSongById("s3") }
        // The English name comes back regardless of the language used in the other reads; c1 in en
        // is Baroque.
        assertEquals("Baroque", withContext(Dispatchers.IO) { repository.getCategoryNameInEnglish("c1") })
        assertEquals(listOf("Nocturne", "i3"), listOf(current.name, current.image_url))
    }

    @Test
    fun favoriteToggles() = runBlocking {
        repository.updateFavorite(true, "s2")
        // isFavorite is a direct read, while getFavorites is LiveData and needs await.
        assertTrue(repository.isFavorite("s2"))
        assertEquals(listOf("s2"), repository.getFavorites().await { it?.size == 1 }!!.map { it.id })
        repository.updateFavorite(false, "s2")
        assertFalse(repository.isFavorite("s2"))
    }

    @Test
    fun deleteAllDataEmptiesTheSection() = runBlocking {
        repository.deleteAllData()
        // The song count drops to 0 and the categories read back empty, so the delete clears songs
        // as well as categories.
        assertEquals(0, repository.getSongsTotalNum())
        assertTrue(repository.getAllCategories("en").await { it != null }!!.isEmpty())
    }
}
