/*
 * Room DAO that reads unit-converter categories and units joined with their per-language name
 * rows, and bulk-replaces the whole dataset. Every read query filters name rows to 'en' or the
 * passed app locale. With a locale such as 'de', each category or unit can come back twice, once
 * per language, and the caller must choose. With 'en', only one name row matches. Because the
 * language test sits in WHERE, an item with no name row in either language is not returned. Writes
 * go through replaceAllData, which runs deleteAllData and then insertAllData in one transaction.
 */
package com.landetor.core.database.unitconverter

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landetor.core.database.unitconverter.entity.UnitConverterCategory
import com.landetor.core.database.unitconverter.entity.UnitConverterCategoryName
import com.landetor.core.database.unitconverter.entity.UnitEntity
import com.landetor.core.database.unitconverter.entity.UnitNameEntity
import com.landetor.core.database.unitconverter.relations.UnitConverterCategoryFullData
import com.landetor.core.database.unitconverter.relations.UnitConverterUnitFullData

@Dao
interface UnitConverterCategoryDAO {

    /**
     * Observable list of all categories in ascending sorting_order, which Room re-emits when the
     * queried tables change. Each category gives one row per matching name language.
     */
    @Query("SELECT c.image_url as image_url, c.id as id, c.category_color as category_color, cn.catName as cn_catName, cn.language as cn_language, c.number_of_units as number_of_units, " +
            "c.sorting_order as sorting_order FROM UnitConverterCategory as c " +
            "LEFT JOIN UnitConverterCategoryName as cn ON c.id = cn.catId " +
            "WHERE cn.language IN ('en', :appLocalization) ORDER BY c.sorting_order ASC")
    fun getAllCategories(appLocalization: String): LiveData<List<UnitConverterCategoryFullData>>

    /**
     * Same query as getAllCategories, run once as a suspend call instead of being observed.
     */
    @Query("SELECT c.image_url as image_url, c.id as id, c.category_color as category_color, cn.catName as cn_catName, cn.language as cn_language, c.number_of_units as number_of_units, " +
            "c.sorting_order as sorting_order FROM UnitConverterCategory as c " +
            "LEFT JOIN UnitConverterCategoryName as cn ON c.id = cn.catId " +
            "WHERE cn.language IN ('en', :appLocalization) ORDER BY c.sorting_order ASC")
    suspend fun getMPCategories(appLocalization: String): List<UnitConverterCategoryFullData>

    /**
     * LIMIT 1 with no ORDER BY keeps whichever of the 'en' or locale rows SQLite yields first, so
     * the query does not fix the language of the returned name.
     */
    @Query("SELECT c.image_url as image_url, c.id as id, c.category_color as category_color, cn.catName as cn_catName, cn.language as cn_language, c.number_of_units as number_of_units, c.sorting_order as sorting_order " +
            "FROM UnitConverterCategory as c LEFT JOIN UnitConverterCategoryName as cn ON c.id = cn.catId " +
            "WHERE cn.language IN ('en', :appLocalization) AND c.id = :categoryID LIMIT 1")
    fun getSingleCategoryById(categoryID: String, appLocalization: String): LiveData<UnitConverterCategoryFullData>

    /**
     * One-shot suspend version of getSingleCategoryById, with the same LIMIT 1 choice between the
     * two language rows.
     */
    @Query("SELECT c.image_url as image_url, c.id as id, c.category_color as category_color, cn.catName as cn_catName, cn.language as cn_language, c.number_of_units as number_of_units, c.sorting_order as sorting_order " +
            "FROM UnitConverterCategory as c LEFT JOIN UnitConverterCategoryName as cn ON c.id = cn.catId " +
            "WHERE cn.language IN ('en', :appLocalization) AND c.id = :categoryID LIMIT 1")
    suspend fun getCategoryById(categoryID: String, appLocalization: String): UnitConverterCategoryFullData

    /**
     * Returns only the English name, so the result does not depend on the app locale.
     */
    @Query("SELECT cn.catName FROM UnitConverterCategory as c LEFT JOIN UnitConverterCategoryName as cn " +
            "ON c.id = cn.catId " +
            "WHERE cn.language = 'en' AND c.id = :categoryId LIMIT 1")
    fun getCategoryNameInEnglishLiveData(categoryId: String): LiveData<String>

    /**
     * Units of one category, in ascending sorting_order, with up to two rows per unit ('en' and
     * the locale).
     */
    @Query("SELECT u.id as id, u.categoryID as categoryID, u.unit_sign as unit_sign, u.primary_unit as primary_unit, " +
            "u.sorting_order as sorting_order, un.unit_name as unit_name, un.language as language, un.unit_id as unit_id " +
            "FROM Units as u LEFT JOIN UnitsName as un ON u.id = un.unit_id " +
            "WHERE u.categoryID =:categoryId AND un.language IN ('en', :appLocalization) ORDER BY u.sorting_order ASC")
    fun getAllUnitsByCatId(appLocalization: String, categoryId: String): LiveData<List<UnitConverterUnitFullData>>

    /**
     * Blocking call with neither LiveData nor suspend, so it runs on the calling thread. By
     * default Room rejects such queries on the main thread.
     */
    @Query("SELECT catName FROM UnitConverterCategoryName WHERE catId = :categoryId AND language = 'en' LIMIT 1")
    fun getCategoryNameInEnglish(categoryId: String): String

    /**
     * termForSearch is used as the raw LIKE pattern, so the caller supplies the wildcards. For
     * example, "%len%" matches "Length", since SQLite LIKE ignores ASCII case.
     */
    @Query("SELECT c.image_url as image_url, c.id as id, c.category_color as category_color, cn.catName as cn_catName, cn.language as cn_language, c.number_of_units as number_of_units, " +
            "c.sorting_order as sorting_order FROM UnitConverterCategory as c " +
            "LEFT JOIN UnitConverterCategoryName as cn ON c.id = cn.catId " +
            "WHERE cn.language IN ('en', :appLocalization) AND cn.catName LIKE :termForSearch ORDER BY c.sorting_order ASC")
    suspend fun searchCategoryNames(termForSearch: String, appLocalization: String): List<UnitConverterCategoryFullData>

    /**
     * The language filter applies to both the sign and the name match. GROUP BY collapses rows
     * that share sorting order and name.
     */
    @Query("SELECT u.id as id, u.categoryID as categoryID, u.unit_sign as unit_sign, u.primary_unit as primary_unit, " +
            "u.sorting_order as sorting_order, un.unit_name as unit_name, un.language as language, un.unit_id as unit_id " +
            "FROM Units as u LEFT JOIN UnitsName as un ON u.id = un.unit_id " +
            "WHERE u.categoryID = un.catId AND (u.unit_sign LIKE :termForSearch OR un.unit_name LIKE :termForSearch) " +
            "AND un.language IN ('en', :appLocalization) GROUP BY u.sorting_order, un.unit_name " +
            "ORDER BY u.sorting_order ASC")
    /**
     * u.categoryID = un.catId only keeps name rows that carry their unit's category id.
     * termForSearch is a raw LIKE pattern, as in searchCategoryNames.
     */
    suspend fun searchUnitNames(termForSearch: String, appLocalization: String): List<UnitConverterUnitFullData>

    /**
     * REPLACE deletes an existing row with the same primary key and inserts the new one, so
     * re-sent ids overwrite rather than fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<UnitConverterCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllUnits(listOfUnits: ArrayList<UnitEntity>)

    /**
     * Name rows with a null id get a fresh generated key. Inserting the same names twice therefore
     * stores them twice, because REPLACE only matches rows whose key is set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<UnitConverterCategoryName>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllUnitNames(listOfUnits: ArrayList<UnitNameEntity>)

    /**
     * Each DELETE empties one table. The shown entities declare no foreign keys, so the order of
     * these calls does not matter to SQLite.
     */
    @Query("DELETE FROM UnitConverterCategory")
    suspend fun deleteAllCategories()

    @Query("DELETE FROM UnitConverterCategoryName")
    suspend fun deleteAllCategoryNames()

    @Query("DELETE FROM Units")
    suspend fun deleteAllUnits()

    @Query("DELETE FROM UnitsName")
    suspend fun deleteAllUnitNames()

    /**
     * Inserts categories, their names, units, then unit names, all in one transaction. If any
     * insert throws, none of the four are kept.
     */
    @Transaction
    suspend fun insertAllData(
        listOfCategories: ArrayList<UnitConverterCategory>,
        listOfCategoryNames: ArrayList<UnitConverterCategoryName>,
        listOfUnits: ArrayList<UnitEntity>,
        listOfUnitNames: ArrayList<UnitNameEntity>
    ) {
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllUnits(listOfUnits)
        insertAllUnitNames(listOfUnitNames)
    }

    /**
     * Clears the four tables and inserts the new rows in one transaction, so a failed insert rolls
     * the delete back and the old rows stay.
     */
    @Transaction
    suspend fun replaceAllData(
        listOfCategories: ArrayList<UnitConverterCategory>,
        listOfCategoryNames: ArrayList<UnitConverterCategoryName>,
        listOfUnits: ArrayList<UnitEntity>,
        listOfUnitNames: ArrayList<UnitNameEntity>
    ) {
        // The delete must run before the insert. Otherwise the rows just inserted would be cleared
        // too.
        deleteAllData()
        insertAllData(listOfCategories, listOfCategoryNames, listOfUnits, listOfUnitNames)
    }

    /**
     * Runs as its own transaction, so when called alone the four tables are emptied together or
     * not at all.
     */
    @Transaction
    suspend fun deleteAllData() {
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllUnits()
        deleteAllUnitNames()
    }
}
