/*
 * Lists search results. RingtoneFullData items become ringtone rows bound with the search view
 * model, and every other item, a String label, becomes a label row. Rows count as the same item by
 * ringtone id or, for labels, by equal text, and contents are compared with equals.
 */
package com.landetor.ringtones.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.landetor.common.ui.base.BaseListAdapter
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.ui.adapter.holder.RingtoneViewHolder
import com.landetor.ringtones.ui.adapter.holder.SearchLabelViewHolder
import com.landetor.ringtones.ui.viewmodels.SearchViewModel

/**
 * Search results: ringtone rows, and String labels between them.
 */
class SearchListAdapter(val context: Context, val searchViewModel: SearchViewModel) :
    BaseListAdapter<Any>(
        itemsTheSame = { old, new ->
            (old is RingtoneFullData && new is RingtoneFullData && old.ringtone.id == new.ringtone.id)
                    || (old is String && new is String && old == new)
        },
        contentsTheSame = { old, new -> old == new }
    ) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == RingtoneItemView.RINGTONE.type) {
            RingtoneViewHolder(inflater, parent)
        } else {
            SearchLabelViewHolder(inflater, parent)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a ringtone gets ERROR type, which onCreateViewHolder maps to a
        // label holder.
        return if (getItem(position) is RingtoneFullData) RingtoneItemView.RINGTONE.type
        else RingtoneItemView.ERROR.type
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (item is RingtoneFullData && holder is RingtoneViewHolder) {
            holder.bind(searchViewModel, item)
        } else if (holder is SearchLabelViewHolder) {
            // toString turns the label item into the text shown; for a String it is the String
            // itself.
            holder.bind(item.toString())
        }
    }
}
