/*
 * Supplies the category list for the current locale, saves per-category lock changes and turns
 * category taps into events for the UI. initDependencies must be called first. It fills the
 * lateinit repository, billing helper, context and isUserPremium that the other members read. Lock
 * updates run in viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces
import com.landetor.wallpapers.ui.viewevent.CategoryListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class CategoryViewModel() : ViewModel(), WallpaperInterfaces.CategoryListItem {
    init {
        Timber.tag(this::class.java.name)
    }
    /**
     * openCategory posts to this, and observers read it through getEvent.
     */
    private val event = SingleLiveData<CategoryListViewEvent>()
    fun getEvent(): SingleLiveData<CategoryListViewEvent> = event
    override lateinit var isUserPremium:LiveData<Boolean>

    lateinit var wallpapersRepository:WallpapersRepository
    lateinit var inAppHelper:InAppHelper
    lateinit var context:Context

    fun initDependencies(wR:WallpapersRepository, iH: InAppHelper, ctx:Context){
        wallpapersRepository = wR
        inAppHelper = iH
        context = ctx
        isUserPremium = inAppHelper.isUserPremium
    }

    fun categoriesData():LiveData<List<WallpaperFullCategoryData>>{
        // The locale is read from the stored context on each call, and each call returns the
        // LiveData the repository gives back for that locale.
        return wallpapersRepository.getAllCategories(Utils.GetCurrentLocale(context))
    }
    fun updateCategoryLockState(categoryId:String,lockState:Boolean){
        viewModelScope.launch {
            wallpapersRepository.updateCategoryLockState(categoryId, lockState)
        }
    }
    override fun openCategory(category: WallpaperFullCategoryData) {
        Timber.i( "openCategory ${category}.id")
        // postValue can be called from any thread, and the value reaches observers on the main
        // thread.
        event.postValue(CategoryListViewEvent.OpenWallpaperCategory(category))
    }

}
