/*
 * Supplies a native ad for the classical music list. It reuses RingtoneNativeAdView as its layout:
 * populateNativeAdView builds that view, themed on AdsManager.activity, and fills it with the
 * loaded NativeAd. returnViewForInflating then returns the view for insertion. The constructor's
 * position is exposed as positionInList and appended to the click event name, and impressions log
 * nothing.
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

class NativeClassicalMusicListAd(context: Context, nativeAdId: String, private val listPosition:Int, adsRevenueHelper: AdsRevenueHelper, val appEventsHelper: AppEventsHelper): BaseNativeAd(context, BaseNativeAd.NativeAdScreenType.CLASSICAL_MUSIC_LIST_NATIVE, nativeAdId, adsRevenueHelper, appEventsHelper), BaseNativeAd.ListNativeInterface {
    init {
        Timber.tag(this@NativeClassicalMusicListAd.javaClass.name)
    }

    private var ringtoneNativeAdView: RingtoneNativeAdView? = null

    override fun populateNativeAdView(nativeAd: NativeAd, populatingNativeAdViewFinished:(Boolean) -> Unit) {
        // Each call replaces the previously held view, so returnViewForInflating returns null
        // until the first population.
        ringtoneNativeAdView= RingtoneNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )
        ringtoneNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return ringtoneNativeAdView
    }

    override fun AdClicked() {
        // Logged to Firebase only; for example, position 5 gives "Ntv_category_cm_list_Click_5".
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "Ntv_category_cm_list_Click_${listPosition}")
    }

    override fun AdImpression() {
    }

    override val positionInList: Int
        get() = listPosition
}
