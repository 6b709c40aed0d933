/*
 * Holds a data-bound list row for a native ad and binds its tag string.
 */
package com.landetor.common.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landetor.common.databinding.NativeAdListItemBinding
import com.landetor.common.ui.base.BaseViewHolder

class NativeAdListViewHolder constructor(inflater: LayoutInflater, viewGroup: ViewGroup) : BaseViewHolder<NativeAdListItemBinding>(
        NativeAdListItemBinding.inflate(inflater, viewGroup, false)
) {
    fun bind(nativeItemTag: String) {
        binding.nativeItemTag = nativeItemTag
        // Applies the new tag at once rather than on the next frame, so a recycled row never shows
        // the old tag.
        binding.executePendingBindings()
    }
}
