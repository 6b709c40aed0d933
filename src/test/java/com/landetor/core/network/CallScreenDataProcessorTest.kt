/*
 * Builds a call-screen feed as JSON text and passes it to the processor from the app's Hilt entry
 * point. It reads the stored rows back through the repository from the same entry point. store
 * hands parseData's callback to stored, and the tests compare what store gives with true or false.
 * One test checks names by language, art and colour taken from the previous category, and the
 * caller given to each screen. The other checks that failing feeds report false and leave the rows
 * already stored.
 */
package com.landetor.core.network

import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.database.await
import com.landetor.core.database.stored
import dagger.hilt.EntryPoints
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The call-screen feed, as the app's processor reads it, stored and read back through CallScreenRepository. */
@RunWith(RobolectricTestRunner::class)
class CallScreenDataProcessorTest {
    private val app = EntryPoints.get(RuntimeEnvironment.getApplication(), DynamicModuleDependencies::class.java)
    private val processor = app.callScreenDataProcessor()
    private val repository = app.callScreenRepository()

    private fun screen(id: String) =
        """{"internal_id":"$id","name":"$id","image_url":"https://x/$id.jpg","licence":"CC0","licence_url":"l","author":"Ann",
        "author_url":"a","additional_fields":{"video_url":"https://x/$id.mp4","frame_mask_url":"m","accept_icon":"y",
        "decline_icon":"n","frame_icon":"f","frame_preview_url":"p","fake_call_name":"x"}}"""

    /**
     * A null image or colour becomes the JSON literal null, because the template prints a null
     * value as null. names goes raw inside the catname braces, so callers pass pairs that are
     * already quoted. number_of_items is the count of screens passed.
     */
    private fun category(id: String, image: String?, color: String?, names: String, vararg screens: String) =
        """{"internal_id":"$id","catname":{$names},"image_url":${image?.let { "\"$it\"" }},"lock_type_id":0,
        "number_of_items":${screens.size},"primary_color":${color?.let { "\"$it\"" }},"contents":[${screens.joinToString()}]}"""

    /**
     * c1 has art, a colour, English and German names and two screens; c2 has no art or colour and
     * only an English name.
     */
    private val feed = "[" + category("c1", "https://x/c1.jpg", "#123456", """"en":"Neon","de":"Leuchten"""",
        screen("s1"), screen("s2")) + "," + category("c2", null, null, """"en":"Cats"""", screen("s3")) + "]"

    private fun store(json: String) = stored { processor.parseData(json, it) }

    @Test
    fun feedIsStoredWithCarriedOverArtAndFakeCallers() = runBlocking {
        assertEquals(true, store(feed))

        // Asked for German, c1 gives its German name and c2, which has none, falls back to
        // English.
        assertEquals(listOf("Leuchten", "Cats"), repository.getAllCategories("de").await { it?.size == 2 }!!.map { it.name })
        // a category without art or colour keeps those of the one before
        val c2 = repository.getCategoryById("c2", "en")
        assertEquals(listOf("https://x/c1.jpg", "#123456"), listOf(c2.image_url, c2.category_color))
        // callers from the app's resources in turn, numbers of the form 202-555-dddd
        val screens = repository.getAllCallScreensById("c1").await { it?.size == 2 }!! +
            repository.getAllCallScreensById("c2").await { it?.size == 1 }!!
        assertEquals(listOf("Anna", "Marco", "Julia"), screens.map { it.preview_name })
        // sorting_order runs on across both categories, so c2's only screen is 3, not 1.
        assertEquals(listOf(1, 2, 3), screens.map { it.sorting_order })
        assertTrue(screens.all { it.priview_phone_num.matches(Regex("202-555-\\d{4}")) })
    }

    @Test
    fun feedsThatCannotBeStoredReportFalseAndLeaveTheStoredScreens() = runBlocking {
        assertEquals(true, store(feed))

        assertEquals(false, store("not json"))
        // c3 has only a German name and no English one.
        assertEquals(false, store("[" + category("c3", null, null, """"de":"Nur deutsch"""", screen("s4")) + "]"))

        // All three first ids and no fourth: neither failing store added rows or removed any.
        assertEquals(listOf("s1", "s2", "s3"), repository.searchCallScreens("").map { it.id })
    }
}
