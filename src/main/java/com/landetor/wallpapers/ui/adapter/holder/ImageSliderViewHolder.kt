/*
 * Holds one page of an image pager, inflated without attaching to the pager's view group. bind
 * places a single wallpaper record on the binding and flushes it at once, so a reused page does
 * not briefly show the previous wallpaper.
 */
package com.landetor.wallpapers.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.wallpapers.databinding.ImagePagerItemBinding

class ImageSliderViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<ImagePagerItemBinding>(
        ImagePagerItemBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    ) {

    fun bind(
        item: WallpaperFullData,
    ) {

        binding.wallpaperItem = item
        binding.executePendingBindings()
    }
}
