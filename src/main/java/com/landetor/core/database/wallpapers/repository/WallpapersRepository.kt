/*
 * Hilt-provided singleton that hands each query and write straight to WallpapersCategoryDAO, so
 * callers get the DAO's return types unchanged. Only updateFavorite and updateCategoryLockState
 * add logic: each turns a Boolean into either inserting or deleting a one-row entity. Favorites
 * and category lock state are stored as the presence or absence of rows rather than as updated
 * flags. The class also exposes categoryList, a LiveData holder shared by every caller of the
 * singleton.
 */
package com.landetor.core.database.wallpapers.repository

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.landetor.core.database.wallpapers.WallpapersCategoryDAO
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.entity.WallpaperCategory
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryLockState
import com.landetor.core.database.wallpapers.entity.WallpaperCategoryName
import com.landetor.core.database.wallpapers.entity.WallpaperFavorites
import com.landetor.core.network.responses.CategoryResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class WallpapersRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val categoryDAO: WallpapersCategoryDAO,
) {

    init {

        // Timber.tag sets the tag for the next log call only, so it must stay directly before
        // Timber.i.
        Timber.tag(WallpapersRepository::class.java.name)
        Timber.i("init called")
    }

    fun getAllCategories(appLocalization: String) =
        categoryDAO.getAllCategories(appLocalization)

    fun getAllWallpapersById(categoryId: String) =
        categoryDAO.getAllWallpapersByCatId(categoryId)

    /**
     * Takes no localization argument, unlike getAllCategories and getCategoryById, so the language
     * choice lies in the DAO query.
     */
    fun getCategoryNameInEnglish(categoryId: String) =
        categoryDAO.getCategoryNameInEnglish(categoryId)

    suspend fun getSingleWallpaperById(wallpaperId: String) =
        categoryDAO.getSingleWallpaperById(wallpaperId)

    suspend fun getCategoryById(
        categoryID: String,
        appLocalization: String
    ) = categoryDAO.getCategoryById(
        categoryID,
        appLocalization
    )

    suspend fun getFirstCatIDForUnlockingOnVideo() =
        categoryDAO.getFirstCatIDForUnlockingOnVideo()

    suspend fun getWallpapersTotalNum() = categoryDAO.getWallpapersTotalNum()

    fun getFavorites() = categoryDAO.getFavorites()

    suspend fun updateFavorite(
        isFavorite: Boolean,
        wallpaperId: String
    ) {

        // The entity carries the same flag, but only whether its row exists is decided here: true
        // inserts it, false deletes the matching row.
        val favItem = WallpaperFavorites(
            wallpaperId,
            isFavorite
        )

        if (isFavorite)
            categoryDAO.insertFavoriteWallpaper(favItem)
        else
            categoryDAO.deleteFavoriteWallpaper(favItem)
    }

    suspend fun updateCategoryLockState(
        categoryId: String,
        isLocked: Boolean
    ) {

        // Opposite of updateFavorite: locking deletes the row and unlocking inserts it, so rows
        // written here always hold isLocked false.
        val lockState = WallpaperCategoryLockState(categoryId, isLocked)

        if (isLocked)
            categoryDAO.deleteCategoryLockState(lockState)
        else
            categoryDAO.insertCategoryLockState(lockState)
    }

    suspend fun searchCategoryNames(
        searchTerm: String,
        appLocalization: String
    ) = categoryDAO.searchCategoryNames(
        searchTerm,
        appLocalization
    )

    suspend fun searchWallpapers(searchTerm: String) =
        categoryDAO.searchWallpapers(searchTerm)

    suspend fun insertAllData(
        listOfCategories: ArrayList<WallpaperCategory>,
        listOfCategoryNames: ArrayList<WallpaperCategoryName>,
        listOfWallpapers: ArrayList<Wallpaper>
    ) {

        // All three lists go to one DAO call rather than three separate inserts.
        categoryDAO.insertAllData(
            listOfCategories,
            listOfCategoryNames,
            listOfWallpapers
        )
    }

    suspend fun getMPCategories(appLocalization: String) =
        categoryDAO.getMPCategories(appLocalization)

    fun isCategoryLocked(categoryId: String) =
        categoryDAO.isCategoryLocked(categoryId)

    fun getCategoryLockType(categoryId: String) =
        categoryDAO.getCategoryLockType(categoryId)

    suspend fun deleteAllData() = categoryDAO.deleteAllData()

    suspend fun setCategoriesAsPremium(catIDs: List<String>) =
        categoryDAO.setCategoriesAsPremium(catIDs)

    suspend fun setCategoriesAsFeatured(catIDs: List<String>) =
        categoryDAO.setCategoriesAsFeatured(catIDs)

    suspend fun setPremiumCatsCatsAsRewarded() =
        categoryDAO.setPremiumCatsCatsAsRewarded()

    /**
     * Never assigned in this class; because the repository is a singleton, every injected user
     * reads and posts to this same holder.
     */
    val categoryList = MutableLiveData<CategoryResponse>()
}
