/*
 * Declares callback contracts for list rows: ringtone rows toggle playback, open a ringtone's
 * page, update favorite state and read playback status; category rows open a category.
 */
package com.landetor.ringtones.ui.interfaces

import androidx.lifecycle.LiveData

import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.relations.RingtoneFullData

// Интерфейсы для обработки событий с элементов списков
class RingtoneInterfaces {
    interface RingtoneListItem {
        fun playStopSoundsClicked(ringtone: Ringtone, position: Int)
        fun RingtoneClickToSinglePage(ringtone: RingtoneFullData)
        fun updateFavoriteStateRingtone(ringtone: RingtoneFullData)
        val currentSongId: String?
        fun resetCurrentSongId()
        /**
         * Declared var, so implementers must provide a setter too.
         */
        var songProgress: String
        fun isSoundLoading():Boolean
        fun isSoundPlaying():Boolean
    }
    interface CategoryListItem {
        fun openCategory(category: CategoryFullData)
        /**
         * LiveData, so rows can observe premium changes instead of reading once.
         */
        val isUserPremium: LiveData<Boolean>
    }
}
