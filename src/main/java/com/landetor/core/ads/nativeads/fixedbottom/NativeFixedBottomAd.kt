/*
 * A native ad shown in a fixed view at the bottom of the screen. BaseNativeAd hands a loaded ad to
 * populateNativeAdView, which builds a new FixedBottomNativeAdView and lets it fill itself and
 * report success through the callback. returnViewForInflating then yields that view. Clicks are
 * logged to Firebase, impressions are not.
 */
package com.landetor.core.ads.nativeads.fixedbottom

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import com.landetor.common.R
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.ui.customviews.listitems.FixedBottomNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

/**
 * Native ad fixed at the bottom of the screen (bottom-screen placement, native id).
 */
class NativeFixedBottomAd(
    context: Context,
    nativeAdId: String,
    adsRevenueHelper: AdsRevenueHelper,
    val appEventsHelper: AppEventsHelper
) : BaseNativeAd(
    context,
    BaseNativeAd.NativeAdScreenType.FIXED_BOTTOM_AD,
    nativeAdId,
    adsRevenueHelper,
    appEventsHelper
) {

    init {
        Timber.tag(this::class.java.name)
    }

    private var fixedBottomNativeAdView: FixedBottomNativeAdView? = null

    override fun populateNativeAdView(
        nativeAd: NativeAd,
        populatingNativeAdViewFinished: (Boolean) -> Unit
    ) {
        // Each population builds a fresh view, themed over AdsManager.activity rather than the
        // constructor's context, and the previous view is dropped.
        fixedBottomNativeAdView = FixedBottomNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )

        // The !! holds because the field was assigned on the line above.
        fixedBottomNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    /**
     * Returns null if no ad has been populated yet.
     */
    override fun returnViewForInflating(): View? {
        return fixedBottomNativeAdView
    }

    override fun AdImpression() {
    }

    override fun AdClicked() {
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "Ntv_fixed_bottom_Click")
    }
}
