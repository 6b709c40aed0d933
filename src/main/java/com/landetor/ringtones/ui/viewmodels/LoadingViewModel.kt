/*
 * Runs the ringtone data refresh and forwards category flag updates to storage. initDependencies
 * must set both lateinit services first. updateRingtonesData passes the NetworkService callback's
 * success flag to dataProcessingFinishedEvent. The suspend setters pass their arguments straight
 * to RingtonesRepository, so they must be called from a coroutine.
 */
package com.landetor.ringtones.ui.viewmodels

import androidx.lifecycle.ViewModel
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.network.NetworkService

class LoadingViewModel : ViewModel() {

    val dataProcessingFinishedEvent: SingleLiveData<Boolean> = SingleLiveData()
    lateinit var networkService: NetworkService
    lateinit var ringtonesRepository: RingtonesRepository

    fun initDependencies(nS: NetworkService, rR: RingtonesRepository) {
        networkService = nS
        ringtonesRepository = rR
    }

    fun updateRingtonesData() {

        // The callback may arrive off the main thread; postValue, which is safe to call from any
        // thread, hands the result to observers on the main thread.
        networkService.fetchAndStoreRingtonesData { success ->
            updateRingtonesDataFinished(success)
        }
    }

    private fun updateRingtonesDataFinished(success: Boolean) {
        dataProcessingFinishedEvent.postValue(success)
    }

    suspend fun setCatsAsPremium(premiumCatIDS: List<String>) {
        ringtonesRepository.setCategoriesAsPremium(premiumCatIDS)
    }

    /**
     * The list named premiumCatIDS is passed unchanged to setCategoriesAsFeatured.
     */
    suspend fun setCatsAsFeatured(premiumCatIDS: List<String>) {
        ringtonesRepository.setCategoriesAsFeatured(premiumCatIDS)
    }

    suspend fun setPremiumCatsCatsAsRewarded() {
        ringtonesRepository.setPremiumCatsCatsAsRewarded()
    }

}
