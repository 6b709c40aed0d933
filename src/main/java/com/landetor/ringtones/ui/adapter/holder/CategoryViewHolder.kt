/*
 * Holds one inflated category row for a list and fills its data binding with the row's view model
 * and its category data, which may be null.
 */
package com.landetor.ringtones.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.ringtones.databinding.CategoryListItemBinding
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces

class CategoryViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<CategoryListItemBinding>(
        CategoryListItemBinding.inflate(inflater, viewGroup, false)
    ) {

    fun bind(viewModel: RingtoneInterfaces.CategoryListItem, item: CategoryFullData?) {
        binding.viewModel = viewModel
        binding.category = item
        // Applies the new values at once, so a recycled row shows its new item in the next frame.
        binding.executePendingBindings()
    }

}
