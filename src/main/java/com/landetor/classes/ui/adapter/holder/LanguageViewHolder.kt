/*
 * Inflates one language list item (not attached to the parent) and passes the view model and the
 * Language to the layout's data-binding variables.
 */
package com.landetor.classes.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.landetor.classes.databinding.LanguageListItemBinding
import com.landetor.classes.ui.viewmodel.LanguagesViewModel
import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.utils.language.Language

class LanguageViewHolder(
    inflater: LayoutInflater,
    viewGroup: ViewGroup
) : BaseViewHolder<LanguageListItemBinding>(
    LanguageListItemBinding.inflate(inflater, viewGroup, false)
) {
    /**
     * Called from LanguagesAdapter for each bound position; the layout reads both variables.
     */
    fun bind(viewModel: LanguagesViewModel, language: Language) {
        binding.viewModel = viewModel
        binding.language = language
    }
}
