/*
 * Starts a network fetch that stores wallpaper data, then reports success or failure to the UI as
 * a one-shot boolean event. It also exposes suspend wrappers that update category flags through
 * the repository. initDependencies must be called before updateWallpapersData or any of the
 * wrappers.
 */
package com.landetor.wallpapers.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.network.NetworkService

class WallpaperLoadingViewModel : ViewModel() {

    lateinit var networkService: NetworkService
    lateinit var wallpapersRepository: WallpapersRepository

    private val dataProcessingFinishedEvent: SingleLiveData<Boolean> = SingleLiveData()

    fun getDataProcessingFinishedEvent() = dataProcessingFinishedEvent

    fun initDependencies(
        nS: NetworkService,
        wR: WallpapersRepository
    ) {
        networkService = nS
        wallpapersRepository = wR
    }

    fun updateWallpapersData() {
        // The callback's result is forwarded through postValue, so the callback may run on any
        // thread.
        networkService.fetchAndStoreWallpapersData { success ->
            updateWallpapersDataFinished(success)
        }
    }

    private fun updateWallpapersDataFinished(success: Boolean) {
        dataProcessingFinishedEvent.postValue(success)
    }

    /**
     * These wrappers are suspending, so callers must invoke them from a coroutine.
     */
    suspend fun setCatsAsPremium(premiumCatIDS: List<String>) {
        wallpapersRepository.setCategoriesAsPremium(premiumCatIDS)
    }

    suspend fun setCatsAsFeatured(premiumCatIDS: List<String>) {
        wallpapersRepository.setCategoriesAsFeatured(premiumCatIDS)
    }

    suspend fun setPremiumCatsCatsAsRewarded() {
        wallpapersRepository.setPremiumCatsCatsAsRewarded()
    }
}
