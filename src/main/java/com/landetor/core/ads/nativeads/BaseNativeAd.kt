/*
 * Loads one AdMob native ad per instance, hands it to a subclass to render, and tracks its
 * lifecycle as a NativeAdState. loadNativeAd first releases any previous ad, then builds an
 * AdLoader whose callbacks record paid-event revenue, log clicks and impressions, and move the
 * state. The request is sent only for non-premium users. The ad counts as LOADED only after the
 * subclass's populateNativeAdView reports success through its callback, and closing the ad runs
 * the hide hook and immediately starts a new load.
 */
package com.landetor.core.ads.nativeads

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.landetor.core.ads.BaseAd
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import java.util.Date
import timber.log.Timber

//Used for detecting state (or states) of this ad
abstract class  BaseNativeAd (
    val context: Context,
    val nativeAdScreenType: NativeAdScreenType,
    val nativeAdId: String,
    val adsRevenueHelper: AdsRevenueHelper,
    val eventHelper: AppEventsHelper)
    :BaseAd(){

    /**
     * Holds the most recently delivered ad so repopulateAD can render it again; destroyNativeAd
     * releases it and sets it back to null.
     */
    private var nativeAd: NativeAd? = null

    init {
        Timber.tag("BaseNativeAd")
    }

    /**
     * Every state change in this class writes both the plain field (for synchronous reads) and
     * this LiveData (for observers). postValue delivers later on the main thread, so rapid changes
     * may reach observers only as the last value.
     */
    var nativeAdStateLiveData = MutableLiveData<NativeAdState>()
    var nativeAdCurrentState = NativeAdState.NOT_LOADED

    init {
        nativeAdStateLiveData.postValue(NativeAdState.NOT_LOADED)
        nativeAdCurrentState = NativeAdState.NOT_LOADED
    }

    abstract fun returnViewForInflating(): View?

    fun loadNativeAd() {
        // Releasing the old ad here also posts NOT_LOADED, so a reload always passes through
        // NOT_LOADED before IN_PROCESS_OF_LOADING.
        destroyNativeAd()
        var builder = AdLoader.Builder(context, nativeAdId)
            .forNativeAd { nativeAd -> // OnNativeAdLoadedListener implementation.
                this.nativeAd = nativeAd

                // On each paid event, valueMicros goes to the revenue helper as a Double and to
                // event logging as a String. A null mediation adapter name is logged as the text
                // "null", because toString on a null receiver returns that.
                nativeAd.setOnPaidEventListener {
                    adsRevenueHelper.setTotalRevenueForUser(it.valueMicros.toDouble())
                    adsRevenueHelper.setAdsRevenue(it.valueMicros.toDouble(), it.precisionType)
                    eventHelper.logeEventWithParametersForFirebaseNeededForCompains(
                        it.valueMicros.toString(),
                        it.currencyCode,
                        it.precisionType.toString(),
                        nativeAdId,
                        nativeAd.responseInfo?.mediationAdapterClassName.toString());

                }
                loadTime = Date().time

                // Receiving the ad does not by itself set LOADED; the state follows the success
                // flag that the subclass passes to the callback.
                populateNativeAdView(nativeAd) { success -> populatingNativeAdViewFinished(success) }
                Timber.v("AdListener category list native onAdLoaded from first callback")

            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.v("category list native onAdFailedToLoad")
                    nativeAdCurrentState = NativeAdState.NOT_LOADED
                    nativeAdStateLiveData.postValue(nativeAdCurrentState)
                }

                override fun onAdOpened() {
                    super.onAdOpened()
                    Timber.v("AdListener category list native onAdOpened")
                    nativeAdCurrentState = NativeAdState.OPENED
                    nativeAdStateLiveData.postValue(nativeAdCurrentState)
                }

                // Closing triggers the subclass hide hook and then a full reload. That reload
                // destroys the closed ad before a new one is requested.
                override fun onAdClosed() {
                    super.onAdClosed()
                    Timber.v("AdListener category list native onAdClosed")
                    PerformAdditionalHideOfAds()
                    loadNativeAd()
                }
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Timber.v("AdListener category list native onAdLoaded")
                }

                // One click logs two events, "Native_all_Click" and "ad_click", each to the same
                // three analytics targets.
                override fun onAdClicked() {
                    super.onAdClicked()
                    Timber.v("AdListener category list native onAdClicked")
                    AdClicked()
                    eventHelper.logEvent(
                        listOf(
                            AppEventsHelper.AnalyticsType.Firebase,
                            AppEventsHelper.AnalyticsType.Flurry,
                            AppEventsHelper.AnalyticsType.AppsFlyer
                        ),
                        false, "Native_all_Click"
                    )

                    eventHelper.logEvent(
                        listOf(
                            AppEventsHelper.AnalyticsType.Firebase,
                            AppEventsHelper.AnalyticsType.Flurry,
                            AppEventsHelper.AnalyticsType.AppsFlyer
                        ),
                        false, "ad_click"
                    )
                }

                override fun onAdImpression() {
                    super.onAdImpression()
                    Timber.v("AdListener category list native onAdImpression")
                    AdImpression()
                }
            })
            .build()

        // The state is set before the premium check, so for a premium user the method returns with
        // the state left at IN_PROCESS_OF_LOADING and no request sent.
        nativeAdCurrentState = NativeAdState.IN_PROCESS_OF_LOADING
        nativeAdStateLiveData.postValue(nativeAdCurrentState)

        Timber.v("before " + Utils.isUserPremium(context))
        if(Utils.isUserPremium(context))
            return

        builder.loadAd(AdRequest.Builder().build())
    }

    /**
     * Maps the subclass's rendering result onto the state: true gives LOADED and false gives
     * NOT_LOADED, both posted to observers.
     */
    internal fun populatingNativeAdViewFinished(success: Boolean){
        if(success){
            nativeAdCurrentState = NativeAdState.LOADED
            nativeAdStateLiveData.postValue(nativeAdCurrentState)
        }else{
            nativeAdCurrentState = NativeAdState.NOT_LOADED
            nativeAdStateLiveData.postValue(nativeAdCurrentState)
        }
    }

    /**
     * Re-renders the stored ad without a new network request and reports through the same
     * callback. It does nothing when no ad is held.
     */
    fun repopulateAD(){
        Timber.i("repopulateAD fired")
        if(nativeAd != null) {
            populateNativeAdView(this.nativeAd!!) { success -> populatingNativeAdViewFinished(success) }
        }
    }

    /**
     * Hook called when the ad closes, before the reload; the base version does nothing.
     */
    open fun PerformAdditionalHideOfAds(){ }

    fun destroyNativeAd() {
        nativeAd?.destroy()
        nativeAd = null
        nativeAdCurrentState = NativeAdState.NOT_LOADED
        nativeAdStateLiveData.postValue(nativeAdCurrentState)
    }


    /**
     * Implementations must invoke the callback, or the state stays IN_PROCESS_OF_LOADING after a
     * successful load.
     */
    abstract fun populateNativeAdView(nativeAd: NativeAd, populatingNativeAdViewFinished: ((Boolean) -> Unit));
    abstract fun AdClicked()
    abstract fun AdImpression()

    /**
     * type is the integer key used by valueOf. For example, valueOf(2) scans values() and returns
     * LOADED, while an unknown key makes first throw NoSuchElementException.
     */
    enum class NativeAdState (val type: Int, val span: Int){
        NOT_LOADED(0, 1),
        IN_PROCESS_OF_LOADING(1,2),
        LOADED(2,2),
        OPENED(3, 3);
        companion object {
            fun valueOf(type: Int): NativeAdState {
                return values().first { it.type == type}
            }
        }
    }

    data class NativeAdStateChanges(
        val nativeAd: BaseNativeAd,
        val nativeAdState: NativeAdState
    )

    /**
     * valueOf here behaves the same way: valueOf(4) returns FULLSCREEN_NATIVE, and a key outside
     * 0..13 throws NoSuchElementException.
     */
    enum class NativeAdScreenType (val type: Int, val span: Int){
        RINGTONE_LIST_NATIVE(0, 1),
        WALLPAPER_LIST_NATIVE(1, 2),
        CATEGORY_LIST_NATIVE(2, 2),
        FIXED_BOTTOM_AD(3, 3),
        FULLSCREEN_NATIVE(4, 4),
        SET_AS_BOTTOM(5, 5),
        WALLPAPER_VIEWPAGER_NATIVE(6, 6),
        LIVE_WALLPAPER_LIST_NATIVE(7, 7),
        LIVE_WALLPAPER_VIEWPAGER_NATIVE(8, 8),
        CALL_SCREEN_LIST_NATIVE(9, 9),
        CALL_SCREEN_VIEWPAGER_NATIVE(10, 10),
        UNIT_CONVERTER_LIST_NATIVE(11, 11),
        STICKER_LIST_NATIVE(12, 12),
        CLASSICAL_MUSIC_LIST_NATIVE(13, 13);
        companion object {
            fun valueOf(type: Int): NativeAdScreenType {
                return values().first { it.type == type}
            }
        }
    }

    interface ListNativeInterface{
        val positionInList: Int
    }

    /**
     * Contract for overlay-style native ads: it reports visibility, allows a forced close, and
     * states which overlay subtype applies.
     */
    interface OverlayScreenInterface{
        fun isVisible(): Boolean
        fun ForceCloseAd()
        val overlayNativeAdSubType: OverlayNativeAdSubType
    }

    /**
     * Unlike the other two enums, this one has no integer-based valueOf lookup.
     */
    enum class OverlayNativeAdSubType (val type: Int, val span: Int){
        FULLSCREEN_ON_START(0, 1),
        BOTTOM_SET_AS(1, 2);
    }

}
