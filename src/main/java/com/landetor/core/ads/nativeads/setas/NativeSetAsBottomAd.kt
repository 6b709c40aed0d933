/*
 * Shows a native ad in the bottom "set as" overlay. When the base class hands over a loaded
 * NativeAd, populateNativeAdView builds a SetAsBottomNativeAdView in a themed wrapper around
 * AdsManager.activity. It also passes the view a close action that runs fireForcedAdClosing.
 * showFullScreenAd moves that view into a caller's ViewGroup and makes it visible, and
 * fireForcedAdClosing hides it and calls loadNativeAd for the next ad. Click and impression
 * callbacks log shared events, then a first-time or repeat event based on counters kept in Utils.
 * showFullScreenAd adds nothing until populateNativeAdView has run.
 */
package com.landetor.core.ads.nativeads.setas

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.landetor.common.R
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.nativeads.BaseNativeAd.NativeAdScreenType
import com.landetor.core.ads.nativeads.BaseNativeAd.OverlayNativeAdSubType
import com.landetor.core.ads.nativeads.BaseNativeAd.OverlayScreenInterface
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.AnalyticsType
import com.landetor.core.ui.customviews.listitems.SetAsBottomNativeAdView
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeSetAsBottomAd(private val anAdSubType: OverlayNativeAdSubType, context: Context,
                          nativeAdId: String, adsRevenueHelper: AdsRevenueHelper, val appEventsHelper: AppEventsHelper,
                          val utils: Utils)
    : BaseNativeAd(context, NativeAdScreenType.SET_AS_BOTTOM, nativeAdId, adsRevenueHelper, appEventsHelper),
    OverlayScreenInterface {

    /**
     * Null until populateNativeAdView runs; each populate replaces it with a new view instance.
     */
    private var setAsBottomNativeAdView: SetAsBottomNativeAdView? = null

    init {
        Timber.tag(javaClass.name)
    }

    override fun populateNativeAdView(nativeAd: NativeAd,
                                      populatingNativeAdViewFinished: (Boolean) -> Unit) {
        // The view is built on AdsManager.activity with the app theme applied, not on the context
        // passed to the constructor.
        val contextThemeWrapper = ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        this.setAsBottomNativeAdView = SetAsBottomNativeAdView(contextThemeWrapper)
        // The trailing lambda is the view's close action, so closing from inside the view also
        // hides it and starts a new load.
        this.setAsBottomNativeAdView!!.populateNativeUnifiedAdView(nativeAd,
            populatingNativeAdViewFinished) { fireForcedAdClosing() }
    }

    override fun returnViewForInflating(): View? {
        return setAsBottomNativeAdView
    }

    override val overlayNativeAdSubType: OverlayNativeAdSubType
        get() = anAdSubType

    override fun isVisible(): Boolean {
        try {
            // The !! throws when no view has been populated yet, and the catch turns that into
            // false.
            return setAsBottomNativeAdView!!.visibility == View.VISIBLE
        } catch (e: Exception) {
            return false
        }
    }

    override fun PerformAdditionalHideOfAds() {
        hideAdView()
    }

    override fun ForceCloseAd() {
        fireForcedAdClosing()
    }

    override fun AdClicked() {
        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase,
            AnalyticsType.Flurry, AnalyticsType.AppsFlyer), false, "Interstitial_all_Click")

        utils.storeSetAsNativeClickCount()
        // The count is read right after it is stored, so the first-time event is logged only when
        // the returned count is exactly 1, and every other count takes the else branch.
        if (utils.returnSetAsNativeClickCount() == 1)
            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase),
                true, "Interst_set_as_rngt_prvi_put_ntv_Click")
        else
            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase),
                false, "Interst_set_as_rngt_sl_put_ntv_Click")
    }

    override fun AdImpression() {
        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase,
            AnalyticsType.Flurry, AnalyticsType.AppsFlyer), false, "Interstitial_all_Impression")

        utils.storeSetAsNativeImpCount()
        if (utils.returnSetAsNativeImpCount() == 1)
            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase),
                true, "Interst_set_as_rngt_prvi_put_ntv_Impres")
        else
            appEventsHelper.logEvent(listOf(AnalyticsType.Firebase),
                false, "Interst_set_as_rngt_sl_put_ntv_Impres")
    }

    fun showFullScreenAd(viewGropuForInserting: ViewGroup?) {
        try {
            (this.setAsBottomNativeAdView!!.parent as ViewGroup).removeView(this.setAsBottomNativeAdView!!)
        } catch (e: Exception) {
        }
        try {
            viewGropuForInserting?.removeAllViews()
        } catch (e: Exception) {
        }

        // If either the view or the target group is null, nothing is added, but revealAdView still
        // runs.
        this.setAsBottomNativeAdView?.let { viewGropuForInserting?.addView(it) }
        revealAdView()
    }

    /**
     * Also used as the view's close callback: it hides the current ad and then requests a fresh
     * one.
     */
    fun fireForcedAdClosing() {
        hideAdView()
        loadNativeAd()
    }

    private fun revealAdView() {
        setAsBottomNativeAdView?.visibility = View.VISIBLE
    }

    private fun hideAdView() {
        setAsBottomNativeAdView?.visibility = View.GONE
    }
}
