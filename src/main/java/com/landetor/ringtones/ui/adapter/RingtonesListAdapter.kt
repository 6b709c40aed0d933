/*
 * Feeds a RecyclerView a mixed list of ringtone rows and native-ad rows. getItemViewType sorts
 * each item by its class, and onCreateViewHolder picks a holder for that type. onBindViewHolder
 * then binds a ringtone through the shared view model, or moves a loaded ad's view into the
 * holder's wrapper. The list diff treats two ringtones as the same row by id, and two ads by their
 * position in the list.
 */
package com.landetor.ringtones.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.common.ui.viewholders.NativeAdListViewHolder
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.nativeads.list.NativeRingtoneListAd
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.ui.adapter.RingtoneItemView.NATIVE_AD
import com.landetor.ringtones.ui.adapter.RingtoneItemView.RINGTONE
import com.landetor.ringtones.ui.adapter.holder.RingtoneViewHolder
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces

import timber.log.Timber

/**
 * Ringtone rows (a category's list, the favorites) with native-ad rows between them.
 */
class RingtonesListAdapter(
    val viewModel: RingtoneInterfaces.RingtoneListItem,
    val context: Context,
    val adsManager: AdsManager
) : BaseListAdapter<Any>(
    itemsTheSame = { old, new ->
        (old is RingtoneFullData && new is RingtoneFullData && old.ringtone.id == new.ringtone.id)
                || (old is NativeRingtoneListAd && new is NativeRingtoneListAd
                && old.positionInList == new.positionInList)
    },
    contentsTheSame = { old, new ->
        (old is RingtoneFullData && new is RingtoneFullData && old == new)
                || (old is NativeRingtoneListAd && new is NativeRingtoneListAd && old == new)
    }
) {

    // Returns null instead of throwing for an index outside the list, for example -1
    // (RecyclerView.NO_POSITION) from a holder that is no longer bound.
    fun getItemAtPosition(position: Int): Any? =
        if (position in 0 until currentList.size) getItem(position) else null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every type other than RINGTONE, including ERROR, gets an ad holder; an item of any other
        // class then reaches the log branch in onBindViewHolder.
        return if (viewType == RINGTONE.type) {
            RingtoneViewHolder(inflater, parent)
        } else {
            NativeAdListViewHolder(inflater, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is RingtoneFullData -> RINGTONE.type
            is NativeRingtoneListAd -> NATIVE_AD.type
            else -> RingtoneItemView.ERROR.type
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Both the item's class and the holder's class are checked, so a mismatched pair falls
        // through to the log instead of failing on a cast.
        if (item is RingtoneFullData && holder is RingtoneViewHolder) {
            holder.bind(viewModel, item)
        } else if (item is NativeRingtoneListAd && holder is NativeAdListViewHolder) {
            // An ad that has not loaded hides its wrapper, so the slot collapses.
            if (adsManager.isNativeAdLoaded(item)) {
                insertNativeAdInParentView(item, holder.binding.nativeAdWrapper)
                holder.binding.nativeAdWrapper.visibility = View.VISIBLE
            } else {
                holder.binding.nativeAdWrapper.visibility = View.GONE
            }
        } else {
            Timber.i("view holder not defined for this type")
        }
    }

    // A View can have only one parent, so the ad's view is detached from its previous one first.
    private fun insertNativeAdInParentView(nativeAd: BaseNativeAd, parent: ViewGroup) {
        // Returns without touching the wrapper when the ad gives no view.
        val nativeAdView = nativeAd.returnViewForInflating() ?: return
        (nativeAdView.parent as? ViewGroup)?.removeView(nativeAdView)
        // Clears the ad a recycled holder showed before, so the wrapper holds one ad view at a
        // time.
        parent.removeAllViews()
        parent.addView(nativeAdView)
    }
}
