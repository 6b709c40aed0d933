/*
 * Turns navigation destination changes into shared UI state and an interstitial ad on the category
 * screen. navigationControllerChanged adds a listener to the given controller. On each destination
 * the listener sets blockingBottomAdActive and posts a NavigationState to
 * NavigationStateManager.navigationState. stateOfBottomNav, backBtnVisible and creditsBtnVisible
 * are mapped from that shared state for the UI. initDependencies must run before any destination
 * change reaches categoryFragment2, because the ad call reads the lateinit adsManager.
 */
package com.landetor.ringtones.ui.viewmodels

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.navigation.NavController
import com.landetor.common.ui.viewstate.BottomNavigationState
import com.landetor.core.ads.AdsManager
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import timber.log.Timber

class HomeViewModel : ViewModel() {

    init {
        Timber.tag(HomeViewModel::class.java.name)
    }

    /**
     * Gates the interstitial: set to true on arrival at categoryFragment2, and set back to false
     * by every other destination.
     */
    var homeFooterClicked = false

    /**
     * Must be called before isUserPremium, inAppHelper or adsManager are read, or the lateinit
     * access throws. isUserPremium takes the helper's own LiveData rather than a snapshot of it.
     */
    fun initDependencies(iH: InAppHelper, aM: AdsManager) {
        inAppHelper = iH
        adsManager = aM
        isUserPremium = inAppHelper.isUserPremium
    }

    //BottomNav ad
    val blockingBottomAdActive: MutableLiveData<Boolean> = MutableLiveData(false)

    lateinit var isUserPremium: LiveData<Boolean>
    lateinit var inAppHelper: InAppHelper
    lateinit var adsManager: AdsManager

    fun navigationControllerChanged(navController: NavController) {
        // Each call registers one more listener, so calling it twice on the same controller runs
        // this block twice per destination change.
        navController.addOnDestinationChangedListener { _controller, destination, _args ->
            val destinationId = destination.id

            // Only goProFragment turns the blocking flag on; any other destination clears it.
            if (destinationId == R.id.goProFragment) {
                blockingBottomAdActive.postValue(true)
            } else {
                blockingBottomAdActive.postValue(false)
            }

            // For example, opening categoryFragment2 posts FeatureNavigation and then may show the
            // ad. A later move to searchFragment posts BackButtonNoSettings and clears
            // homeFooterClicked.
            if (destinationId == R.id.categoryFragment2) {
                NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)
                fireInterstitialOnBackFromSingleRingtonesFragment()
            } else if (destinationId == R.id.ringtonesFragment) {
                homeFooterClicked = false
                NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)
            } else if (destinationId == R.id.favoritesFragment) {
                homeFooterClicked = false
                NavigationStateManager.navigationState.postValue(NavigationState.BackButton)
            } else if (destinationId == R.id.singleRingtoneFragment || destinationId == R.id.singleRingtoneFragment2) {
                homeFooterClicked = false
                NavigationStateManager.navigationState.postValue(NavigationState.BackWithCredits)
            } else if (destinationId == R.id.searchFragment) {
                homeFooterClicked = false
                NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
            } else {
                homeFooterClicked = false
                NavigationStateManager.navigationState.postValue(NavigationState.BackButton)
            }
        }
    }

    fun fireInterstitialOnBackFromSingleRingtonesFragment() {

        // Show at most once until another destination resets the flag
        if (homeFooterClicked)
            return

        homeFooterClicked = true

        // The flag is already set before this check. So when the previous screen was not a
        // single-ringtone screen, later arrivals at categoryFragment2 still show no ad until
        // another destination clears the flag.
        if (!Utils.singleRingtonesFragmentWasActive) {
            return
        }

        Log.e("on_screen_change", "call 5")
        adsManager.showAdOnScreenChange()
    }

    /**
     * Recomputed whenever navigationState is posted; which states hide the bar is decided by
     * isNoBottomNavigation.
     */
    val stateOfBottomNav: LiveData<BottomNavigationState> = NavigationStateManager.navigationState.map {
        if (it.isNoBottomNavigation()) {
            BottomNavigationState.NoBottomNavigation
        } else {
            BottomNavigationState.WithBottomNavigation
        }
    }
    val backBtnVisible: LiveData<Boolean> = NavigationStateManager.navigationState.map {
        // A BackWithCredits state makes both this and creditsBtnVisible true.
        it.isBackWithCredits() || it.isBackButton() || it.isBackButtonNoSettings() || it.isBackWithOutCredits()
    }
    val creditsBtnVisible: LiveData<Boolean> = NavigationStateManager.navigationState.map {
        it.isBackWithCredits()
    }

}
