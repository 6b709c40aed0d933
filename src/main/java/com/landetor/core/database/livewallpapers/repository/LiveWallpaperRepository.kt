/*
 * Wraps the live wallpaper DAO for the rest of the app. Writes are forwarded unchanged, and reads
 * turn database entities into UI item models through mapper objects created fresh on each call.
 * Reads come in two shapes: LiveData streams for screens that observe changes, and plain lists for
 * one-shot searches and lookups. Apart from the injected context and DAO, the singleton keeps no
 * state of its own.
 */
package com.landetor.core.database.livewallpapers.repository

import android.content.Context

import androidx.lifecycle.LiveData

import com.landetor.core.database.livewallpapers.LiveWallpaperDAO
import com.landetor.core.database.livewallpapers.entity.LiveWallpaper
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategory
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperCategoryName
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperFavorites
import com.landetor.core.database.livewallpapers.entity.LiveWallpaperUnlockedCategories
import com.landetor.core.ui.model.livewallpapers.data.CategoryLWItem
import com.landetor.core.ui.model.livewallpapers.data.LiveWallpaperItem
import com.landetor.core.ui.model.livewallpapers.mapper.CategoryLWItemMapper
import com.landetor.core.ui.model.livewallpapers.mapper.CategoryLWListItemMapper
import com.landetor.core.ui.model.livewallpapers.mapper.CategoryLWListMapper
import com.landetor.core.ui.model.livewallpapers.mapper.LiveWallpaperItemMapper
import com.landetor.core.ui.model.livewallpapers.mapper.LiveWallpaperListItemMapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class LiveWallpaperRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val liveWallpaperDAO: LiveWallpaperDAO
) {

    init {
        Timber.tag(LiveWallpaperRepository::class.java.name)
    }

    suspend fun insertAllData(
        listOfCategories: ArrayList<LiveWallpaperCategory>,
        listOfCategoryNames: ArrayList<LiveWallpaperCategoryName>,
        listOfWallpapers: ArrayList<LiveWallpaper>
    ) {
        // All three lists go to the DAO in a single call, and nothing is checked or mapped here
        // first.
        liveWallpaperDAO.insertAllData(
            listOfCategories,
            listOfCategoryNames,
            listOfWallpapers
        )
    }

    /**
     * appLocalization picks which localized category names the DAO returns, and the mapper
     * converts the observed entity list into CategoryLWItem models.
     */
    suspend fun getAllCategories(appLocalization: String): LiveData<List<CategoryLWItem>> =
        CategoryLWListItemMapper().map(liveWallpaperDAO.getAllCategories(appLocalization))

    suspend fun getCategoryById(categoryID: String, appLocalization: String): CategoryLWItem =
        CategoryLWItemMapper().map(liveWallpaperDAO.getCategoryById(categoryID, appLocalization))

    fun getCategoryLockType(categoryId: String): LiveData<Int> =
        liveWallpaperDAO.getCategoryLockType(categoryId)

    suspend fun getAllWallpapersById(categoryId: String): LiveData<List<LiveWallpaperItem>> =
        LiveWallpaperItemMapper().map(liveWallpaperDAO.getAllWallpapersByCatId(categoryId))

    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> =
        liveWallpaperDAO.getCategoryNameInEnglish(categoryId)

    /**
     * Lock state is stored inversely: a row in the unlocked-categories table means the category is
     * open. For example, updateCategoryLockState("c1", false) inserts a row for "c1", and calling
     * it again with true deletes that row.
     */
    suspend fun updateCategoryLockState(categoryId: String, isLocked: Boolean) {
        val category = LiveWallpaperUnlockedCategories(unlockedCatId = categoryId)
        if (isLocked) {
            liveWallpaperDAO.deleteCategoryLockState(category)
        } else {
            liveWallpaperDAO.insertCategoryLockState(category)
        }
    }

    suspend fun getFavorites(): LiveData<List<LiveWallpaperItem>> =
        LiveWallpaperItemMapper().map(liveWallpaperDAO.getFavorites())

    /**
     * The entity carries the flag, but presence of the row is what marks a favorite: true inserts
     * the row and false deletes it.
     */
    suspend fun updateFavorite(isFavorite: Boolean, lwId: String) {
        val favorite = LiveWallpaperFavorites(
            liveWallpaperId = lwId,
            favorite = isFavorite
        )
        if (isFavorite)
            liveWallpaperDAO.insertFavoriteWallpaper(favorite)
        else
            liveWallpaperDAO.deleteFavoriteWallpaper(favorite)
    }

    fun isCategoryLocked(categoryId: String): LiveData<Boolean> =
        liveWallpaperDAO.isCategoryLocked(categoryId)

    suspend fun deleteAllData() {
        liveWallpaperDAO.deleteAllData()
    }

    suspend fun setCategoriesAsPremium(catIDs: List<String>) {
        liveWallpaperDAO.setCategoriesAsPremium(catIDs)
    }

    suspend fun setCategoriesAsFeatured(catIDs: List<String>) {
        liveWallpaperDAO.setCategoriesAsFeatured(catIDs)
    }

    /**
     * Takes no IDs, so the DAO alone decides which categories change.
     */
    suspend fun setPremiumCatsCatsAsRewarded() {
        liveWallpaperDAO.setPremiumCatsCatsAsRewarded()
    }

    /**
     * Unlike the LiveData getters, the search methods return a list once, so the results do not
     * refresh when the tables change later.
     */
    suspend fun searchWallpapers(searchTerm: String): List<LiveWallpaperItem> =
        LiveWallpaperListItemMapper().map(liveWallpaperDAO.searchWallpapers(searchTerm))

    suspend fun searchCategoryNames(
        searchTerm: String,
        appLocalization: String
    ): List<CategoryLWItem> =
        CategoryLWListMapper().map(
            liveWallpaperDAO.searchCategoryNames(searchTerm, appLocalization)
        )

    /**
     * Returns a one-shot list, with names localized by appLocalization, through the same list
     * mapper the category search uses.
     */
    suspend fun getMPCategories(appLocalization: String): List<CategoryLWItem> =
        CategoryLWListMapper().map(liveWallpaperDAO.getMPCategories(appLocalization))

    /**
     * Returns a non-null String, and the DAO decides which category counts as the first one.
     */
    suspend fun getFirstCatIDForUnlockingOnVideo(): String =
        liveWallpaperDAO.getFirstCatIDForUnlockingOnVideo()

}
