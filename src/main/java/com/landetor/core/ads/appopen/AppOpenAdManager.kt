/*
 * Loads, caches and shows one app-open ad for the whole app. fetchAd requests an ad unless a fresh
 * one is cached or the user is premium, and the load callback stores the ad, stamps its load time
 * and reports paid-event revenue. showAd attaches full-screen callbacks and shows the cached ad.
 * Dismissing the ad clears it and posts to a shared LiveData, so the next fetchAd loads a fresh
 * one.
 */
package com.landetor.core.ads.appopen

import android.app.Activity
import android.content.Context

import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class AppOpenAdManager
@Inject constructor(
    @ApplicationContext var context: Context,
    val utils: Utils,
    val adsRevenueHelper : AdsRevenueHelper,
    val remoteConfigHelper: RemoteConfigHelper,
    val appEventsHelper: AppEventsHelper
) {

    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback
    private var appOpenAd: AppOpenAd? = null
    // Set true only when the ad reports it showed and false on dismissal; a failed show leaves it
    // unchanged, so isLoaded can stay true.
    private var isShowingAd = false

    /** Keep track of the time an app open ad is loaded  */
    private var loadTime: Long = 0

    init {
        Timber.tag(AppOpenAdManager::class.java.name)
    }

    /**
     * Check if ad exists and can be shown.
     */
    val isLoaded: Boolean
        get() = !isShowingAd && isAdAvailable()

    /**
     * Show the ad if one isn't already showing.
     */
    fun showAd(currentActivity: Activity) {
        Timber.v("showAd fired")

        val fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isLoaded() will return false.
                        appOpenAd = null
                        isShowingAd = false
                        Timber.v("onAdDismissedFullScreenContent")
                        // postValue delivers true to observers on the main thread, so they can
                        // react once the user closes the ad.
                        Utils.appOpenAdClosedSingleLiveData.postValue(true)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Timber.v("onAdFailedToShowFullScreenContent")
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                        Timber.v("onAdShowedFullScreenContent")
                    }
                }
        // The callback is attached before show so the showed and dismissed events reach it; with
        // no cached ad, both calls are skipped.
        appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
        appOpenAd?.show(currentActivity)
    }

    /**
     * Request an ad.
     */
    fun fetchAd() {
        Timber.v("fetchAd fired")
        // Have unused ad, no need to fetch another.
        if (isAdAvailable()) {
            return
        }
        // Premium users never trigger a request, so no ad is cached for them and isLoaded stays
        // false.
        if (Utils.isUserPremium(context)){
            return
        }
        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    super.onAdLoaded(ad)
                    appOpenAd = ad
                    // Stamps the load time that the four-hour freshness check in isAdAvailable
                    // reads.
                    loadTime = Date().getTime()
                    // Each paid event passes its micros value to both revenue counters and logs it
                    // with the currency, the precision, the ad unit ID and the mediation adapter
                    // name.
                    appOpenAd?.setOnPaidEventListener {
                        adsRevenueHelper.setTotalRevenueForUser(it.valueMicros.toDouble())
                        adsRevenueHelper.setAdsRevenue(it.valueMicros.toDouble(), it.precisionType)
                        appEventsHelper.logeEventWithParametersForFirebaseNeededForCompains(
                            it.valueMicros.toString(),
                            it.currencyCode,
                            it.precisionType.toString(),
                            remoteConfigHelper.getAdsOnResumeConfiguration().adIDS.appOpen,
                            appOpenAd?.responseInfo?.mediationAdapterClassName.toString()
                        )
                    }
                    Timber.v("onAdLoaded")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Timber.v("onAdFailedToLoad")
                }
            }
        val request = adRequest
        // The ad unit ID is read from remote config on each fetch; the result arrives only through
        // loadCallback.
        AppOpenAd.load(context, remoteConfigHelper.getAdsOnResumeConfiguration().adIDS.appOpen, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback)
    }

    /**
     * Creates and returns ad request.
     */
    private val adRequest: AdRequest
        private get() {
            val request = AdRequest.Builder().build()
            return request
        }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().getTime() - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // For numHours 4 the limit is 14,400,000 ms, so an ad loaded three hours ago (10,800,000
        // ms) passes and one loaded five hours ago fails.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /**
     * Check if ad exists and is not expired.
     */
    private fun isAdAvailable(): Boolean {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    fun destroyAd() {
        // Drops the cached ad without touching isShowingAd or loadTime, so the next fetchAd loads
        // a new one.
        appOpenAd = null
    }
}
