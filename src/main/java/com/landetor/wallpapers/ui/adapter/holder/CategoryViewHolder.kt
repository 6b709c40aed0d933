/*
 * Holds one category row, inflated without attaching to the parent because the list attaches rows
 * itself. bind sets the list-item interface and the category on the binding, and
 * executePendingBindings applies them at once so a reused row never draws stale data.
 */
package com.landetor.wallpapers.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.wallpapers.databinding.WllpCategoryListItemBinding
import com.landetor.wallpapers.ui.interfaces.WallpaperInterfaces

class CategoryViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<WllpCategoryListItemBinding>(
        WllpCategoryListItemBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    ) {
    fun bind(
        viewModel: WallpaperInterfaces.CategoryListItem,
        item: WallpaperFullCategoryData
    ) {
        binding.viewModel = viewModel
        binding.category = item
        binding.executePendingBindings()
    }
}
