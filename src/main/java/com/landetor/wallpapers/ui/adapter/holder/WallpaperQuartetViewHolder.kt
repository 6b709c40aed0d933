/*
 * Row holder for a WallpaperQuartet, inflated from the quartet layout without attaching to the
 * parent. bind takes the quartet first and the SearchViewModel second, the reverse of the other
 * holders, and flushes the binding at once so recycled rows refresh immediately.
 */
package com.landetor.wallpapers.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.wallpapers.databinding.WllpQuartetListItemBinding
import com.landetor.wallpapers.ui.adapter.WallpaperQuartet
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel

class WallpaperQuartetViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<WllpQuartetListItemBinding>(
        WllpQuartetListItemBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    ) {
    fun bind(
        wallpaperQuartet: WallpaperQuartet,
        viewModel: SearchViewModel
    ) {
        binding.wllpQuartet = wallpaperQuartet
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
