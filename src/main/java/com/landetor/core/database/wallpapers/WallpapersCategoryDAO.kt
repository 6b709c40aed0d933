/*
 * Room access interface for the wallpaper catalogue. Localized category lists and searches join
 * wallpaper_category_table to wallpaper_category_name_table on catId and filter by language.
 * Suspend methods read once, while LiveData methods are re-run by Room when their tables change.
 * deleteAllData and insertAllData group the bulk calls for categories, names and wallpapers.
 */
package com.landetor.core.database.wallpapers

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.entity.WallpaperCategory
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryLockState
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryName
import com.landetor.core.database.wallpapers.entity.WallpaperFavorites
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.relations.WallpaperFullData

@Dao
interface WallpapersCategoryDAO {

    /**
     * LIKE without wildcards compares case-insensitively for ASCII in SQLite, so "EN" also matches
     * "en". The inner join leaves out any category that has no name in that language.
     */
    @Transaction
    @Query("SELECT wallpaper_category_name_table.* FROM wallpaper_category_table INNER JOIN wallpaper_category_name_table ON wallpaper_category_table.id = wallpaper_category_name_table.catId WHERE wallpaper_category_name_table.language LIKE(:appLocalization) ORDER BY wallpaper_category_table.sorting_order")
    suspend fun getMPCategories(appLocalization: String): List<WallpaperFullCategoryData>

    /**
     * Same query as getMPCategories, but as LiveData that emits again after the queried tables
     * change.
     */
    @Transaction
    @Query("SELECT wallpaper_category_name_table.* FROM wallpaper_category_table INNER JOIN wallpaper_category_name_table ON wallpaper_category_table.id = wallpaper_category_name_table.catId WHERE wallpaper_category_name_table.language LIKE(:appLocalization) ORDER BY wallpaper_category_table.sorting_order")
    fun getAllCategories(appLocalization: String): LiveData<List<WallpaperFullCategoryData>>

    /**
     * Matches the id exactly, and the language with the same case-insensitive LIKE as the list
     * queries.
     */
    @Transaction
    @Query("SELECT wallpaper_category_name_table.* FROM wallpaper_category_table INNER JOIN wallpaper_category_name_table ON wallpaper_category_table.id = wallpaper_category_name_table.catId WHERE wallpaper_category_table.id=:categoryID AND wallpaper_category_name_table.language LIKE(:appLocalization) LIMIT 1")
    suspend fun getCategoryById(categoryID: String, appLocalization: String): WallpaperFullCategoryData

    /**
     * Reads the name table alone and always asks for 'en', so the result does not depend on the
     * app locale.
     */
    @Transaction
    @Query("SELECT category_name FROM wallpaper_category_name_table WHERE catId LIKE(:categoryId) AND language LIKE('en') LIMIT 1")
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String?>

    @Query("SELECT lock_type FROM wallpaper_category_table WHERE id LIKE(:categoryId) LIMIT 1")
    fun getCategoryLockType(categoryId: String): LiveData<Int>

    /**
     * Reads the separate lock-state table written by insertCategoryLockState, not the lock_type
     * column that getCategoryLockType reads.
     */
    @Query("SELECT isLocked FROM wallpapers_locked_categories_table WHERE catId LIKE(:categoryId) LIMIT 1")
    fun isCategoryLocked(categoryId: String): LiveData<Boolean>

    @Transaction
    @Query("SELECT * FROM wallpaper_table WHERE categoryID=:categoryId")
    fun getAllWallpapersByCatId(categoryId: String): LiveData<List<WallpaperFullData>>

    /**
     * Only wallpapers with a row in the favorites table are returned; the favorite column itself
     * is not checked.
     */
    @Transaction
    @Query("SELECT * FROM wallpaper_table INNER JOIN wallpaper_favorites_table ON wallpaper_table.id = wallpaper_favorites_table.wallpaperId")
    fun getFavorites(): LiveData<List<WallpaperFullData>>

    @Query("SELECT COUNT(id) FROM wallpaper_table")
    suspend fun getWallpapersTotalNum(): Int?

    @Transaction
    @Query("SELECT * FROM wallpaper_table WHERE id=:wallpaperId")
    suspend fun getSingleWallpaperById(wallpaperId: String): Wallpaper?

    @Query("SELECT id FROM wallpaper_category_table ORDER BY sorting_order LIMIT 1")
    suspend fun getFirstCatIDForUnlockingOnVideo(): String?

    @Transaction
    @Query("SELECT * FROM wallpaper_table WHERE (name LIKE '%'||:termForSearch||'%') ORDER BY sorting_order DESC, id ASC")
    suspend fun searchWallpapers(termForSearch: String): List<WallpaperFullData>

    /**
     * Case-insensitive substring match on the localized name; an empty term matches every category
     * that has a name in that language.
     */
    @Transaction
    @Query("SELECT wallpaper_category_name_table.* FROM wallpaper_category_table INNER JOIN wallpaper_category_name_table ON wallpaper_category_table.id = wallpaper_category_name_table.catId WHERE wallpaper_category_name_table.language LIKE(:appLocalization) AND (wallpaper_category_name_table.category_name LIKE '%'||:termForSearch||'%') ORDER BY wallpaper_category_table.sorting_order")
    suspend fun searchCategoryNames(termForSearch: String, appLocalization: String): List<WallpaperFullCategoryData>

    /**
     * REPLACE keeps one lock-state row per catId, overwriting the earlier value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryLockState(wallpaperCategoryLockState: WallpaperCategoryLockState)

    @Delete(entity = WallpaperCategoryLockState::class)
    suspend fun deleteCategoryLockState(wallpaperCategoryLockState: WallpaperCategoryLockState)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteWallpaper(wallpaperFavorites: WallpaperFavorites)

    @Delete(entity = WallpaperFavorites::class)
    suspend fun deleteFavoriteWallpaper(wallpaperFavorites: WallpaperFavorites)

    @Query("UPDATE wallpaper_category_table SET lock_type=1 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsFeatured(categoryIDs: List<String>)

    @Query("UPDATE wallpaper_category_table SET lock_type=2 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsPremium(categoryIDs: List<String>)

    /**
     * Turns every category left at 2 by setCategoriesAsPremium into 3, so calling this after that
     * method converts those categories.
     */
    @Query("UPDATE wallpaper_category_table SET lock_type=3 WHERE lock_type=2")
    suspend fun setPremiumCatsCatsAsRewarded()

    @Query("DELETE FROM wallpaper_category_table")
    suspend fun deleteAllCategories()

    @Query("DELETE FROM wallpaper_category_name_table")
    suspend fun deleteAllCategoryNames()

    @Query("DELETE FROM wallpaper_table")
    suspend fun deleteAllWallpapers()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<WallpaperCategory>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<WallpaperCategoryName>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllWallpapers(listOfWallpapers: ArrayList<Wallpaper>)

    /**
     * The three deletes run as separate statements in this order. Favorites and lock-state rows
     * are not removed, so they may still hold ids that no longer exist.
     */
    suspend fun deleteAllData() {
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllWallpapers()
    }

    suspend fun insertAllData(
        listOfCategories: ArrayList<WallpaperCategory>,
        listOfCategoryNames: ArrayList<WallpaperCategoryName>,
        listOfWallpapers: ArrayList<Wallpaper>
    ) {
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllWallpapers(listOfWallpapers)
    }
}
