/*
 * Loads a bundled JSON asset of unit-converter data and parses it. It flattens the result into
 * category, category-name, unit and unit-name rows and hands all four lists to the repository in
 * one replace call. fetchAndStoreData reads the asset and calls parseData, which runs the parser
 * and passes the Boolean from storeDataInDatabase to the caller's callback. storeDataInDatabase
 * resets four shared list fields and fills them itself and through setCategoryNames and
 * setUnitNames, so those helpers only make sense inside one of its runs. An exception anywhere in
 * building or storing the rows is caught there and reported as false.
 */
package com.landetor.core.network

import android.content.Context
import android.content.res.Resources
import android.util.Log
import com.landetor.core.database.unitconverter.entity.UnitConverterCategory
import com.landetor.core.database.unitconverter.entity.UnitConverterCategoryName
import com.landetor.core.database.unitconverter.entity.UnitEntity
import com.landetor.core.database.unitconverter.entity.UnitNameEntity
import com.landetor.core.database.unitconverter.repository.UnitConverterRepository
import com.landetor.core.decryption.DecryptionHelper
import com.landetor.core.network.parser.unitconverter.UnitConverterParser
import com.landetor.core.network.parser.unitconverter.dataclasses.CatName
import com.landetor.core.network.parser.unitconverter.dataclasses.UnitConverterBase
import com.landetor.core.network.parser.unitconverter.dataclasses.UnitName
import com.landetor.core.utils.Utils
import com.landetor.core.utils.language.LanguageUtils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Singleton, so the list buffers and English-name fields below persist between calls and are
 * overwritten by each run.
 */
@Singleton
class UnitConverterDataProcessor @Inject constructor(
    @ApplicationContext val context: Context,
    val utils: Utils,
    val decryptionHelper: DecryptionHelper,
    val unitConverterParser: UnitConverterParser,
    val unitConverterRepository: UnitConverterRepository
) {

    /**
     * Display width in pixels, read once at construction. Category images are requested at one
     * fifth of it; for example, 1080 gives 216.
     */
    var screenWidth = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Build buffers for one storeDataInDatabase run. They are replaced with empty lists at its
     * start, so rows never carry over from an earlier run.
     */
    private var categoryList: ArrayList<UnitConverterCategory> = arrayListOf()
    private var categoryNamesList: ArrayList<UnitConverterCategoryName> = arrayListOf()
    private var unitsList: ArrayList<UnitEntity> = arrayListOf()
    private var unitNamesList: ArrayList<UnitNameEntity> = arrayListOf()

    /**
     * Holds the English name of the last category processed. It is assigned before the null check,
     * so after a failed run it can be null.
     */
    var categoryNameInEnglish: String? = null
    var unitNameInEnglish: String? = null

    /**
     * Reports false through the callback when the asset cannot be read, without parsing or
     * touching the database.
     */
    fun fetchAndStoreData(
        dataProcessingFinished: (success: Boolean) -> Unit
    ) {
        // Path is relative to the app's assets folder.
        val json: String? = getJsonStringFromAsset("unitconverter/unit_conversions.json")
        CoroutineScope(Dispatchers.IO).launch {
            // Parsing, storing and the callback all run on the Main dispatcher inside this block.
            withContext(Dispatchers.Main) {
                if (json != null) {
                    this@UnitConverterDataProcessor.parseData(json, dataProcessingFinished)
                } else dataProcessingFinished.invoke(false)
            }
        }
    }

    /**
     * A null or empty parse result is reported as false before any list or table is touched.
     */
    suspend fun parseData(
        response: String,
        dataProcessingFinished: (success: Boolean) -> Unit
    ) {
        Log.i("unit_converter_data_tag", "parseData fired")
        val data = unitConverterParser.parseUnitConverterData(response)
        if (data != null && data.isNotEmpty()) {
            dataProcessingFinished.invoke(storeDataInDatabase(data))
        } else {
            Log.i("unit_converter_data_tag", "dataProcessingFinished error")
            dataProcessingFinished.invoke(false)
        }
    }

    /**
     * Returns true only when every row was built and replaceAllData returned without throwing. Any
     * exception, including a missing English name, gives false.
     */
    suspend fun storeDataInDatabase(list: ArrayList<UnitConverterBase>): Boolean {
        return try {
            categoryList = arrayListOf()
            categoryNamesList.clear()
            categoryNamesList = arrayListOf()

            unitsList = arrayListOf()
            unitNamesList = arrayListOf()
            // catId is incremented before use, so categories get 1, 2, 3 and so on in list order.
            var catId = 0
            // unitId is incremented after use and never reset per category. If there are two
            // categories with three and two units, they get 0 to 2 and then 3 and 4.
            var unitId = 0
            for (item in list) {
                catId++
                val iid = item.internal_id
                setCategoryNames(iid, item.catname)
                // The literal string "null" in the JSON means no image and becomes an empty URL.
                // Any other value is resized for a fifth of the screen width.
                val imu = if (item.image_url == "null") "" else
                    utils.returnAppropriateImageUrlResolution(item.image_url, screenWidth / 5)
                categoryList.add(
                    UnitConverterCategory(
                        iid,
                        imu,
                        item.number_of_items,
                        item.primary_color,
                        catId
                    )
                )
                // Each unit row stores its parent category's internal_id, which links units to
                // categories.
                for (unit in item.contents) {
                    val uIid = unit.internal_id
                    unitsList.add(
                        UnitEntity(
                            uIid,
                            iid,
                            unit.unit_sign,
                            unit.primary_unit,
                            unitId
                        )
                    )
                    unitId++
                    setUnitNames(uIid, iid, unit.name)
                }
            }

            Log.v("lww_tag", "categoryNamesList size -> ${categoryNamesList.size}")

            // Delete runs only after every category and unit has been built, so a parse failure
            // above never empties the tables; delete and insert share one transaction, so a
            // failure during insert keeps the old rows and is reported as false.
            unitConverterRepository.replaceAllData(
                listOfCategories = categoryList,
                listOfCategoryNames = categoryNamesList,
                listOfUnits = unitsList,
                listOfUnitNames = unitNamesList
            )

            true
        } catch (e: Exception) {
            // The exception is swallowed here; callers only see the false result.
            Log.e("lw_tag", "storein db failed $e")
            false
        }
    }

    /**
     * Adds one row for each non-English language in LanguageUtils.languageList, then one English
     * row at index 0 of the whole accumulated list, not of this category's rows. After two
     * categories, the list starts with the second category's English row. Languages with no
     * matching field or a null value fall back to the English name.
     */
    @Throws(Exception::class)
    fun setCategoryNames(categoryId: String, categoryName: CatName) {
        val en = categoryName.en
        categoryNameInEnglish = en
        // Throws before adding any row for this category; storeDataInDatabase catches it and the
        // run reports false.
        if (en == null)
            throw Exception("English name not defined in json!!!")

        for (lang in LanguageUtils.languageList) {
            val langCode = lang.shortName
            if (langCode != "en") {
                // Field names of the parsed class differ from these language codes
                val correctLangCode = when (langCode) {
                    "in" -> "ind"
                    "zh-rTW" -> "zh_rTW"
                    else -> langCode
                }

                // first throws NoSuchElementException when CatName has no field with that name;
                // this is turned into null, which selects the English fallback.
                val langField = try {
                    CatName::class.java.declaredFields.first { it.name == correctLangCode }
                } catch (e: Exception) {
                    null
                }

                if (langField == null) {
                    categoryNamesList.add(
                        UnitConverterCategoryName(
                            langCode,
                            categoryId,
                            en
                        )
                    )
                } else {
                    // Needed so reflection can read the field even when it is private.
                    langField.isAccessible = true
                    // A null value falls back to English. A non-String value throws
                    // ClassCastException, which aborts the whole run.
                    val langName = langField.get(categoryName) as String?
                    if (langName != null) {
                        categoryNamesList.add(
                            UnitConverterCategoryName(
                                langCode,
                                categoryId,
                                langName
                            )
                        )
                    } else {
                        categoryNamesList.add(
                            UnitConverterCategoryName(
                                langCode,
                                categoryId,
                                en
                            )
                        )
                    }
                }
            }
        }

        // English Language Code
        categoryNamesList.add(0, UnitConverterCategoryName("en", categoryId, en))
    }

    /**
     * Works like setCategoryNames, but each row also carries the parent category id. The English
     * row likewise goes to index 0 of the whole unit-name list.
     */
    @Throws(Exception::class)
    fun setUnitNames(unitId: String, catId: String, unitName: UnitName) {
        val en = unitName.en
        unitNameInEnglish = en
        // A unit without an English name aborts the whole run, not just this unit.
        if (en == null)
            throw Exception("English name not defined in json for unit!!!")

        for (lang in LanguageUtils.languageList) {
            val langCode = lang.shortName
            if (langCode != "en") {
                // Field names of the parsed class differ from these language codes
                val correctLangCode = when (langCode) {
                    "in" -> "ind"
                    "zh-rTW" -> "zh_rTW"
                    else -> langCode
                }

                // No matching field in UnitName gives null here, and the English name is used for
                // that language.
                val langField = try {
                    UnitName::class.java.declaredFields.first { it.name == correctLangCode }
                } catch (e: Exception) {
                    null
                }

                if (langField == null) {
                    unitNamesList.add(
                        UnitNameEntity(
                            langCode,
                            unitId,
                            en,
                            catId
                        )
                    )
                } else {
                    langField.isAccessible = true
                    // A non-String field value throws, and storeDataInDatabase turns that into
                    // false.
                    val langName = langField.get(unitName) as String?
                    if (langName != null) {
                        unitNamesList.add(
                            UnitNameEntity(
                                langCode,
                                unitId,
                                langName,
                                catId
                            )
                        )
                    } else {
                        unitNamesList.add(
                            UnitNameEntity(
                                langCode,
                                unitId,
                                en,
                                catId
                            )
                        )
                    }
                }
            }
        }

        // English Language Code
        unitNamesList.add(0, UnitNameEntity("en", unitId, en, catId))
    }


    /**
     * Returns null on any exception, such as a missing asset, which fetchAndStoreData reports as
     * false.
     */
    fun getJsonStringFromAsset(fileName: String): String? {
        return try {
            // use closes the reader even if reading throws.
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

}
