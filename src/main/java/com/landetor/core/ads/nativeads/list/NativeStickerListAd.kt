/*
 * Turns a loaded native ad into a view for one slot of the sticker list and logs clicks on it,
 * reusing WallpaperNativeAdView as its layout. populateNativeAdView builds that view, passes it
 * the ad and the completion callback, and keeps it for returnViewForInflating, which returns null
 * until then. A click logs a Firebase event named with the constructor's list position, the value
 * positionInList returns.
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

class NativeStickerListAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.STICKER_LIST_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Holds a WallpaperNativeAdView even though this ad is for the sticker list; each populate
     * call replaces it.
     */
    private var wallpaperNativeAdView: WallpaperNativeAdView? = null


    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Built on AdsManager.activity with the app theme, not on the constructor context.
        wallpaperNativeAdView = WallpaperNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )

        wallpaperNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return wallpaperNativeAdView
    }

    override fun AdImpression() {
        // Not Used
    }

    override fun AdClicked() {
        // List position 2 gives "Ntv_category_cs_list_Click_2".
        val value = "Ntv_category_cs_list_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
