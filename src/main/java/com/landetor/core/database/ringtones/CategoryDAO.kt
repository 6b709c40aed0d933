/*
 * Room data-access interface for the ringtone catalog: categories with names per language,
 * ringtones per category, lock types and lock states, favorites and played markers. Reads the UI
 * observes return LiveData, which Room re-runs whenever the tables they read change. One-shot
 * reads and all writes are suspend functions for use from coroutines. Catalog data goes in through
 * insertAllData and comes out through deleteAllData, which call the single-table methods in a
 * fixed order because category_names and ringtones point at categories through foreign keys.
 */
package com.landetor.core.database.ringtones

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryLockState
import com.landetor.core.database.ringtones.entity.CategoryName
import com.landetor.core.database.ringtones.entity.PlayedRingtone
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneFavorites
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.relations.RingtoneFullData

@Dao
interface CategoryDAO {



    // GET

    @Transaction
    @Query("SELECT * FROM category_names WHERE localization = :appLocalization")
    fun getAllCategories(appLocalization:String): LiveData<List<CategoryFullData>>



    @Transaction
    @Query("SELECT * FROM category_names WHERE category_id = :categoryID AND localization = :appLocalization")
    suspend fun getCategoryById(categoryID:String, appLocalization:String): CategoryFullData



    /**
     * The LiveData emits a new list each time the ringtones table changes, so an open category
     * screen follows catalog reloads without being asked.
     */
    @Transaction
    @Query("SELECT * FROM ringtones WHERE category_id = :categoryId")
    fun getAllRingtonesById(categoryId:String): LiveData<List<RingtoneFullData>>



    /**
     * Returns null when no ringtone has this URL.
     */
    @Query("SELECT * FROM ringtones WHERE ringtone_url = :ringtoneUrl")
    suspend fun getSingleRingtoneByUrl(ringtoneUrl: String): RingtoneFullData?



    @Query("SELECT * FROM ringtones WHERE ringtone_id = :ringtoneId")
    fun getSingleRingtoneById(ringtoneId: String): LiveData<RingtoneFullData>



    /**
     * The join yields the category id stored on the ringtone row, so a ringtone whose category is
     * missing from categories gives no row.
     */
    @Transaction
    @Query("SELECT categories.category_id FROM categories INNER JOIN ringtones on categories.category_id = ringtones.category_id WHERE ringtones.ringtone_id = :ringtoneId ")
    suspend fun getCategoryByRingtoneId(ringtoneId: String): String



    // LOCK


    @Query("SELECT category_lock_type FROM categories WHERE category_id = :categoryId")
    fun getCategoryLockType(categoryId: String): LiveData<Int>


    /**
     * Reads the row that insertCategoryLockState writes, which is separate from the
     * category_lock_type column read just above.
     */
    @Query("SELECT locked FROM category_lock_state WHERE category_id = :categoryId")
    fun isCategoryLocked(categoryId: String): LiveData<Boolean>


    /**
     * category_id is the primary key of category_lock_state, so storing a state for a category
     * that already has one overwrites it rather than adding a second row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCategoryLockState(categoryLockState: CategoryLockState)

    /**
     * Picks one category flagged by setCategoriesAsFeatured; with no ORDER BY, which one is left
     * to SQLite when several are featured.
     */
    @Query("SELECT category_id FROM categories WHERE featured = 1 LIMIT 1")
    suspend fun getFirstCatIDForUnlockingOnVideo(): String



    /**
     * Localization is fixed to 'en' whatever the app language is.
     */
    @Query("SELECT category_name FROM category_names WHERE category_id = :categoryId AND localization = 'en'")
    suspend fun getCategoryNameInEnglish(categoryId: String): String

    /**
     * Same query as getCategoryNameInEnglish, but observable, so it emits again when
     * category_names is reloaded.
     */
    @Query("SELECT category_name FROM category_names WHERE category_id = :categoryId AND localization = 'en'")
    fun getCategoryNameInEnglishLiveData(categoryId: String): LiveData<String>



    // INSERT

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<Category>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<CategoryName>)

    /**
     * ringtone_id is the primary key, so a reload overwrites ringtones with the same id and keeps
     * the others.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllRingtones(listOfRingtones: ArrayList<Ringtone>)

    /**
     * ringtoneId is the key, so marking a ringtone again replaces its favorite flag instead of
     * adding a row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteRingtone(ringtoneFavorites: RingtoneFavorites)

    /**
     * Playing a ringtone twice leaves one row per rt_id; wasRingtonePlayed only checks that the
     * row exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPlayedRingtone(playedRingtone: PlayedRingtone)


    suspend fun insertAllData(
        listOfCategories: ArrayList<Category>,
        listOfCategoryNames: ArrayList<CategoryName>,
        listOfRingtones: ArrayList<Ringtone>
    ) {
        // Categories go in first: category_names and ringtones reference categories.category_id
        // with foreign keys, and a child row whose category does not exist yet is rejected.
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllRingtones(listOfRingtones)
    }



    // UPDATE

    @Query("UPDATE categories SET featured = 1 WHERE category_id IN (:categoryIDs)")
    suspend fun setCategoriesAsFeatured(categoryIDs:List<String>)

    @Query("UPDATE categories SET category_lock_type = 1 WHERE category_id IN (:categoryIDs)")
    suspend fun setCategoriesAsPremium(categoryIDs:List<String>) // make categories premium

    /**
     * Clears the lock type of categories whose id falls between two scalar subqueries: the first
     * row SQLite returns with lock type 2, and the first with any other lock type. category_id is
     * text, so ids compare as strings: "10" sorts before "9". If either subquery finds no row,
     * BETWEEN meets NULL and nothing is updated.
     */
    @Query("UPDATE categories SET category_lock_type = 0 WHERE category_id BETWEEN (SELECT category_id FROM categories WHERE category_lock_type = 2) AND (SELECT category_id FROM categories WHERE category_lock_type <> 2 LIMIT 1)")
    suspend fun setPremiumCatsCatsAsRewarded()


    @Delete
    suspend fun deleteFavoriteRingtone(ringtoneFavorites: RingtoneFavorites)



    // DELETE

    @Query("DELETE FROM categories ")
    suspend fun deleteAllCategories()

    @Query("DELETE FROM category_names")
    suspend fun deleteAllCategoryNames()

    /**
     * Matches by category_id; after this, isCategoryLocked emits null until a new state is stored.
     */
    @Delete
    suspend fun deleteCategoryLockState(categoryLockState: CategoryLockState)

    @Query("DELETE FROM ringtones ")
    suspend fun deleteAllRingtones()


    suspend fun deleteAllData() {
        // Deleting categories cascades through the foreign keys to the name and ringtone rows that
        // point at them; the two later deletes clear whatever rows remain.
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllRingtones()
    }


	//search ringtones by name
	@Transaction
	@Query("SELECT * FROM ringtones WHERE ringtone_name LIKE '%' || :termForSearch || '%' ")
	suspend fun searchRingtones(termForSearch: String): List<RingtoneFullData>

	//search ringtone category names
	@Transaction
	@Query("SELECT categories.category_id, category_image_url, category_color, category_lock_type, category_names.category_name, category_names.localization FROM categories INNER JOIN category_names on categories.category_id = category_names.category_id WHERE category_names.category_name LIKE '%' || :termForSearch || '%' AND category_names.localization is :appLocalization LIMIT 5")
	suspend fun searchCategoryNames(termForSearch: String, appLocalization:String): List<CategoryFullData>




    /**
     * Null means no favorite_ringtone row exists for this id, which differs from a stored false.
     */
    @Query("SELECT favorite FROM favorite_ringtone WHERE ringtoneId = :rtId")
    suspend fun isFavorite(rtId: String): Boolean?

    //mp
    @Transaction
    @Query("SELECT categories.category_id, category_image_url, category_color, category_lock_type, category_names.category_name, category_names.localization FROM categories INNER JOIN category_names on categories.category_id = category_names.category_id WHERE categories.category_id IN (1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15) AND category_names.localization is :appLocalization")
    suspend fun getMPCategories(appLocalization:String): MutableList<CategoryFullData>





    //total ringtone
    @Query("SELECT Count(*) FROM ringtones")
    suspend fun getRingtonesTotalNum(): Int

    //Favorites
    @Transaction
    @Query("SELECT * FROM favorite_ringtone INNER JOIN ringtones ON favorite_ringtone.ringtoneId = ringtones.ringtone_id WHERE favorite_ringtone.favorite = 1")
    fun getFavorites(): LiveData<List<RingtoneFullData>>

    /**
     * SQL IN gives 1 or 0, which Room maps to true or false; an id never passed to
     * insertPlayedRingtone gives false.
     */
    @Query("SELECT :rtId IN (SELECT played_ringtones.rt_id from played_ringtones)")
    suspend fun wasRingtonePlayed(rtId: String): Boolean


}
