/*
 * Holds one inflated ringtone row for a favorites list and binds only the ringtone data, leaving
 * the layout's list item variable unset.
 */
package com.landetor.ringtones.ui.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.landetor.common.ui.base.BaseViewHolder
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.ringtones.databinding.RingtoneListItemBinding

class FavoriteViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<RingtoneListItemBinding>(RingtoneListItemBinding.inflate(inflater, parent, false)){

    fun bind(ringtone: RingtoneFullData) {
        binding.ringtone = ringtone
        // Evaluates the binding immediately instead of waiting for the next frame.
        binding.executePendingBindings()
    }

}
