/*
 * Row holder that renders a WallpaperTrio using the trio layout, inflated without attaching to the
 * parent. bind gives the binding the wallpaper list-item interface and the trio, then flushes
 * pending bindings so a recycled row shows the new trio on its next draw.
 */
package com.landetor.wallpapers.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.wallpapers.databinding.WllpTrioListItemBinding
import com.landetor.wallpapers.ui.adapter.WallpaperTrio
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces

class WallpaperViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<WllpTrioListItemBinding>(
        WllpTrioListItemBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    ) {
    fun bind(
        viewModel: WallpaperInterfaces.WallpaperListItem,
        wllpTrio: WallpaperTrio
    ) {
        binding.viewModel = viewModel
        binding.wllpTrio = wllpTrio
        binding.executePendingBindings()
    }
}
