/*
 * Wraps one shared ExoPlayer for ringtone playback and turns its callbacks into LiveData streams:
 * a playback state, an error flag and a formatted progress text. play() resets the player and the
 * progress timer, then starts the new item. It also records in the background whether this
 * ringtone was played before and logs an analytics event with trimmed names. The listener starts a
 * CountUpTimer on the first READY after a reset, and progressStarted is the flag that play, stop,
 * onPause and ENDED clear so the next READY starts a fresh timer. The service observes the process
 * lifecycle and stops sound when the app goes to the background.
 */
package com.landetor.core.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.ringtones.entity.PlayedRingtone
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.utils.CountUpTimer
import com.landetor.core.utils.Utils
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * A singleton, so every caller shares this player, its LiveData streams and its timer state.
 */
@Singleton
class MusicService @Inject constructor(
    var exoPlayer: SimpleExoPlayer,
    var utils: Utils,
    val ringtonesRepository: RingtonesRepository,
    val appEventsHelper: AppEventsHelper
) : LifecycleObserver {

    /**
     * Guards setExoPlayerListeners so the listener is added only once; it is set before the
     * listener is added.
     */
    var isPlayerInitialized: Boolean = false

    val playerProgress: MutableLiveData<String> = MutableLiveData()

    /**
     * Receives the ExoPlayerState values posted from the listener callbacks and from
     * setExoPlayerListeners.
     */
    val playerState: SingleLiveData<ExoPlayerState> = SingleLiveData<ExoPlayerState>()

    val playerStateError = SingleLiveData<Boolean>()

    /**
     * True once a timer has been started for the current item; play, stop, onPause and ENDED reset
     * it to false so the next READY creates a new timer.
     */
    var progressStarted: Boolean = false

    /**
     * Set to true only in the BUFFERING state; every other state change and every play or pause
     * change sets it back to false.
     */
    var isBuffering: Boolean = false

    var progressWithDuration: String

    var currentProgress: String

    /**
     * Holds the timer created at the latest first READY; play, stop, onPause and ENDED cancel it
     * through this reference.
     */
    var timer: CountUpTimer? = null

    val isPlayerBuffering: Boolean
        get() = isBuffering

    init {
        val TAG = MusicService::class.java.name
        Timber.tag(TAG)
        // Registers with the app-wide lifecycle so onPause runs when the whole app moves to the
        // background; addObserver must be called on the main thread, so this instance has to be
        // created there.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setExoPlayerListeners()
        progressWithDuration = ""
        currentProgress = ""
    }

    private fun setExoPlayerListeners() {
        if (isPlayerInitialized) return
        isPlayerInitialized = true
        // Seeds the stream with Stop so observers have a value before any player callback arrives.
        playerState.postValue(ExoPlayerState.Stop)
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)


                when (playbackState) {
                    Player.STATE_IDLE -> {
                        isBuffering = false
                        timer?.resetTimer()
                        // While idle, the progress text shows the item's full duration rather than
                        // its position.
                        playerProgress.postValue(utils.formatTime(exoPlayer.duration))
                        playerState.postValue(ExoPlayerState.Idle)
                        Timber.v("STATE_IDLE ")

                    }
                    Player.STATE_BUFFERING -> {
                        Timber.v("STATE_BUFFERING ")
                        isBuffering = true
                        playerState.postValue(ExoPlayerState.Buffering)
                    }
                    Player.STATE_READY -> {
                        isBuffering = false
                        playerState.postValue(ExoPlayerState.Ready)
                        // Counts only from the first READY after a reset; later READY events, such
                        // as after a rebuffer, keep the timer that is already running.
                        if (!progressStarted) {
                            progressStarted = true
                            val duration = exoPlayer.duration
                            // Counts up playback progress for the current ringtone
                            timer = object : CountUpTimer(duration) {
                                // The elapsedTime argument is unused; each tick reports the
                                // player's actual position.
                                override fun onTick(elapsedTime: Long) {
                                    currentProgress = utils.formatTime(exoPlayer.currentPosition)
                                    playerProgress.postValue(currentProgress)
                                }
                            }
                            timer?.start()
                        }
                    }
                    Player.STATE_ENDED -> {
                        // Errors from formatting or cancelling are swallowed so that Ended is
                        // still posted below.
                        try {
                            playerProgress.postValue(utils.formatTime(exoPlayer.duration))
                            progressStarted = false
                            timer?.cancel()
                        } catch (ignore: Exception) {
                        }
                        playerState.postValue(ExoPlayerState.Ended)
                    }

                    else -> {
                        isBuffering = false
                        playerState.postValue(ExoPlayerState.Idle)
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // Only true is ever posted here; nothing in this class sets the flag back to
                // false.
                playerStateError.postValue(true)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                // Play and pause changes map to Playing or Stop and can arrive alongside
                // onPlaybackStateChanged, so observers see both kinds of value in turn.
                if (isPlaying) {
                    isBuffering = false
                    playerState.postValue(ExoPlayerState.Playing)
                } else {
                    isBuffering = false
                    playerState.postValue(ExoPlayerState.Stop)
                }
            }
        })
    }

    fun play(ringtone: Ringtone) {
        // Stopping first and clearing progressStarted means the next READY starts a fresh timer
        // for the new item.
        exoPlayer.stop()
        progressStarted = false
        timer?.cancel()
        val mediaItem = MediaItem.fromUri(ringtone.ringtone_url)
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()

        // The analytics work runs in a background coroutine, so play() returns as soon as the
        // player is started.
        GlobalScope.launch {
            // The played check runs before the insert below, so a ringtone id takes the first_time
            // branch only until its row is recorded.
            val wasPlayed = ringtonesRepository.wasRingtonePlayed(ringtone.id)

            val catNameEn = ringtonesRepository.getCategoryNameInEnglish(ringtone.categoryID)
            var catNameEn_new_charREmoved = Utils.specialCharactersRemover(catNameEn)
            // Names are cut to their first 40 characters after special characters are removed; for
            // example, a 55-character cleaned name keeps characters 0 to 39.
            if (catNameEn_new_charREmoved.length > 40) {
                catNameEn_new_charREmoved = catNameEn_new_charREmoved.substring(0, 40)
            }

            var ringtoneENName_new_charREmoved = Utils.specialCharactersRemover(ringtone.name)
            if (ringtoneENName_new_charREmoved.length > 40) {
                ringtoneENName_new_charREmoved =
                    ringtoneENName_new_charREmoved.substring(0, 40)
            }

            if (wasPlayed) {
                appEventsHelper.logEvent(
                    listOf(
                        AppEventsHelper.AnalyticsType.Firebase
                    ),
                    false,
                    "ringtone_played_next_time",
                    AppEventsHelper.ParameterObject(
                        "cat_name",
                        catNameEn_new_charREmoved
                    ),
                    AppEventsHelper.ParameterObject(
                        "rngt_name",
                        ringtoneENName_new_charREmoved
                    )
                )
            } else {
                // Records the id so that later plays take the played_next_time branch.
                ringtonesRepository.insertPlayedRingtone(PlayedRingtone(ringtone.id))
                appEventsHelper.logEvent(
                    listOf(
                        AppEventsHelper.AnalyticsType.Firebase
                    ),
                    false,
                    "ringtone_played_first_time",
                    AppEventsHelper.ParameterObject(
                        "cat_name",
                        catNameEn_new_charREmoved
                    ),
                    AppEventsHelper.ParameterObject(
                        "rngt_name",
                        ringtoneENName_new_charREmoved
                    )
                )
            }
        }
    }

    fun pause() {
        exoPlayer.pause()
    }

    /**
     * Unlike pause, stop also resets the progress text to the full duration and cancels the timer,
     * so the next READY restarts counting.
     */
    fun stop() {
        exoPlayer.stop()
        playerProgress.postValue(utils.formatTime(exoPlayer.duration))
        progressStarted = false
        timer?.cancel()
    }

    /**
     * Release ends the life of the injected player, so call this only when the service is finished
     * with it.
     */
    fun release() {
        exoPlayer.release()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Repeats the steps of stop() when the app goes to the background, but swallows any
        // exception so the lifecycle callback cannot throw.
        try {
            exoPlayer.stop()
            playerProgress.postValue(utils.formatTime(exoPlayer.duration))
            progressStarted = false
            timer?.cancel()
        } catch (ignore: Exception) {
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    fun isPlayerPlayingSound(): Boolean {
        return exoPlayer.isPlaying
    }
}
