/*
 * Reacts to player events for the foreground music service. When playback stops because audio is
 * becoming noisy, the service leaves the foreground but keeps its notification, and any player
 * error is passed to the service.
 */
package com.landetor.core.exoplayer.foregroundplayer.callbacks

import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player

class MusicPlayerEventListener(
    private val musicService: ForegroundMusicService
) : Player.Listener {

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        super.onPlayWhenReadyChanged(playWhenReady, reason)
        if (playWhenReady == false && reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
            musicService.stopForeground(false)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        musicService.playerError(error)
    }
}
