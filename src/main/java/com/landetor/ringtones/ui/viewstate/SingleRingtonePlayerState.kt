/*
 * Two singleton states, Playing and Stopped, compared by identity or with is.
 */
package com.landetor.ringtones.ui.viewstate

/**
 * State of the single ringtone's player view.
 */
sealed class SingleRingtonePlayerState {
    object Playing : SingleRingtonePlayerState()
    object Stopped : SingleRingtonePlayerState()
}
