/*
 * Backs a favourites ringtone list. It exposes the repository's favourites as LiveData, derives an
 * Empty or Listed screen state from them, and relays progress and player state from the music
 * service. Row taps only post events on event. The screen then calls playStopSounds, which starts
 * a new ringtone, toggles the same one, or asks for the no-internet dialog. initDependencies must
 * run before any member that reads the lateinit fields, because it is the only place they are set.
 */
package com.landetor.ringtones.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.common.ui.viewstate.FavoritesViewState
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.ExoPlayerState
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class FavoritesViewModel
    : ViewModel(), RingtoneInterfaces.RingtoneListItem {

    // Play and stop requests, single-ringtone navigation and the no-internet dialog reach the
    // screen through this object rather than being handled here.
    val event = SingleLiveData<RingtoneListViewEvent>()

    lateinit var data: LiveData<List<RingtoneFullData>>
    lateinit var state: LiveData<FavoritesViewState>

    override var songProgress: String = ""
    // Reads currentRingtoneid, which playStopSoundsClicked sets and resetCurrentSongId clears to
    // an empty string.
    override val currentSongId: String
        get() = currentRingtoneid

    override fun resetCurrentSongId() {
        currentRingtoneid = ""
    }

    var currentRingtone: Ringtone? = null
    var currentRingtoneid: String = ""
    var isOnline: Boolean = true

    lateinit var durationProgress: MutableLiveData<String>

    lateinit var exoPlayerState: MutableLiveData<ExoPlayerState>
    lateinit var exoPlayerStateError: SingleLiveData<Boolean>

    override fun isSoundPlaying(): Boolean {
        Timber.v("isSoundPlaying " + musicService.isPlayerPlayingSound())
        return musicService.isPlayerPlayingSound()
    }

    override fun isSoundLoading(): Boolean {
        Timber.v("isSoundLoading " + musicService.isPlayerBuffering)
        return musicService.isPlayerBuffering
    }

    // Only records the id and posts PlayStopSound. Playback starts when the screen answers by
    // calling playStopSounds.
    override fun playStopSoundsClicked(ringtone: Ringtone, pos: Int) {
        currentRingtoneid = ringtone.id
        event.postValue(RingtoneListViewEvent.PlayStopSound(ringtone, pos))
    }

    // Ringtones are matched by ringtone_url. If you tap A while A is buffering or playing, it
    // stops. Tap A again and it plays. Tapping B instead stops A and starts B.
    fun playStopSounds(ringtone: Ringtone) {
        if (isOnline) {
            if (currentRingtone?.ringtone_url != ringtone.ringtone_url) {
                // Stopping first ends the previous sound before the service plays the new URL.
                musicService.stop()
                musicService.play(ringtone)
                currentRingtone = ringtone
            } else {
                // Same ringtone tapped again: toggle between stopped and playing
                if (isSoundLoading()) {
                    musicService.stop()
                } else {
                    if (isSoundPlaying()) {
                        musicService.stop()
                    } else {
                        musicService.play(ringtone)
                    }
                }
                currentRingtone = ringtone
            }
        } else {
            // Offline, the tapped ringtone is still remembered, so RetryPlayingLastUrl can replay
            // it later.
            currentRingtone = ringtone
            musicService.stop()
            event.postValue(RingtoneListViewEvent.FireNoInternetDialog)
        }
    }

    fun stopPlayer() {
        musicService.stop()
    }

    override fun updateFavoriteStateRingtone(ringtone: RingtoneFullData) {
        // Runs in viewModelScope, so the repository call is cancelled if the ViewModel is cleared
        // before it finishes.
        viewModelScope.launch {
            ringtonesRepository.updateFavoriteState(ringtone)
        }
    }

    // Goes back through playStopSounds, so the online check and the same-URL toggle rules apply
    // again.
    fun RetryPlayingLastUrl() {
        if (currentRingtone?.ringtone_url?.isNotEmpty()!!) {
            playStopSounds(currentRingtone!!)
        }
    }

    override fun RingtoneClickToSinglePage(ringtone: RingtoneFullData) {
        event.postValue(RingtoneListViewEvent.OpenSingleRingtone(ringtone))
    }

    fun initDependencies(rR: RingtonesRepository, mS: MusicService, aEH: AppEventsHelper, u: Utils) {

        ringtonesRepository = rR
        musicService = mS
        appEventsHelper = aEH
        utils = u

        // The data, state and player fields are assigned only from here, after the services they
        // read from are set.
        data = ringtonesRepository.getFavorites()
        durationProgress = musicService.playerProgress

        // The mapping reruns on each emission of data. An empty list gives Empty, and one or more
        // ringtones give Listed.
        state = Transformations.map(data) { ringtones ->
            if (ringtones.isEmpty()) {
                FavoritesViewState.Empty
            } else {
                FavoritesViewState.Listed
            }
        }

        exoPlayerState = musicService.playerState as MutableLiveData<ExoPlayerState>
        exoPlayerStateError = musicService.playerStateError

    }

    lateinit var ringtonesRepository: RingtonesRepository

    lateinit var appEventsHelper: AppEventsHelper
    lateinit var musicService: MusicService
    lateinit var utils: Utils
}
