/*
 * Turns a loaded native ad into a view for one page of the wallpaper categories view pager and
 * logs clicks on it. populateNativeAdView builds a ViewPagerNativeAdView, passes it the ad and the
 * completion callback, and keeps it for returnViewForInflating, which returns null until that
 * call. A click logs a Firebase event named with the constructor's list position, the value
 * positionInList also returns.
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

class NativeWallpaperViewPagerAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.WALLPAPER_VIEWPAGER_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Replaced on every populateNativeAdView call; null before the first one.
     */
    private var wallpaperViePagerNativeAdView: ViewPagerNativeAdView? = null

    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Built on AdsManager.activity wrapped in the app theme, not on the constructor context.
        wallpaperViePagerNativeAdView = ViewPagerNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )

        // Dereferencing is safe because the field was set on the line above; the Boolean callback
        // carries the populating result.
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
        // List position 6 gives "Ntv_all_wllp_categories_pager_Click_6".
        val value = "Ntv_all_wllp_categories_pager_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
