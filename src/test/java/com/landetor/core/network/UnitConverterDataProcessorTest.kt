/*
 * Builds UnitConverterDataProcessor by hand from the database module, a Utils on fresh prefs, a
 * DecryptionHelper and a UnitConverterParser. It then reads the shipped JSON asset through the
 * processor and parses it into the repository. The stored categories, units and search results are
 * read back in English.
 */
package com.landetor.core.network

import com.landetor.core.database.await
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.di.hilt.databases.UnitConverterDatabaseModule
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.network.parser.unitconverter.UnitConverterParser
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UnitConverterDataProcessorTest {
    private val context = RuntimeEnvironment.getApplication()

    /** The shipped asset goes through the parser into the database; its units read back by language. */
    @Test
    fun assetLoadsIntoTheDatabase() = runBlocking {
        val module = UnitConverterDatabaseModule()
        val repository = module.provideUnitConverterRepository(context,
            module.provideUnitConverterCategoryDao(module.provideUnitConverterDatabase(context)))
        val prefs = SharedPrefsManager(context)
        val processor = UnitConverterDataProcessor(context, Utils(prefs, context, AppEventsHelper(prefs, context)),
            DecryptionHelper(), UnitConverterParser(context), repository)

        // The not-null assertion fails the test at once if the asset cannot be read.
        val json = processor.getJsonStringFromAsset("unitconverter/unit_conversions.json")!!
        var stored: Boolean? = null
        // The check right after this line expects the callback to have run by the time parseData
        // returns.
        processor.parseData(json) { stored = it }
        assertEquals(true, stored)

        val categories = repository.getMPCategories("en")
        assertEquals(listOf("Length", "Mass"), categories.map { it.name })
        // The mass category's units, with their signs and English names, in the order the
        // repository gives them.
        val units = repository.getAllUnitsByCatId("en", "mass").await { it?.size == 2 }!!
        assertEquals(listOf("kg", "g"), units.map { it.unit_sign })
        assertEquals(listOf("Kilogram", "Gram"), units.map { it.name })
        // Searching by a unit's sign in English finds exactly that unit's id.
        assertEquals(listOf("km"), repository.searchUnitNames("km", "en").map { it.id })
    }
}
