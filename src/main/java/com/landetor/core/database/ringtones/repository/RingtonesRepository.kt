/*
 * Hilt-provided singleton that sits in front of CategoryDAO and gives the rest of the app one
 * entry point for ringtone and category data. Most methods pass straight to a single DAO call.
 * Methods that return LiveData are plain functions, while suspend ones must be called from a
 * coroutine. Nullable String or list parameters are forced with !!, so a null argument throws
 * NullPointerException before the DAO is reached. Favorite and unlock state are written by
 * inserting or deleting a row instead of updating a flag in place.
 */
package com.landetor.core.database.ringtones.repository

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.landetor.core.database.ringtones.CategoryDAO
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryLockState
import com.landetor.core.database.ringtones.entity.CategoryName
import com.landetor.core.database.ringtones.entity.PlayedRingtone
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.entity.RingtoneFavorites
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.network.responses.CategoryResponse

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class RingtonesRepository @Inject constructor(@ApplicationContext val context: Context, val categoryDAO: CategoryDAO ) {

    init{
        // Timber.tag applies only to the next log call, so it tags just the message below.
        Timber.tag(RingtonesRepository::class.java.name)
        Timber.i ("init called")
    }

    /**
     * Exposed as-is through getCategoryList, so any holder of the repository can post values to
     * it.
     */
    private val categoryList= MutableLiveData<CategoryResponse>()

    fun getAllCategories(appLocalization:String): LiveData<List<CategoryFullData>> {
        return categoryDAO.getAllCategories(appLocalization)
    }

    suspend fun getFirstCatIDForUnlockingOnVideo(): String? {
        return categoryDAO.getFirstCatIDForUnlockingOnVideo()
    }


    suspend fun getMPCategories(appLocalization:String?): List<CategoryFullData> {
        // Both arguments are required despite the nullable types; a null localization fails here
        // with NullPointerException.
        return categoryDAO.getMPCategories(appLocalization!!)
    }

    suspend fun getCategoryById(categoryID: String?,appLocalization:String?): CategoryFullData {
        return categoryDAO.getCategoryById(categoryID!!,appLocalization!!)
    }

    fun getAllRingtonesById(categoryId: String): LiveData<List<RingtoneFullData>> {
        return categoryDAO.getAllRingtonesById(categoryId)
    }

    fun getCategoryNameInEnglishLiveData(categoryId: String): LiveData<String> {
     return categoryDAO.getCategoryNameInEnglishLiveData(categoryId)
    }
    suspend fun getRingtonesTotalNum():  Int{
        return categoryDAO.getRingtonesTotalNum()
    }
    suspend fun getCategoryNameInEnglish(categoryId: String?): String {
        return categoryDAO.getCategoryNameInEnglish(categoryId!!)
    }

    fun getSingleRingtoneById(ringtoneId: String): LiveData<RingtoneFullData> {
        return categoryDAO.getSingleRingtoneById(ringtoneId)
    }

    suspend fun getSingleRingtoneByUrl(ringtoneUrl: String?): RingtoneFullData? {
        return categoryDAO.getSingleRingtoneByUrl(ringtoneUrl!!)
    }

    fun getFavorites(): LiveData<List<RingtoneFullData>> {
        return categoryDAO.getFavorites()
    }

    suspend fun updateFavorite(isFavorite: Boolean, ringtoneId: String?) {
        // A true flag inserts the favorites row and a false flag deletes it, so only the row's
        // presence marks a ringtone as favorite.
        val ringtoneFavorites = RingtoneFavorites(ringtoneId!!, isFavorite)
        if (isFavorite)
            categoryDAO.insertFavoriteRingtone(ringtoneFavorites)
        else{
            categoryDAO.deleteFavoriteRingtone(ringtoneFavorites)
        }

    }

    /**
     * Toggles the stored favorite flag of this ringtone, as SingleRingtoneViewModel does.
     */
    suspend fun updateFavoriteState(ringtone: RingtoneFullData) {
        val ringtoneId = ringtone.ringtone.id
        // This reads the stored state and writes its inverse: for example, isFavorite returning
        // false leads to updateFavorite(true), which inserts the row.
        updateFavorite(!isFavorite(ringtoneId), ringtoneId)
    }

    suspend fun isFavorite(ringtoneId: String?): Boolean {
        // Comparing with true turns a null DAO result into false as well.
        return categoryDAO.isFavorite(ringtoneId!!) == true
    }

    suspend fun updateCategoryLockState(categoryId: String?, isLocked: Boolean) {
        val catLockState = CategoryLockState(categoryId!!,isLocked)
        // The logic runs the other way from favorites: unlocking (isLocked false) inserts a
        // CategoryLockState row, and locking deletes it.
        if(!isLocked)
        categoryDAO.insertCategoryLockState(catLockState)
        else
            categoryDAO.deleteCategoryLockState(catLockState)
    }

    fun isCategoryLocked(categoryId: String): LiveData<Boolean> {
        return categoryDAO.isCategoryLocked(categoryId)
    }

    fun getCategoryLockType(categoryId: String): LiveData<Int> {
        return categoryDAO.getCategoryLockType(categoryId)
    }


    /**
     * The return type is inferred from the DAO method, and a null ringtoneID throws before the
     * query runs.
     */
    suspend fun getCategoryByRingtoneId(ringtoneID: String?) = categoryDAO.getCategoryByRingtoneId(ringtoneID!!)


    /**
     * Elements of the result are typed nullable, so callers must handle null entries.
     */
    suspend fun SearchCategoryNames(searchTerm: String?, appLocalization: String?): List<CategoryFullData?> {
        return categoryDAO.searchCategoryNames(searchTerm!!,appLocalization!!)
    }

    suspend fun SearchRingtones(searchTerm: String?): List<RingtoneFullData?> {
        return categoryDAO.searchRingtones(searchTerm!!)
    }

    suspend fun insertPlayedRingtone(playedRingtone: PlayedRingtone?) {
        categoryDAO.insertPlayedRingtone(playedRingtone!!)
    }

    suspend fun wasRingtonePlayed(rtId: String?): Boolean {
        return categoryDAO.wasRingtonePlayed(rtId!!)
    }

    suspend fun insertAllData(
        listOfCategories: ArrayList<Category>?,
        listOfCategoryNames: ArrayList<CategoryName>?,
        listOfRingtones:ArrayList<Ringtone>?
    ) {
        // All three lists must be non-null, and they are handed to the DAO together in a single
        // call.
        categoryDAO.insertAllData(listOfCategories!!,listOfCategoryNames!!,listOfRingtones!!)
    }

    suspend fun deleteAllData(){
        categoryDAO.deleteAllData()
    }


    /**
     * Only the given category IDs are marked; the list itself must not be null.
     */
    suspend fun setCategoriesAsPremium(catIDs: List<String>?){
        categoryDAO.setCategoriesAsPremium(catIDs!!)
    }
    suspend fun setCategoriesAsFeatured(catIDs: List<String>?){
        categoryDAO.setCategoriesAsFeatured(catIDs!!)
    }

    /**
     * No IDs are passed, so which categories count as premium is decided inside the DAO call.
     */
    suspend fun setPremiumCatsCatsAsRewarded(){
        categoryDAO.setPremiumCatsCatsAsRewarded()
    }
    /**
     * Returns the same MutableLiveData instance on every call.
     */
    fun getCategoryList(): MutableLiveData<CategoryResponse> {
        return categoryList
    }

}
