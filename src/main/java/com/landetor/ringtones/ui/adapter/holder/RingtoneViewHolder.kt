/*
 * Holds one inflated ringtone row and fills its binding with both the list item model and the
 * ringtone data the layout reads.
 */
package com.landetor.ringtones.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.databinding.RingtoneListItemBinding
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces

class RingtoneViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup) :
    BaseViewHolder<RingtoneListItemBinding>(
        RingtoneListItemBinding.inflate(inflater, viewGroup, false)
    ) {

    fun bind(rtListItem: RingtoneInterfaces.RingtoneListItem, item: RingtoneFullData) {
        binding.ringtoneListItem = rtListItem
        binding.ringtone = item
        // Flushes the bindings now, so a reused row never briefly shows the previous ringtone.
        binding.executePendingBindings()
    }


}
