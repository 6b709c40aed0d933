/*
 * Backs the favorites screen. Once initDependencies supplies the repository and the billing
 * helper, it exposes the favorites list, a derived Empty/Listed state and the premium flag as
 * LiveData. List-item clicks become one-off events on event, and favorite toggles run as
 * coroutines in viewModelScope. initDependencies must run before any lateinit property is read.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.common.ui.viewstate.FavoritesViewState
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces
import com.landetor.wallpapers.ui.viewevent.WallpaperListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class WallpapersFavoritesViewModel : ViewModel(), WallpaperInterfaces.WallpaperListItem {
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var inAppHelper: InAppHelper

    /**
     * This is the same LiveData object as inAppHelper.isUserPremium, assigned once in
     * initDependencies.
     */
    lateinit var isUserPremium: LiveData<Boolean>
    lateinit var favoritesData : LiveData<List<WallpaperFullData>>
    /**
     * It is only assigned in initDependencies, so reading it earlier throws
     * UninitializedPropertyAccessException. It is recomputed on each favoritesData emission: 0
     * items gives Empty and 3 items gives Listed.
     */
    lateinit var state: LiveData<FavoritesViewState>


    init {
        // Timber.tag applies only to the next log call, which is the init message below.
        Timber.tag(WallpapersFavoritesViewModel::class.java.name)
        Timber.i("WallpapersViewModel init")
    }

    fun initDependencies(wR: WallpapersRepository, iAppH: InAppHelper) {
        wallpapersRepository = wR
        inAppHelper = iAppH
        isUserPremium = inAppHelper.isUserPremium
        favoritesData = wallpapersRepository.getFavorites()
        // Empty state when there are no favorites, listed otherwise
        state = favoritesData.map {
            if (it.isEmpty()) FavoritesViewState.Empty else FavoritesViewState.Listed
        }
    }


    override fun wallpaperClickToSinglePage(wallpaper: Wallpaper) {
        Timber.i("wallpaperClickToSinglePage ssss-->" + wallpaper.id + "currentCategoryID--> " + wallpaper.categoryID)
        // postValue delivers on the main thread, so callers need not be on it. Two posts made
        // before dispatch leave only the later one.
        event.postValue(WallpaperListViewEvent.OpenFavoriteSingleWallpaper(wallpaper))
    }

    override fun updateFavoriteStateWallpaper(wallpaper: WallpaperFullData) {
        // viewModelScope cancels this launch if the ViewModel is cleared first. This instance is
        // passed as the second argument to the shared coroutine helper.
        viewModelScope.launch { updateFavoriteStateWallpaperCoroutine(wallpaper, this@WallpapersFavoritesViewModel) }
    }

    /**
     * It passes the caller's Activity and SKU straight to the billing helper, so inAppHelper must
     * already be set.
     */
    fun FireBuyFlow(activity: Activity, subSku: String) {
        inAppHelper.launchBillingFlow(activity, subSku)
    }

    val event = SingleLiveData<WallpaperListViewEvent>()
}
