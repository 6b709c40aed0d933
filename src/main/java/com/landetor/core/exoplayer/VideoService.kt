/*
 * Drives a separate ExoPlayer, injected under the "video" name, that loops one video inside a
 * given PlayerView and mirrors its callbacks into one ExoPlayerState stream. play() stops the
 * current item, reattaches the view, sets crop scaling, fill resizing and repeat-all, then
 * prepares and starts the new URL. Unlike the ringtone service it has no progress timer, posts
 * nothing on ENDED, and reports errors as Error on that same stream. It observes the process
 * lifecycle only to release the player on destroy.
 */
package com.landetor.core.exoplayer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.landetor.common.ui.livedata.SingleLiveData
import com.google.android.exoplayer2.C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player.REPEAT_MODE_ALL
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import com.google.android.exoplayer2.ui.PlayerView

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class VideoService @Inject constructor(
    @Named("video") var exoPlayer: SimpleExoPlayer,
) : LifecycleObserver {

    /**
     * Carries Idle, Buffering, Ready, Playing, Stop and Error; Ended is never posted.
     */
    val playerState = SingleLiveData<ExoPlayerState>()

    init {
        Timber.tag(VideoService::class.java.name)
        Timber.v("init called")
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        setExoPlayerListeners()
    }

    private fun setExoPlayerListeners() {
        exoPlayer.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        playerState.postValue(
                            ExoPlayerState.Idle
                        )
                    }
                    Player.STATE_BUFFERING -> {
                        playerState.postValue(
                            ExoPlayerState.Buffering
                        )
                    }
                    Player.STATE_READY -> {
                        playerState.postValue(
                            ExoPlayerState.Ready
                        )
                    }
                    // Nothing is posted here, so observers keep whatever state they last received.
                    Player.STATE_ENDED -> {
                        //No action
                    }
                    else -> {
                        playerState.postValue(
                            ExoPlayerState.Idle
                        )
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)
                // This uses value instead of postValue, so the callback must arrive on the main
                // thread.
                playerState.value = ExoPlayerState.Error
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                super.onIsPlayingChanged(isPlaying)
                if (isPlaying) {
                    playerState.postValue(
                        ExoPlayerState.Playing
                    )
                } else {
                    playerState.postValue(
                        ExoPlayerState.Stop
                    )
                }
            }
        })
    }

    fun play(videoUrl: String, playerView: PlayerView) {
        val mediaItem = MediaItem.fromUri(videoUrl)
        exoPlayer.stop()
        // Clearing the player first makes the view bind again even when it already showed this
        // player, since PlayerView ignores setting the same player twice.
        playerView.player = null
        playerView.player = exoPlayer
        // Crop scaling together with RESIZE_MODE_FILL makes the video cover the whole view,
        // ignoring its own aspect ratio.
        exoPlayer.videoScalingMode = VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
        playerView.resizeMode = RESIZE_MODE_FILL
        // Repeat-all loops the single item until a stop or a new play call.
        exoPlayer.repeatMode = REPEAT_MODE_ALL
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }


    fun release() {
        exoPlayer.release()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }
}
