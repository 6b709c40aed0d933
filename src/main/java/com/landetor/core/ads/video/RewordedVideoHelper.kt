/*
 * Loads, gates and shows a rewarded video used for category unlocks. loadRewordedVideo requests an
 * ad unless one is loaded or loading and not expired. It stops early for premium users or when the
 * unlock config is disabled, and on success it stores the ad, attaches revenue logging and posts
 * Loaded to videoAdState. isRewardedVideoAllowed checks the frequency window, the impression cap
 * and the enabled flag. showRewordedVideoAd installs full-screen callbacks, records the impression
 * time and cap count, and shows the ad on AdsManager.activity. The reward listener only sets
 * userEarnedReward; the dismiss callback reads it to post Reworded and log events, and both
 * dismissal and show failure start a new load on the main thread.
 */
package com.landetor.core.ads.video

import android.content.Context
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.BaseAd
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.AnalyticsType
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.firebase.json.dataclasses.AdsCap
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class RewordedVideoHelper @Inject constructor(@ApplicationContext val context: Context,
                                              val utils: Utils,
                                              val adsRevenueHelper: AdsRevenueHelper,
                                              val remoteConfigHelper: RemoteConfigHelper,
                                              val sharedPrefsManager: SharedPrefsManager,
                                              val appEventsHelper: AppEventsHelper) : BaseAd() {

    /**
     * Epoch millis of the last show attempt; 0 means never shown, so the first frequency check
     * passes.
     */
    private var lastImpressionTime: Long = 0
    /**
     * Starts at NoFill so the first loadRewordedVideo call proceeds.
     */
    var currentRewradedVideoState: RewordedVideoState = RewordedVideoState.NoFill
    private var blockOnAdFrequency = false
    private var blockOnAdCap = false
    /**
     * Receives Loaded after a successful load and Reworded after a dismissal in which the reward
     * was earned; values are posted, so observers get them on the main thread.
     */
    val videoAdState: SingleLiveData<RewordedVideoUIStates> = SingleLiveData()
    private var mRewardedAd: RewardedAd? = null
    var specialOfferVideo = false
    /**
     * Reset at the start of each show, set by the reward listener and read when the ad is
     * dismissed.
     */
    var userEarnedReward: Boolean = false

    init {
        Timber.tag(RewordedVideoHelper::class.java.name)
    }

    /**
     * Reads always return lastImpressionTime, not any value assigned to this property.
     */
    var lastRVImpressionTime: Long = 0
        get() = lastImpressionTime

    fun loadRewordedVideo() {
        // isExpired lets a loaded ad be replaced even when the state is Loaded.
        if ((currentRewradedVideoState != RewordedVideoState.Loaded && currentRewradedVideoState != RewordedVideoState.Loading) || isExpired()) {
            // This is set before the premium and enabled checks below, so returning early at
            // either leaves the state at Loading.
            currentRewradedVideoState = RewordedVideoState.Loading

            val adRequest = AdRequest.Builder().build()

            if (Utils.isUserPremium(context)) {
                return
            }

            if (!remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().isEnabled) {
                return
            }

            RewardedAd.load(
                context, remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().adIDS.rewarded_ringtones,
                adRequest, object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        Timber.e("onAdFailedToLoad ${adError.message}")
                        // Clearing the ad and returning to NoFill lets the next loadRewordedVideo
                        // call retry.
                        mRewardedAd = null
                        currentRewradedVideoState = RewordedVideoState.NoFill
                    }

                    override fun onAdLoaded(rewardedAd: RewardedAd) {
                        Timber.v("onAdLoaded")
                        // loadTime belongs to BaseAd and records when this ad arrived.
                        loadTime = Date().time

                        mRewardedAd = rewardedAd
                        mRewardedAd?.let { mAd ->
                            mAd.onPaidEventListener = OnPaidEventListener { adValue ->
                                adsRevenueHelper.setTotalRevenueForUser(adValue.valueMicros.toDouble())
                                adsRevenueHelper.setAdsRevenue(adValue.valueMicros.toDouble(), adValue.precisionType)
                                appEventsHelper.logeEventWithParametersForFirebaseNeededForCompains(adValue.valueMicros.toString(), adValue.currencyCode, adValue.precisionType.toString()
                                    , remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().adIDS.rewarded_ringtones,
                                    mRewardedAd?.responseInfo?.mediationAdapterClassName.toString())
                            }
                        }

                        currentRewradedVideoState = RewordedVideoState.Loaded
                        videoAdState.postValue(RewordedVideoUIStates.Loaded)
                    }
                })
        }
    }

    fun getMaxNumOfImpressions(adsCapType: AdsCap.AdCapType): Int {
        // The when covers all four AdCapType values, each mapped to the capping of its own remote
        // config; AdsCap receives this as a lambda.
        return when(adsCapType){
            AdsCap.AdCapType.SET_AS -> remoteConfigHelper.getAdsOnSetAsConfiguration().capping
            AdsCap.AdCapType.ON_RESUME -> remoteConfigHelper.getAdsOnResumeConfiguration().capping
            AdsCap.AdCapType.CATEGORY_UNLOCK -> remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().capping
            AdsCap.AdCapType.SCREEN_CHANGE -> remoteConfigHelper.getAdsOnScreenChangeConfiguration().capping
        }
    }

    private fun setLastImpressionTime(){
        lastImpressionTime = Date().time
    }

    private fun getBlockOnAdFrequency(): Boolean{
        // The frequency is in seconds and is compared against elapsed millis. With frequency 30, a
        // check 12000 ms after the last show blocks, and one 31000 ms after allows.
        return Date().time - lastImpressionTime <
                (1000 * remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().frequency)
    }

    private fun getBlockOnAdCap(): Boolean{
        // A fresh AdsCap is built on each call; its count lives in sharedPrefsManager, so it
        // persists across instances and restarts.
        val aAdsCap = AdsCap(AdsCap.AdCapType.CATEGORY_UNLOCK, { adCapType -> getMaxNumOfImpressions(adCapType) }, sharedPrefsManager)
        return !aAdsCap.checkIfImpressionIsAllowed()
    }

    fun isRewardedVideoAllowed(): Boolean{
        // All three conditions must pass; premium status and whether an ad is loaded are not
        // checked here.
        return !getBlockOnAdFrequency() && !getBlockOnAdCap() && remoteConfigHelper.getAdsOnCategoryUnlockConfiguration().isEnabled
    }

    fun showRewordedVideoAd(specialOffer: Boolean) {
        specialOfferVideo = specialOffer
        // Both flags are reset per show, so the dismiss callback reflects only this showing.
        userEarnedReward = false

        // Callbacks are attached only when an ad is loaded; otherwise the else branch below runs.
        mRewardedAd?.let { ad ->
            ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    Timber.v("onAdShowedFullScreenContent")
                    currentRewradedVideoState = RewordedVideoState.Started
                    appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), true, "rw_ft_start")
                    appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), false, "rw_start")

                    if(specialOfferVideo){
                        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), false, "rw_special_offer_start")
                    }
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.e("onAdFailedToShowFullScreenContent")
                    mRewardedAd = null
                    currentRewradedVideoState = RewordedVideoState.NoFill
                    // The reload is launched on the main dispatcher in GlobalScope, so it is not
                    // tied to any screen lifecycle.
                    GlobalScope.launch(Dispatchers.Main){
                        loadRewordedVideo()
                    }
                }

                override fun onAdDismissedFullScreenContent() {
                    Timber.v("onAdDismissedFullScreenContent")
                    // At this point the state is Started or Reworded, neither Loaded nor Loading,
                    // so the reload below goes ahead.
                    mRewardedAd = null

                    if (userEarnedReward) {
                        currentRewradedVideoState = RewordedVideoState.Reworded
                        videoAdState.postValue(RewordedVideoUIStates.Reworded)

                        if(specialOfferVideo){
                            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), false, "rw_special_offer_done")
                        }
                        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), true, "rw_ft_done")
                        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), false, "rw_done")


                        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase,
                            AnalyticsType.Flurry, AnalyticsType.AppsFlyer), false, "rewarded_video_watched")
                        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase,
                            AnalyticsType.Flurry, AnalyticsType.AppsFlyer), false, "ad_click")

                        utils.storeNumOfWatchedVideoAds()

                        // Both thresholds are rechecked on every rewarded dismissal: at count 5
                        // both events fire, and at 6 both fire again.
                        if (utils.returnNumOfWatchedVideoAds() >= 2)
                            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase,
                                AnalyticsType.Flurry, AnalyticsType.AppsFlyer), true, "categories_unlocked_2x")

                        if (utils.returnNumOfWatchedVideoAds() >= 5)
                            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase,
                                AnalyticsType.Flurry, AnalyticsType.AppsFlyer), true, "categories_unlocked_5x")
                    }

                    GlobalScope.launch(Dispatchers.Main){
                        loadRewordedVideo()
                    }
                }
            }
        }

        val aAdsCap = AdsCap(AdsCap.AdCapType.CATEGORY_UNLOCK, { adCapType -> getMaxNumOfImpressions(adCapType) }, sharedPrefsManager)

        if (mRewardedAd != null) {
            // The impression time and cap count are recorded before show, so they count even if
            // showing then fails.
            setLastImpressionTime()
            aAdsCap.incrementNumberOfImpressions()

            // AdsManager.activity!! throws if no activity is set; the listener only flags the
            // reward, and the result is handled on dismissal.
            mRewardedAd?.show(AdsManager.activity!!, OnUserEarnedRewardListener { rewardItem ->
                Timber.v("onUserEarnedReward")
                userEarnedReward = true
            })
        } else {
            // With no ad loaded, nothing is shown and no load is started from here.
            currentRewradedVideoState = RewordedVideoState.NoFill
            Timber.v("The rewarded ad wasn't ready yet.")
        }
    }

    fun destroyAd(){
        // Only the reference is dropped; the state is left as it was, so a following
        // loadRewordedVideo still skips while the state is Loaded and not expired.
        mRewardedAd = null
    }
}
