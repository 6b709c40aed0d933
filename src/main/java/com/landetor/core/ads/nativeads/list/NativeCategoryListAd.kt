/*
 * Supplies a native ad for the category lists of several app sections. populateNativeAdView builds
 * a CategoryNativeAdView, themed on AdsManager.activity, and fills it with the loaded NativeAd.
 * returnViewForInflating then returns that view for insertion. Click logging reads
 * appEventsHelper.currentlyActiveSection at the moment of the click, not at construction, so the
 * same ad instance reports under whichever section is active then. Impressions log nothing.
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
import com.landetor.core.ui.customviews.listitems.CategoryNativeAdView
import com.google.android.gms.ads.nativead.NativeAd
import timber.log.Timber

class NativeCategoryListAd(context: Context, nativeAdId: String, private val listPosition:Int, adsRevenueHelper: AdsRevenueHelper, val appEventsHelper: AppEventsHelper): BaseNativeAd(context, BaseNativeAd.NativeAdScreenType.CATEGORY_LIST_NATIVE, nativeAdId, adsRevenueHelper, appEventsHelper), BaseNativeAd.ListNativeInterface {
    init {
        Timber.tag(this@NativeCategoryListAd.javaClass.name)
    }

    private var categoryNativeAdView: CategoryNativeAdView? = null

    override fun populateNativeAdView(nativeAd: NativeAd, populatingNativeAdViewFinished:(Boolean) -> Unit) {
        // Each call replaces the previously held view, so returnViewForInflating returns null
        // until the first population.
        categoryNativeAdView= CategoryNativeAdView(
            ContextThemeWrapper(AdsManager.activity, R.style.Theme_FreeRingtonesForAndroid_NoActionBar)
        )
        categoryNativeAdView!!.populateNativeUnifiedAdView(nativeAd, populatingNativeAdViewFinished)
    }

    override fun returnViewForInflating(): View? {
        return categoryNativeAdView
    }

    override fun AdClicked() {
        // The active section picks the event prefix and the list position is appended; for
        // example, WALLPAPERS_SECTION at position 2 gives "Ntv_all_wllp_categories_list_Click_2".
        // Sections not named here fall to the else branch.
        val clearName:String=when(appEventsHelper.currentlyActiveSection){
            AppEventsHelper.CurrentlyActiveSection.RINGTONES_SECTION -> "Ntv_all_rngt_categories_list_Click_${listPosition}"
            AppEventsHelper.CurrentlyActiveSection.WALLPAPERS_SECTION -> "Ntv_all_wllp_categories_list_Click_${listPosition}"
            AppEventsHelper.CurrentlyActiveSection.CALLSCREEN_SECTION -> "Ntv_all_cs_categories_list_Click_${listPosition}"
            AppEventsHelper.CurrentlyActiveSection.LIVEWALLPAPER_SECTION -> "Ntv_all_lw_categories_list_Click_${listPosition}"
            AppEventsHelper.CurrentlyActiveSection.UNITCONVERTER_SECTION -> "Ntv_all_uc_categories_list_Click_${listPosition}"
            AppEventsHelper.CurrentlyActiveSection.WHATS_APP_STICKERS_SECTION -> "Ntv_all_sticker_categories_list_Click_${listPosition}"
            AppEventsHelper.CurrentlyActiveSection.CLASSICAL_MUSIC -> "Ntv_all_cm_categories_list_Click_${listPosition}"
            else -> ""
        }

        // Sent to Firebase only, without the flag that some full-screen events pass as true.
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, clearName)
    }

    override fun AdImpression() {
    }

    override val positionInList: Int
        get() = listPosition
}
