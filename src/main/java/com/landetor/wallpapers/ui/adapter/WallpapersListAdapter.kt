/*
 * Feeds a RecyclerView whose items are WallpaperTrio rows or NativeWallpaperListAd entries.
 * getItemViewType maps each item's class to a WallpaperItemView type, and onCreateViewHolder
 * builds the holder for that type. onBindViewHolder recomputes the type to cast the item and fill
 * the holder. Ads are shown only when the ads manager reports them loaded, and only after their
 * view is moved into the holder's wrapper.
 */
package com.landetor.wallpapers.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.common.ui.viewholders.NativeAdListViewHolder
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.nativeads.list.NativeWallpaperListAd
import com.landetor.wallpapers.ui.adapter.holder.WallpaperViewHolder
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces

import timber.log.Timber

/**
 * Both diff callbacks only match items of the same class, so a trio replaced by an ad at the same
 * spot is reported as a different item. Trios match by slot ids and ads by positionInList.
 */
open class WallpapersListAdapter(
    val viewModel: WallpaperInterfaces.WallpaperListItem,
    val adsManager: AdsManager
) : BaseListAdapter<Any>(
    itemsTheSame = { old, new ->
        old is WallpaperTrio
                && new is WallpaperTrio
                && old == new
                ||
                (old is NativeWallpaperListAd
                        && new is NativeWallpaperListAd
                        && old.positionInList == new.positionInList)

    },
    contentsTheSame = { old, new ->
        (old is WallpaperTrio
                && new is WallpaperTrio
                && old == new)
                ||
                (old is NativeWallpaperListAd
                        && new is NativeWallpaperListAd
                        && old == new)
    }
) {
    init {
        // Timber.tag sets a one-time tag that applies only to the next log call on the same
        // thread.
        Timber.tag(WallpapersListAdapter::class.java.name)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any type other than WALLPAPER or NATIVE_AD, including ERROR, still gets a
        // WallpaperViewHolder, which onBindViewHolder then leaves unbound.
        return if (viewType == WallpaperItemView.WALLPAPER.type) {
            Timber.i("onCreateViewHolder WallpaperItemView.WALLPAPER")
            WallpaperViewHolder(inflater, parent)
        } else if (viewType == WallpaperItemView.NATIVE_AD.type) {
            Timber.i("onCreateViewHolder WallpaperItemView.WALLPAPER")
            NativeAdListViewHolder(inflater, parent)
        } else {
            Timber.i("onCreateViewHolder else")
            WallpaperViewHolder(inflater, parent)
        }
    }

    // The type is recomputed from the item, so each cast below runs only when the item's class
    // matches. The holder check skips holders of another class.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == WallpaperItemView.WALLPAPER.type) {
            val dataModel = getItem(position)
            if (dataModel != null) {
                if (holder is WallpaperViewHolder) {
                    holder.bind(
                        viewModel,
                        dataModel as WallpaperTrio
                    )
                }
            }
        } else if (itemType == WallpaperItemView.NATIVE_AD.type) {
            val dataModel = getItem(position)
            if (dataModel != null) {
                if (holder is NativeAdListViewHolder) {
                    val nativeAd = dataModel as NativeWallpaperListAd
                    val wrapperAd = nativeAd as BaseNativeAd
                    // When the ad is not loaded, the wrapper is hidden but not emptied, so a
                    // recycled holder may keep an earlier ad view while invisible.
                    if (adsManager.isNativeAdLoaded(wrapperAd)) {
                        insertNativeAdInParrentView(
                            wrapperAd,
                            holder.binding.nativeAdWrapper
                        )
                        holder.binding.nativeAdWrapper.visibility = View.VISIBLE
                    } else {
                        holder.binding.nativeAdWrapper.visibility = View.GONE
                    }
                }
            }
        } else {
            Timber.v("else deo")
        }

    }

    override fun getItemViewType(position: Int): Int {
        val itemModel = getItem(position)
        return when (itemModel) {
            is WallpaperTrio -> WallpaperItemView.WALLPAPER.type
            is NativeWallpaperListAd -> WallpaperItemView.NATIVE_AD.type
            else -> {
                WallpaperItemView.ERROR.type
            }
        }
    }

    // Moves the ad's view into the container. A view can have only one parent, so it is first
    // taken out of its current one, and the container is cleared so only this ad remains.
    private fun insertNativeAdInParrentView(
        nativeAd: BaseNativeAd,
        viewGropuForInserting: ViewGroup
    ) {
        val adView = nativeAd.returnViewForInflating()
        // Exceptions are swallowed, for example when the view has no parent yet and the cast of a
        // null parent throws.
        try {
            (adView!!.parent as ViewGroup).removeView(adView)
        } catch (ex: Exception) {
        }
        try {
            viewGropuForInserting.removeAllViews()
        } catch (ex: Exception) {
        }
        viewGropuForInserting.addView(adView)
    }

}
