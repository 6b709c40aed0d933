/*
 * Connects to ForegroundMusicService as soon as it is constructed, but holds a controller only
 * after onConnected. Until then, transportController is null and sendCommand does nothing. Session
 * callbacks flow into the two LiveData fields for observers. A suspended connection drops the
 * controller and its callback, and both stay null until onConnected runs again.
 */
package com.landetor.core.exoplayer.foregroundplayer

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The app's side of ForegroundMusicService: a media browser connection to it, the state and song
 * its session reports, and the controls to drive it. Subscribing to the root lets the service
 * send its list and prepare the player.
 */
class MusicServiceConnection(context: Context) {

    private val _playbackState = MutableLiveData<PlaybackStateCompat>()
    val playbackState: LiveData<PlaybackStateCompat> = _playbackState

    private val _nowPlaying = MutableLiveData<MediaMetadataCompat?>()
    val nowPlaying: LiveData<MediaMetadataCompat?> = _nowPlaying

    var transportController: MediaControllerCompat.TransportControls? = null
        private set

    private var mediaController: MediaControllerCompat? = null

    private val controllerCallback = object : MediaControllerCompat.Callback() {
        override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
            // postValue works from any thread. Of several values posted before the main thread
            // handles them, observers see only the last.
            _playbackState.postValue(state)
        }

        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            // Null metadata is passed on as it is, so observers must handle the case where nothing
            // is playing.
            _nowPlaying.postValue(metadata)
        }
    }

    /**
     * The trailing null is the root-hints bundle, so the service receives no hints. connect() runs
     * in the initializer, which means creating this object starts the connection.
     */
    private val mediaBrowser: MediaBrowserCompat = MediaBrowserCompat(
        context,
        ComponentName(context, ForegroundMusicService::class.java),
        object : MediaBrowserCompat.ConnectionCallback() {
            override fun onConnected() {
                // The controller can only be built here, because the session token is available
                // only once the browser is connected.
                mediaController = MediaControllerCompat(context, mediaBrowser.sessionToken).apply {
                    registerCallback(controllerCallback)
                    // Published through the property with its private setter, so outside code sees
                    // null until this point.
                    transportController = transportControls
                }
                // The callback's default methods ignore whatever children arrive; only the act of
                // subscribing matters.
                mediaBrowser.subscribe(mediaBrowser.root, object : MediaBrowserCompat.SubscriptionCallback() {})
            }

            override fun onConnectionSuspended() {
                // Unregistering before dropping the reference stops the old controller from
                // posting into the LiveData.
                mediaController?.unregisterCallback(controllerCallback)
                mediaController = null
                transportController = null
            }
        },
        null
    ).apply { connect() }

    /**
     * Sends one of ForegroundMusicService's custom commands; dropped while not connected.
     */
    fun sendCommand(command: String, parameters: Bundle?) {
        // The null result receiver means no reply from the service is received.
        mediaController?.sendCommand(command, parameters, null)
    }
}
