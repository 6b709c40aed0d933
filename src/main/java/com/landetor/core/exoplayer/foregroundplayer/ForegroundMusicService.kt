/*
 * Runs a media browser service that plays the song list held by musicSource through one ExoPlayer,
 * exposed to clients through a MediaSessionCompat and a MediaSessionConnector. onCreate wires the
 * player listeners, the session, the notification manager and a playback preparer whose callbacks
 * route pause, resume, the still-listening timer and content changes back into this service. When
 * a client loads the root children, the service waits for musicSource, sends the media items and
 * prepares the player once per content change, guarded by isPlayerInitialize. notifyContentChanged
 * refetches the list, resets that flag and calls notifyChildrenChanged, which repeats the cycle.
 * Coroutines on a main-thread scope poll for each new track's duration, published through
 * companion LiveData, and pause non-premium playback after a fixed wait.
 */
package com.landetor.core.exoplayer.foregroundplayer

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media.MediaBrowserServiceCompat
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.exoplayer.foregroundplayer.callbacks.MusicPlaybackPrepared
import com.landetor.core.exoplayer.foregroundplayer.callbacks.MusicPlayerEventListener
import com.landetor.core.exoplayer.foregroundplayer.callbacks.MusicPlayerNotificationListener
import com.landetor.core.utils.Utils
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val TAG = "MediaPlayerService"

@AndroidEntryPoint
class ForegroundMusicService : Hilt_ForegroundMusicService() {

    /**
     * Passed to musicSource.asMediaSource each time preparePlayer rebuilds the player's media
     * source.
     */
    @Inject
    lateinit var dataSourceFactory: DefaultDataSourceFactory

    @Inject
    lateinit var musicSource: MusicSource

    /**
     * The one player shared by the session connector, the queue navigator and both listeners;
     * onDestroy releases it.
     */
    @Inject
    lateinit var exoPlayer: SimpleExoPlayer

    private lateinit var mediaSessionCompat: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var musicPlayerListener: MusicPlayerEventListener

    private lateinit var musicNotificationManger: MusicNotificationManger

    /**
     * At most one still-listening job is pending, because startStillListeningTimer cancels and
     * joins the previous one before replacing it, and the job clears this field when it finishes.
     */
    var stillListeningJob: Job? = null

    /**
     * Same single-job rule as stillListeningJob: every start or cancel joins the earlier poll
     * before touching this field.
     */
    var getTotalDurationOfSongJob: Job? = null

    /**
     * Parent of serviceScope, so serviceScope.cancel() in onDestroy also stops every timer and
     * poll launched on it.
     */
    private val serviceJob = Job()
    private val serviceScope = CoroutineScope(Dispatchers.Main + serviceJob)

    var isForegroundService = false

    /**
     * The whenReady callback replies to this field, not to its own captured result, so a later
     * onLoadChildren decides which result receives the reply.
     */
    var currentResult: Result<MutableList<MediaItem>>? = null

    /**
     * False means the next successful root load must call preparePlayer; notifyContentChanged
     * resets it so the refetched list reaches the player.
     */
    internal var isPlayerInitialize = false
    /**
     * Null when no song matches the requested id, and preparePlayer then starts at index 0.
     */
    private var nextSongToPlay: MediaMetadataCompat? = null

    /**
     * Order matters here: the session must exist before sessionToken, the notification manager and
     * the connector use it, and the preparer and navigator are installed before the player is
     * attached.
     */
    override fun onCreate() {
        super.onCreate()


        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)

                // Only IDLE and unlisted states cancel the duration poll; buffering, ready and
                // ended leave a running poll alone.
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                    }
                    Player.STATE_ENDED -> {
                    }
                    Player.STATE_IDLE -> {
                        CancelNewSongDurationJob()
                    }
                    Player.STATE_READY -> {
                    }
                    else -> {
                        CancelNewSongDurationJob()
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)

            }

            override fun onTracksChanged(tracks: Tracks) {
                super.onTracksChanged(tracks)

                // Observers first see -1, meaning unknown, and then the real duration, for example
                // 215000 ms, once the poll finds it.
                _currentSongDuration.postValue(-1L)
                StartGetNewSongDurationJob()
            }
        })

        serviceScope.launch {
            musicSource.fetchMediaData(false, "empty")
        }

        // The pending intent is null when the package has no launch intent, and that null is what
        // the session receives.
        val sessionActivityPendingIntent =
            packageManager?.getLaunchIntentForPackage(packageName)?.let { sessionIntent ->
                PendingIntent.getActivity(this, 0, sessionIntent, PendingIntent.FLAG_IMMUTABLE)
            }

        mediaSessionCompat = MediaSessionCompat(this, SERVICE_TAG).apply {
            setSessionActivity(sessionActivityPendingIntent)
            isActive = true
        }
        // Publishing the token lets browser clients connect to this session.
        sessionToken = mediaSessionCompat.sessionToken

        musicNotificationManger =
            MusicNotificationManger(this, mediaSessionCompat.sessionToken, MusicPlayerNotificationListener(this)) {

            }



        mediaSessionConnector = MediaSessionConnector(mediaSessionCompat)

        // Function references let session commands handled by the preparer reach this service. Its
        // trailing lambda prepares the whole list from the chosen song and plays at once.
        val musicPlaybackPrepared = MusicPlaybackPrepared(
            ::pauseCurrentSongPlayback,
            ::resumeCurrentSongPlayback,
            ::startStillListeningTimer,
            ::stopStillListeningTimer,
            ::notifyContentChanged,
            musicSource
        ) {
            preparePlayer(musicSource.songs, it, true)
        }

        mediaSessionConnector.setPlaybackPreparer(musicPlaybackPrepared)

        // The navigator maps timeline windows to musicSource.songs by index, so the media source
        // and the list must keep the same order.
        mediaSessionConnector.setQueueNavigator(MusicQueueNavigator())

        mediaSessionConnector.setPlayer(exoPlayer)

        musicPlayerListener = MusicPlayerEventListener(this)
        exoPlayer.addListener(musicPlayerListener)
    }

    /**
     * Polls never overlap, even on rapid track changes, because the outer coroutine waits for the
     * earlier poll to finish cancelling before it starts a new one.
     */
    private fun StartGetNewSongDurationJob() {
        serviceScope.launch {
            getTotalDurationOfSongJob?.cancelAndJoin()
            getTotalDurationOfSongJob = null
            getTotalDurationOfSongJob = serviceScope.launch {
                // The duration stays negative until the player knows it
                while (exoPlayer.duration < 0) {
                    // The loop checks every 100 ms and has no limit, so it ends only when the
                    // duration is known or the job is cancelled.
                    delay(100)
                }
                _currentSongDuration.postValue(exoPlayer.duration)
                getTotalDurationOfSongJob = null
            }
        }
    }

    /**
     * Cancellation runs inside a coroutine because cancelAndJoin suspends.
     */
    private fun CancelNewSongDurationJob() {
        serviceScope.launch {
            getTotalDurationOfSongJob?.cancelAndJoin()
            getTotalDurationOfSongJob = null
        }
    }

    private fun preparePlayer(
        songs: List<MediaMetadataCompat>,
        itemToPlay: MediaMetadataCompat?,
        playNow: Boolean
    ) {
        // Example: for songs [a, b, c] and itemToPlay c, indexOf gives 2, so the seek goes to
        // window 2. A null or missing item gives -1 and falls back to 0, as does a match at index
        // 0.
        val currentSongIndex = if (songs.isNullOrEmpty()) 0 else {
            if (songs.indexOf(itemToPlay) > 0) songs.indexOf(itemToPlay) else {
                0
            }
        }
        // Each call replaces the whole media source; prepare and seekTo then start at the
        // beginning of the chosen window.
        exoPlayer.setMediaSource(musicSource.asMediaSource(dataSourceFactory))
        exoPlayer.prepare()
        exoPlayer.seekTo(currentSongIndex, 0)

        exoPlayer.playWhenReady = playNow

        // A notification is posted only when songs exist and Utils.isUserPremium is true.
        if (musicSource.songs.isNotEmpty()) {
            if (Utils.isUserPremium(this)) {
                musicNotificationManger.showNotification(exoPlayer)
            }
        }
    }

    private inner class MusicQueueNavigator :
        TimelineQueueNavigator(mediaSessionCompat) {
        /**
         * Expects one timeline window per song, in the same order as musicSource.songs.
         */
        override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
            return musicSource.songs[windowIndex].description
        }

    }

    /**
     * runCatching discards any exception from the player, so this call never throws to the
     * preparer.
     */
    internal fun pauseCurrentSongPlayback() {
        kotlin.runCatching {
            exoPlayer.pause()
        }
    }

    internal fun resumeCurrentSongPlayback() {
        kotlin.runCatching {
            exoPlayer.play()
        }
    }

    /**
     * Premium users return at once. For others, after WAITING_TIME_FOR_STILL_LISTENING, playback
     * is paused and the dialog flag posted, but only if the player is still playing at that
     * moment.
     */
    internal fun startStillListeningTimer() {
        if (Utils.isUserPremium(this)) return
        serviceScope.launch {
            stillListeningJob?.cancelAndJoin()
            stillListeningJob = null
            stillListeningJob = serviceScope.launch {
                delay(WAITING_TIME_FOR_STILL_LISTENING)
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                    InterFragmentCommunicationModel.fireStillListeningDialog.postValue(true)
                }
                stillListeningJob = null
            }
        }
    }

    internal fun stopStillListeningTimer() {
        serviceScope.launch {
            stillListeningJob?.cancelAndJoin()
            stillListeningJob = null
        }
    }

    /**
     * The request is dropped when songId is null, or when not in favorites mode and catId is null;
     * favorites mode accepts a null catId.
     */
    internal fun notifyContentChanged(
        playFromfavorites: Boolean,
        catId: String?,
        songId: String?
    ) {
        serviceScope.launch {
            if (songId == null) return@launch
            if (!playFromfavorites && catId == null) return@launch

            musicSource.fetchMediaData(playFromfavorites, catId)
            // Resetting the flag and setting nextSongToPlay make the load started by
            // notifyChildrenChanged rebuild the player at songId.
            isPlayerInitialize = false
            nextSongToPlay = musicSource.songs.firstOrNull { songId == it.description.mediaId }

            notifyChildrenChanged(MEDIA_ROOT_ID)
        }
    }

    /**
     * Only playback stops when the task is removed; the service is not stopped here.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        exoPlayer.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the scope first stops pending jobs before the player they use is released.
        serviceScope.cancel()

        mediaSessionConnector.setPlayer(null)
        mediaSessionCompat.isActive = false
        mediaSessionCompat.release()

        exoPlayer.removeListener(musicPlayerListener)
        exoPlayer.release()
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot {
        // Every client receives the same root id with no extras, whatever its package or uid.
        return BrowserRoot(MEDIA_ROOT_ID, null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaItem>>
    ) {
        // detach lets the reply come later from whenReady instead of when this method returns.
        result.detach()

        currentResult = result

        // Parent ids other than the root get no reply here.
        if (parentId.equals(MEDIA_ROOT_ID)) {
            val resultsSent = musicSource.whenReady { isInitialized ->
                if (currentResult != null) {
                    if (isInitialized) {
                        // runCatching discards any exception from sendResult, such as one raised
                        // for a result that was already answered.
                        kotlin.runCatching { currentResult!!.sendResult(musicSource.asMediaItems()) }
                        // Prepares at most once per content change, and only when the list is
                        // non-empty.
                        if (!isPlayerInitialize && musicSource.songs.isNotEmpty()) {
                            preparePlayer(musicSource.songs, nextSongToPlay, true)
                            isPlayerInitialize = true
                        }
                    } else {
                        // On failure, clients receive the NETWORK_FAILURE session event plus an
                        // empty list.
                        mediaSessionCompat.sendSessionEvent(NETWORK_FAILURE, null)
                        kotlin.runCatching {
                            currentResult!!.sendResult(mutableListOf<MediaItem>())
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val MEDIA_ROOT_ID = "root_id"
        const val SERVICE_TAG = "MusicService"

        const val NETWORK_FAILURE = "NETWORK_FAILURE"

        const val PAUSE_CURRENT_SONG_PLAYBACK = "PAUSE_CURRENT_SONG_PLAYBACK"
        const val RESUME_CURRENT_SONG_PLAYBACK = "RESUME_CURRENT_SONG_PLAYBACK"
        const val START_STILL_LISTENING_TIMER = "START_STILL_LISTENING_TIMER"
        const val STOP_STILL_LISTENING_TIMER = "STOP_STILL_LISTENING_TIMER"

        const val PLAY_NEW_SONG_COMMAND = "PLAY_NEW_SONG_COMMAND"
        const val PLAY_NEW_CAT_LIST_BUNDLE_KEY = "PLAY_NEW_CAT_LIST_BUNDLE_KEY"
        const val PLAY_NEW_FAVORITES_LIST_BUNDLE_KEY = "PLAY_NEW_FAVORITES_LIST_BUNDLE_KEY"
        const val PLAY_NEW_SONG_BUNDLE_KEY = "PLAY_NEW_SONG_BUNDLE_KEY"

        const val NOTIFICATION_ID = 1234754
        const val NOTIFICATION_CHANNEL_ID = "pr_music_channel"

        /**
         * 30 × 60000 gives 1,800,000 ms.
         */
        const val WAITING_TIME_FOR_STILL_LISTENING: Long = 30 * (1000 * 60) // 30 minutes
        const val UPDATE_PLAYER_POSITION_INTERVAL: Long = 100

        const val progressBarMax = 1000

        /**
         * Starts at -1, meaning unknown; it is shared through the companion and set from
         * onTracksChanged and the duration poll.
         */
        internal val _currentSongDuration = MutableLiveData<Long>().apply {
            postValue(-1L)
        }
        val currentSongDuration: LiveData<Long>
            get() = _currentSongDuration
    }

    /**
     * Stops the still-listening timer and raises the shared error flag; the player itself is left
     * as it is.
     */
    fun playerError(error: PlaybackException) {
        stopStillListeningTimer()
        Utils.errorPlayingMusicServiceSong.postValue(true)
    }

}
