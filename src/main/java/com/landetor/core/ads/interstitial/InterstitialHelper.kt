/*
 * Keeps one interstitial ad object for each of the ON_START, ON_SET_AS and ON_SCREEN_CHANGE types.
 * It routes load, readiness, show and destroy requests to the object whose adType matches. Each
 * BaseInterstitialAd receives getAdId as a function reference, so ad unit ids are read from remote
 * config through this class rather than passed in. Because this is a singleton, every caller
 * shares the same three ad objects and their state, and destroyAd tears all of them down at once.
 */
package com.landetor.core.ads.interstitial

import android.content.Context
import android.util.Log
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.ads.AdsManager.AdModuleType
import com.landetor.core.ads.interstitial.BaseInterstitialAd.InterstitialAdType
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.utils.Utils
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class InterstitialHelper @Inject constructor(
    @ApplicationContext val context: Context,
    val utils: Utils,
    private val remoteConfigHelper: RemoteConfigHelper,
    private val adsRevenueHelper: AdsRevenueHelper,
    private val appEventsHelper: AppEventsHelper,
) {
    // Each ad resolves its unit id through getAdId
    private val interstitialList = arrayOf(
        BaseInterstitialAd(
            context = context,
            adType = BaseInterstitialAd.InterstitialAdType.ON_START,
            ::getAdId,
            adsRevenueHelper,
            appEventsHelper,
            utils
        ),
        BaseInterstitialAd(
            context = context,
            adType = BaseInterstitialAd.InterstitialAdType.ON_SET_AS,
            ::getAdId,
            adsRevenueHelper,
            appEventsHelper,
            utils
        ),
        BaseInterstitialAd(
            context = context,
            adType = BaseInterstitialAd.InterstitialAdType.ON_SCREEN_CHANGE,
            ::getAdId,
            adsRevenueHelper,
            appEventsHelper,
            utils
        )
    )

    init {
        Timber.tag(InterstitialHelper::class.java.name)
    }

    /**
     * The ad objects call this back. The when is exhaustive over the enum, so adding a type
     * requires a branch here. ON_START and ON_SET_AS take the interstitial id nested under adIDS,
     * while ON_SCREEN_CHANGE reads adID directly from its configuration.
     */
    fun getAdId(adType: BaseInterstitialAd.InterstitialAdType): String {
        Log.i("on_screen_change", "getAdId fired for $adType")
        return when (adType) {
            BaseInterstitialAd.InterstitialAdType.ON_START -> {
                remoteConfigHelper.getAdsOnStartConfiguration().adIDS.interstitial
            }
            BaseInterstitialAd.InterstitialAdType.ON_SET_AS -> {
                remoteConfigHelper.getAdsOnSetAsConfiguration().adIDS.interstitial
            }
            BaseInterstitialAd.InterstitialAdType.ON_SCREEN_CHANGE -> {
                remoteConfigHelper.getAdsOnScreenChangeConfiguration().adID
            }
        }
    }

    /**
     * Uses forEach rather than firstOrNull, so every entry with a matching type is loaded. The
     * other methods act on the first match only.
     */
    fun loadInterstitialAd(adType: InterstitialAdType) {
        interstitialList.forEach { if (it.adType == adType) it.loadInterstitialAd() }
    }

    /**
     * A type with no entry in the list reports false instead of failing.
     */
    fun isInterstitialLoaded(adType: BaseInterstitialAd.InterstitialAdType): Boolean {
        return interstitialList.firstOrNull { it.adType == adType }?.isInterstitialLoaded()
            ?: false
    }

    fun showInterstitial(adType: InterstitialAdType, adModuleType: AdModuleType) {
        val item =
            interstitialList.firstOrNull { it.adType == adType }

        item?.showInterstitial(adModuleType = adModuleType)
    }

    /**
     * For ON_START, entryInterstitialFired is posted before the lookup, so it is set even if no ad
     * is shown. When no entry matches, this method never invokes adSequenceFinished.
     */
    fun showInterstitialWithCallback(
        adType: InterstitialAdType,
        adModuleType: AdModuleType,
        adSequenceFinished: () -> Unit
    ) {
        if (adType == BaseInterstitialAd.InterstitialAdType.ON_START)
            InterFragmentCommunicationModel.entryInterstitialFired.postValue(true)

        val item =
            interstitialList.firstOrNull { it.adType == adType }
        item?.showInterstitialWithCallback(
            adModuleType,
            adSequenceFinished = adSequenceFinished
        )
    }

    fun destroyAd() {
        interstitialList.forEach { it.destroyAd() }
    }
}
