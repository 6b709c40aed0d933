/*
 * Reads and writes the live wallpaper tables through Room. Bulk inserts load categories, their
 * per-language name rows and wallpapers. Category reads start from the name rows and sort by the
 * category sorting_order, so a category appears only in languages it has a name row for. Lock
 * state is kept in the lock_type column, which the UPDATE queries rewrite, and in unlocked and
 * favorites rows that are added or removed one at a time. LiveData reads run again when their
 * tables change, and suspend reads return one snapshot.
 */
package com.landetor.core.database.livewallpapers

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landetor.core.database.livewallpapers.entity.LIVE_WALLPAPERS
import com.landetor.core.database.livewallpapers.entity.LIVE_WALLPAPERS_CATEGORY_NAMES
import com.landetor.core.database.livewallpapers.entity.LIVE_WALLPAPERS_FAVORITES
import com.landetor.core.database.livewallpapers.entity.LIVE_WALLPAPERS_UNLOCKED_CATEGORIES
import com.landetor.core.database.livewallpapers.entity.LIVE_WALLPAPER_CATEGORIES
import com.landetor.core.database.livewallpapers.entity.LiveWallpaper
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategory
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategoryName
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperFavorites
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperUnlockedCategories
import com.landetor.core.database.livewallpapers.relations.LWCategoryFullData
import com.landetor.core.database.livewallpapers.relations.LiveWallpaperFullData

/**
 * Room DAO over the live wallpaper tables, in the shape of the call-screen DAO: categories are read
 * as their name rows in the app language; lock types are premium 1, rewarded 2, featured 3.
 */
@Dao
interface LiveWallpaperDAO {

    /**
     * REPLACE deletes any row whose key clashes and inserts the new one, so reloading the same ids
     * overwrites the old rows instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<LiveWallpaperCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<LiveWallpaperCategoryName>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllWallpapers(listOfWallpapers: ArrayList<LiveWallpaper>)

    /**
     * Room runs the body in one transaction, so if any of the three inserts throws, none of the
     * rows from this call are kept.
     */
    @Transaction
    suspend fun insertAllData(
        listOfCategories: ArrayList<LiveWallpaperCategory>,
        listOfCategoryNames: ArrayList<LiveWallpaperCategoryName>,
        listOfWallpapers: ArrayList<LiveWallpaper>
    ) {
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllWallpapers(listOfWallpapers)
    }

    /**
     * Keeps only name rows in the given language whose catNameId matches a category id. For
     * example, if categories A (order 2) and B (order 1) both have "de" names, asking for "de"
     * gives B then A, and asking for "fr" with no French rows gives an empty list.
     */
    @Transaction
    @Query("SELECT n.* FROM $LIVE_WALLPAPERS_CATEGORY_NAMES n INNER JOIN $LIVE_WALLPAPER_CATEGORIES c ON c.id = n.catNameId WHERE n.language = :appLocalization ORDER BY c.sorting_order")
    fun getAllCategories(appLocalization: String): LiveData<List<LWCategoryFullData>>

    /**
     * Runs the same query as getAllCategories, but reads it once from a coroutine instead of
     * observing it.
     */
    @Transaction
    @Query("SELECT n.* FROM $LIVE_WALLPAPERS_CATEGORY_NAMES n INNER JOIN $LIVE_WALLPAPER_CATEGORIES c ON c.id = n.catNameId WHERE n.language = :appLocalization ORDER BY c.sorting_order")
    suspend fun getMPCategories(appLocalization: String): List<LWCategoryFullData>

    /**
     * LIMIT 1 keeps a single row when several share the id and language. With no ORDER BY, which
     * of them is returned is not fixed.
     */
    @Transaction
    @Query("SELECT * FROM $LIVE_WALLPAPERS_CATEGORY_NAMES WHERE catNameId = :categoryID AND language = :appLocalization LIMIT 1")
    suspend fun getCategoryById(categoryID: String, appLocalization: String): LWCategoryFullData

    /**
     * Emits the category's lock_type, and emits again after setCategoriesAsPremium,
     * setCategoriesAsFeatured or setPremiumCatsCatsAsRewarded rewrite the table.
     */
    @Query("SELECT lock_type FROM $LIVE_WALLPAPER_CATEGORIES WHERE id = :categoryId")
    fun getCategoryLockType(categoryId: String): LiveData<Int>

    /**
     * Ignores the app language and always reads the 'en' row, so callers get one fixed name per
     * category whatever the locale.
     */
    @Query("SELECT catName FROM $LIVE_WALLPAPERS_CATEGORY_NAMES WHERE catNameId = :categoryId AND language = 'en' LIMIT 1")
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String>

    /**
     * Lists the wallpapers of one category in sorting_order. An unknown categoryId gives an empty
     * list.
     */
    @Transaction
    @Query("SELECT * FROM $LIVE_WALLPAPERS WHERE categoryID = :categoryId ORDER BY sorting_order")
    fun getAllWallpapersByCatId(categoryId: String): LiveData<List<LiveWallpaperFullData>>

    /**
     * Adding a row for a category id is what makes isCategoryLocked emit true, and REPLACE makes a
     * repeated insert for the same id harmless.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryLockState(unlockedCategory: LiveWallpaperUnlockedCategories)

    @Delete
    suspend fun deleteCategoryLockState(unlockedCategory: LiveWallpaperUnlockedCategories)

    /** True while the category has a row in the unlocked table, as in the call-screen DAO. */
    @Query("SELECT EXISTS (SELECT unlockedCatId FROM $LIVE_WALLPAPERS_UNLOCKED_CATEGORIES WHERE unlockedCatId = :categoryId)")
    fun isCategoryLocked(categoryId: String): LiveData<Boolean>

    /**
     * The inner join keeps only wallpapers that have a favorites row, and it skips favorites rows
     * whose liveWallpaperId matches no wallpaper.
     */
    @Transaction
    @Query("SELECT w.* FROM $LIVE_WALLPAPERS w INNER JOIN $LIVE_WALLPAPERS_FAVORITES f ON w.id = f.liveWallpaperId ORDER BY w.sorting_order")
    fun getFavorites(): LiveData<List<LiveWallpaperFullData>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteWallpaper(favorite: LiveWallpaperFavorites)

    @Delete
    suspend fun deleteFavoriteWallpaper(favorite: LiveWallpaperFavorites)

    @Query("DELETE FROM $LIVE_WALLPAPER_CATEGORIES")
    suspend fun deleteAllCategories()

    @Query("DELETE FROM $LIVE_WALLPAPERS_CATEGORY_NAMES")
    suspend fun deleteAllCategoryNames()

    @Query("DELETE FROM $LIVE_WALLPAPERS")
    suspend fun deleteAllWallpapers()

    /**
     * Runs the three deletes in one transaction, so the catalogue is either fully cleared or left
     * as it was. The favorites and unlocked tables are not named in these statements.
     */
    @Transaction
    suspend fun deleteAllData() {
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllWallpapers()
    }

    /**
     * Room binds each list element as its own parameter inside IN. Ids with no row are ignored,
     * and an empty list updates nothing.
     */
    @Query("UPDATE $LIVE_WALLPAPER_CATEGORIES SET lock_type = 1 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsPremium(categoryIDs: List<String>)

    /**
     * Overwrites whatever lock_type the listed categories had, including premium or rewarded.
     */
    @Query("UPDATE $LIVE_WALLPAPER_CATEGORIES SET lock_type = 3 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsFeatured(categoryIDs: List<String>)

    /**
     * Turns every premium category into a rewarded one and leaves featured ones alone, so lock
     * types 1, 3, 1 become 2, 3, 2.
     */
    @Query("UPDATE $LIVE_WALLPAPER_CATEGORIES SET lock_type = 2 WHERE lock_type = 1")
    suspend fun setPremiumCatsCatsAsRewarded()

    /**
     * Matches substrings: the term "sea" becomes the pattern %sea%, which matches "Deep Sea" and
     * "Seagull" because SQLite LIKE ignores ASCII case. An empty term matches every wallpaper, and
     * % or _ inside the term act as wildcards.
     */
    @Transaction
    @Query("SELECT * FROM $LIVE_WALLPAPERS WHERE name LIKE '%' || :termForSearch || '%' ORDER BY sorting_order")
    suspend fun searchWallpapers(termForSearch: String): List<LiveWallpaperFullData>

    /**
     * Uses the same substring match on category names in the app language. Unlike getAllCategories
     * it has no ORDER BY, so the result order is not fixed.
     */
    @Transaction
    @Query("SELECT * FROM $LIVE_WALLPAPERS_CATEGORY_NAMES WHERE catName LIKE '%' || :termForSearch || '%' AND language = :appLocalization")
    suspend fun searchCategoryNames(termForSearch: String, appLocalization: String): List<LWCategoryFullData>

    /**
     * Picks the rewarded category (lock_type 2) with the lowest sorting_order. For example,
     * rewarded categories at orders 4 and 7 give the id of the one at 4.
     */
    @Query("SELECT id FROM $LIVE_WALLPAPER_CATEGORIES WHERE lock_type = 2 ORDER BY sorting_order LIMIT 1")
    suspend fun getFirstCatIDForUnlockingOnVideo(): String
}
