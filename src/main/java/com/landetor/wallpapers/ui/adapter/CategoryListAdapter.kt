/*
 * Feeds a RecyclerView with a mixed list in which category rows and native ad slots sit side by
 * side. The two lambdas compare entries of the same kind only. The first matches a category by its
 * id and an ad by positionInList; the second compares content by equality. getItemViewType picks a
 * type from the item's class, and onCreateViewHolder builds a holder for that type.
 * onBindViewHolder fills a row only when item and holder kinds agree.
 */
package com.landetor.wallpapers.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.common.ui.constants.CategoryLockTypeEnum
import com.landetor.common.ui.viewholders.NativeAdListViewHolder
import com.landetor.core.R
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.nativeads.list.NativeCategoryListAd
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.wallpapers.ui.adapter.holder.CategoryViewHolder
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces

/**
 * Mixed list of WallpaperFullCategoryData and NativeCategoryListAd items; categories match by id,
 * ads by their slot.
 */
class CategoryListAdapter(
    val context: Context,
    val viewModel: WallpaperInterfaces.CategoryListItem,
    val adsManager: AdsManager
) : BaseListAdapter<Any>(
    { old: Any, new: Any ->
        (old is WallpaperFullCategoryData && new is WallpaperFullCategoryData && old.category.id == new.category.id)
                || (old is NativeCategoryListAd && new is NativeCategoryListAd && old.positionInList == new.positionInList)
    },
    { old: Any, new: Any ->
        (old is WallpaperFullCategoryData && new is WallpaperFullCategoryData && old == new)
                || (old is NativeCategoryListAd && new is NativeCategoryListAd && old == new)
    }
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every type other than CATEGORY, including ERROR, gets an ad holder. Binding fills it
        // only when the item really is a NativeCategoryListAd.
        return if (viewType == CategoryItemView.CATEGORY.type) CategoryViewHolder(inflater, parent)
        else NativeAdListViewHolder(inflater, parent)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is WallpaperFullCategoryData -> CategoryItemView.CATEGORY.type
            is NativeCategoryListAd -> CategoryItemView.NATIVE_AD.type
            else -> CategoryItemView.ERROR.type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both the item and the holder are type-checked. A row whose holder was built for another
        // kind is left as it is.
        if (item is WallpaperFullCategoryData && holder is CategoryViewHolder) {
            holder.bind(viewModel, item)
            // The {ITEM_NUMBER} token in the label is replaced by the count. For example,
            // number_of_wallpapers 42 puts "42" in its place.
            holder.binding.categoryDescription.text =
                holder.binding.categoryDescription.context.getString(R.string.item_number_wallpapers_label)
                    .replace("{ITEM_NUMBER}", item.category.number_of_wallpapers.toString())
            // Only PREMIUM-locked categories show the badge, and never to a premium user.
            holder.binding.premiumBtn.visibility =
                if (viewModel.isUserPremium.value != true
                    && item.category.lock_type == CategoryLockTypeEnum.PREMIUM.value
                ) View.VISIBLE else View.GONE
        } else if (item is NativeCategoryListAd && holder is NativeAdListViewHolder) {
            // An ad that has not loaded collapses its row with GONE, so the slot takes no space.
            if (adsManager.isNativeAdLoaded(item)) {
                // Rows are recycled, so the wrapper is refilled on every bind rather than once per
                // holder.
                insertNativeAdInParrentView(item, holder.binding.nativeAdWrapper)
                holder.binding.nativeAdWrapper.visibility = View.VISIBLE
            } else {
                holder.binding.nativeAdWrapper.visibility = View.GONE
            }
        }
    }

    // A view can have only one parent, so the ad view is detached from its previous one first.
    private fun insertNativeAdInParrentView(nativeAd: BaseNativeAd, viewGropuForInserting: ViewGroup) {
        val nativeAdView = nativeAd.returnViewForInflating()
        // An ad view with no parent yet makes the cast throw. The empty catch lets that case fall
        // through to adding the view.
        try {
            (nativeAdView!!.parent as ViewGroup).removeView(nativeAdView)
        } catch (e: Exception) {
        }
        // The wrapper is emptied first so a recycled row never holds two ad views.
        viewGropuForInserting.removeAllViews()
        viewGropuForInserting.addView(nativeAdView)
    }
}
