/*
 * Forwards call-screen reads and writes to CallScreenDAO and turns the DAO's results into UI items
 * through mapper classes. Most methods are suspend functions. getCategoryNameInEnglish,
 * isCategoryLocked and getCategoryLockType are plain functions that hand back the DAO's LiveData
 * unchanged. Nullable parameters are force-unwrapped with !!, so a null argument throws
 * NullPointerException in the caller before any DAO call runs. Lock state and favorites are kept
 * as rows that are inserted or deleted in their own tables, not as flags.
 */
package com.landetor.core.database.callscreen.repository

import android.content.Context

import androidx.lifecycle.LiveData

import com.landetor.core.database.callscreen.CallScreenDAO
import com.landetor.core.database.callscreen.entity.CallScreen
import com.landetor.core.database.callscreen.entity.CallScreenCategory
import com.landetor.core.database.callscreen.entity.CallScreenCategoryName
import com.landetor.core.database.callscreen.entity.CallScreenFavorites
import com.landetor.core.database.callscreen.entity.CallScreenUnlockedCategories
import com.landetor.core.database.callscreen.entity.ContactCallScreenSelection
import com.landetor.core.database.callscreen.entity.DefaultCallScreenSelection
import com.landetor.core.ui.model.callscreen.CallScreenCategoryItem
import com.landetor.core.ui.model.callscreen.CallScreenCategoryItemMapper
import com.landetor.core.ui.model.callscreen.CallScreenCategoryListItemMapper
import com.landetor.core.ui.model.callscreen.CallScreenCategorySingleObjectItemMapper
import com.landetor.core.ui.model.callscreen.CallScreenItem
import com.landetor.core.ui.model.callscreen.CallScreenItemMapper
import com.landetor.core.ui.model.callscreen.CallScreenListItemMapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class CallScreenRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val callScreenDAO: CallScreenDAO,
) {
    init {
        // Timber.tag only applies to the next log call made on the same thread.
        Timber.tag(CallScreenRepository::class.java.name)
    }

    suspend fun insertAllData(
        listOfCategories: ArrayList<CallScreenCategory>?,
        listOfCategoryNames: ArrayList<CallScreenCategoryName>?,
        listOfCallScreens: ArrayList<CallScreen>?
    ) {
        // All three lists must be non-null. They go to the DAO together in a single call, in the
        // order categories, names, call screens.
        callScreenDAO.insertAllData(listOfCategories!!, listOfCategoryNames!!, listOfCallScreens!!)
    }

    suspend fun getAllCategories(appLocalization: String?): LiveData<List<CallScreenCategoryItem>> {
        // The localization string is passed straight to the DAO query. The mapper then wraps the
        // result as LiveData of CallScreenCategoryItem.
        return CallScreenCategoryItemMapper().map(callScreenDAO.getAllCategories(appLocalization!!))
    }

    suspend fun getFirstCatIDForUnlockingOnVideo(): String? {
        return callScreenDAO.getFirstCatIDForUnlockingOnVideo()
    }

    // A locked category is removed from the unlocked table; an unlocked one is added to it.
    suspend fun updateCategoryLockState(categoryId: String?, categoryLocked: Boolean) {
        // The row holds only the category ID, so the same object works as the key for the delete
        // and as the row for the insert.
        var data = CallScreenUnlockedCategories(categoryId!!)
        when (categoryLocked) {
            true -> {
                callScreenDAO.deleteUnlockedCategory(data)
            }
            else -> {
                callScreenDAO.insertUnlockedCategory(data)
            }
        }
    }

    suspend fun getAllCallScreensById(categoryId: String?): LiveData<List<CallScreenItem>> {
        return CallScreenItemMapper().map(callScreenDAO.getAllCallScreensByCatId(categoryId!!))
    }

    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> {
        return callScreenDAO.getCategoryNameInEnglish(categoryId)
    }

    suspend fun updateFavorite(isFavorite: Boolean, callScreenId: String?) {
        val data = CallScreenFavorites(callScreenId!!)
        // The polarity is the reverse of updateCategoryLockState: updateFavorite(true, "7")
        // inserts a favorites row for "7", and false deletes it.
        when (isFavorite) {
            true -> {
                callScreenDAO.insertFavorite(data)
            }
            else -> {
                callScreenDAO.deleteFavorite(data)
            }
        }
    }

    fun isCategoryLocked(categoryId: String): LiveData<Boolean> {
        return callScreenDAO.isCategoryLocked(categoryId)
    }

    /**
     * The Int comes from the DAO unchanged. Its meaning is set by the stored data, not interpreted
     * here.
     */
    fun getCategoryLockType(categoryId: String): LiveData<Int> {
        return callScreenDAO.getCategoryLockType(categoryId)
    }

    suspend fun getFavorites(): LiveData<List<CallScreenItem>> {
        // Favorites are mapped with the same CallScreenItemMapper as getAllCallScreensById, so
        // both give the same item shape.
        return CallScreenItemMapper().map(callScreenDAO.getFavorites())
    }

    suspend fun deleteAllData() {
        callScreenDAO.deleteAllData()
    }

    suspend fun setCategoriesAsPremium(catIDs: List<String>?) {
        // The ID list must be non-null. An empty list is passed through to the DAO as is.
        callScreenDAO.setCategoriesAsPremium(catIDs!!)
    }

    suspend fun setCategoriesAsFeatured(catIDs: List<String>?) {
        callScreenDAO.setCategoriesAsFeatured(catIDs!!)
    }

    /**
     * Takes no IDs. Which categories change is decided entirely by the DAO's query.
     */
    suspend fun setPremiumCatsCatsAsRewarded() {
        callScreenDAO.setPremiumCatsCatsAsRewarded()
    }

    suspend fun getCategoryById(categoryID: String?, appLocalization: String?): CallScreenCategoryItem {
        // Unlike the list methods, this one uses the single-object mapper and returns one plain
        // item, not LiveData.
        return CallScreenCategorySingleObjectItemMapper().map(callScreenDAO.getCategoryById(categoryID!!, appLocalization!!))
    }

    suspend fun searchCallScreens(searchTerm: String?): List<CallScreenItem> {
        // Search results come back as a plain List through the list mapper. They don't update as
        // the table changes.
        return CallScreenListItemMapper().map(callScreenDAO.searchCallScreens(searchTerm!!))
    }

    suspend fun searchCategoryNames(searchTerm: String?, appLocalization: String?): List<CallScreenCategoryItem> {
        return CallScreenCategoryListItemMapper().map(callScreenDAO.searchCategoryNames(searchTerm!!, appLocalization!!))
    }

    suspend fun getMPCategories(appLocalization: String?): List<CallScreenCategoryItem> {
        return  CallScreenCategoryListItemMapper().map(callScreenDAO.getMPCategories(appLocalization!!))
    }

    suspend fun insertDefaultCallScreenSelection(defaultCallScreenSelection: DefaultCallScreenSelection?) {
        callScreenDAO.insertDefaultCallScreenSelection(defaultCallScreenSelection!!)
    }

    suspend fun setAllDefaultCallScreensAsInactive() {
        // Takes no argument. Which default selections become inactive is decided in the DAO.
        callScreenDAO.setAllDefaultCallScreensAsInactive()
    }

    suspend fun getDefaultCallScreenSelection(): DefaultCallScreenSelection? {
        // The return type is nullable, so callers must handle the case where no default selection
        // is stored.
        return callScreenDAO.getDefaultCallScreenSelection()
    }

    suspend fun insertContactCallScreenSelection(contactCallScreenSelection: ContactCallScreenSelection?) {
        callScreenDAO.insertContactCallScreenSelection(contactCallScreenSelection!!)
    }

    suspend fun getContactCallScreenSelection(contactIdForSearch: String?): ContactCallScreenSelection? {
        // The contact ID must be non-null. The result is nullable, so a contact may have no stored
        // selection.
        return callScreenDAO.getContactCallScreenSelection(contactIdForSearch!!)
    }
}
