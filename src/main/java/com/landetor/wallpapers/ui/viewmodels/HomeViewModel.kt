/*
 * Keeps the home screen's controls in step with navigation. Each destination change writes a state
 * to the shared NavigationStateManager LiveData, and the credits and back button visibility are
 * mapped from that state. It also flags the go-pro screen for the blocking bottom ad and decides
 * when an interstitial is shown on reaching the categories screen. initDependencies must run
 * before the categories destination is reached, since the ad call uses the lateinit adsManager.
 */
package com.landetor.wallpapers.ui.viewmodels

import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.landetor.core.ads.AdsManager
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import timber.log.Timber

class HomeViewModel() : ViewModel() {
    init {
        Timber.tag(this::class.java.name)
    }
    lateinit var isUserPremium:LiveData<Boolean>
    /**
     * This is true only while the go-pro destination is current. It starts as false.
     */
    val blockingBottomAdActive = MutableLiveData<Boolean>(false)
    lateinit var inAppHelper:InAppHelper
    lateinit var adsManager:AdsManager

    fun initDependencies(iAH:InAppHelper,aM:AdsManager){
        inAppHelper = iAH
        adsManager = aM
        isUserPremium = inAppHelper.isUserPremium
    }

    /**
     * Both mappings observe the same shared state, so any code that posts to
     * NavigationStateManager also changes these values.
     */
    val creditsBtnVisible: LiveData<Boolean> = Transformations.map(NavigationStateManager.getNavigationState()) {
        it.isBackWithCredits()
    }

    /**
     * The back button shows when any of the four checks holds. Credits show only for the
     * back-with-credits check, so credits never show without the back button.
     */
    val backBtnVisible: LiveData<Boolean> = Transformations.map(NavigationStateManager.getNavigationState()) {
        it.isBackWithCredits()
            || it.isBackButton()
            || it.isBackButtonNoSettings()
            || it.isBackWithOutCredits()
    }



    /**
     * This limits the categories interstitial to one try per visit. Each non-categories
     * destination resets it to false.
     */
    var homeFooterClicked = false
    fun navigationControllerChanged(navController: NavController){
        // Each call adds another listener, so passing the same controller twice makes each
        // destination change run twice.
        navController.addOnDestinationChangedListener { controller: NavController, destination: NavDestination, arguments: Bundle? ->

            blockingBottomAdActive.postValue(destination.id == com.landetor.wallpapers.R.id.goProFragmentWallpapers)

            if (destination.id == com.landetor.wallpapers.R.id.wallpaperCategoriesFragment) {
                NavigationStateManager.getNavigationState().postValue(NavigationState.FeatureNavigation)
                NavigationStateManager.getNavigationState().postValue(NavigationState.FeatureNavigation)
                fireInterstitialOnBackFromSingleWallpaperFragment()
            } else if (destination.id == com.landetor.wallpapers.R.id.favoritesFragmentWallpapers) {
                homeFooterClicked = false
                NavigationStateManager.getNavigationState().postValue(NavigationState.BackButton)
            } else if (destination.id == com.landetor.wallpapers.R.id.wallpapersFragment) {
                homeFooterClicked = false
                NavigationStateManager.getNavigationState().postValue(NavigationState.FeatureNavigation)
            } else if (destination.id == com.landetor.wallpapers.R.id.singleFragment || destination.id == com.landetor.wallpapers.R.id.singleFragment2) {
                homeFooterClicked = false
                NavigationStateManager.getNavigationState().postValue(NavigationState.BackWithCredits)
            } else if (destination.id == com.landetor.wallpapers.R.id.searchFragmentWllp) {
                homeFooterClicked = false
                NavigationStateManager.getNavigationState().postValue(NavigationState.BackButtonNoSettings)
            } else {
                homeFooterClicked = false
                NavigationStateManager.getNavigationState().postValue(NavigationState.BackButton)
            }
        }
    }
    /**
     * On the first categories arrival the flag is false, so it is set to true. The ad is shown
     * only if Utils.singleWallpaperFragmentWasActive is true. The flag is set before that check,
     * so a visit that skips the ad still blocks later calls until another destination resets it.
     */
    fun fireInterstitialOnBackFromSingleWallpaperFragment(){
        if(homeFooterClicked)
            return
        homeFooterClicked = true
        if(!Utils.singleWallpaperFragmentWasActive)
            return
        Log.e("on_screen_change","call 1")
        adsManager.showAdOnScreenChange()
    }
}
