/*
 * Turns a loaded native ad into a view for one page of the live wallpaper view pager and logs
 * clicks on it. populateNativeAdView builds a ViewPagerNativeAdView, passes it the ad and the
 * completion callback, and keeps it so returnViewForInflating can hand it out afterwards. A click
 * logs a Firebase event named with the constructor's list position, the same value positionInList
 * returns.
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
import com.landetor.core.ui.customviews.listitems.ViewPagerNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeLiveWallpaperViewPagerAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.LIVE_WALLPAPER_VIEWPAGER_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Null until populateNativeAdView runs, and returnViewForInflating returns it as is; every
     * populate call swaps in a new view.
     */
    private var wallpaperViePagerNativeAdView: ViewPagerNativeAdView? = null

    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Themed from AdsManager.activity rather than from the constructor context.
        wallpaperViePagerNativeAdView = ViewPagerNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )

        // The `!!` cannot fail because the field was set just above; the callback gets the
        // populating result as a Boolean.
        wallpaperViePagerNativeAdView!!.populateNativeUnifiedAdView(
            nativeAd,
            populatingNativeAdViewFinished
        )
    }

    override fun returnViewForInflating(): View? {
        return wallpaperViePagerNativeAdView
    }

    override fun AdImpression() {
        // Not Used
    }

    override fun AdClicked() {
        // List position 0 gives "Ntv_all_live_wllp_cat_pager_Click_0".
        val value = "Ntv_all_live_wllp_cat_pager_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
