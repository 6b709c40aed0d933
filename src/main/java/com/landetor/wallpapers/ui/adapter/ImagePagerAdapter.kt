/*
 * Supplies the pages of a pager that mixes wallpapers and native ads. Pages are matched by
 * wallpaper id or by an ad's positionInList, and their content is compared by plain equality.
 * getItemViewType uses WallpaperItemView values. onCreateViewHolder builds an ad holder only for
 * NATIVE_AD and an image holder for every other type. onBindViewHolder fills a page only when item
 * and holder kinds agree.
 */
package com.landetor.wallpapers.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.common.ui.viewholders.NativeAdViewPagerViewHolder
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.list.NativeWallpaperViewPagerAd
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.wallpapers.ui.adapter.holder.ImageSliderViewHolder
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel

/**
 * Pages of the single-wallpaper pager: WallpaperFullData pages (a tap uses the image) and native
 * ad pages at the slots the ads carry.
 */
class ImagePagerAdapter(
    val adsManager: AdsManager,
    val viewModel: SingleWallpaperViewModel
) : BaseListAdapter<Any>(
    { old: Any, new: Any ->
        (old is WallpaperFullData && new is WallpaperFullData && old.wallpaper.id == new.wallpaper.id)
                || (old is NativeWallpaperViewPagerAd && new is NativeWallpaperViewPagerAd && old.positionInList == new.positionInList)
    },
    { old: Any, new: Any -> old == new }
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // ERROR falls to the image holder, which is bound only when the item is a
        // WallpaperFullData.
        return if (viewType == WallpaperItemView.NATIVE_AD.type) NativeAdViewPagerViewHolder(inflater, parent)
        else ImageSliderViewHolder(inflater, parent)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is WallpaperFullData -> WallpaperItemView.WALLPAPER.type
            is NativeWallpaperViewPagerAd -> WallpaperItemView.NATIVE_AD.type
            else -> WallpaperItemView.ERROR.type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is WallpaperFullData && holder is ImageSliderViewHolder) {
            holder.bind(item)
            // The listener is set on each bind because holders are reused for other pages. A tap
            // only informs the view model and passes no page data.
            holder.binding.imageItem.setOnClickListener { viewModel.viewPagerItemClicked() }
        } else if (item is NativeWallpaperViewPagerAd && holder is NativeAdViewPagerViewHolder) {
            val wrapper = holder.binding.nativeAdWrapper
            val adView = item.returnViewForInflating()
            // Both checks must pass. A loaded ad with no view, or a view whose ad is not loaded,
            // hides the wrapper with GONE.
            if (adsManager.isNativeAdLoaded(item) && adView != null) {
                (adView.parent as? ViewGroup)?.removeView(adView)
                wrapper.removeAllViews()
                wrapper.addView(adView)
                wrapper.visibility = View.VISIBLE
            } else {
                wrapper.visibility = View.GONE
            }
        }
    }
}
