/*
 * Builds MusicService through its generated factory from parts made here: a player from
 * ExoPlayerModule, a fresh ringtones database holding one category, and shared prefs. One test
 * plays a ringtone served as a local tone and holds the player's thread while it plays, then
 * checks states, progress, the play record and stop. The other test stops the server first and
 * expects a single error. close lets the hold go before releasing the player, as Hold requires.
 */
package com.landetor.core.exoplayer

import android.os.Looper
import com.landetor.core.database.ringtones.entity.Category
import com.landetor.core.database.ringtones.entity.CategoryName
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.di.hilt.databases.RingtonesDatabaseModule
import com.landetor.core.di.hilt.musicplayer.ExoPlayerModule
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.Utils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ringtone preview plays the test's one-minute tone, served from this machine. Robolectric's
 * audio track takes what it is given at once, so the tone runs through many times faster than the
 * clock, and how far it has got at any moment is not fixed: the test holds the player's thread once
 * it plays, and checks what the service reports at the start and at the stop.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = SharedPrefsManager(context)
    private val appEventsHelper = AppEventsHelper(prefs, context)
    private val module = RingtonesDatabaseModule()
    private val database = module.provideRingtonesDatabase(context)
    private val repository = module.provideRingtonesRepository(context, module.provideCategoryDao(database))
    /**
     * newInstance calls the constructor directly, so the service gets these parts rather than
     * those of the app graph.
     */
    private val musicService = MusicService_Factory.newInstance(
        ExoPlayerModule().provideExoPlayer(context), Utils(prefs, context, appEventsHelper), repository, appEventsHelper)
    /**
     * A 60-second tone, so playback is still running when the test looks; close stops the server
     * after each test.
     */
    private val server = TestMedia.serve(60_000)
    private var hold: TestMedia.Hold? = null

    @Before
    fun fill() = runBlocking {
        // Only category c1 with its English name is stored, with no ringtones, because the test
        // plays one directly.
        repository.insertAllData(arrayListOf(Category("c1", "img1", category_color = "#111111", sorting_order = 1)),
            arrayListOf(CategoryName("en", "c1", "Bells")), arrayListOf())
    }

    @After
    fun close() {
        server.stop(0)
        hold?.letGo()
        musicService.release()
        database.close()
    }

    @Test
    fun playReportsStatesAndProgressRecordsThePlayAndStopStops() {
        val states = mutableListOf<ExoPlayerState>()
        val progress = mutableListOf<String>()
        musicService.playerState.observeForever { states += it }
        musicService.playerProgress.observeForever { progress += it }
        // Made before play sets the playlist, as Hold needs, and kept in the field so that close
        // can let it go.
        val hold = TestMedia.Hold(musicService.exoPlayer).also { this.hold = it }

        musicService.play(Ringtone("r1", "c1", "Church bell", TestMedia.url(server, "r1"), sorting_order = 0))
        hold.await()
        // Waits, up to ten real seconds, for both the first progress text and the stored play
        // record.
        TestMedia.idleUntil { progress.isNotEmpty() && runBlocking { repository.wasRingtonePlayed("r1") } }

        assertTrue(states.toString(), ExoPlayerState.Buffering in states)
        // Once ready, the count-up timer posts the player's position.
        assertTrue(progress.isNotEmpty())
        // The first play is recorded, so the next one is logged as played again.
        assertTrue(runBlocking { repository.wasRingtonePlayed("r1") })

        // Stopped while it plays: the service posts Stop and the full length, for the main looper.
        musicService.stop()
        // The Stop state and the final progress are posted to the main looper, and idling runs
        // them before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(musicService.isPlayerPlayingSound())
        assertEquals(ExoPlayerState.Stop, states.last())
        // Stopped, progress shows the ringtone's full length.
        assertEquals("01:00", musicService.playerProgress.value)
    }

    @Test
    fun aRingtoneThatCannotBeLoadedReportsAnError() {
        val errors = mutableListOf<Boolean>()
        musicService.playerStateError.observeForever { errors += it }
        // The URL is built while the server is up, and the server then stops, so loading it fails.
        val url = TestMedia.url(server, "gone")
        server.stop(0)

        musicService.play(Ringtone("r2", "c1", "Gone", url, sorting_order = 0))
        TestMedia.idleUntil { errors.isNotEmpty() }

        // Exactly one error event, and it is true.
        assertEquals(listOf(true), errors)
        assertFalse(musicService.isPlayerPlayingSound())
    }
}
