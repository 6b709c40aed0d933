/*
 * Builds ZIP archives in memory and hands them to UtilsCallScreen's unpack functions, then reads
 * an unpacked sticker pack back through Utils. A well-formed pack must unpack with its JSON and
 * image in place. A stream that is not a ZIP must fail, and so must an entry whose path climbs out
 * with '..', which also writes no file into filesDir.
 */
package com.landetor.core.utils

import android.content.Context
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class StickerPackUnpackTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun zipOf(vararg entries: Pair<String, String>): ByteArrayInputStream {
        val bytes = ByteArrayOutputStream()
        // use closes the stream, which writes the archive's closing directory before the bytes are
        // read below.
        ZipOutputStream(bytes).use { zip ->
            entries.forEach { (name, text) ->
                zip.putNextEntry(ZipEntry(name))
                zip.write(text.toByteArray())
                zip.closeEntry()
            }
        }
        return ByteArrayInputStream(bytes.toByteArray())
    }

    @Test
    fun unpackedPackIsReadBackByUtils() {
        val prefs = SharedPrefsManager(context)
        val utils = Utils(prefs, context, AppEventsHelper(prefs, context))

        assertTrue(UtilsCallScreen.unPackStickerPackData(context, "7", zipOf("content.json" to "{\"name\":\"pack\"}", "1.webp" to "x")))

        // The JSON comes back with a trailing newline.
        assertEquals("{\"name\":\"pack\"}\n", utils.returnJsonStringFormInternalStorageFile(context, "7"))
        assertTrue(File(utils.returnStickerCategoryDirectoryPath(context, "7"), "1.webp").exists())
    }

    @Test
    fun archivesThatCannotBeUnpackedFail() {
        assertFalse(UtilsCallScreen.unPackStickerPackData(context, "8", ByteArrayInputStream("not a zip".toByteArray())))
        // Id 9 goes through the call-screen unpacker, and the entry names a path one level above
        // the target directory.
        assertFalse(UtilsCallScreen.unPackCallScreenData(context, "9", zipOf("../escape.txt" to "x")))
        assertFalse(File(context.filesDir, "escape.txt").exists())
    }
}
