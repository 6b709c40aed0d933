/*
 * Keeps sticker categories, their names per language, their stickers and the user's added and
 * unlocked marks in Room. A refresh runs deleteAllData and then insertAllData, and each of these
 * does its three table steps in one transaction. Neither touches the added or unlocked tables, so
 * those marks survive a refresh.
 */
package com.landetor.core.database.stickers

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landetor.core.database.stickers.entity.Sticker
import com.landetor.core.database.stickers.entity.StickerCategoryName
import com.landetor.core.database.stickers.entity.StickerPack
import com.landetor.core.database.stickers.entity.StickerPackAdded
import com.landetor.core.database.stickers.entity.StickerUnlockedCategories
import com.landetor.core.database.stickers.relations.StickersCategoryFullData

@Dao
interface StickersDAO {

    ////////// Categories

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<StickerPack>)

    @Query("DELETE FROM categories_table")
    fun deleteAllCategories()

    ////////// Category names

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<StickerCategoryName>)

    @Query("DELETE FROM category_names_table")
    fun deleteAllCategoryNames()


    ////////// insertAllData

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertAllStickers(listOfWallpapers: ArrayList<Sticker>)

    @Query("DELETE FROM stickers_table")
    fun deleteAllWallpapers()

    @Transaction
    suspend fun insertAllData(
        listOfCategories: ArrayList<StickerPack>,
        listOfCategoryNames: ArrayList<StickerCategoryName>,
        listOfWallpapers: ArrayList<Sticker>
    ) {
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllStickers(listOfWallpapers)
    }

    /**
     * Clears only the three content tables; added_stickers_table and unlocked_stickers_table keep
     * their rows.
     */
    @Transaction
    suspend fun deleteAllData() {
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllWallpapers()
    }

    ////////// getAllData

    @Query("select n.* from category_names_table n inner join categories_table c on c.id = n.catNameId where n.language = :appLocalization order by c.`order`, c.id")
    @Transaction
    fun getAllCategories(appLocalization: String): LiveData<List<StickersCategoryFullData>>

    /**
     * Both category queries keep name rows in the given language whose catNameId matches a
     * category. They sort by order and then by id, so orders 2, 1, 1 for ids b, c, a give a, c, b.
     * A category with no name in that language is left out. The LiveData form re-emits on change,
     * and this form reads once.
     */
    @Query("select n.* from category_names_table n inner join categories_table c on c.id = n.catNameId where n.language = :appLocalization order by c.`order`, c.id")
    @Transaction
    suspend fun getMPCategories(appLocalization: String): List<StickersCategoryFullData>

    /**
     * There is no ORDER BY, so sorting_order is not applied here.
     */
    @Query("select * from stickers_table where categoryID=:categoryId")
    fun getAllStickersByCatId(categoryId: String): LiveData<List<Sticker>>

    /**
     * The language is fixed to 'en' whatever the app locale, and the value is null when no row
     * matches.
     */
    @Query("SELECT catName FROM `category_names_table` WHERE catNameId=:categoryId and language='en'")
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String>

    ////////// search

    @Query("select category_names_table.* from categories_table " +
            "INNER JOIN `category_names_table` ON categories_table.id=catNameId " +
            "WHERE catName LIKE (:termForSearch) and language=:appLocalization LIMIT 3")
    /**
     * The term is used as given, so callers add % wildcards to match part of a name; SQLite's LIKE
     * ignores ASCII case. At most 3 rows come back, and no ORDER BY decides which.
     */
    @Transaction
    suspend fun searchCategoryNames(termForSearch: String, appLocalization: String):
            List<StickersCategoryFullData>

    ////////// premium categories become rewarded
    @Query("UPDATE categories_table SET lock_type=1 WHERE lock_type=3")
    suspend fun setPremiumCatsCatsAsRewarded()

    ////////// Added Sticker Packs

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAddedStickerPack(stickerPackAdded: StickerPackAdded)

    @Delete
    suspend fun deleteStickerPack(stickerPackAdded: StickerPackAdded)

    @Query("select exists(select * from added_stickers_table where addedCatId=:categoryId)")
    fun isStickerPackAdded(categoryId: String): LiveData<Boolean>

    ////////// Unlocked Categories

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryLockState(stickerUnlockedCategories: StickerUnlockedCategories)

    @Delete
    suspend fun deleteCategoryLockState(stickerUnlockedCategories: StickerUnlockedCategories)

    /**
     * Emits true while unlocked_stickers_table holds the id, that is, after
     * insertCategoryLockState and until deleteCategoryLockState.
     */
    @Query("select exists(select * from unlocked_stickers_table where unlockedCatId=:categoryId)")
    fun isCategoryLocked(categoryId: String): LiveData<Boolean>

    /**
     * The value is null when no category has this id.
     */
    @Query("select lock_type from categories_table where id=:categoryId")
    fun getCategoryLockType(categoryId: String): LiveData<Int>

    /**
     * Writes 3, which setPremiumCatsCatsAsRewarded turns into 1 for every category.
     */
    @Query("UPDATE categories_table SET lock_type=3 WHERE id in (:categoryIDs)")
    suspend fun setCategoriesAsPremium(categoryIDs: List<String>)

    /**
     * Writes 4, which setPremiumCatsCatsAsRewarded leaves alone.
     */
    @Query("UPDATE categories_table SET lock_type=4 WHERE id in (:categoryIDs)")
    suspend fun setCategoriesAsFeatured(categoryIDs: List<String>)

}
