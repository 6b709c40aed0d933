/*
 * Turns a loaded native ad into a view for one slot of the unit converter list and logs clicks on
 * it, using WallpaperNativeAdView as the layout. populateNativeAdView must run first: it creates
 * the view, passes it the ad and the completion callback, and keeps it so returnViewForInflating
 * can return it. A click logs a Firebase event ending with the constructor's list position, which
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
import com.landetor.core.ui.customviews.listitems.WallpaperNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeUnitConverterListAd(
    context: Context,
    nativeAdId: String,
    private val listPosition: Int,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.UNIT_CONVERTER_LIST_NATIVE,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
), BaseNativeAd.ListNativeInterface {

    init {
        Timber.tag(this::class.java.name)
    }

    /**
     * Null before populateNativeAdView runs; each later call replaces it with a new view.
     */
    private var wallpaperNativeAdView: WallpaperNativeAdView? = null


    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // The view's context is AdsManager.activity in the app theme, not the constructor context.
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
        // List position 4 gives "Ntv_category_uc_list_Click_4".
        val value = "Ntv_category_uc_list_Click_$listPosition"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, value)
    }

    override val positionInList: Int
        get() = listPosition
}
