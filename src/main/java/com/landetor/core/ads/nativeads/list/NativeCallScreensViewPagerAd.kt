/*
 * Supplies a native ad for the call-screen view pager. populateNativeAdView builds a
 * ViewPagerNativeAdView, themed on AdsManager.activity, and fills it with the loaded NativeAd.
 * returnViewForInflating then returns that view for insertion into the pager. The constructor's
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
import com.landetor.core.ui.customviews.listitems.ViewPagerNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeCallScreensViewPagerAd(context: Context, nativeAdId: String, private val listPosition:Int, adsRevenueHelper: AdsRevenueHelper, val appEventsHelper: AppEventsHelper): BaseNativeAd(context, BaseNativeAd.NativeAdScreenType.CALL_SCREEN_VIEWPAGER_NATIVE, nativeAdId, adsRevenueHelper, appEventsHelper), BaseNativeAd.ListNativeInterface {
    init {
        Timber.tag(this@NativeCallScreensViewPagerAd.javaClass.name)
    }

    private var wallpaperViePagerNativeAdView: ViewPagerNativeAdView? = null

    override fun populateNativeAdView(nativeAd: NativeAd, populatingNativeAdViewFinished:(Boolean) -> Unit) {
        // Each call replaces the previously held view, so returnViewForInflating returns null
        // until the first population.
        wallpaperViePagerNativeAdView= ViewPagerNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )
        wallpaperViePagerNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return wallpaperViePagerNativeAdView
    }

    override fun AdClicked() {
        // Logged to Firebase only; for example, position 4 gives "Ntv_all_cs_cat_pager_Click_4".
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "Ntv_all_cs_cat_pager_Click_${listPosition}")
    }

    override fun AdImpression() {
    }

    override val positionInList: Int
        get() = listPosition
}
