/*
 * Gives the rest of the app one Hilt-managed access point to the sticker data held by StickersDAO.
 * Reads either return the DAO's LiveData as it is, or pass the DAO result through a mapper created
 * fresh for each call, turning rows into StickerPackItem or StickerItem models for the UI. Writes
 * turn a boolean flag into inserting or deleting a single-key marker row. Bulk operations forward
 * their arguments unchanged to the DAO.
 */
package com.landetor.core.database.stickers.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.landetor.core.database.stickers.StickersDAO
import com.landetor.core.database.stickers.entity.Sticker
import com.landetor.core.database.stickers.entity.StickerCategoryName
import com.landetor.core.database.stickers.entity.StickerPack
import com.landetor.core.database.stickers.entity.StickerPackAdded
import com.landetor.core.database.stickers.entity.StickerUnlockedCategories
import com.landetor.core.network.responses.CategoryResponse
import com.landetor.core.ui.model.stickers.data.StickerItem
import com.landetor.core.ui.model.stickers.data.StickerPackItem
import com.landetor.core.ui.model.stickers.mapper.CategoryStickerListItemMapper
import com.landetor.core.ui.model.stickers.mapper.StickerItemListMapper
import com.landetor.core.ui.model.stickers.mapper.StickerPackItemMapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class StickersRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val stickersDAO: StickersDAO
) {
    val categoryList = MutableLiveData<CategoryResponse>()

    init {
        // Timber.tag applies only to the next log call, so it labels the "init called" message
        // below and nothing after it.
        Timber.tag(StickersRepository::class.java.name)
        Timber.i("init called")
    }

    suspend fun getAllCategories(appLocalization: String): LiveData<List<StickerPackItem>> {
        // appLocalization is handed to the DAO query, and the mapper turns its result into the
        // LiveData of pack items returned here.
        return CategoryStickerListItemMapper().map(stickersDAO.getAllCategories(appLocalization))
    }

    suspend fun getAllStickersById(categoryId: String): LiveData<List<StickerItem>> {
        return StickerItemListMapper().map(stickersDAO.getAllStickersByCatId(categoryId))
    }

    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> {
        return stickersDAO.getCategoryNameInEnglish(categoryId)
    }

    /*isLocked => is category locked ? */
    suspend fun updateCategoryLockState(
        categoryId: String,
        isLocked: Boolean
    ) {
        // A locked category is stored as the absence of a row. Locking deletes the
        // StickerUnlockedCategories record and unlocking inserts it, so
        // updateCategoryLockState("abc", false) adds a row keyed "abc".
        val categories = StickerUnlockedCategories(categoryId)
        if (isLocked) {
            stickersDAO.deleteCategoryLockState(categories)
        } else {
            stickersDAO.insertCategoryLockState(categories)
        }
    }

    suspend fun updateStickerPackAdded(categoryId: String, added: Boolean) {
        // This is the inverse of the lock pattern: a StickerPackAdded row exists only while the
        // pack counts as added, so true inserts it and false deletes it.
        val stickerPackAdded = StickerPackAdded(categoryId)
        if (added) {
            stickersDAO.insertAddedStickerPack(stickerPackAdded)
        } else {
            stickersDAO.deleteStickerPack(stickerPackAdded)
        }
    }

    suspend fun searchCategoryNames(
        searchTerm: String,
        appLocalization: String
    ): List<StickerPackItem> {
        // Unlike getAllCategories, this returns a plain list, so callers get a one-time snapshot
        // rather than updates.
        return StickerPackItemMapper().map(
            stickersDAO.searchCategoryNames(
                searchTerm,
                appLocalization
            )
        )
    }

    suspend fun insertAllData(
        listOfCategories: ArrayList<StickerPack>,
        listOfCategoryNames: ArrayList<StickerCategoryName>,
        listOfWallpapers: ArrayList<Sticker>
    ) {
        // All three lists go to the DAO in a single call, which decides how they are written
        // together.
        stickersDAO.insertAllData(
            listOfCategories,
            listOfCategoryNames,
            listOfWallpapers
        )
    }

    suspend fun getMPCategories(appLocalization: String): List<StickerPackItem> {
        return StickerPackItemMapper().map(stickersDAO.getMPCategories(appLocalization))
    }

    /**
     * These LiveData getters return the DAO query result with no mapping, so observers receive
     * whatever the DAO emits.
     */
    fun isCategoryLocked(categoryId: String): LiveData<Boolean> {
        return stickersDAO.isCategoryLocked(categoryId)
    }

    fun isStickerPackAdded(categoryId: String): LiveData<Boolean> {
        return stickersDAO.isStickerPackAdded(categoryId)    }

    fun getCategoryLockType(categoryId: String): LiveData<Int> {
        return stickersDAO.getCategoryLockType(categoryId)
    }

    /**
     * The bulk operations below are expression bodies, so each returns exactly what its DAO method
     * returns.
     */
    suspend fun deleteAllData() =
        stickersDAO.deleteAllData()


    suspend fun setCategoriesAsPremium(catIDs: List<String>) =
        stickersDAO.setCategoriesAsPremium(catIDs)

    suspend fun setCategoriesAsFeatured(catIDs: List<String>) =
        stickersDAO.setCategoriesAsFeatured(catIDs)

    suspend fun setPremiumCatsCatsAsRewarded() =
        stickersDAO.setPremiumCatsCatsAsRewarded()
}
