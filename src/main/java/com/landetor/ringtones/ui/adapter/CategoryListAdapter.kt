/*
 * RecyclerView adapter for a mixed list of CategoryFullData and NativeCategoryListAd items. The
 * two lambdas passed to BaseListAdapter are its item-identity and content-equality checks.
 * getItemViewType sorts each item by runtime class into CategoryItemView types. onCreateViewHolder
 * builds the holder for that type, and onBindViewHolder fills it. Category rows get a
 * ringtone-count label and a premium badge that depends on the user's premium status and the
 * category's lock type. Ad rows receive the ad's own view when AdsManager reports it loaded, and
 * are hidden otherwise.
 */
package com.landetor.ringtones.ui.adapter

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
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.ringtones.ui.adapter.CategoryItemView.CATEGORY
import com.landetor.ringtones.ui.adapter.CategoryItemView.ERROR
import com.landetor.ringtones.ui.adapter.CategoryItemView.NATIVE_AD
import com.landetor.ringtones.ui.adapter.holder.CategoryViewHolder
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces

import timber.log.Timber

class CategoryListAdapter(
    val context: Context,
    val viewModel: RingtoneInterfaces.CategoryListItem,
    val adsManager: AdsManager
) : BaseListAdapter<Any>(
    { old: Any, new: Any ->
        ((old is CategoryFullData
                && new is CategoryFullData
                && old.category?.id == new.category?.id)
                || (old is NativeCategoryListAd
                && new is NativeCategoryListAd
                && old.positionInList == new.positionInList)
                )
    },
    { old: Any, new: Any ->
        (old is CategoryFullData
                && new is CategoryFullData
                && old == new
                ) || (old is NativeCategoryListAd
                && new is NativeCategoryListAd
                && old == new
                )
    }
) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Any viewType other than CATEGORY, ERROR included, gets a NativeAdListViewHolder.
        return if (viewType == CategoryItemView.CATEGORY.type) {
            Timber.i("onCreateViewHolder--> %s", CATEGORY)
            CategoryViewHolder(inflater, parent)
        } else if (viewType == NATIVE_AD.type) {
            Timber.i("onCreateViewHolder--> %s", NATIVE_AD)
            NativeAdListViewHolder(inflater, parent)
        } else {
            NativeAdListViewHolder(inflater, parent)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        Timber.tag(CategoryListAdapter::class.java.name)
    }

    override fun getItemViewType(position: Int): Int {
        // ERROR is the result when getItem returns null or the item is neither a category nor an
        // ad.
        var type = ERROR.type
        getItem(position)?.let {
            type = when (it) {
                is CategoryFullData -> CATEGORY.type
                is NativeCategoryListAd -> NATIVE_AD.type
                else -> ERROR.type
            }
        }
        return type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is worked out again from the item at this position, so the casts below match
        // their branch. The holder's class is also checked, so a holder of the other kind is left
        // unbound.
        when (getItemViewType(position)) {
            CategoryItemView.CATEGORY.type -> {
                getItem(position)?.let { catFullData ->
                    if (holder is CategoryViewHolder) {
                        catFullData as CategoryFullData
                        holder.bind(viewModel, catFullData)
                        // Each {ITEM_NUMBER} in the label resource is replaced by
                        // number_of_ringtones, so a count of 12 puts "12" in its place.
                        holder.binding.categoryDescription.text =
                            holder.binding.categoryDescription.context.getString(R.string.item_number_ringtones_label)
                                .replace(
                                    "{ITEM_NUMBER}",
                                    catFullData.category.number_of_ringtones.toString()
                                )

                        // Only an explicit true hides the badge outright; false or a null value
                        // falls through to the lock-type check.
                        viewModel.isUserPremium.value.let {
                            if (it == true) {
                                holder.binding.premiumBtn.visibility = View.GONE
                            } else {
                                val lockType = catFullData.category.lock_type
                                // Only the PREMIUM lock type shows the badge; FREE, VIDEO_LOCK and
                                // any other value hide it. Visibility is set on every path, so a
                                // recycled holder never keeps the previous row's badge.
                                when {
                                    lockType.equals(CategoryLockTypeEnum.FREE.value) -> {
                                        holder.binding.premiumBtn.visibility = View.GONE
                                    }
                                    lockType.equals(CategoryLockTypeEnum.VIDEO_LOCK.value) -> {
                                        holder.binding.premiumBtn.visibility = View.GONE
                                    }
                                    lockType.equals(CategoryLockTypeEnum.PREMIUM.value) -> {
                                        holder.binding.premiumBtn.visibility = View.VISIBLE
                                    }
                                    else -> {
                                        holder.binding.premiumBtn.visibility = View.GONE
                                    }
                                }

                            }
                        }

                    }
                }
            }
            NATIVE_AD.type -> {
                getItem(position)?.let { nativeAdItem ->
                    if (holder is NativeAdListViewHolder) {
                        nativeAdItem as NativeCategoryListAd
                        // The wrapper is set to VISIBLE or GONE on both paths, so a recycled
                        // holder never shows a stale ad, and an unloaded ad's slot collapses.
                        if (adsManager.isNativeAdLoaded(nativeAdItem)) {
                            insertNativeAdInParrentView(
                                nativeAdItem,
                                holder.binding.nativeAdWrapper
                            )
                            holder.binding.nativeAdWrapper.visibility = View.VISIBLE
                        } else {
                            holder.binding.nativeAdWrapper.visibility = View.GONE
                        }
                    }
                }
            }
            else -> {
                Timber.i("else deo")
            }
        }
    }

    // Moves the ad's view into the given group: it detaches the view from its current parent,
    // clears the group, then adds the view.
    private fun insertNativeAdInParrentView(
        nativeAd: BaseNativeAd,
        viewGropuForInserting: ViewGroup
    ) {
        val parentN = viewGropuForInserting

        // Detach the ad view from any previous parent before re-inserting it
        val nativeAdView = nativeAd.returnViewForInflating()
        // addView throws IllegalStateException for a view that still has a parent. If the view has
        // no parent, the cast throws and the exception is ignored.
        try {
            (nativeAdView!!.parent as ViewGroup).removeView(nativeAdView)
        } catch (e: Exception) {
        }
        try {
            // Clears whatever the recycled wrapper held before, so only this ad is shown.
            parentN.removeAllViews()
        } catch (e: Exception) {
        }
        parentN.addView(nativeAdView)
    }
}
