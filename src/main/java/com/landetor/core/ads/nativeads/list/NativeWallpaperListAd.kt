/*
 * Turns a loaded native ad into a view for one slot of the wallpaper list and logs clicks on it.
 * populateNativeAdView creates a WallpaperNativeAdView, passes it the ad and the completion
 * callback, and stores it so returnViewForInflating can return it; until that call the returned
 * view is null. A click logs a Firebase event named with the constructor's list position, the same
 * value positionInList exposes.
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

class NativeWallpaperListAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.WALLPAPER_LIST_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Overwritten with a fresh view on each populateNativeAdView call.
     */
    private var wallpaperNativeAdView: WallpaperNativeAdView? = null


    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Themed from AdsManager.activity rather than the constructor context.
        wallpaperNativeAdView = WallpaperNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )

        // The `!!` holds because the field was assigned just above; the view reports completion
        // through the callback.
        wallpaperNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return wallpaperNativeAdView
    }

    override fun AdImpression() {
        // Not Used
    }

    override fun AdClicked() {
        // List position 1 gives "Ntv_category_wllp_list_Click_1".
        val value = "Ntv_category_wllp_list_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
