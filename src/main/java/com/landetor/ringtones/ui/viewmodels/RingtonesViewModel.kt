/*
 * Backs the ringtone list screens. initDependencies must run before any playback, billing or
 * repository call, because those fields are lateinit. It also copies the player's progress, state,
 * error and premium LiveData out of the services. List-item callbacks store the tapped ringtone id
 * and post one-shot events for the screen to observe. playStopSounds decides whether to start,
 * restart or stop playback, based on the connection flag and the last ringtone handled. Repository
 * reads come back as LiveData, while writes are launched in viewModelScope.
 */
package com.landetor.ringtones.ui.viewmodels

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.ExoPlayerState
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.dialogs.DialogGoPremium
import com.landetor.ringtones.ui.interfaces.RingtoneInterfaces
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import kotlinx.coroutines.launch
import timber.log.Timber

class RingtonesViewModel : ViewModel(), RingtoneInterfaces.RingtoneListItem {

    init {
        Timber.tag(RingtonesViewModel::class.java.name)
    }

    lateinit var ringtonesRepository: RingtonesRepository

    lateinit var musicService: MusicService
    lateinit var inAppHelper: InAppHelper
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var utils: Utils

    lateinit var exoPlayerState: MutableLiveData<ExoPlayerState>
    lateinit var exoPlayerStateError: SingleLiveData<Boolean>

    lateinit var durationProgress: MutableLiveData<String>
    var currentRingtone: Ringtone? = null
    /**
     * Backed by currentRingtoneid, which playStopSoundsClicked sets and resetCurrentSongId clears
     * to an empty string.
     */
    override val currentSongId: String
        get() = currentRingtoneid
    override fun resetCurrentSongId() {
        currentRingtoneid = ""
    }
    /**
     * This and isSoundLoading ask the player service directly; playStopSounds uses both to choose
     * between stopping and playing.
     */
    override fun isSoundPlaying(): Boolean {
        return musicService.isPlayerPlayingSound()
    }

    override fun isSoundLoading(): Boolean {
        Timber.v("isSoundLoading %s", musicService.isPlayerBuffering)
        return musicService.isPlayerBuffering
    }


    override var songProgress: String = ""
    var currentRingtoneid: String = ""
    val event = SingleLiveData<RingtoneListViewEvent>()
    /**
     * Read only by playStopSounds; when false, playback is stopped and a no-internet event is
     * posted instead of playing.
     */
    var isOnline=true;




    /**
     * Records the id and posts an event with the ringtone and its list position; the player is not
     * touched here.
     */
    override fun playStopSoundsClicked(ringtone: Ringtone, pos: Int) {
        currentRingtoneid = ringtone.id
        event.postValue(RingtoneListViewEvent.PlayStopSound(ringtone, pos))
    }


    /**
     * Sends the stored ringtone back through playStopSounds, so the online check and the
     * same-or-different logic apply as they would on a tap; an empty URL means nothing is
     * replayed.
     */
    fun RetryPlayingLastUrl() {

        if (currentRingtone?.ringtone_url!!.isEmpty()) {
            return
        }


        playStopSounds(currentRingtone!!)

    }

    lateinit var isUserPremium: LiveData<Boolean>
    /**
     * The LiveData fields set at the end are the service's own objects, so updates posted by the
     * services show up through this view model.
     */
    fun initDependencies(
        rR: RingtonesRepository,
        mS: MusicService,
        inH: InAppHelper,
        aEH: AppEventsHelper,
        u: Utils
    ) {
        ringtonesRepository = rR
        musicService = mS
        inAppHelper = inH
        appEventsHelper = aEH
        utils = u
        durationProgress = musicService.playerProgress
        exoPlayerState = musicService.playerState as MutableLiveData<ExoPlayerState>
        exoPlayerStateError = musicService.playerStateError
        isUserPremium = inAppHelper.isUserPremium
    }


    fun playStopSounds(ringtone: Ringtone) {


        if (!isOnline) {
            // keep the ringtone so it can be retried once the connection is back
            currentRingtone = ringtone;
            musicService.stop()
            event.postValue(RingtoneListViewEvent.FireNoInternetDialog)
            return;
        }


        // A different URL, or no current ringtone at all, means a new sound: tapping B while A
        // plays stops A, then starts B and makes B current.
        if (currentRingtone?.ringtone_url != ringtone.ringtone_url) {
            musicService.stop()
            musicService.play(ringtone)
            currentRingtone = ringtone
            return
        }


        // Same URL: a tap while buffering or playing stops it, and a tap while idle plays it
        // again, so repeated taps toggle.
        if (isSoundLoading()) {
            musicService.stop()
        } else if (isSoundPlaying()) {
            musicService.stop()

        } else {
            musicService.play(ringtone)
        }
        currentRingtone = ringtone

    }



    fun stopPlayer() {
        musicService.stop()
    }


    /**
     * Only posts the open-page event; navigation is left to whoever observes event.
     */
    override fun RingtoneClickToSinglePage(ringtone: RingtoneFullData) {
        event.postValue(RingtoneListViewEvent.OpenSingleRingtone(ringtone))

    }

    /**
     * favorite logic
     */
    override fun updateFavoriteStateRingtone(ringtone: RingtoneFullData) {
        // The update runs in viewModelScope, so it is cancelled if the view model is cleared
        // first.
        viewModelScope.launch {
            ringtonesRepository.updateFavoriteState(ringtone)
        }
    }

    /**
     * Passes category name, image and item number as argument strings and shows the dialog in the
     * fragment's child fragment manager under the GoPremium tag.
     */
    fun OpenGoPremiumDialog(
        frag: Fragment, categoryName: String, categoryImage: String,
        ringtoneNumber: String
    ) {
        val premium = DialogGoPremium()
        val bundle = Bundle()


        bundle.putString("categoryName", categoryName)

        bundle.putString("categoryImage", categoryImage)

        bundle.putString("itemNum", ringtoneNumber)

        premium.arguments = bundle

        premium.show(
            frag.childFragmentManager,
            BaseDialogClass.Companion.DialogTags.GoPremium.toString()
        )
    }



    /**
     * Launched in viewModelScope like the favorite update, so the call returns before the write
     * finishes.
     */
    fun updateCategoryLockState(categoryId: String, lockState: Boolean) {
        viewModelScope.launch {
            ringtonesRepository.updateCategoryLockState(categoryId, lockState)
        }
    }

    /**
     * Each call asks the repository again; the returned LiveData is not kept here.
     */
    fun getRingtonesByCategoryId(categoryId: String): LiveData<List<RingtoneFullData>> {

        Timber.i("neki_tag getRingtonesByCategoryId")
        return ringtonesRepository.getAllRingtonesById(categoryId)
    }

    /**
     * This and the two lookups below hand back repository LiveData unchanged.
     */
    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> =
        ringtonesRepository.getCategoryNameInEnglishLiveData(categoryId)

    fun IscategoryLocked(categoryId: String): LiveData<Boolean> =
        ringtonesRepository.isCategoryLocked(categoryId)


    fun getCategoryLockType(categoryId: String): LiveData<Int> =
        ringtonesRepository.getCategoryLockType(categoryId)


}
