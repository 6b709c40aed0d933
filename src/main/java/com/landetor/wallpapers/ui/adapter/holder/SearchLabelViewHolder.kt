/*
 * Shows a single text label in a list. bind takes only the label string, with no view model, and
 * executes pending bindings immediately so the label is updated before the row is drawn.
 */
package com.landetor.wallpapers.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.wallpapers.databinding.WllpSearchLabelListItemBinding

class SearchLabelViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<WllpSearchLabelListItemBinding>(
        WllpSearchLabelListItemBinding.inflate(
            inflater,
            viewGroup,
            false
        )
    ) {
    fun bind(
        label_value: String
    ) {
        binding.labelValue = label_value
        binding.executePendingBindings()
    }
}
