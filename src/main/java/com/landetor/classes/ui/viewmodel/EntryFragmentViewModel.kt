/*
 * Holds the entry fragment's billing helper, network service and ringtone repository, plus the
 * premium-status LiveData taken from the helper. Nothing here is usable until initDependencies
 * fills the lateinit fields.
 */
package com.landetor.classes.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.network.NetworkService

/**
 * Viewmodel class for entry fragment
 */
class EntryFragmentViewModel : ViewModel() {

    //--Vars, ViewModel dependencies, relative
    lateinit var inAppHelper: InAppHelper
    lateinit var ringtonesRepository:RingtonesRepository
    lateinit var networkService: NetworkService
    lateinit var isUserPremium: LiveData<Boolean>

    //--Method to initialse safely the dependencies
    fun initDependencies(iH:InAppHelper,nS:NetworkService,rR:RingtonesRepository){
        inAppHelper = iH
        networkService = nS
        ringtonesRepository = rR
        // Read from the helper here, so it needs inAppHelper assigned on the line above.
        isUserPremium = inAppHelper.isUserPremium
    }

}
