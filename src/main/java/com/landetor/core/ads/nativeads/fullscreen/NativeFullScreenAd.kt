/*
 * Shows a full-screen native ad and reports its clicks and impressions. populateNativeAdView
 * builds a FullScreenNativeAdView, themed on AdsManager.activity, and fills it with the loaded ad.
 * showFullScreenAd then moves that view into the container the caller passes, applies the
 * remote-config design and makes it visible. Every close path runs hideAdView, which invokes
 * adClosedCallback and then hides the view; fireForcedAdClosing also calls loadNativeAd so a new
 * ad is requested. Click and impression overrides log analytics events, with first-time versus
 * repeat events only for FULLSCREEN_ON_START.
 */
package com.landetor.core.ads.nativeads.fullscreen

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.landetor.common.R
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.ltv.AdsRevenueHelper
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.ui.customviews.listitems.FullScreenNativeAdView
import com.landetor.core.utils.Utils
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeFullScreenAd(
        private val anAdSubType: BaseNativeAd.OverlayNativeAdSubType,
        context: Context,
        nativeAdId: String,
        adsRevenueHelper: AdsRevenueHelper,
        val appEventsHelper: AppEventsHelper,
        val utils: Utils,
        val remoteConfigHelper: RemoteConfigHelper): BaseNativeAd(context, BaseNativeAd.NativeAdScreenType.FULLSCREEN_NATIVE, nativeAdId, adsRevenueHelper, appEventsHelper), BaseNativeAd.OverlayScreenInterface {
    init {
        Timber.tag(this@NativeFullScreenAd.javaClass.name)
    }

    /**
     * Set only by showFullScreenAdWithCallback and kept for later shows until replaced; reading it
     * before any assignment throws, which hideAdView catches.
     */
    lateinit var adClosedCallback :()->Unit
    private var fullScreenNativeAdView: FullScreenNativeAdView? = null

    override fun populateNativeAdView(nativeAd: NativeAd, populatingNativeAdViewFinished:(isAdShown:Boolean)->Unit) {
        // Each population replaces the previously held view, and the theme wrapper gives it the
        // app's no-action-bar theme on top of the current activity.
        fullScreenNativeAdView = FullScreenNativeAdView(ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar))
        // the ad view's own close action closes the ad and preloads the next one
        fullScreenNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished) { fireForcedAdClosing() }
    }

    override fun returnViewForInflating(): View? {
        return fullScreenNativeAdView
    }

    /**
     * Unlike fireForcedAdClosing, this path fires the close callback and hides the view but starts
     * no new ad load.
     */
    override fun PerformAdditionalHideOfAds() {
        hideAdView()
    }

    override fun AdClicked() {
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.Flurry,AppEventsHelper.AnalyticsType.AppsFlyer), false, "Interstitial_all_Click")

        // The all-networks click event above fires for every subtype, while this flagged Firebase
        // copy fires only for FULLSCREEN_ON_START on app entry number 1.
        if(anAdSubType==OverlayNativeAdSubType.FULLSCREEN_ON_START) {
            if(Utils.getAppEntryNum(context)==1L) {
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "Interstitial_all_Click")
            }
        }

        if (anAdSubType == OverlayNativeAdSubType.FULLSCREEN_ON_START) {
            // The count is stored before it is read, so a read of 1 selects the first-time event
            // and any other value selects the repeat event.
            utils.storeStartNativeClickCount()
            if(utils.returnStartNativeClickCount() == 1) appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "Interst_ulaz_prvi_put_ntv_Click")
            else appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false,"Interst_ulaz_sl_put_ntv_Click")
        }
    }

    override fun AdImpression() {
        // Impressions of any other subtype log nothing at all.
        if (anAdSubType == OverlayNativeAdSubType.FULLSCREEN_ON_START) {
            appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase,AppEventsHelper.AnalyticsType.Flurry,AppEventsHelper.AnalyticsType.AppsFlyer), false, "Interstitial_all_Impression")
            utils.storeStartNativeImpCount()
            if(utils.returnStartNativeImpCount() == 1) appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true,"Interst_ulaz_prvi_put_ntv_Impres")
            else appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false,"Interst_ulaz_sl_put_ntv_Impres")
        }
    }

    override fun ForceCloseAd() {
        fireForcedAdClosing()
    }

    override fun isVisible(): Boolean {
        return try {
            // When no view has been populated the !! throws, and the catch turns that into false.
            fullScreenNativeAdView!!.visibility == View.VISIBLE
        } catch (e: Exception) {
            false
        }
    }

    override val overlayNativeAdSubType: OverlayNativeAdSubType
        get() = anAdSubType

    fun showFullScreenAdWithCallback(viewGropuForInserting: ViewGroup?, adSequenceFinished:() -> Unit) {
        adClosedCallback = adSequenceFinished
        showFullScreenAd(viewGropuForInserting)
    }

    fun showFullScreenAd(viewGropuForInserting: ViewGroup?) {
        // Detaches the view from any earlier parent, because addView rejects a child that already
        // has one; failures when there is no view or no parent are ignored.
        try{
            (fullScreenNativeAdView!!.parent as ViewGroup).removeView((fullScreenNativeAdView))
        } catch(exc:Exception) {

        }

        try{
            // Clearing the target leaves the ad as its only child; a null container skips this and
            // the add below, yet revealAdView still runs.
            viewGropuForInserting?.removeAllViews()
        } catch(exc:Exception) {

        }
        // The design value is read and applied again on every show.
        fullScreenNativeAdView?.setupNativeDesign(remoteConfigHelper.getFullScreenNativeDesignValue())
        fullScreenNativeAdView?.let { viewGropuForInserting?.addView(it) }

        revealAdView()
    }

    fun fireForcedAdClosing(){
        hideAdView()
        loadNativeAd()
    }

    private fun revealAdView(){
        if(fullScreenNativeAdView==null) return

        fullScreenNativeAdView!!.visibility= View.VISIBLE
    }

    private fun hideAdView(){
        try {
            // The callback runs before the null check, so it fires even when no ad view exists.
            adClosedCallback.invoke()
        } catch(exc:Exception){

        }
        if(fullScreenNativeAdView==null) return

        fullScreenNativeAdView!!.visibility= View.GONE
    }
}
