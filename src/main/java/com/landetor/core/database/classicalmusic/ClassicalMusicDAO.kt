package com.landetor.core.database.classicalmusic

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.landetor.core.database.classicalmusic.entity.ClassicalMusicUnlockedCategories
import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName
import com.landetor.core.database.classicalmusic.entity.SongFavorites
import com.landetor.core.database.classicalmusic.relations.CategoryFullData
import com.landetor.core.database.classicalmusic.relations.SongFullData

/**
 * Room DAO for the classical music tables; every read or update is a raw query, so the SQL is
 * supplied by callers and the observedEntities lists only tell Room which tables to watch for
 * LiveData updates.
 */
@Dao
interface ClassicalMusicDAO {
    /**
     * @param categoryLockState category to be stored as unlocked
     **/
    @Insert
    suspend fun insertCategoryLockState(categoryLockState: ClassicalMusicUnlockedCategories)

    /**
     * Deletes by primary key, so removing the row for a category id relocks it; a row that is not
     * stored is ignored.
     */
    @Delete
    suspend fun deleteCategoryLockState(categoryLockState: ClassicalMusicUnlockedCategories)


    /**
     * @param  categoryId acquired from a normal category
     * @return boolean for that normal category - is it locked or not
     * */
    @Query("SELECT EXISTS (SELECT unlockedCatId FROM ClassicalMusicUnlockedCategories WHERE unlockedCatId = :categoryId)")
    fun isCategoryLocked(categoryId : String): LiveData<Boolean>


    /**
     * @param  categoryId id of the category
     * @return name of that category in English
     * */
    @Query("SELECT n.catName FROM SongCategoryName n INNER JOIN SongCategory c ON c.id = n.catNameId WHERE n.catNameId = :categoryId AND n.language = 'en' LIMIT 1")
    fun getCategoryNameInEnglishLiveData(categoryId: String): LiveData<String>

    /**
     * Suspending lookup keyed by song id; it watches the category tables because the result is a
     * category value, not a song.
     */
    @Query("SELECT c.id FROM SongCategory c INNER JOIN Song s ON c.id = s.categoryID WHERE s.id = :songId")
    suspend fun getCategoryBySongId(songId: String): String

    /**
     * @param  categoryId
     * @return normal category lock type
     * */
    @Query("SELECT lock_type FROM SongCategory WHERE id = :categoryId")
    fun getCategoryLockType(categoryId: String): LiveData<Int>


    /**
     * @param  categoryId to check against DB if such category is locked or not
     * @return boolean for that normal category - is it locked or not
     * */
    @Query("SELECT EXISTS (SELECT unlockedCatId FROM ClassicalMusicUnlockedCategories WHERE unlockedCatId = :categoryId)")
    fun isCategoryClickedLocked(categoryId : String): Boolean


    /**
     * @param  categoryId to check against DB if such category is locked or not
     * @return boolean for that normal category - is it locked or not
     * */
    @Query("SELECT EXISTS (SELECT unlockedCatId FROM ClassicalMusicUnlockedCategories WHERE unlockedCatId = :categoryId)")
    fun isCategoryLockedSimpleBool(categoryId : String): Boolean

    /**
     * Blocking variant of the English name lookup, so it must run off the main thread, as Room
     * rejects main-thread queries by default.
     */
    @Query("SELECT n.catName FROM SongCategoryName n INNER JOIN SongCategory c ON c.id = n.catNameId WHERE n.catNameId = :categoryId AND n.language = 'en' LIMIT 1")
    fun getCategoryNameInEnglish(categoryId: String): String

    /**
     * The SQL is passed in by the caller, so only the watched category table is fixed here;
     * whatever rows the query changes are decided by the caller.
     */
    @Query("UPDATE SongCategory SET lock_type = 2 WHERE lock_type = 1")
    suspend fun setPremiumCatsCatsAsRewarded()

    /**
     * The id list only picks which categories the caller's query targets; an empty list leaves the
     * choice to that query.
     */
    @Query("UPDATE SongCategory SET lock_type = 1 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsPremium(categoryIDs : List<String>)

    /**
     * The featured flag is set the same way as the premium one, through a caller-supplied query
     * over the category table.
     */
    @Query("UPDATE SongCategory SET lock_type = 3 WHERE id IN (:categoryIDs)")
    suspend fun setCategoriesAsFeatured(categoryIDs : List<String>)

    /**
     * A suspend function that must return a non-null String, so the caller's query is expected to
     * find at least one category id.
     */
    @Query("SELECT id FROM SongCategory WHERE lock_type = 2 ORDER BY sorting_order LIMIT 1")
    suspend fun getFirstCatIDForUnlockingOnVideo() : String


    /**
     * @return -> [CategoryFullData]
     *      Gets all categories with their names for the given localization
     * */
    @Transaction
    @Query("SELECT n.* FROM SongCategoryName n INNER JOIN SongCategory c ON c.id = n.catNameId WHERE n.language = :appLocalization ORDER BY c.sorting_order")
    fun getAllCategories(appLocalization: String): LiveData<List<CategoryFullData>>


    /**
     * @return -> [CategoryFullData]
     *      Gets categories with their names for the given localization,
     *      a suspended function to be called in coroutine
     * */
    @Transaction
    @Query("SELECT n.* FROM SongCategoryName n INNER JOIN SongCategory c ON c.id = n.catNameId WHERE n.language = :appLocalization ORDER BY c.sorting_order")
    suspend fun getMPCategories(appLocalization: String): List<CategoryFullData>


    /**@param listOfCategories -> categories to be inserted
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<SongCategory>)

    /**
     * @return total number of songs as int...
     * */
    @Query("SELECT COUNT(*) FROM Song")
    suspend fun getSongsTotalNum(): Int

    /**
     * No observedEntities, so Room cannot tell which tables this LiveData depends on and will not
     * refresh it on changes.
     */
    @Transaction
    @Query("SELECT * FROM Song WHERE categoryID = :categoryId ORDER BY sorting_order")
    fun getAllSongsById(categoryId: String): LiveData<List<SongFullData>>


    /**@param listOfCategoryNames -> category names to be inserted
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<SongCategoryName>)


    /**
     * @return will return a boolean
     * @param sId (id of a song) to check if such song exists in favorites
     * */
    @Query("SELECT EXISTS (SELECT songId FROM SongFavorites WHERE songId = :sId)")
    suspend fun isFavorite(sId: String): Boolean



    /**
     * @return will return a list of categories (or empty list)
     * @param termForSearch (what to look for) in category names
     * */
    @Transaction
    @Query("SELECT n.* FROM SongCategoryName n INNER JOIN SongCategory c ON c.id = n.catNameId WHERE n.catName LIKE '%' || :termForSearch || '%' AND n.language = :appLocalization")
    suspend fun searchCategoryNames(termForSearch: String, appLocalization: String): List<CategoryFullData>


    /**
     * @return will return a list of song (or empty list)
     * @param termForSearch (what to look for) to check if such song exists in database
     * */
    @Transaction
    @Query("SELECT * FROM Song WHERE name LIKE '%' || :termForSearch || '%' ORDER BY sorting_order")
    suspend fun searchSongs(termForSearch: String): List<SongFullData>


    /**
     * @return will return full data object about category -> [CategoryFullData]
     * @param categoryID (id of category to be fetched)
     * */
    @Transaction
    @Query("SELECT n.* FROM SongCategoryName n INNER JOIN SongCategory c ON c.id = n.catNameId WHERE n.catNameId = :categoryID AND n.language = :appLocalization LIMIT 1")
    suspend fun getCategoryById(categoryID: String, appLocalization: String): CategoryFullData?


    /**
     * @return will return full data object about song -> [SongFullData]
     * @param songId (id of a song to be fetched)
     * */
    @Transaction
    @Query("SELECT * FROM Song WHERE id = :songId")
    fun getSingleSongById(songId: String): LiveData<SongFullData>?


    /**
     * @param songFavorites represents favorite song, once added it will insert it
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFavoriteSong(songFavorites: SongFavorites)


    /**
     * @return will return full data of song -> [SongFullData]
     * @param songId song id that we looking for
     * */
    @Transaction
    @Query("SELECT * FROM Song WHERE id = :songId")
    fun getCurrentSongById(songId : String) : SongFullData?


    /**
     * @return All current songs by CAT id
     * @param categoryId category id for songs to be found
     * */
    @Transaction
    @Query("SELECT * FROM Song WHERE categoryID = :categoryId ORDER BY sorting_order")
    fun getAllCurrentSongsByCatId(categoryId : String) : List<SongFullData>


    /**
     * @return All current favorite songs that are on db
     * */
    @Transaction
    @Query("SELECT s.* FROM Song s INNER JOIN SongFavorites f ON s.id = f.songId ORDER BY s.sorting_order")
    fun getAllCurrentFavoritesList() : List<SongFullData>

    /**
     * @return will return full data of song -> [SongFullData]
     * @param songUrl url of the song to be fetched
     * */
    @Transaction
    @Query("SELECT * FROM Song WHERE song_url = :songUrl")
    suspend fun getSingleSongByUrl(songUrl: String): SongFullData?


    /**
     * @param songFavorites represents favorite song, we are deleting the one that has same id's
     * */
    @Delete
    suspend fun deleteFavoriteSong(songFavorites: SongFavorites)


    /**@param listOfSongs all songs to be inserted
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllSongs(listOfSongs: ArrayList<Song>)


    /**
     * @return all songs that are set as favorite
     * */
    @Transaction
    @Query("SELECT s.* FROM Song s INNER JOIN SongFavorites f ON s.id = f.songId ORDER BY s.sorting_order")
    fun getFavorites(): LiveData<List<SongFullData>>
    


    /**
     * @param listOfCategories, cat list,
     * @param listOfCategoryNames, cat names in each language(translated)
     * @param listOfSongs, all songs
     * */
    @Transaction
    suspend fun insertAllData(listOfCategories: ArrayList<SongCategory>,
                              listOfCategoryNames: ArrayList<SongCategoryName>,
                              listOfSongs: ArrayList<Song>){
        // Categories go in first, then names, then songs. REPLACE overwrites rows with a matching
        // primary key, and @Transaction means a failure rolls back all three inserts.
        insertAllCategories(listOfCategories)
        insertAllCategoryNames(listOfCategoryNames)
        insertAllSongs(listOfSongs)
    }


    /**
     * Wipes all categories from db
     * */
    @Query("DELETE FROM SongCategory")
    suspend fun deleteAllCategories()



    /**
     * Wipes all songs from db
     * */
    @Query("DELETE FROM Song")
    suspend fun deleteAllSongs()


    /**
     * Wipes all category names from db
     * */
    @Query("DELETE FROM SongCategoryName")
    suspend fun deleteAllCategoryNames()



    /**
     *  Removing all categories, category names and songs
     * */
    @Transaction
    suspend fun deleteAllData(){
        // Runs as one transaction; favorites and unlocked categories are not cleared, so they
        // survive a full data reload.
        deleteAllCategories()
        deleteAllCategoryNames()
        deleteAllSongs()
    }
}
