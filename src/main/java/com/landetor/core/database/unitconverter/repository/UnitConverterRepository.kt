/*
 * Wraps the category DAO as an injected singleton, so every caller shares one instance. Each read
 * passes the app localization, and where needed a category id or search term, to the DAO. It then
 * turns the rows into UI items through a mapper built fresh for that call. Only getAllCategories
 * and getAllUnitsByCatId return LiveData; the other reads return plain lists or a single item.
 * Writes and deletes pass their arguments to the DAO unchanged.
 */
package com.landetor.core.database.unitconverter.repository

import android.content.Context

import androidx.lifecycle.LiveData

import com.landetor.core.database.unitconverter.UnitConverterCategoryDAO
import com.landetor.core.database.unitconverter.entity.UnitConverterCategory
import com.landetor.core.database.unitconverter.entity.UnitConverterCategoryName
import com.landetor.core.database.unitconverter.entity.UnitEntity
import com.landetor.core.database.unitconverter.entity.UnitNameEntity
import com.landetor.core.ui.model.unitconverter.data.CategoryUCItem
import com.landetor.core.ui.model.unitconverter.data.UnitUCItem
import com.landetor.core.ui.model.unitconverter.mapper.CategoryUCItemMapper
import com.landetor.core.ui.model.unitconverter.mapper.CategoryUCListItemMapper
import com.landetor.core.ui.model.unitconverter.mapper.CategoryUCListMapper
import com.landetor.core.ui.model.unitconverter.mapper.UnitUCItemMapper
import com.landetor.core.ui.model.unitconverter.mapper.UnitUCListItemMapper

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class UnitConverterRepository @Inject constructor(
    @ApplicationContext val context: Context,
    val categoryDAO: UnitConverterCategoryDAO
) {
    /**
     * Timber.tag applies only to the next log call, so it must stay directly before Timber.i.
     */
    init {
        Timber.tag(UnitConverterRepository::class.java.name)
        Timber.i("init called")
    }

    suspend fun getAllCategories(appLocalization:String):LiveData<List<CategoryUCItem>> =
        CategoryUCListItemMapper().map(categoryDAO.getAllCategories(appLocalization))


    /**
     * Uses the list mapper rather than the LiveData one, so the caller gets one finished list per
     * call.
     */
    suspend fun getMPCategories(appLocalization:String): List<CategoryUCItem> {
        return CategoryUCListMapper().map(categoryDAO.getMPCategories(appLocalization))
    }


    /**
     * The argument order is category id first, then localization.
     */
    suspend fun getCategoryById(categoryID: String, appLocalization: String):CategoryUCItem {
        return CategoryUCItemMapper().map(categoryDAO.getCategoryById(categoryID, appLocalization))
    }

    /**
     * Returns the DAO result unmapped and takes no localization argument.
     */
    suspend fun getCategoryNameInEnglish(categoryId: String) = categoryDAO.getCategoryNameInEnglish(categoryId)

    /**
     * Search results go through the same list mapper as getMPCategories, so both return the same
     * item type.
     */
    suspend fun SearchCategoryNames(searchTerm:String, appLocalization: String):List<CategoryUCItem> {
        return CategoryUCListMapper().map(categoryDAO.searchCategoryNames(searchTerm, appLocalization))
    }

    /**
     * The four lists must stay in this order: categories, category names, units, unit names.
     */
    suspend fun insertAllData(listOfCategories:ArrayList<UnitConverterCategory>, listOfCategoryNames:ArrayList<UnitConverterCategoryName>, listOfUnits:ArrayList<UnitEntity>, listOfUnitNames:ArrayList<UnitNameEntity>) {
        categoryDAO.insertAllData(listOfCategories, listOfCategoryNames, listOfUnits, listOfUnitNames)
    }

    /**
     * Takes the same four lists in the same order as insertAllData.
     */
    suspend fun replaceAllData(listOfCategories:ArrayList<UnitConverterCategory>, listOfCategoryNames:ArrayList<UnitConverterCategoryName>, listOfUnits:ArrayList<UnitEntity>, listOfUnitNames:ArrayList<UnitNameEntity>) {
        categoryDAO.replaceAllData(listOfCategories, listOfCategoryNames, listOfUnits, listOfUnitNames)
    }

    suspend fun deleteAllData() {
        categoryDAO.deleteAllData()
    }

    /**
     * The argument order here is localization first, then category id, which is the reverse of
     * getCategoryById.
     */
    suspend fun getAllUnitsByCatId(appLocalization:String, categoryId:String):LiveData<List<UnitUCItem>> =
        UnitUCItemMapper().map(categoryDAO.getAllUnitsByCatId(appLocalization, categoryId))

    /**
     * Uses UnitUCListItemMapper for a plain list, while getAllUnitsByCatId uses UnitUCItemMapper
     * for LiveData.
     */
    suspend fun searchUnitNames(termForSearch:String, appLocalization: String):List<UnitUCItem> {
        return UnitUCListItemMapper().map(categoryDAO.searchUnitNames(termForSearch, appLocalization))
    }

}
