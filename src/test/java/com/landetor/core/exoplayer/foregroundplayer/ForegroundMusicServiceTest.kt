/*
 * Drives the foreground player service end to end. Before each test, a category with two songs is
 * stored through the app's classical music repository, and Robolectric builds and creates the
 * service. Its browser binder is registered for bindService, and the test waits for the app's
 * connection to get a transport controller and for the service's first fetch, then plays song s2.
 * From then on, send gives each command straight to the session's binder stub. The tests cover
 * loading and playing, pause and resume, and the still-listening timer, and close lets any hold go
 * before onDestroy.
 */
package com.landetor.core.exoplayer.foregroundplayer

import android.content.ComponentName
import android.content.Intent
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import androidx.media.MediaBrowserServiceCompat
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.core.database.classicalmusic.entity.Song
import com.landetor.core.database.classicalmusic.entity.SongCategory
import com.landetor.core.database.classicalmusic.entity.SongCategoryName
import com.landetor.core.exoplayer.TestMedia
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.PAUSE_CURRENT_SONG_PLAYBACK
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.PLAY_NEW_CAT_LIST_BUNDLE_KEY
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.PLAY_NEW_SONG_BUNDLE_KEY
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.PLAY_NEW_SONG_COMMAND
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.RESUME_CURRENT_SONG_PLAYBACK
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.START_STILL_LISTENING_TIMER
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.STOP_STILL_LISTENING_TIMER
import com.landetor.core.exoplayer.foregroundplayer.ForegroundMusicService.Companion.WAITING_TIME_FOR_STILL_LISTENING
import dagger.hilt.EntryPoints
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The foreground player, reached as the app reaches it: the app's MusicServiceConnection binds to
 * the service as a media browser and subscribes to its root; a category stored in Room is asked
 * for with PLAY_NEW_SONG_COMMAND. Robolectric's media session hands a controller's sendCommand to
 * no session, so [send] gives each command to the session's binder stub, as the system does.
 * Songs are the test's one-minute tone, served from this machine.
 */
@RunWith(RobolectricTestRunner::class)
class ForegroundMusicServiceTest {
    private val application = RuntimeEnvironment.getApplication()
    private val app = EntryPoints.get(application, DynamicModuleDependencies::class.java)
    private val server = TestMedia.serve(60_000)
    private lateinit var service: ForegroundMusicService
    private var hold: TestMedia.Hold? = null

    @Before
    fun connectAndPlay() {
        runBlocking {
            // s1 sorts first and s2 second, so playing s2 leaves the player at item index 1.
            app.classicalMusicRepository().insertAllData(
                arrayListOf(SongCategory("cat1", "img", category_color = "#333333", sorting_order = 1)),
                arrayListOf(SongCategoryName("en", "cat1", "Baroque")),
                arrayListOf(Song("s1", "cat1", "Air", TestMedia.url(server, "s1"), author = "Bach", sorting_order = 1),
                    Song("s2", "cat1", "Spring", TestMedia.url(server, "s2"), author = "Vivaldi", sorting_order = 2)))
        }
        // create runs onCreate, which starts the service's own first fetch.
        service = Robolectric.buildService(ForegroundMusicService::class.java).create().get()
        // bindService for the service's component now returns this binder, the one a browser gets
        // with SERVICE_INTERFACE.
        shadowOf(application).setComponentNameAndServiceForBindService(
            ComponentName(application, ForegroundMusicService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val connection = app.musicServiceConnection()
        // Waits up to ten real seconds for the connection to come up, and the assertion reports it
        // if it never does.
        TestMedia.idleUntil { connection.transportController != null }
        assertNotNull(connection.transportController)
        // the service's own first fetch (onCreate's) ends before the command's: ending after it,
        // it would empty the list the player plays
        var fetched = false
        // whenReady runs the callback once the music source has its data.
        service.musicSource.whenReady { fetched = true }
        TestMedia.idleUntil { fetched }

        playSong2()
    }

    @After
    fun close() {
        server.stop(0)
        // The hold is let go before onDestroy, as Hold requires before the player is released.
        hold?.letGo()
        service.onDestroy()
    }

    @Test
    fun playNewSongCommandLoadsTheCategoryFromRoomAndPlaysTheChosenSong() {
        // The songs come from Room in their sorting order.
        assertEquals(listOf("s1", "s2"), service.musicSource.songs.map { it.description.mediaId })
        assertTrue(service.exoPlayer.isPlaying)
        assertEquals(1, service.exoPlayer.currentMediaItemIndex)
        // currentSongDuration lives on the companion, so it is shared across tests; the wait lets
        // the player read this song's length, 60,000 ms.
        TestMedia.idleUntil { ForegroundMusicService.currentSongDuration.value!! > 0 }
        assertEquals(60_000L, ForegroundMusicService.currentSongDuration.value)
    }

    @Test
    fun pauseAndResumeCommands() {
        send(PAUSE_CURRENT_SONG_PLAYBACK)
        // Pausing clears playWhenReady, and isPlaying follows it.
        assertFalse(service.exoPlayer.playWhenReady)
        assertFalse(service.exoPlayer.isPlaying)

        // the tone runs ahead of the clock and may have ended by now: resuming asks the player to play
        send(RESUME_CURRENT_SONG_PLAYBACK)
        assertTrue(service.exoPlayer.playWhenReady)
    }

    @Test
    fun stillListeningTimerPausesAndRaisesTheDialogAfterHalfAnHourUnlessStopped() {
        val dialog = mutableListOf<Boolean>()
        InterFragmentCommunicationModel.fireStillListeningDialog.observeForever { dialog += it }
        dialog.clear() // an event an earlier test left pending in the app-wide model
        send(START_STILL_LISTENING_TIMER)
        // The timer runs as stillListeningJob, and stopping it cancels the job and clears the
        // field.
        assertNotNull(service.stillListeningJob)
        send(STOP_STILL_LISTENING_TIMER)
        assertNull(service.stillListeningJob)

        send(START_STILL_LISTENING_TIMER)
        // The firing time is fixed here on the looper's clock, so later idling can run exactly up
        // to it.
        val fires = SystemClock.uptimeMillis() + WAITING_TIME_FOR_STILL_LISTENING
        // the one-minute tone has long ended when half an hour has passed on the test's clock: the
        // listener picks the song again shortly before, and the player's thread is held once it
        // plays, so that music still plays when the timer runs out
        idleFor(WAITING_TIME_FOR_STILL_LISTENING - 50_000)
        assertTrue(dialog.isEmpty())
        // Index 1 targets s2 in the playlist that playSong2 sets next.
        val hold = TestMedia.Hold(service.exoPlayer, 1).also { this.hold = it }
        playSong2()
        hold.await()
        assertTrue(dialog.isEmpty())
        // Advances to the exact firing time, after which the player is paused, the dialog event is
        // true and the job is cleared.
        idleFor(fires - SystemClock.uptimeMillis())

        assertFalse(service.exoPlayer.isPlaying)
        assertEquals(listOf(true), dialog)
        assertNull(service.stillListeningJob)
    }

    private fun playSong2() {
        send(PLAY_NEW_SONG_COMMAND, Bundle().apply {
            putString(PLAY_NEW_CAT_LIST_BUNDLE_KEY, "cat1")
            putString(PLAY_NEW_SONG_BUNDLE_KEY, "s2")
        })
        // Returns once the player reports that it is playing, or after ten real seconds.
        TestMedia.idleUntil { service.exoPlayer.isPlaying }
    }

    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** What a controller's sendCommand reaches in the system: the session binder's onCommand. */
    private fun send(command: String, extras: Bundle? = null) {
        // Reads the private field by reflection, then the framework MediaSession behind the compat
        // session.
        val field = ForegroundMusicService::class.java.getDeclaredField("mediaSessionCompat").apply { isAccessible = true }
        val session = (field.get(service) as MediaSessionCompat).mediaSession as MediaSession
        val stub = MediaSession::class.java.getDeclaredField("mCbStub").apply { isAccessible = true }.get(session)
        // Takes the first declared method named onCommand and calls it with this app's package,
        // pid 0, this process's uid, the command and its extras, and no result receiver.
        stub.javaClass.declaredMethods.first { it.name == "onCommand" }
            .invoke(stub, application.packageName, 0, Process.myUid(), command, extras, null)
        // Runs what the session posted to the main looper before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
