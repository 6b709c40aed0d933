/*
 * Holds a data-bound ViewPager2 page for a native ad and binds its tag string.
 */
package com.landetor.common.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landetor.common.databinding.NativeAdViewpagerItemBinding
import com.landetor.common.ui.base.BaseViewHolder

class NativeAdViewPagerViewHolder constructor(inflater: LayoutInflater, viewGroup: ViewGroup) : BaseViewHolder<NativeAdViewpagerItemBinding>(
        NativeAdViewpagerItemBinding.inflate(inflater, viewGroup, false)
) {

    fun bind(nativeItemTag: String) {
        binding.nativeItemTag = nativeItemTag
        // Forces the binding to run now, so the page shows the new tag before it is laid out.
        binding.executePendingBindings()
    }
}
