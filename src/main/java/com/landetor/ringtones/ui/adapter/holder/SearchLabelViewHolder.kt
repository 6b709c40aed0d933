/*
 * Holds one inflated row that shows a search label, setting the label text on its binding and
 * applying it at once.
 */
package com.landetor.ringtones.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.ringtones.databinding.SearchLabelListItemBinding

class SearchLabelViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<SearchLabelListItemBinding>(
        SearchLabelListItemBinding.inflate(inflater, viewGroup, false)
    ) {

    fun bind(label_value: String) {
        binding.labelValue = label_value
        // Flushed immediately so the label is correct before the row is drawn.
        binding.executePendingBindings()
    }
}
