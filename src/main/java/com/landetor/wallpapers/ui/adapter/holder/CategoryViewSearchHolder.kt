/*
 * Search-screen counterpart of the category row, inflating its own search layout unattached. bind
 * puts the SearchViewModel and the category on the binding, and pending bindings are flushed right
 * away so a recycled row shows the new category before it is drawn.
 */
package com.landetor.wallpapers.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.wallpapers.databinding.WllpCategoryListItemSearchBinding
import com.landetor.wallpapers.ui.viewmodels.SearchViewModel

class CategoryViewSearchHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<WllpCategoryListItemSearchBinding>(
        WllpCategoryListItemSearchBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    ) {
    fun bind(
        viewModel: SearchViewModel,
        item: WallpaperFullCategoryData
    ) {
        binding.viewModel = viewModel
        binding.category = item
        binding.executePendingBindings()
    }
}
