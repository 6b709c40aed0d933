/*
 * Turns a loaded native ad into a view for one slot of the live wallpaper list and logs clicks on
 * it. populateNativeAdView must run first: it builds a WallpaperNativeAdView, passes it the ad and
 * the completion callback, and keeps it for returnViewForInflating. A click logs a Firebase event
 * whose name ends with the constructor's list position, which positionInList also returns.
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

class NativeLiveWallpaperListAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.LIVE_WALLPAPER_LIST_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Stays null until populateNativeAdView runs, so returnViewForInflating gives null before
     * then; each later call replaces it.
     */
    private var wallpaperNativeAdView: WallpaperNativeAdView? = null


    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Built on AdsManager.activity wrapped in the app theme, not on the constructor context.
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
        // List position 3 gives "Ntv_category_live_wllp_list_Click_3".
        val value = "Ntv_category_live_wllp_list_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
