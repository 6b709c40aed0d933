/*
 * A ViewHolder that keeps its data binding, whose root view becomes the item view.
 */
package com.landetor.common.ui.base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)
