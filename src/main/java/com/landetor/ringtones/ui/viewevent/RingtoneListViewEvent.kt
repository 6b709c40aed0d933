/*
 * Sealed ringtone-list events: open one ringtone's page, show a no-internet dialog, or play or
 * stop a ringtone at its list position.
 */
package com.landetor.ringtones.ui.viewevent

import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.RingtoneFullData

sealed class RingtoneListViewEvent {
    data class OpenSingleRingtone(val ringtoneFullData: RingtoneFullData) : RingtoneListViewEvent()
    object FireNoInternetDialog : RingtoneListViewEvent()
    data class PlayStopSound(val ringtone: Ringtone, val position: Int) :RingtoneListViewEvent()
}
