/*
 * Sealed events, each with a sound URL, for setting it as ringtone, notification, alarm or contact
 * ringtone.
 */
package com.landetor.ringtones.ui.viewevent

sealed class SingleRingtoneViewEvent{
    data class SetAsRingtone(val url: String) : SingleRingtoneViewEvent()
    data class SetAsNotification(val url: String) : SingleRingtoneViewEvent()
    data class SetAsAlarm(val url: String) : SingleRingtoneViewEvent()
    data class SetAsContactRingtone(val url: String) : SingleRingtoneViewEvent()
}
