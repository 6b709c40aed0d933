/*
 * Builds a classical-music feed as JSON text and stores it through the processor from the app's
 * Hilt entry point. It reads the rows back through the repository from the same entry point. The
 * first test checks name fallback by language, art taken from the previous category or from a
 * song's own category, and song order. The second checks that failing feeds report false and leave
 * the songs already stored.
 */
package com.landetor.core.network

import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.database.await
import com.landetor.core.database.stored
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The classical-music feed, as the app's processor reads it, stored and read back through ClassicalMusicRepository. */
@RunWith(RobolectricTestRunner::class)
class ClassicalMusicDataProcessorTest {
    private val app = EntryPoints.get(RuntimeEnvironment.getApplication(), DynamicModuleDependencies::class.java)
    private val processor = app.classicalMusicDataProcessor()
    private val repository = app.classicalMusicRepository()

    /**
     * A null image is written as the JSON literal null, which is how a song without its own art is
     * built.
     */
    private fun song(id: String, image: String?) =
        """{"internal_id":"$id","name":"$id","image_url":${image?.let { "\"$it\"" }},"licence":"CC0","licence_url":"l",
        "author":"Bach","author_url":"a","additional_fields":{"song_url":"https://x/$id.mp3","bio":"b","compositor":"c"}}"""

    private fun category(id: String, image: String?, names: String, vararg songs: String) =
        """{"internal_id":"$id","catname":{$names},"image_url":${image?.let { "\"$it\"" }},"lock_type_id":0,
        "number_of_items":${songs.size},"primary_color":"#333333","order":1,"contents":[${songs.joinToString()}]}"""

    /**
     * c1 has art, English and German names, one song without art and one with. c2 has no art, only
     * an English name and one song without art.
     */
    private val feed = "[" + category("c1", "https://x/c1.jpg", """"en":"Baroque","de":"Barock"""",
        song("s1", null), song("s2", "https://x/s2.jpg")) + "," +
        category("c2", null, """"en":"Romantic"""", song("s3", null)) + "]"

    private fun store(json: String) = stored { processor.parseData(json, it) }

    @Test
    fun feedIsStoredWithNamesFallbacksAndSongOrder() = runBlocking {
        assertEquals(true, store(feed))

        // a language the feed does not name reads the English name
        assertEquals(setOf("Barock", "Romantic"), repository.getMPCategories("de").map { it.name }.toSet())
        // a category without art keeps the one before; a song without art shows its category's
        assertEquals("https://x/c1.jpg", repository.getCategoryById("c2", "en").image_url)
        val songs = repository.getAllSongsById("c1").await { it?.size == 2 }!!
        // s1 has no art of its own and shows c1's; s2 keeps its own.
        assertEquals(listOf("https://x/c1.jpg", "https://x/s2.jpg"), songs.map { it.image_url })
        // song order runs on across the categories
        assertEquals(3, repository.getAllSongsById("c2").await { it?.size == 1 }!!.single().sorting_order)
    }

    @Test
    fun feedsThatCannotBeStoredReportFalseAndLeaveTheStoredSongs() = runBlocking {
        assertEquals(true, store(feed))

        assertEquals(false, store("not json"))
        assertEquals(false, store("[" + category("c3", null, """"de":"Nur deutsch"""", song("s4", null)) + "]"))

        // Three songs, the same count as after the first store: the failing stores neither added
        // songs nor removed any.
        assertEquals(3, repository.getSongsTotalNum())
    }
}
