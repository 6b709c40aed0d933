/*
 * Loads songs from the repository on the IO dispatcher and turns each one into
 * MediaMetadataCompat. The results are kept in songs, which asMediaSource (for the player) and
 * asMediaItems (for browser clients) read later. A small state machine gates readiness:
 * fetchMediaData moves it to INITIALIZING and then to INITIALIZED or ERROR. Reaching either end
 * state flushes the waiting whenReady actions with the outcome. Building sources before a fetch
 * has succeeded yields empty lists.
 */
package com.landetor.core.exoplayer.foregroundplayer

import android.content.Context
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaMetadataCompat
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The songs the foreground player plays: the current category list, or the favorites list, read
 * from ClassicalMusicRepository. Waiters registered with whenReady run once a fetch has finished.
 */
class MusicSource(
    private val context: Context,
    private val classicalMusicRepository: ClassicalMusicRepository
) {

    /**
     * Replaced as a whole only when a fetch succeeds; after a failure, the previous list stays.
     */
    var songs = emptyList<MediaMetadataCompat>()

    /**
     * Actions queued by whenReady before any fetch has ended. Each is called once and then
     * removed.
     */
    private val onReadyListeners = mutableListOf<(Boolean) -> Unit>()

    private var state = State.CREATED
        set(value) {
            field = value
            if (value == State.INITIALIZED || value == State.ERROR) {
                // Copying and clearing before calling empties the list before any action runs, so
                // a later fetch never calls these actions a second time.
                val listeners = onReadyListeners.toList()
                onReadyListeners.clear()
                // Each action receives true for INITIALIZED and false for ERROR.
                listeners.forEach { it(value == State.INITIALIZED) }
            }
        }

    suspend fun fetchMediaData(playFromFavorites: Boolean, catId: String?) {
        // Set first so that whenReady calls made during the fetch wait for its end, instead of
        // seeing the result of an earlier fetch.
        state = State.INITIALIZING
        state = try {
            val allSongs = withContext(Dispatchers.IO) {
                if (playFromFavorites) classicalMusicRepository.getAllCurrentFavoritesList()
                else classicalMusicRepository.getAllCurrentSongsByCatId(catId ?: "")
            }
            // Both the plain and the display keys are filled. The descriptions in asMediaItems
            // take their title and subtitle from the display keys, and asMediaSource plays the
            // media URI key.
            songs = allSongs.map { song ->
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, song.id)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, song.name)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, song.name)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, song.author)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, song.author)
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, song.song_url)
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, song.image_url)
                    .build()
            }
            // The value of the try becomes the new state, so the setter runs only after songs has
            // been replaced.
            State.INITIALIZED
        } catch (e: Exception) {
            // Any failure, whether in the query or in the mapping, is logged and ends the fetch as
            // ERROR, which still wakes the waiters with false.
            Timber.e(e)
            State.ERROR
        }
    }

    /**
     * One source for the whole list; its windows keep the order of songs.
     */
    fun asMediaSource(dataSourceFactory: DefaultDataSourceFactory): MediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        // Each song becomes a progressive source read through the given factory. An empty songs
        // list gives a source with no windows.
        songs.forEach { song ->
            concatenatingMediaSource.addMediaSource(
                ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(song.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)))
            )
        }
        return concatenatingMediaSource
    }

    /**
     * Each item is flagged only as playable, not browsable, so clients cannot descend into it.
     */
    fun asMediaItems(): MutableList<MediaItem> =
        songs.map { song -> MediaItem(song.description, MediaItem.FLAG_PLAYABLE) }.toMutableList()

    /**
     * Runs action now if a fetch has finished (true when it succeeded) and returns true; else
     * keeps it for the end of the running fetch and returns false.
     */
    fun whenReady(action: (Boolean) -> Unit): Boolean =
        if (state == State.CREATED || state == State.INITIALIZING) {
            // CREATED also waits, so an action queued before any fetch runs only once a fetch is
            // started and finishes.
            onReadyListeners += action
            false
        } else {
            action(state == State.INITIALIZED)
            true
        }

    /**
     * CREATED and INITIALIZING are the waiting states; the other two hold until the next fetch
     * starts.
     */
    private enum class State { CREATED, INITIALIZING, INITIALIZED, ERROR }
}
