/*
 * Keeps one app-wide AdMob banner AdView and exposes it only after an ad has arrived. loadBanner
 * rebuilds the view with the ad unit id from remote config, wires up revenue reporting and
 * lifecycle listeners, then requests an ad unless the user is premium. Load state lives in
 * bannerLoaded and is copied into bannerLoadedState through postValue, so changes made on any
 * thread reach main-thread observers. When an ad is closed, the state is cleared and a fresh load
 * starts.
 */
package com.landetor.core.ads.banner

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.landetor.core.ads.BaseAd
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class BannerManager @Inject constructor(
    @ApplicationContext val context: Context,
    val remoteConfigHelper: RemoteConfigHelper,
    val appEventsHelper: AppEventsHelper,
    val adsRevenueHelper: AdsRevenueHelper
) : BaseAd() {
    /**
     * Replaced by a new AdView on every real load in loadBanner. The view made in init is only a
     * placeholder, so destroyBanner has something to call destroy on during the first load.
     */
    private var bannerAd: AdView
    private var bannerLoaded = false
    /**
     * Starts at false, the initial bannerLoaded value, and changes only through
     * postNewBannerState. Because it uses postValue, a value set off the main thread arrives
     * later, and only the last of several quick posts is delivered.
     */
    val bannerLoadedState = MutableLiveData(bannerLoaded)

    private val timeForRequestingBannerAdAgainInSeconds = 30L


    init {
        Timber.tag(BannerManager::class.java.name)
        bannerAd = AdView(context)
    }

    fun loadBanner() {
        // Skips the call when a loaded banner is still fresh or a request is already in flight. A
        // loaded banner that has expired falls through and is torn down and replaced.
        if ((bannerLoaded && isExpired().not()) || bannerAd.isLoading) return
        // Destroying first also posts false, so observers drop the old view before the new one
        // exists.
        destroyBanner()
        bannerAd = AdView(context)
        bannerAd.setAdSize(AdSize.SMART_BANNER)
        bannerAd.adUnitId =
            remoteConfigHelper.getAdsOnBottomScreenConfiguration().adIDS.banner


        // Each paid event passes the same micros value to both revenue helpers and to the
        // analytics call. The adapter name is read from the current bannerAd and becomes the text
        // "null" when there is no response info.
        bannerAd.onPaidEventListener = com.google.android.gms.ads.OnPaidEventListener {
            adsRevenueHelper.setTotalRevenueForUser(it.valueMicros.toDouble())
            adsRevenueHelper.setAdsRevenue(it.valueMicros.toDouble(), it.precisionType)
            appEventsHelper.logeEventWithParametersForFirebaseNeededForCompains(
                it.valueMicros.toString(),
                currency = it.currencyCode,
                it.precisionType.toString(),
                adunitid = remoteConfigHelper.getAdsOnBottomScreenConfiguration().adIDS.banner,
                adapterClassName = bannerAd.responseInfo?.mediationAdapterClassName.toString()
            )
        }

        bannerAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                Timber.v("onAdLoaded fired")
                // Load time in epoch milliseconds, set before bannerLoaded flips, so the freshness
                // check in loadBanner sees a matching timestamp.
                loadTime = Date().time
                bannerLoaded = true
                postNewBannerState()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
            }

            override fun onAdOpened() {
                appEventsHelper.logEvent(
                    listOf(
                        AppEventsHelper.AnalyticsType.Firebase,
                        AppEventsHelper.AnalyticsType.Flurry,
                        AppEventsHelper.AnalyticsType.AppsFlyer
                    ), false, "ad_click"
                )

            }

            override fun onAdClicked() {
                Timber.v("onAdClicked reload fired")
            }

            override fun onAdClosed() {
                Timber.v("onAdClosed reload fired")
                // Cleared first so the reload below passes loadBanner's early-return guard and
                // builds a fresh view.
                bannerLoaded = false
                postNewBannerState()
                this@BannerManager.loadBanner()

            }

        }
        // The listeners are attached before this check. For a premium user the new view stays
        // configured but never requests an ad, and bannerLoaded stays false.
        if (Utils.isUserPremium(context)) return

        val adRequest =
            AdRequest.Builder().build()

        bannerAd.loadAd(adRequest)
    }

    fun destroyBanner() {
        bannerLoaded = false
        postNewBannerState()
        bannerAd.destroy()
    }

    fun destroyAd() {
        destroyBanner()
    }

    private fun postNewBannerState() {
        bannerLoadedState.postValue(bannerLoaded)
    }

    /**
     * Returns null until onAdLoaded has fired for the current view, and again after destroyBanner
     * or onAdClosed.
     */
    fun returnBannerViewIfLoaded(): AdView? {
        return if (bannerLoaded) bannerAd
        else null
    }

}
