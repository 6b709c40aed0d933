/*
 * Supplies a native ad for the call-screen list. populateNativeAdView builds a
 * WallpaperNativeAdView, themed on AdsManager.activity, and fills it with the loaded NativeAd.
 * returnViewForInflating then hands that view back for insertion. The list position given at
 * construction is exposed as positionInList and appended to the click event name, and impressions
 * log nothing.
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
import com.landetor.core.ui.customviews.listitems.WallpaperNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeCallScreensListAd(context: Context, nativeAdId: String, private val listPosition:Int, adsRevenueHelper: AdsRevenueHelper, val appEventsHelper: AppEventsHelper): BaseNativeAd(context, BaseNativeAd.NativeAdScreenType.CALL_SCREEN_LIST_NATIVE, nativeAdId, adsRevenueHelper, appEventsHelper), BaseNativeAd.ListNativeInterface {
    init {
        Timber.tag(this@NativeCallScreensListAd.javaClass.name)
    }

    private var wallpaperNativeAdView: WallpaperNativeAdView? = null

    override fun populateNativeAdView(nativeAd: NativeAd, populatingNativeAdViewFinished:(Boolean) -> Unit) {
        // Each call replaces the previously held view, so returnViewForInflating returns null
        // until the first population.
        wallpaperNativeAdView= WallpaperNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )
        wallpaperNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return wallpaperNativeAdView
    }

    override fun AdClicked() {
        // Logged to Firebase only; for example, position 3 gives "Ntv_category_cs_list_Click_3".
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "Ntv_category_cs_list_Click_${listPosition}")
    }

    override fun AdImpression() {
    }

    override val positionInList: Int
        get() = listPosition
}
