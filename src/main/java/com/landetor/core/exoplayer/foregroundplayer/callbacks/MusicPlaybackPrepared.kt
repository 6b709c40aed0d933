/*
 * Passes media-session commands and prepare requests on to callbacks supplied by the owner.
 * onCommand maps fixed command strings to the pause, resume, timer and content-change lambdas. For
 * new-song requests it also reads a favourites flag, a category name and a song name from the
 * extras. Preparing by media id looks the song up in the music source and hands its metadata, or
 * null, to playerPrepared.
 */
package com.landetor.core.exoplayer.foregroundplayer.callbacks

import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.landetor.core.exoplayer.foregroundplayer.MusicSource
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector

class MusicPlaybackPrepared(
    private val pauseCurrentSongPlayback: () -> Unit,
    private val resumeCurrentSongPlayback: () -> Unit,
    private val startStillListeningTimer: () -> Unit,
    private val stopStillListeningTimer: () -> Unit,
    private val notifyContentChangedCallBack: (isFavoritesList: Boolean, catName: String?, songName: String?) -> Unit,
    private val musicSource: MusicSource,
    private val playerPrepared: (MediaMetadataCompat?) -> Unit
):MediaSessionConnector.PlaybackPreparer {

    override fun onCommand(
        player: Player,
        command: String,
        extras: Bundle?,
        cb: ResultReceiver?,
    ): Boolean {

        // A command string that matches no branch does nothing, and the method returns false
        // whichever branch runs.
        when(command) {
            "RESUME_CURRENT_SONG_PLAYBACK" -> {
                resumeCurrentSongPlayback.invoke()
            }
            "PAUSE_CURRENT_SONG_PLAYBACK" -> {
                pauseCurrentSongPlayback.invoke()
            }
            "PLAY_NEW_SONG_COMMAND" -> {
                // A null extras bundle gives false for the favourites flag and null for both
                // names, so the callback still fires with those defaults.
                val isFavoritesList = extras?.getBoolean("PLAY_NEW_FAVORITES_LIST_BUNDLE_KEY", false) ?: false
                val catName = extras?.getString("PLAY_NEW_CAT_LIST_BUNDLE_KEY", null)
                val songName = extras?.getString("PLAY_NEW_SONG_BUNDLE_KEY", null)
                notifyContentChangedCallBack.invoke(isFavoritesList, catName, songName)
            }
            "START_STILL_LISTENING_TIMER" -> {
                startStillListeningTimer.invoke()
            }
            "STOP_STILL_LISTENING_TIMER" -> {
                stopStillListeningTimer.invoke()
            }
        }
        return false
    }

    override fun getSupportedPrepareActions(): Long {
        // The two flags are combined with a bitwise or. Only preparing or playing by media id is
        // advertised, which matches the one prepare method here that has a body, while search, URI
        // and plain prepare do nothing.
        return PlaybackStateCompat.ACTION_PREPARE_FROM_MEDIA_ID or
                PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
    }

    override fun onPrepare(playWhenReady: Boolean) = Unit



    override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
        // The lookup runs inside the block given to whenReady. find returns the first song whose
        // description mediaId equals the request, or null when none does.
        musicSource.whenReady {
            val itemToPlay: MediaMetadataCompat? = musicSource.songs.find { song ->
                song.description.mediaId == mediaId
            }
            playerPrepared.invoke(itemToPlay)
        }
    }

    override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) = Unit
    override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) = Unit
}
