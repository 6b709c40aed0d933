/*
 * Sits between callers and ClassicalMusicDAO, forwarding every query and write to the DAO. For
 * category and song reads, it first passes the DAO result through a newly built mapper, so callers
 * get CategoryCMItem or SongItem values instead of database entities. Reads come in three forms:
 * plain suspending values, LiveData from the DAO or a mapper, and a few non-suspending calls. The
 * only state is the injected context and DAO, and no method needs another to run first.
 */
package com.landetor.core.database.classicalmusic.repository

import android.content.Context
import androidx.lifecycle.LiveData
import com.landetor.core.database.classicalmusic.ClassicalMusicDAO
import com.landetor.core.database.classicalmusic.entity.ClassicalMusicUnlockedCategories
import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName
import com.landetor.core.database.classicalmusic.entity.SongFavorites
import com.landetor.core.database.classicalmusic.relations.SongFullData
import com.landetor.core.ui.model.classicalmusic.data.CategoryCMItem
import com.landetor.core.ui.model.classicalmusic.data.SongItem
import com.landetor.core.ui.model.classicalmusic.mapper.CategoryCMItemMapper
import com.landetor.core.ui.model.classicalmusic.mapper.CategoryCMListItemMapper
import com.landetor.core.ui.model.classicalmusic.mapper.CategoryCMListMapper
import com.landetor.core.ui.model.classicalmusic.mapper.SingleSongMapper
import com.landetor.core.ui.model.classicalmusic.mapper.SongListMapper
import com.landetor.core.ui.model.classicalmusic.mapper.SongMapper
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Hilt gives one shared instance per application component, so every class that injects the
 * repository uses the same DAO.
 */
@Singleton
class ClassicalMusicRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val classicalMusicDAO: ClassicalMusicDAO
) {

    init {
        // A Timber tag applies only to the next log call, so it must be set right before Timber.i
        // for that message to carry the class name.
        Timber.tag(this::class.java.name)
        Timber.i("init called")
    }

    suspend fun getAllCategories(appLocalization: String): LiveData<List<CategoryCMItem>> =
        CategoryCMListItemMapper().map(classicalMusicDAO.getAllCategories(appLocalization))

    suspend fun getFirstCatIDForUnlockingOnVideo(): String =
        classicalMusicDAO.getFirstCatIDForUnlockingOnVideo()

    suspend fun getMPCategories(
        appLocalization: String
    ): List<CategoryCMItem> = CategoryCMListMapper().map(classicalMusicDAO.getMPCategories(appLocalization))

    /**
     * The !! turns a null DAO result, such as no category matching the ID, into a
     * NullPointerException before the mapper runs.
     */
    suspend fun getCategoryById(categoryID: String, appLocalization: String): CategoryCMItem =
        CategoryCMItemMapper().map(classicalMusicDAO.getCategoryById(categoryID, appLocalization)!!)

    suspend fun getAllCurrentSongsByCatId(categoryId: String): List<SongItem> =
        SongListMapper().map(classicalMusicDAO.getAllCurrentSongsByCatId(categoryId))

    suspend fun getAllSongsById(categoryId: String): LiveData<List<SongItem>> =
        SongMapper().map(classicalMusicDAO.getAllSongsById(categoryId))

    fun getCategoryNameInEnglishLiveData(categoryId: String): LiveData<String> =
        classicalMusicDAO.getCategoryNameInEnglishLiveData(categoryId)

    suspend fun getSongsTotalNum(): Int = classicalMusicDAO.getSongsTotalNum()

    suspend fun getCategoryNameInEnglish(categoryId: String): String =
        classicalMusicDAO.getCategoryNameInEnglish(categoryId)

    /**
     * Same !! rule: a missing song throws here instead of reaching SingleSongMapper.
     */
    suspend fun getCurrentSongById(songId: String): SongItem =
        SingleSongMapper().map(classicalMusicDAO.getCurrentSongById(songId)!!)

    /**
     * Not a suspend function. It returns the DAO's LiveData directly and throws only if the DAO
     * returns null itself.
     */
    fun getSingleSongById(songId: String): LiveData<SongFullData> =
        classicalMusicDAO.getSingleSongById(songId)!!

    suspend fun getSingleSongByUrl(songUrl: String): SongFullData =
        classicalMusicDAO.getSingleSongByUrl(songUrl)!!

    suspend fun getFavorites(): LiveData<List<SongItem>> =
        SongMapper().map(classicalMusicDAO.getFavorites())

    suspend fun getAllCurrentFavoritesList(): List<SongItem> =
        SongListMapper().map(classicalMusicDAO.getAllCurrentFavoritesList())

    /**
     * Both branches build the same record. True inserts it and false deletes it, so the stored
     * favorite field always ends up true and the row's presence is what marks a favorite.
     */
    suspend fun updateFavorite(isFavorite: Boolean, songId: String) {
        val songFavorites = SongFavorites(
            songId = songId,
            favorite = isFavorite,
        )
        if (isFavorite)
            classicalMusicDAO.insertFavoriteSong(songFavorites)
        else classicalMusicDAO.deleteFavoriteSong(songFavorites)
    }

    suspend fun isFavorite(songId: String): Boolean = classicalMusicDAO.isFavorite(songId)

    /**
     * The mapping is inverted relative to the argument: isLocked = true deletes the
     * ClassicalMusicUnlockedCategories record for the ID and false inserts it, so an unlocked
     * category is one with a stored record.
     */
    suspend fun updateCategoryLockState(categoryId: String, isLocked: Boolean) {
        val unlockedCategories = ClassicalMusicUnlockedCategories(categoryId)
        if (isLocked) classicalMusicDAO.deleteCategoryLockState(unlockedCategories)
        else classicalMusicDAO.insertCategoryLockState(unlockedCategories)
    }

    fun isCategoryLocked(categoryId: String): LiveData<Boolean> = classicalMusicDAO.isCategoryLocked(categoryId)
    suspend fun isCategoryLockedSimpleBool(categoryId: String): Boolean = classicalMusicDAO.isCategoryLockedSimpleBool(categoryId)
    fun isCategoryClickedLocked(categoryId: String): Boolean = classicalMusicDAO.isCategoryClickedLocked(categoryId)

    fun getCategoryLockType(categoryId: String): LiveData<Int> =
        classicalMusicDAO.getCategoryLockType(categoryId)

    suspend fun getCategoryBySongId(songId: String): String =
        classicalMusicDAO.getCategoryBySongId(songId)

    suspend fun SearchCategoryNames(
        searchTerm: String,
        appLocalization: String
    ): List<CategoryCMItem> =
        CategoryCMListMapper().map(classicalMusicDAO.searchCategoryNames(searchTerm, appLocalization))

    suspend fun SearchSongs(searchTerm: String): List<SongItem> =
        SongListMapper().map(classicalMusicDAO.searchSongs(searchTerm))

    /**
     * All three lists go to the DAO in one call, without being split, reordered or checked here.
     */
    suspend fun insertAllData(
        listOfCategories: ArrayList<SongCategory>,
        listOfCategoryNames: ArrayList<SongCategoryName>,
        listOfSongs: ArrayList<Song>
    ) = classicalMusicDAO.insertAllData(listOfCategories, listOfCategoryNames, listOfSongs)

    suspend fun deleteAllData() = classicalMusicDAO.deleteAllData()
    /**
     * The category ID list is forwarded unchanged, so an empty list reaches the DAO as is.
     */
    suspend fun setCategoriesAsPremium(catIDs: List<String>) = classicalMusicDAO.setCategoriesAsPremium(catIDs)

    suspend fun setCategoriesAsFeatured(catIDs: List<String>) = classicalMusicDAO.setCategoriesAsFeatured(catIDs)
    suspend fun setPremiumCatsCatsAsRewarded() = classicalMusicDAO.setPremiumCatsCatsAsRewarded()
}
