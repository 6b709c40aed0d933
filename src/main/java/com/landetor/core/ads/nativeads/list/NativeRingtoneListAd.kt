/*
 * Turns a loaded native ad into a view for one slot of the ringtone list and logs clicks on it.
 * populateNativeAdView creates a RingtoneNativeAdView, passes it the ad and the completion
 * callback, and stores it so returnViewForInflating can return it; before that call the returned
 * view is null. A click logs a Firebase event named with the constructor's list position, which
 * positionInList also exposes.
 */
package com.landetor.core.ads.nativeads.list

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import com.landetor.common.R
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.ui.customviews.listitems.RingtoneNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeRingtoneListAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.RINGTONE_LIST_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Replaced by a fresh view on each populateNativeAdView call.
     */
    private var ringtoneNativeAdView: RingtoneNativeAdView? = null

    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Uses AdsManager.activity wrapped in the app theme, not the constructor context.
        ringtoneNativeAdView = RingtoneNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )


        // Safe to dereference here because the field was assigned on the previous line.
        ringtoneNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return ringtoneNativeAdView
    }

    override fun AdImpression() {
        // Not Used
    }

    override fun AdClicked() {
        // List position 5 gives "Ntv_category_rngt_list_Click_5".
        val value = "Ntv_category_rngt_list_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
