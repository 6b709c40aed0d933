/*
 * Turns two comparison lambdas into the DiffUtil.ItemCallback that ListAdapter uses to diff
 * submitted lists in the background. Subclasses pass identity and content checks instead of
 * writing a callback class.
 */
package com.landetor.common.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * ListAdapter whose DiffUtil callback is made of the two lambdas; subclasses create holders with
 * an inflater from the parent's context.
 */
abstract class BaseListAdapter<T : Any>(
    itemsTheSame: (T, T) -> Boolean,
    contentsTheSame: (T, T) -> Boolean
) : ListAdapter<T, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<T>() {
    /**
     * When this is true, DiffUtil treats the two items as the same row and then asks
     * contentsTheSame whether that row must be rebound.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = itemsTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = contentsTheSame(oldItem, newItem)
}) {

    // The framework entry point builds an inflater from the parent's context and passes it to the
    // subclass overload.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        onCreateViewHolder(parent, LayoutInflater.from(parent.context), viewType)

    abstract fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder
}
