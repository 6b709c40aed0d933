/*
 * Feeds the search results RecyclerView, whose items are WallpaperFullCategoryData categories,
 * WallpaperQuartet rows and String labels. getItemViewType picks a SearchViewItem type from each
 * item's class, and onCreateViewHolder builds the holder for it. onBindViewHolder casts the item
 * back and binds it with the search view model. Category rows also get a wallpaper count text and
 * a premium badge, whose visibility depends on the user's premium state and the category's lock
 * type. Across list updates, categories are matched by category id and quartets by their slot ids.
 */
package com.landetor.wallpapers.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.common.ui.constants.CategoryLockTypeEnum
import com.landetor.core.R
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.wallpapers.ui.adapter.holder.CategoryViewHolder
import com.landetor.wallpapers.ui.adapter.holder.SearchLabelViewHolder
import com.landetor.wallpapers.ui.adapter.holder.WallpaperQuartetViewHolder
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel

import timber.log.Timber

class WllpSearchListAdapter(val context: Context, val searchViewModel: SearchViewModel) :
    BaseListAdapter<Any>(
        itemsTheSame = { old, new ->
            (old is WallpaperQuartet
                    && new is WallpaperQuartet
                    && old == new)
                    ||
                    (old is WallpaperFullCategoryData
                            && new is WallpaperFullCategoryData
                            && old.category.id == new.category.id)
        },
        contentsTheSame = { old, new ->
            (old is WallpaperQuartet
                    && new is WallpaperQuartet
                    && old == new)
                    ||
                    (old is WallpaperFullCategoryData
                            && new is WallpaperFullCategoryData
                            && old == new)
        }
    ) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Unknown view types fall back to a label holder, the same holder used for LABEL_ITEM.
        return if (viewType == SearchViewItem.CATEGORY_ITEM.type) {
            CategoryViewHolder(inflater, parent)
        } else if (viewType == SearchViewItem.WALLPAPER_QUARTET_ITEM.type) {
            WallpaperQuartetViewHolder(inflater, parent)
        } else if (viewType == SearchViewItem.LABEL_ITEM.type) {
            SearchLabelViewHolder(inflater, parent)
        } else {
            SearchLabelViewHolder(inflater, parent)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The one-time tag only affects the next log call made on the calling thread.
        Timber.tag(WllpSearchListAdapter::class.java.name)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == SearchViewItem.CATEGORY_ITEM.type) {
            val dataModel = getItem(position)
            if (dataModel != null) {
                if (holder is CategoryViewHolder) {
                    val wallpaperFullCategoryData = dataModel as WallpaperFullCategoryData
                    holder.bind(
                        searchViewModel,
                        wallpaperFullCategoryData
                    )
                    // Fills in the count by a literal, case-sensitive replacement of every
                    // {ITEM_NUMBER} placeholder in the resource string. For example, a category
                    // with 12 wallpapers gets 12 in place of each placeholder.
                    holder.binding.categoryDescription.text =
                        holder.binding.categoryDescription.context.getString(R.string.item_number_wallpapers_label)
                            .replace(
                                "{ITEM_NUMBER}",
                                wallpaperFullCategoryData.category.number_of_wallpapers.toString(),
                                false
                            )
                    val isUserPremiumLiveData = searchViewModel.isUserPremium
                    // Only a LiveData value of exactly true counts as premium; a null or false
                    // value goes on to the lock-type check.
                    if (isUserPremiumLiveData.value == true) {
                        holder.binding.premiumBtn.visibility = View.GONE
                        // Returning here ends the whole bind for this row after the description is
                        // already set, so the lock type is never read for premium users.
                        return
                    }
                    val categoryLockTypeId = wallpaperFullCategoryData.category.lock_type
                    // Only PREMIUM categories show the button, while FREE, VIDEO_LOCK and any
                    // other lock type hide it. Each branch sets visibility explicitly, so a
                    // recycled holder does not keep an earlier row's state.
                    if (categoryLockTypeId == CategoryLockTypeEnum.FREE.value) {
                        holder.binding.premiumBtn.visibility = View.GONE
                    } else if (categoryLockTypeId == CategoryLockTypeEnum.VIDEO_LOCK.value) {
                        holder.binding.premiumBtn.visibility = View.GONE
                    } else if (categoryLockTypeId == CategoryLockTypeEnum.PREMIUM.value) {
                        holder.binding.premiumBtn.visibility = View.VISIBLE
                    } else {
                        holder.binding.premiumBtn.visibility = View.GONE
                    }

                }
            }
        } else if (itemType == SearchViewItem.WALLPAPER_QUARTET_ITEM.type) {
            val dataModel = getItem(position)
            if (dataModel != null) {
                if (holder is WallpaperQuartetViewHolder) {
                    holder.bind(
                        dataModel as WallpaperQuartet,
                        searchViewModel
                    )
                }
            }
        } else if (itemType == SearchViewItem.LABEL_ITEM.type) {
            val dataModel = getItem(position)
            if (dataModel != null) {
                if (holder is SearchLabelViewHolder) {
                    // Label rows carry their text directly as the list item.
                    holder.bind(dataModel as String)
                }
            }
        } else {
            Timber.i("view holder not defined for this type")
        }
    }

    // The cases are checked in order, and any item that is not a category or a quartet maps to
    // LABEL_ITEM, whether it is a String or not.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is WallpaperFullCategoryData -> SearchViewItem.CATEGORY_ITEM.type
            is WallpaperQuartet -> SearchViewItem.WALLPAPER_QUARTET_ITEM.type
            is String -> SearchViewItem.LABEL_ITEM.type
            else -> SearchViewItem.LABEL_ITEM.type
        }
    }
}
