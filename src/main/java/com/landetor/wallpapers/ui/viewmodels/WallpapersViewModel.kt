/*
 * Serves a category's wallpaper list. After initDependencies supplies the repository and billing
 * helper, it hands out repository LiveData for the category's English name and its wallpapers and
 * forwards the premium flag. It also turns item clicks into events and favorite toggles into
 * coroutines. Calling a member that reads a lateinit field before initDependencies throws.
 */
package com.landetor.wallpapers.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces
import com.landetor.wallpapers.ui.viewevent.WallpaperListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class WallpapersViewModel  : ViewModel(), WallpaperInterfaces.WallpaperListItem  {
    /**
     * It is created with the instance, so the view can observe it before initDependencies runs.
     */
    val event = SingleLiveData<WallpaperListViewEvent>()
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var inAppHelper: InAppHelper

    lateinit var isUserPremium: LiveData<Boolean>


    init {
        Timber.tag(WallpapersViewModel::class.java.name)
    }


    fun initDependencies(wR: WallpapersRepository, iH: InAppHelper) {
        wallpapersRepository = wR
        inAppHelper = iH
        isUserPremium = inAppHelper.isUserPremium
    }

    /**
     * Each call returns the repository's LiveData for that id, and the String? type lets observers
     * receive null.
     */
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String?> {
        return wallpapersRepository.getCategoryNameInEnglish(categoryId)
    }

    /**
     * It delegates to getAllWallpapersById on every call, and nothing is cached in this class.
     */
    fun getWallpapersByCategoryId(categoryId: String): LiveData<List<WallpaperFullData>> {
        return wallpapersRepository.getAllWallpapersById(categoryId)
    }


    override fun wallpaperClickToSinglePage(wallpaper: Wallpaper) {
        Timber.i("wallpaperClickToSinglePage ddd-->" + wallpaper.id + "currentCategoryID--> " + wallpaper.categoryID)
        // It posts OpenSingleWallpaper, while the favorites ViewModel posts
        // OpenFavoriteSingleWallpaper, so the event depends on which ViewModel handles the list.
        event.postValue(WallpaperListViewEvent.OpenSingleWallpaper(wallpaper))
    }

    override fun updateFavoriteStateWallpaper(wallpaper: WallpaperFullData) {
        // viewModelScope cancels the launch if the ViewModel is cleared, and this instance is
        // passed as the second argument to the shared helper.
        viewModelScope.launch { updateFavoriteStateWallpaperCoroutine(wallpaper, this@WallpapersViewModel) }
    }
}
