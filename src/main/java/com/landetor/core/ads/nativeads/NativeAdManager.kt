/*
 * Keeps one app-wide registry of native ad objects, built from remote config placements, and
 * merges every registered ad's state LiveData into one shared stream. Each add method builds ad
 * objects for one screen and hands them to addNativeAds, which registers ads with unseen ids,
 * subscribes to their state, and then lets checkAndReload start loading any matching ad that is
 * neither loading nor holding an unexpired loaded ad. Lookups filter the registry by screen type,
 * and removal or section-change cleanup destroys ads and drops them from it. Because addNativeAds
 * calls observeForever, which LiveData allows only on the main thread, the add methods must be
 * called there.
 */
package com.landetor.core.ads.nativeads

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.ads.nativeads.fixedbottom.NativeFixedBottomAd
import com.landetor.core.ads.nativeads.fullscreen.NativeFullScreenAd
import com.landetor.core.ads.nativeads.list.NativeCallScreensListAd
import com.landetor.core.ads.nativeads.list.NativeCallScreensViewPagerAd
import com.landetor.core.ads.nativeads.list.NativeCategoryListAd
import com.landetor.core.ads.nativeads.list.NativeClassicalMusicListAd
import com.landetor.core.ads.nativeads.list.NativeLiveWallpaperListAd
import com.landetor.core.ads.nativeads.list.NativeLiveWallpaperViewPagerAd
import com.landetor.core.ads.nativeads.list.NativeRingtoneListAd
import com.landetor.core.ads.nativeads.list.NativeStickerListAd
import com.landetor.core.ads.nativeads.list.NativeUnitConverterListAd
import com.landetor.core.ads.nativeads.list.NativeWallpaperListAd
import com.landetor.core.ads.nativeads.list.NativeWallpaperViewPagerAd
import com.landetor.core.ads.nativeads.setas.NativeSetAsBottomAd
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.utils.Utils

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * As a Hilt singleton, one instance and one registry are shared for the whole application, so ads
 * registered on one screen stay findable from another.
 */
@Singleton
class NativeAdManager @Inject constructor(
    @ApplicationContext val context: Context,
    val remoteConfigHelper: RemoteConfigHelper,
    val adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper,
    val utils: Utils
) {
    /**
     * Holds at most one ad per nativeAdId, since addNativeAds checks the id before adding; entries
     * leave only through removeNativeAd.
     */
    private val listOfNativeAds = arrayListOf<BaseNativeAd>()
    /**
     * Each emission pairs the ad with its new state. postValue delivers on the main thread, and
     * states posted in quick succession can be merged so that observers see only the latest one.
     */
    var nativeAdStateChanges = MutableLiveData<BaseNativeAd.NativeAdStateChanges>()

    /**
     * Unlike the list methods, no isEnabled flag is checked here. The ad id comes from the
     * on-start configuration. A second call builds a new object, but its id is already registered,
     * so it is skipped and only the existing instance is checked for reloading.
     */
    fun addFullScreenOnStart(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>().apply {
            add(
                NativeFullScreenAd(
                    BaseNativeAd.OverlayNativeAdSubType.FULLSCREEN_ON_START, context,
                    remoteConfigHelper.getAdsOnStartConfiguration().adIDS.native, adsRevenueHelper,
                    appEventsHelper,utils,remoteConfigHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Registers the single set-as bottom overlay using the set-as configuration's native id;
     * repeat calls are deduplicated by id as in addFullScreenOnStart.
     */
    fun addBottomSetAs(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>().apply {
            add(
                NativeSetAsBottomAd(BaseNativeAd.OverlayNativeAdSubType.BOTTOM_SET_AS,
                    context, remoteConfigHelper.getAdsOnSetAsConfiguration().adIDS.native, adsRevenueHelper,
                    appEventsHelper, utils)
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Registers the fixed bottom ad that returnNativeBannerIfLoaded later looks up by
     * FIXED_BOTTOM_AD.
     */
    fun addFixBottomAd(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>().apply {
            add(
                NativeFixedBottomAd(
                    context, remoteConfigHelper.getAdsOnBottomScreenConfiguration().adIDS.native,
                    adsRevenueHelper, appEventsHelper,
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Builds one ad per configured placement, each with its own adID and list position. With two
     * entries at positions 3 and 10, two ads are registered and loaded. A disabled configuration
     * returns before anything is registered or loaded, and an empty adIDS list leaves the registry
     * unchanged.
     */
    fun addCategoryListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsCategoryListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeCategoryListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern as addCategoryListAds, fed by the ringtone list configuration.
     */
    fun addRingtoneListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsRingtoneListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeRingtoneListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the unit converter list configuration.
     */
    fun addUnitConverterListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsUnitConverterListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeUnitConverterListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the wallpaper list configuration.
     */
    fun addWallpapersListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsWallpaperListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeWallpaperListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the live wallpaper list configuration.
     */
    fun addLiveWallpapersListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsLiveWallpaperListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeLiveWallpaperListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the wallpaper view slider configuration, with one ad per configured
     * slider position.
     */
    fun addWallpaperViewPagerAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsWallpaperViewSliderConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeWallpaperViewPagerAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the live wallpaper view slider configuration.
     */
    fun addLiveWallpaperViewPagerAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsLiveWallpaperViewSliderConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeLiveWallpaperViewPagerAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the call screens list configuration.
     */
    fun addCallScreensListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsCallScreensListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeCallScreensListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the call screens view slider configuration.
     */
    fun addCallScreensViewPagerAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsCallScreensViewSliderConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeCallScreensViewPagerAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the stickers list configuration.
     */
    fun addStickerListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsStickersListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeStickerListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    /**
     * Same pattern, fed by the classical music list configuration.
     */
    fun addClassicalMusicListAds(){
        val myNativeAdsForAdding = ArrayList<BaseNativeAd>()
        val configuration = remoteConfigHelper.getAdsClassicalMusicListConfiguration()
        if (!configuration.isEnabled) return
        for (ad in configuration.adIDS) {
            myNativeAdsForAdding.add(
                NativeClassicalMusicListAd(
                    context, ad.adID, ad.position,
                    adsRevenueHelper, appEventsHelper
                )
            )
        }
        addNativeAds(myNativeAdsForAdding)
    }

    private fun addNativeAds(baseNativeAdList: List<BaseNativeAd>) {
        for (nativeAd in baseNativeAdList) {
            // Skip ads whose id is already registered
            val isLiveDataExist = listOfNativeAds.any { it.nativeAdId == nativeAd.nativeAdId }
            if (!isLiveDataExist) {
                // Tags every state change with the ad object, so a single observer of
                // nativeAdStateChanges can tell which ad changed. The subscription has no
                // lifecycle owner, so it stays attached for as long as the ad object lives.
                nativeAd.nativeAdStateLiveData.observeForever {
                    nativeAdStateChanges.postValue(
                        BaseNativeAd.NativeAdStateChanges(
                            nativeAd, it
                        )
                    )
                }
                Timber.i("addNativeAds adding ad object--> state changed %s",nativeAd.nativeAdScreenType)
                listOfNativeAds.add(nativeAd)
            }
        }
        // Receives the whole input list, duplicates included. checkAndReload walks the registry
        // and matches by id, so for a duplicate id the instance that loads is the one already
        // registered, not the newly built object.
        checkAndReload(baseNativeAdList)
    }

    /**
     * Only registered ads whose id appears in the given list are considered, so ads belonging to
     * other screens are never reloaded from here.
     */
    private fun checkAndReload(listOfAdsForCheck: List<BaseNativeAd>) {
        for (ad in listOfNativeAds) {
            val isListHaveThisAd = listOfAdsForCheck.any { it.nativeAdId == ad.nativeAdId }
            if (isListHaveThisAd) {
                // Loads unless the ad is already loading or is loaded and not expired. For
                // example, LOADED with isExpired true reloads, LOADED and fresh is left alone, and
                // any other state triggers loadNativeAd.
                if (!(ad.nativeAdCurrentState == BaseNativeAd.NativeAdState.IN_PROCESS_OF_LOADING
                            ||
                            (ad.nativeAdCurrentState == BaseNativeAd.NativeAdState.LOADED && !ad.isExpired()))
                )
                    ad.loadNativeAd()
            }
        }
    }

    /**
     * Destroys the ad before dropping it, so it is no longer reachable through lookups. The list
     * removal uses equals, so the exact registered instance should be passed.
     */
    fun removeNativeAd(baseNativeAd: BaseNativeAd) {
        baseNativeAd.destroyNativeAd()
        listOfNativeAds.remove(baseNativeAd)
    }

    /**
     * Delegates to each ad in registry order; what repopulating does, and whether anything happens
     * for an unloaded ad, is decided by the ad itself.
     */
    fun repopulateAdsIfNeeded() {
        for (ad in listOfNativeAds) {
            ad.repopulateAD()
        }
    }

    /**
     * Destroys every ad but keeps them all registered. A later add call with the same ids
     * therefore finds them and relies on checkAndReload to decide whether to load again.
     */
    fun destroyAd() {
        for (ad in listOfNativeAds) {
            ad.destroyNativeAd()
        }
    }

    /**
     * Collects first and removes afterwards, because removing from listOfNativeAds while iterating
     * it would throw ConcurrentModificationException. Full-screen, set-as bottom and fixed bottom
     * ads are not in this set, so they survive a section change.
     */
    fun destroyNativeAdsOnSectionChange() {
        val adsListForRemoving = ArrayList<BaseNativeAd>()
        for (ad in listOfNativeAds) {
            if (ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.CATEGORY_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.LIVE_WALLPAPER_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.LIVE_WALLPAPER_VIEWPAGER_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.WALLPAPER_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.WALLPAPER_VIEWPAGER_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.RINGTONE_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.CALL_SCREEN_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.CALL_SCREEN_VIEWPAGER_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.UNIT_CONVERTER_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.STICKER_LIST_NATIVE
                || ad.nativeAdScreenType == BaseNativeAd.NativeAdScreenType.CLASSICAL_MUSIC_LIST_NATIVE
            ) {
                adsListForRemoving.add(ad)
            }
        }
        for (adForRemoving in adsListForRemoving) {
            if (listOfNativeAds.contains(adForRemoving)) {
                removeNativeAd(adForRemoving)
            }
        }
    }

    /**
     * Checks only for the LOADED state and ignores expiry, unlike checkAndReload; an expired ad
     * still counts as loaded here.
     */
    fun isNativeAdLoaded(nativeAd: BaseNativeAd): Boolean {
        return nativeAd.nativeAdCurrentState == BaseNativeAd.NativeAdState.LOADED
    }

    /**
     * Returns a new filtered list in registration order, so callers can iterate it while the
     * registry changes.
     */
    fun ReturnAllAdsFromType(adScreenType: BaseNativeAd.NativeAdScreenType): List<BaseNativeAd> {
        return listOfNativeAds.filter { it.nativeAdScreenType == adScreenType }
    }

    /**
     * Picks the first full-screen ad that implements OverlayScreenInterface with the requested
     * subtype. The nullable cast yields null when none is registered, for example before
     * addFullScreenOnStart has been called.
     */
    fun returnFullScreenNative(fullScreenNativeAdAdSubType: BaseNativeAd.OverlayNativeAdSubType): NativeFullScreenAd? {
        val value =
            ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.FULLSCREEN_NATIVE).firstOrNull {
                (it is BaseNativeAd.OverlayScreenInterface) && (it.overlayNativeAdSubType == fullScreenNativeAdAdSubType)
            } as NativeFullScreenAd?
        return value
    }

    /**
     * Returns the first registered set-as bottom ad, or null if addBottomSetAs has not been called
     * or the ad was removed.
     */
    fun returnBottomSetAsNative(): NativeSetAsBottomAd? {
        return ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.SET_AS_BOTTOM).firstOrNull() as NativeSetAsBottomAd?
    }

    /**
     * Closes only the first visible overlay in registration order. Returning true tells the caller
     * that something was closed, and false means no overlay was showing.
     */
    fun HideOverlayNativeIfNeeded(): Boolean {
        val overlayNativeOpened = listOfNativeAds.firstOrNull {
            (it is BaseNativeAd.OverlayScreenInterface) && (it.isVisible())
        }
        if (overlayNativeOpened != null) {
            (overlayNativeOpened as BaseNativeAd.OverlayScreenInterface).ForceCloseAd()
            return true
        }
        return false
    }

    /**
     * Returns null both when no fixed bottom ad is registered and when it exists but is not in the
     * LOADED state.
     */
    fun returnNativeBannerIfLoaded(): BaseNativeAd? {
        val nativeAdToReturn = returnNativeBannerAd()
        if (nativeAdToReturn != null && isNativeAdLoaded(nativeAdToReturn)) {
            return nativeAdToReturn
        }
        return null
    }

    /**
     * Relies on addFixBottomAd registering at most one FIXED_BOTTOM_AD; if there were several, the
     * first registered one would win.
     */
    private fun returnNativeBannerAd(): BaseNativeAd? {
        return ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.FIXED_BOTTOM_AD).firstOrNull()
    }

}
