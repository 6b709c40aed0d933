package com.landetor.core.database.classicalmusic

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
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
    @RawQuery(observedEntities = [ClassicalMusicUnlockedCategories::class])
    fun isCategoryLocked(categoryId : String): LiveData<Boolean>


    /**
     * @param  categoryId id of the category
     * @return name of that category in English
     * */
    @RawQuery(observedEntities = [SongCategory::class, SongCategoryName::class])
    fun getCategoryNameInEnglishLiveData(categoryId: String): LiveData<String>

    /**
     * Suspending lookup keyed by song id; it watches the category tables because the result is a
     * category value, not a song.
     */
    @RawQuery(observedEntities = [SongCategory::class, SongCategoryName::class])
    suspend fun getCategoryBySongId(songId: String): String

    /**
     * @param  categoryId
     * @return normal category lock type
     * */
    @RawQuery(observedEntities = [SongCategory::class])
    fun getCategoryLockType(categoryId: String): LiveData<Int>


    /**
     * @param  categoryId to check against DB if such category is locked or not
     * @return boolean for that normal category - is it locked or not
     * */
    @RawQuery(observedEntities = [ClassicalMusicUnlockedCategories::class])
    fun isCategoryClickedLocked(categoryId : String): Boolean


    /**
     * @param  categoryId to check against DB if such category is locked or not
     * @return boolean for that normal category - is it locked or not
     * */
    @RawQuery(observedEntities = [ClassicalMusicUnlockedCategories::class])
    fun isCategoryLockedSimpleBool(categoryId : String): Boolean

    /**
     * Blocking variant of the English name lookup, so it must run off the main thread, as Room
     * rejects main-thread queries by default.
     */
    @RawQuery(observedEntities = [SongCategory::class, SongCategoryName::class])
    fun getCategoryNameInEnglish(categoryId: String): String

    /**
     * The SQL is passed in by the caller, so only the watched category table is fixed here;
     * whatever rows the query changes are decided by the caller.
     */
    @RawQuery(observedEntities = [SongCategory::class])
    suspend fun setPremiumCatsCatsAsRewarded()

    /**
     * The id list only picks which categories the caller's query targets; an empty list leaves the
     * choice to that query.
     */
    @RawQuery(observedEntities = [SongCategory::class])
    suspend fun setCategoriesAsPremium(categoryIDs : List<String>)

    /**
     * The featured flag is set the same way as the premium one, through a caller-supplied query
     * over the category table.
     */
    @RawQuery(observedEntities = [SongCategory::class])
    suspend fun setCategoriesAsFeatured(categoryIDs : List<String>)

    /**
     * A suspend function that must return a non-null String, so the caller's query is expected to
     * find at least one category id.
     */
    @RawQuery(observedEntities = [SongCategory::class])
    suspend fun getFirstCatIDForUnlockingOnVideo() : String


    /**
     * @return -> [CategoryFullData]
     *      Gets all categories with their names for the given localization
     * */
    @RawQuery(observedEntities = [SongCategory::class, SongCategoryName::class])
    fun getAllCategories(appLocalization: String): LiveData<List<CategoryFullData>>


    /**
     * @return -> [CategoryFullData]
     *      Gets categories with their names for the given localization,
     *      a suspended function to be called in coroutine
     * */
    @RawQuery(observedEntities = [SongCategory::class, SongCategoryName::class])
    suspend fun getMPCategories(appLocalization: String): List<CategoryFullData>


    /**@param listOfCategories -> categories to be inserted
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategories(listOfCategories: ArrayList<SongCategory>)

    /**
     * @return total number of songs as int...
     * */
    @RawQuery
    suspend fun getSongsTotalNum(): Int

    /**
     * No observedEntities, so Room cannot tell which tables this LiveData depends on and will not
     * refresh it on changes.
     */
    @RawQuery
    fun getAllSongsById(categoryId: String): LiveData<List<SongFullData>>


    /**@param listOfCategoryNames -> category names to be inserted
     * */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAllCategoryNames(listOfCategoryNames: ArrayList<SongCategoryName>)


    /**
     * @return will return a boolean
     * @param sId (id of a song) to check if such song exists in favorites
     * */
    @RawQuery(observedEntities = [SongFavorites::class])
    suspend fun isFavorite(sId: String): Boolean



    /**
     * @return will return a list of categories (or empty list)
     * @param termForSearch (what to look for) in category names
     * */
    @RawQuery(observedEntities = [SongCategoryName::class, SongCategory::class])
    suspend fun searchCategoryNames(termForSearch: String, appLocalization: String): List<CategoryFullData>


    /**
     * @return will return a list of song (or empty list)
     * @param termForSearch (what to look for) to check if such song exists in database
     * */
    @RawQuery(observedEntities = [Song::class])
    suspend fun searchSongs(termForSearch: String): List<SongFullData>


    /**
     * @return will return full data object about category -> [CategoryFullData]
     * @param categoryID (id of category to be fetched)
     * */
    @RawQuery(observedEntities = [SongCategory::class, SongCategoryName::class])
    suspend fun getCategoryById(categoryID: String, appLocalization: String): CategoryFullData?


    /**
     * @return will return full data object about song -> [SongFullData]
     * @param songId (id of a song to be fetched)
     * */
    @RawQuery(observedEntities = [Song::class])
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
    @RawQuery(observedEntities = [Song::class])
    fun getCurrentSongById(songId : String) : SongFullData?


    /**
     * @return All current songs by CAT id
     * @param categoryId category id for songs to be found
     * */
    @RawQuery(observedEntities = [Song::class])
    fun getAllCurrentSongsByCatId(categoryId : String) : List<SongFullData>


    /**
     * @return All current favorite songs that are on db
     * */
    @RawQuery(observedEntities = [Song::class, SongFavorites::class])
    fun getAllCurrentFavoritesList() : List<SongFullData>

    /**
     * @return will return full data of song -> [SongFullData]
     * @param songUrl url of the song to be fetched
     * */
    @RawQuery(observedEntities = [Song::class])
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
    @RawQuery(observedEntities = [SongFavorites::class, Song::class])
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
    @RawQuery(observedEntities = [SongCategory::class])
    suspend fun deleteAllCategories()



    /**
     * Wipes all songs from db
     * */
    @RawQuery(observedEntities = [Song::class])
    suspend fun deleteAllSongs()


    /**
     * Wipes all category names from db
     * */
    @RawQuery(observedEntities = [SongCategoryName::class])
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
