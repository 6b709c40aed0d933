/*
 * Plays the local tone through VideoService, built from the video player that ExoPlayerModule
 * provides. It checks what the service itself sets up: the view's player, the fill resize mode,
 * looping, and the states it reports.
 */
package com.landetor.core.exoplayer

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.landetor.core.di.hilt.musicplayer.ExoPlayerModule
import com.landetor.core.di.hilt.musicplayer.ExoPlayerModule_ProvideExoPlayerForVideoFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoServiceTest {

    /**
     * The clip is the test's tone: Robolectric has no video decoder, so what is checked is the
     * service's part: the view gets the player, the clip loops, and the states it reports.
     */
    @Test
    fun playStartsTheClipInThePlayerViewAndReportsItsStates() {
        val context = RuntimeEnvironment.getApplication()
        // Calls the generated factories directly, so no app graph is needed.
        val videoService = VideoService_Factory.newInstance(
            ExoPlayerModule_ProvideExoPlayerForVideoFactory.provideExoPlayerForVideo(ExoPlayerModule(), context)
        )
        val states = mutableListOf<ExoPlayerState>()
        videoService.playerState.observeForever { states += it }
        val playerView = PlayerView(context)
        val server = TestMedia.serve()
        try {
            videoService.play(TestMedia.url(server, "clip"), playerView)
            // 600 ms is past the end of the 500 ms tone, so reaching it means the clip has started
            // over.
            TestMedia.idleUntil { videoService.exoPlayer.currentPosition > 600 }

            assertSame(videoService.exoPlayer, playerView.player)
            assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView.resizeMode)
            assertEquals(Player.REPEAT_MODE_ALL, videoService.exoPlayer.repeatMode)
            // Looping: past the clip's 500 ms the player is still playing, in its second round.
            assertTrue(videoService.exoPlayer.isPlaying)
            // The list of states is the failure message, so a failure shows what was reported.
            assertTrue(states.toString(), states.containsAll(listOf(ExoPlayerState.Buffering, ExoPlayerState.Playing)))
            assertTrue(states.toString(), ExoPlayerState.Error !in states)
        } finally {
            // These sit in finally, so the server stops and the player is released even when an
            // assertion fails.
            server.stop(0)
            videoService.release()
        }
    }
}
