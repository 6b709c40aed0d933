/*
 * Wraps one AdMob interstitial slot for a given InterstitialAdType. It loads the ad with the unit
 * id from adIdGetter and shows it on the activity held by AdsManager. loadInterstitialAd keeps at
 * most one loaded ad in mInterstitialAd and attaches revenue reporting and full-screen callbacks
 * when the ad arrives. showInterstitialWithCallback stores the caller's adClosedCallback, which
 * fires when the ad is dismissed, when it fails to show, or when it could not be shown at all, so
 * the caller's flow continues in each case. On each impression, analytics events are chosen from
 * lastModuleUsedToShowInterstital and adType, using per-flow impression counters kept in utils.
 */
package com.landetor.core.ads.interstitial

import android.content.Context
import android.util.Log

import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.AdsManager.AdModuleType
import com.landetor.core.ads.BaseAd
import com.landetor.core.ads.interstitial.BaseInterstitialAd.InterstitialAdType.ON_SET_AS
import com.landetor.core.ads.interstitial.BaseInterstitialAd.InterstitialAdType.ON_START
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.AnalyticsType
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

import java.util.Date

import timber.log.Timber

class BaseInterstitialAd(
    val context: Context,
    val adType: InterstitialAdType,
    val adIdGetter: (interstitialAdType: InterstitialAdType) -> String,
    val adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper,
    val utils: Utils,
) : BaseAd() {

    /**
     * Declared lateinit and read only inside fireAdClosedCallBack's try/catch. A dismissal before
     * any showInterstitialWithCallback call throws UninitializedPropertyAccessException there, and
     * the catch absorbs it.
     */
    lateinit var adClosedCallback: () -> Unit

    /**
     * Null means no ad is ready. It is set on load and cleared after an impression, after
     * dismissal, on load failure, or by destroyAd.
     */
    private var mInterstitialAd: InterstitialAd? = null

    /**
     * Written by each showInterstitial call and read later in onAdShowedFullScreenContent to pick
     * the impression events to log. It is RINGTONE_TYPE until the first show.
     */
    var lastModuleUsedToShowInterstital = AdModuleType.RINGTONE_TYPE

    /**
     * type is the lookup key for valueOf(Int), and each entry has a distinct type from 0 to 2.
     */
    enum class InterstitialAdType(val type: Int, val span: Int) {
        ON_START(0, 1),
        ON_SET_AS(1, 2),
        ON_SCREEN_CHANGE(2, 3);

        companion object {
            /**
             * Overloads the enum's generated valueOf(String). first throws NoSuchElementException
             * for an unmatched number, e.g. valueOf(3).
             */
            fun valueOf(type: Int): InterstitialAdType {
                return values().first { it.type == type }
            }
        }
    }

    init {
        Timber.tag(BaseInterstitialAd::class.java.name)
    }

    fun loadInterstitialAd() {
        // An unexpired loaded ad is kept. Otherwise the reference is dropped before requesting, so
        // isInterstitialLoaded reports false while the request is pending.
        if (mInterstitialAd != null && isExpired().not()) return
        mInterstitialAd = null
        val adRequest = AdRequest.Builder().build()
        // A premium user gets no request, and mInterstitialAd stays null after the reset above.
        if (Utils.isUserPremium(context)) return
        // adIdGetter is called with this instance's adType, so one getter function can serve
        // several slots.
        InterstitialAd.load(context, adIdGetter(adType), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.v("onAdFailedToLoad")


                    mInterstitialAd = null
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    Timber.v("onAdLoaded")
                    mInterstitialAd = interstitialAd
                    // Load time in epoch milliseconds, which the expiry checks in
                    // loadInterstitialAd and isInterstitialLoaded are measured against.
                    loadTime = Date().time

                    // Passes the same micros value to both revenue helpers and to the analytics
                    // call. The unit id is fetched from adIdGetter again when the event fires, and
                    // the adapter name reads mInterstitialAd at that moment, so it is the text
                    // "null" once the reference has been cleared.
                    mInterstitialAd?.onPaidEventListener = com.google.android.gms.ads.OnPaidEventListener {
                        adsRevenueHelper.setTotalRevenueForUser(it.valueMicros.toDouble())
                        adsRevenueHelper.setAdsRevenue(it.valueMicros.toDouble(), it.precisionType)
                        appEventsHelper.logeEventWithParametersForFirebaseNeededForCompains(
                            it.valueMicros.toString(),
                            currency = it.currencyCode,
                            it.precisionType.toString(),
                            adunitid = adIdGetter(adType),
                            adapterClassName = mInterstitialAd?.responseInfo?.mediationAdapterClassName.toString()
                        )
                    }

                    mInterstitialAd?.let {
                        it.fullScreenContentCallback = object : FullScreenContentCallback() {

                            override fun onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Timber.v("onAdDismissedFullScreenContent")

                                // Cleared before reloading so loadInterstitialAd's early return
                                // does not keep the ad that was just shown. The caller's callback
                                // fires after the new request has started.
                                mInterstitialAd = null
                                loadInterstitialAd()
                                fireAdClosedCallBack()
                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                // Called when fullscreen content failed to show.
                                Timber.v("onAdFailedToShowFullScreenContent")
                                // The reference is left in place here, so the same ad object stays
                                // available to the next show attempt.
                                fireAdClosedCallBack()
                            }

                            override fun onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                Timber.i("onAdShowedFullScreenContent")
                                // Logged for every impression, before the module-specific events
                                // below.
                                appEventsHelper.logEvent(
                                    listOf(
                                        AppEventsHelper.AnalyticsType.Firebase,
                                        AppEventsHelper.AnalyticsType.Flurry,
                                        AppEventsHelper.AnalyticsType.AppsFlyer
                                    ), false,
                                    "Interstitial_all_Impression"
                                )


                                // Example: a show from WALLPAPER_TYPE_SAVE on an ON_START slot
                                // matches that branch but logs nothing, because only ON_SET_AS has
                                // an event there. SCREEN_CHANGE logs whatever the adType is.
                                when (lastModuleUsedToShowInterstital) {
                                    AdModuleType.RINGTONE_TYPE -> {


                                        when (adType) {
                                            ON_SET_AS -> {

                                                // The counter is incremented before it is read. The
                                                // first counted impression reads 1 and logs the
                                                // first name with true. Later impressions read 2, 3
                                                // and so on and log the second name with false.
                                                utils.storeSetAsIntImpCount()
                                                if (utils.returnSetAsIntImpCount() == 1) {
                                                    appEventsHelper.logEvent(
                                                        listOf(AnalyticsType.Firebase), true,
                                                        "Interst_set_as_rngt_prvi_put_Impres"
                                                    )

                                                } else
                                                    appEventsHelper.logEvent(
                                                        listOf(
                                                            AppEventsHelper.AnalyticsType.Firebase
                                                        ), false,
                                                        "Interst_set_as_rngt_sl_put_Impres"
                                                    )

                                            }
                                            // Same increment-then-compare pattern as ON_SET_AS,
                                            // with its own start counter.
                                            ON_START -> {

                                                // ringtone entrance interstitial implementation
                                                utils.storeStartIntImpCount()
                                                if (utils.returnStartIntImpCount() == 1) {
                                                    appEventsHelper.logEvent(
                                                        listOf(AnalyticsType.Firebase), true,
                                                        "Interst_ulaz_prvi_put_Impres"
                                                    )

                                                } else
                                                    appEventsHelper.logEvent(
                                                        listOf(AnalyticsType.Firebase), false,
                                                        "Interst_ulaz_sl_put_Impres"
                                                    )

                                            }

                                            else -> {

                                            }
                                        }

                                    }
                                    AdModuleType.WALLPAPER_TYPE_SET_AS_WLLP -> {
                                        when (adType) {
                                            ON_SET_AS -> {

                                                // A separate counter for the wallpaper set-as flow,
                                                // so its first impression is counted independently
                                                // of the ringtone counter.
                                                utils.storeSetAsIntImpCountWllpSetAsWallpaper()
                                                if (utils.returnSetAsIntImpCountWllpSetAsWallpaper() == 1) {
                                                    appEventsHelper.logEvent(
                                                        listOf(AnalyticsType.Firebase), true,
                                                        "Interst_set_as_wllp_prvi_put_Impres"
                                                    )

                                                } else
                                                    appEventsHelper.logEvent(
                                                        listOf(AnalyticsType.Firebase), false,
                                                        "Interst_set_as_wllp_sl_put_Impres"
                                                    )

                                            }

                                            else -> {

                                            }
                                        }
                                    }
                                    // From here on, each module type logs one fixed event name per
                                    // impression and only for ON_SET_AS slots, except
                                    // SCREEN_CHANGE.
                                    AdModuleType.WALLPAPER_TYPE_SAVE -> {

                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_save_wllp_Impres"
                                                )


                                            }

                                            else -> {

                                            }
                                        }

                                    }
                                    AdModuleType.WALLPAPER_TYPE_FAVORITE -> {
                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_add_fav_wllp_Impres"
                                                )
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                    AdModuleType.LIVEWALLPAPER_TYPE_BACK_FROM_SINGLE -> {
                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_back_from_single_llwp_Impres"
                                                )
                                            }
                                            else -> {

                                            }
                                        }


                                    }
                                    AdModuleType.LIVEWALLPAPER_TYPE_SET_AS -> {
                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_set_as_llwp_Impres"
                                                )
                                            }
                                            else -> {

                                            }
                                        }
                                    }


                                    AdModuleType.CALLSCREEN_TYPE_BACK_FROM_SINGLE -> {
                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_back_from_single_clls_Impres"
                                                )
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                    AdModuleType.CALLSCREEN_TYPE_SET_AS_CALLSCREEN -> {
                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_set_as_clls_Impres"
                                                )
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                    AdModuleType.CLASSICAL_MUSIC_SET_AS -> {
                                        when (adType) {
                                            ON_SET_AS -> {
                                                appEventsHelper.logEvent(
                                                    listOf(AnalyticsType.Firebase), false,
                                                    "Interst_set_as_cm_Impres"
                                                )
                                            }
                                            else -> {

                                            }
                                        }
                                    }
                                    AdModuleType.SCREEN_CHANGE -> {
                                        // Also written to logcat under the tag on_screen_change.
                                        Log.i("on_screen_change", "logging Interst_screen_change_Impres")
                                        appEventsHelper.logEvent(
                                            listOf(AnalyticsType.Firebase), false,
                                            "Interst_screen_change_Impres"
                                        )
                                    }
                                    else -> {
                                    }
                                }

                                // Cleared after an impression so the same ad object is not shown
                                // twice. No new load starts here; the reload happens on dismissal.
                                mInterstitialAd = null
                            }
                        }
                    }


                }
            })
    }


    /**
     * True only for a non-null ad that isExpired does not reject. A stale ad reads as not loaded
     * even while mInterstitialAd still holds it.
     */
    fun isInterstitialLoaded() = mInterstitialAd != null && isExpired().not()

    fun showInterstitial(adModuleType: AdModuleType) {
        // The module is recorded before the null check, so the impression callback sees the caller
        // of the latest attempt even when that attempt showed nothing.
        lastModuleUsedToShowInterstital = adModuleType
        // With no ad loaded, or with AdsManager.activity null, nothing is shown here;
        // showInterstitialWithCallback then fires adClosedCallback itself.
        if (mInterstitialAd != null) {
            // reference to activity is stored in AdsManager so there is gonna be only one reference
            AdsManager.activity?.let { mInterstitialAd?.show(it) }
        }
    }

    fun showInterstitialWithCallback(
        adModuleType: AdModuleType,
        adSequenceFinished: () -> Unit
    ) {
        // Replaces any earlier callback, so only the latest caller is notified on close.
        adClosedCallback = adSequenceFinished
        // Evaluated before showInterstitial runs. When it is false, no full-screen callback will
        // follow, so the caller is released right here.
        val canShow = mInterstitialAd != null && AdsManager.activity != null
        showInterstitial(adModuleType)
        if (!canShow) fireAdClosedCallBack()
    }

    /**
     * Exceptions from the callback, including an unset lateinit, are caught and dropped, so they
     * never reach the ad callbacks that call this.
     */
    fun fireAdClosedCallBack() {
        try {
            adClosedCallback()
        } catch (e: Exception) {
        }

    }

    fun destroyAd() {
        // Only drops the reference. A load still in flight can set it again when its onAdLoaded
        // arrives.
        mInterstitialAd = null
    }
}
