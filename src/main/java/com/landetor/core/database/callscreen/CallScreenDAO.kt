/*
 * Room data access for call screens, categories, per-language category names, favorites, unlocked
 * categories, and default or per-contact selections. deleteAllData and insertAllData each clear or
 * fill the three catalog tables inside one transaction, and leave favorites, unlocks and
 * selections alone. The update queries then rewrite category lock_type values. LiveData queries
 * re-run and emit whenever their tables change, while suspend queries return a single result.
 */
package com.landetor.core.database.callscreen

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import com.landetor.core.database.callscreen.entity.CallScreen
import com.landetor.core.database.callscreen.entity.CallScreenCategory
import com.landetor.core.database.callscreen.entity.CallScreenCategoryName
import com.landetor.core.database.callscreen.entity.CallScreenFavorites
import com.landetor.core.database.callscreen.entity.CallScreenUnlockedCategories
import com.landetor.core.database.callscreen.entity.ContactCallScreenSelection
import com.landetor.core.database.callscreen.entity.DefaultCallScreenSelection
import com.landetor.core.database.callscreen.relations.CallScreenCategoryFullData
import com.landetor.core.database.callscreen.relations.CallScreenFullData

import java.util.ArrayList

@Dao
interface CallScreenDAO {


    /**
     * id is the primary key, so MAX sees at most one row and yields its lock_type. With no match,
     * SQLite still returns one NULL row, so the LiveData emits null.
     */
    @Query("SELECT MAX(lock_type) FROM callscreen_categories WHERE id = :categoryId")
    fun getCategoryLockType(categoryId: String): LiveData<Int>

    /**
     * MAX picks one name when several English rows share the id, and yields null when there is
     * none.
     */
    @Query("SELECT MAX(en.catName) FROM callscreen_category_names en WHERE en.language = 'en' AND en.catNameId = :categoryId")
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String>

    @Transaction
    suspend fun deleteAllData() {
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllCallScreens()
    }

    /**
     * Categories, names and call screens are inserted in that order within one transaction, so a
     * failure in any insert rolls back all three.
     */
    @Transaction
    suspend fun insertAllData(
        listOfCategories: ArrayList<CallScreenCategory>,
        listOfCategoryNames: ArrayList<CallScreenCategoryName>,
        listOfCallScreens: ArrayList<CallScreen>,
    ) {
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllCallScreens(listOfCallScreens)
    }

    @Delete
    suspend fun deleteFavorite(callScreenFavorites: CallScreenFavorites)

    @Insert
    suspend fun insertFavorite(callScreenFavorites: CallScreenFavorites)

    /**
     * Returns names in the requested language only for categories that own at least one call
     * screen, ordered by the category's sorting_order.
     */
    @Transaction
    @Query("SELECT ccn.* FROM callscreen_category_names ccn INNER JOIN callscreen_categories c ON c.id = ccn.catNameId WHERE language = :appLocalization AND c.id IN (SELECT categoryID FROM callscreen_callscreens) ORDER BY c.sorting_order")
    fun getAllCategories(appLocalization: String): LiveData<List<CallScreenCategoryFullData>>


    @Transaction
    @Query("SELECT * FROM callscreen_category_names WHERE catNameId = :categoryID AND language = :appLocalization")
    suspend fun getCategoryById(categoryID: String, appLocalization: String): CallScreenCategoryFullData

    /**
     * A favorite whose call screen row no longer exists is skipped, because only ids present in
     * callscreen_callscreens are selected.
     */
    @Transaction
    @Query("SELECT * FROM callscreen_callscreens WHERE id IN (SELECT callScreenId FROM callscreen_favorites) ORDER BY sorting_order")
    fun getFavorites(): LiveData<List<CallScreenFullData>>

    /**
     * Lists names in the given language for categories that still exist, with no ORDER BY.
     */
    @Transaction
    @Query("SELECT * FROM callscreen_category_names cccn WHERE language = :appLocalization AND catNameId IN (" +
            "SELECT id FROM callscreen_categories)")
    suspend fun getMPCategories(appLocalization: String): List<CallScreenCategoryFullData>

    /**
     * Matches a substring: the term 'ock' matches 'Rock'. SQLite LIKE ignores ASCII case, and % or
     * _ inside the term act as wildcards.
     */
    @Transaction
    @Query("SELECT * FROM callscreen_callscreens WHERE name LIKE '%' || :termForSearch || '%'")
    suspend fun searchCallScreens(termForSearch: String): List<CallScreenFullData>


    @Transaction
    @Query("SELECT DISTINCT * FROM callscreen_callscreens WHERE categoryID = :categoryId")
    fun getAllCallScreensByCatId(categoryId: String): LiveData<List<CallScreenFullData>>


    /**
     * REPLACE deletes any existing row with the same primary key before inserting, so reloading a
     * category id overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<CallScreenCategory>)

    /**
     * A name row with a null id gets a freshly generated key, so REPLACE never matches it.
     * Repeated inserts add rows unless the table was cleared first.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<CallScreenCategoryName>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCallScreens(listOfCallScreens: ArrayList<CallScreen>)

    @Query("DELETE FROM callscreen_categories")
    fun deleteAllCategories()

    @Query("DELETE FROM callscreen_category_names")
    fun deleteAllCategoryNames()

    @Query("DELETE FROM callscreen_callscreens")
    fun deleteAllCallScreens()

    /**
     * REPLACE turns unlocking an id that is already unlocked into an overwrite rather than a
     * constraint error.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUnlockedCategory(unlockedCallScreenCategory: CallScreenUnlockedCategories)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDefaultCallScreenSelection(defaultCallScreenSelection: DefaultCallScreenSelection)

    /**
     * Returns null when the table is empty, and one of the rows when there are several.
     */
    @Query("Select * from callscreen_default_selections")
    suspend fun getDefaultCallScreenSelection(): DefaultCallScreenSelection?

    @Query("Update callscreen_default_selections set isActive = 0")
    suspend fun setAllDefaultCallScreensAsInactive()

    @Delete
    suspend fun deleteUnlockedCategory(unlockedCallScreenCategory: CallScreenUnlockedCategories)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContactCallScreenSelection(contactCallScreenSelection: ContactCallScreenSelection)

    @Query("SELECT * FROM callscreen_contact_selections WHERE contactId = :contactIdForSearch")
    suspend fun getContactCallScreenSelection(contactIdForSearch: String): ContactCallScreenSelection?

    @Query("UPDATE callscreen_categories set lock_type = 3 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsFeatured(categoryIDs: List<String>)

    /**
     * Lock codes written here are 1 by this query and 3 by the featured query above.
     * setPremiumCatsCatsAsRewarded then turns every 1 into 2.
     */
    @Query("UPDATE callscreen_categories set lock_type = 1 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsPremium(categoryIDs: List<String>)

    @Query("UPDATE callscreen_categories set lock_type = 2 WHERE lock_type = 1")
    suspend fun setPremiumCatsCatsAsRewarded()

    /**
     * Matches a prefix: the term 'Lo' matches 'Love' but not 'Hello'.
     */
    @Query("SELECT DISTINCT * FROM callscreen_category_names WHERE catName LIKE :termForSearch||'%' AND language = :appLocalization")
    suspend fun searchCategoryNames(
        termForSearch: String,
        appLocalization: String
    ): List<CallScreenCategoryFullData>

    /**
     * Picks the category with the lowest sorting_order among those with lock_type 2, a 'ru' name
     * and at least one call screen.
     */
    @Query("SELECT id from callscreen_categories WHERE id IN (SELECT catNameId FROM callscreen_category_names ccn INNER JOIN callscreen_callscreens cc ON ccn.catNameId = cc.categoryID WHERE language = 'ru') AND lock_type = 2 ORDER BY sorting_order LIMIT 1")
    suspend fun getFirstCatIDForUnlockingOnVideo(): String

    /**
     * Emits true while categoryId is in callscreen_unlocked_category, that is after
     * insertUnlockedCategory and until deleteUnlockedCategory.
     */
    @Query("SELECT EXISTS (SELECT unlockedCatId FROM callscreen_unlocked_category WHERE unlockedCatId = :categoryId)")
    fun isCategoryLocked(categoryId: String): LiveData<Boolean>
}
