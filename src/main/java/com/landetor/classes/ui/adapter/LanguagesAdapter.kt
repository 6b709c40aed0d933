/*
 * Shows a list of Language items, one LanguageViewHolder per row, and marks the row whose
 * shortName matches the view model's current language with a checkmark. The diff callbacks treat
 * two items as the same entry when their shortName matches, and as unchanged when they are equal.
 */
package com.landetor.classes.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.landetor.classes.ui.adapter.holder.LanguageViewHolder
import com.landetor.classes.ui.viewmodel.LanguagesViewModel
import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.core.utils.language.Language

class LanguagesAdapter(
    val viewModel: LanguagesViewModel,
) : BaseListAdapter<Language>(
    { oldItem, newItem -> oldItem.shortName == newItem.shortName },
    { oldItem, newItem -> oldItem == newItem }
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LanguageViewHolder(inflater, parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LanguageViewHolder) {
            val language = getItem(position)
            holder.bind(viewModel, language)

            // Both branches are needed because holders are reused; without the else, a recycled
            // row would keep a visible checkmark. isInvisible keeps the checkmark's space so rows
            // do not shift.
            if (viewModel.returnCurrentLanguage() == getItem(position).shortName) {
                holder.binding.activeLangCheckmark.isVisible = true
            } else {
                holder.binding.activeLangCheckmark.isInvisible = true
            }
        }
    }
}
