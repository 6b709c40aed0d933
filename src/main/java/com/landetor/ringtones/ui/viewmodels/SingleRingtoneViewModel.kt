/*
 * ViewModel for a single-ringtone screen. It flips a ringtone's favorite flag in the repository
 * and logs analytics events, and it starts or stops playback through MusicService. It also sends
 * "set as" and save requests to DownloadManager over one Volley request queue. initDependencies
 * must run before any other method, because it sets nearly every lateinit field. The player and
 * download LiveData fields hold the same objects that the service and download manager expose, so
 * observers of this ViewModel see their updates. Setting a contact ringtone takes two steps:
 * setAsContact opens a contact picker, and the fragment's result is then passed to
 * changeContactRingtone.
 */
package com.landetor.ringtones.ui.viewmodels

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.livedata.SingleLiveData
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.download.DownloadManager
import com.landetor.core.download.DownloadSoundState
import com.landetor.core.download.SetAsType
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.ExoPlayerState
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.permissions.PermissionsManager
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.dialogs.DialogGoPremium
import kotlinx.coroutines.launch
import timber.log.Timber

class SingleRingtoneViewModel : ViewModel() {
    lateinit var ringtonesRepository: RingtonesRepository
    /**
     * Posted with true only when updateFavoriteStateRingtone adds a favorite. Removals never post
     * to it.
     */
    val favStateChangedByUser = SingleLiveData<Boolean>()

    //UI
    val favoriteStateChanged = MutableLiveData<Boolean>()

    lateinit var musicService: MusicService

    //Music Service/Player variables
    lateinit var exoPlayerState: MutableLiveData<ExoPlayerState>
    lateinit var exoPlayerStateError: SingleLiveData<Boolean>
    lateinit var downloadState: MutableLiveData<DownloadSoundState>
    lateinit var durationProgress: MutableLiveData<String>
    lateinit var typeOfSetAsType: MutableLiveData<SetAsType>
    lateinit var permissionsManager: PermissionsManager
    lateinit var downloadManager: DownloadManager
    lateinit var inAppHelper: InAppHelper
    lateinit var context: Context
    lateinit var appEventsHelper: AppEventsHelper
    private lateinit var requestQueue: RequestQueue
    lateinit var utils: Utils

    /**
     * Set on every playStopSounds call, including calls that only stop playback.
     * RetryPlayingLastUrl reads it to replay the same ringtone.
     */
    var currentRingtone: Ringtone? = null

    fun initDependencies(
        rR: RingtonesRepository,
        mS: MusicService,
        pM: PermissionsManager,
        dM: DownloadManager,
        iAppH: InAppHelper,
        ctx: Context,
        aEH: AppEventsHelper,
        u: Utils
    ) {
        this.ringtonesRepository = rR
        this.musicService = mS
        this.permissionsManager = pM
        this.downloadManager = dM
        this.inAppHelper = iAppH
        this.context = ctx
        this.appEventsHelper = aEH
        this.utils = u

        // Each of these fields takes the reference that the service or download manager returns
        // rather than a new LiveData. Values posted there reach this ViewModel's observers
        // directly.
        this.exoPlayerState = musicService.playerState as MutableLiveData<ExoPlayerState>
        this.exoPlayerStateError = musicService.playerStateError
        this.downloadState = downloadManager.downloadSoundState
        this.durationProgress = musicService.playerProgress
        this.typeOfSetAsType = downloadManager.typeOfSetAs as MutableLiveData<SetAsType>
        // A new queue is created on every initDependencies call. Every download and "set as"
        // request from this ViewModel goes through it.
        requestQueue = Volley.newRequestQueue(context)
    }

    fun updateFavoriteStateRingtone(ringtone: RingtoneFullData) {
        // Reads the stored flag and writes its opposite. Example: isFavorite returns false, so
        // true is posted, true is stored, and "rt_add_fav" is logged.
        viewModelScope.launch {
            val ringtoneId = ringtone.ringtone.id
            val isFav = ringtonesRepository.isFavorite(ringtoneId)
            if (!isFav) {
                favoriteStateChanged.postValue(true)
                ringtonesRepository.updateFavorite(true, ringtoneId)
                val listOfAnalyticsType : List<AppEventsHelper.AnalyticsType> = listOf(
                        AppEventsHelper.AnalyticsType.Firebase)
                appEventsHelper.logEvent(listOfAnalyticsType, false, "rt_add_fav")
                favStateChangedByUser.postValue(true)
            } else {
                favoriteStateChanged.postValue(false)
                ringtonesRepository.updateFavorite(false, ringtoneId)
                val listOfAnalyticsType : List<AppEventsHelper.AnalyticsType> = listOf(
                        AppEventsHelper.AnalyticsType.Firebase)
                appEventsHelper.logEvent(listOfAnalyticsType, false, "rt_remove_fav")
                // The removal count is stored first and then read back. Whenever the value read
                // back is 5 or more, this removal also logs "remove_from_fav_5x", so it can be
                // logged on more than one removal.
                utils.storeNumOfFavRemoveForRingtones()

                if (utils.returnNumOfFavRemoveForRingtones() >= 5) {
                    appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "remove_from_fav_5x")
                }
            }
        }
    }

    /**
     * Works as a toggle. If anything is playing, it stops no matter which ringtone is passed;
     * otherwise it plays the given ringtone.
     */
    fun playStopSounds(ringtone: Ringtone) {
        currentRingtone = ringtone
        if (musicService.isPlayerPlayingSound()) {
            musicService.stop()
        } else {
            musicService.play(ringtone)
        }
    }

    fun stopSounds() {
        musicService.stop()
    }

    fun isExoPlayerActive(): Boolean {
        return musicService.isPlayerPlayingSound()
    }

    /**
     * Replays currentRingtone only when its URL is not empty. Because it goes through
     * playStopSounds, a sound that is still playing is stopped instead.
     */
    fun RetryPlayingLastUrl(){
        val tempUrl = currentRingtone?.ringtone_url
        val isUrlEmpty = tempUrl?.isEmpty()
        if (!isUrlEmpty!!) {
            playStopSounds(currentRingtone!!)
        }
    }

    /**
     * setAsRingtone, setAsAlarm and setAsNotification differ only in the SetAsType passed to
     * DownloadManager.
     */
    fun setAsRingtone(url: String, soundName: String) {
        downloadManager.saveSoundToExternalStorage(requestQueue, url, soundName, SetAsType.RINGTONE)
    }

    fun setAsAlarm(url: String, soundName: String) {
        downloadManager.saveSoundToExternalStorage(requestQueue, url, soundName, SetAsType.ALARM)
    }

    /**
     * url and soundName are not used here. The chosen contact comes back through the fragment's
     * onActivityResult with CHOOSE_RINGTONE_CONTACT, and the caller must then call
     * changeContactRingtone.
     */
    fun setAsContact(url: String, soundName: String, fragment: Fragment) {
        try {
            val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
            fragment.startActivityForResult(intent, CHOOSE_RINGTONE_CONTACT) //Result goes to onActivityResult of the fragment

        } catch (ex: Exception) {
        }
    }

    fun setAsNotification(url: String, soundName: String) {
        downloadManager.saveSoundToExternalStorage(requestQueue, url, soundName, SetAsType.NOTIFICATION)
    }

    /**
     * contactId and contactData are passed on to DownloadManager together with SetAsType.CONTACT.
     */
    fun changeContactRingtone(contactId: String?, ringtoneName: String, ringtoneUrl: String, contactData: Uri?) {
        Timber.i("Impement logic for setting contact $contactId ringtone to $ringtoneName ")
        downloadManager.saveSoundToExternalStorage(requestQueue, ringtoneUrl, ringtoneName, SetAsType.CONTACT, contactId, contactData)
    }

    fun getCategoryNameInEnglish(categoryId: String): LiveData<String> {
        return ringtonesRepository.getCategoryNameInEnglishLiveData(categoryId)
    }

    fun IscategoryLocked(categoryId: String): LiveData<Boolean> {
        return ringtonesRepository.isCategoryLocked(categoryId)
    }

    fun isUserPremium(): LiveData<Boolean> {
        return inAppHelper.isUserPremium
    }

    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend fun ReturnCatId(ringtoneId: String?) = ringtonesRepository.getCategoryByRingtoneId(ringtoneId)
    

    fun getCategoryLockType(categoryId: String): LiveData<Int> {
        return ringtonesRepository.getCategoryLockType(categoryId)
    }

    suspend fun getCategoryByCategoryId(categoryId: String?, appLocalization: String?): CategoryFullData {
        return ringtonesRepository.getCategoryById(categoryId, appLocalization)
    }

    /**
     * Packs the three strings into the dialog's arguments Bundle under the keys "categoryName",
     * "categoryImage" and "itemNum". The dialog is shown on the fragment's child fragment manager
     * with the GoPremium tag.
     */
    fun OpenGoPremiumDialog(frag: Fragment, categoryName: String, categoryImage: String, ringtoneNumber: String) {
        val dialogGoPremium = DialogGoPremium()
        val args = Bundle()
        args.putString("categoryName", categoryName)
        args.putString("categoryImage", categoryImage)
        args.putString("itemNum", ringtoneNumber)
        dialogGoPremium.arguments = args
        dialogGoPremium.show(frag.childFragmentManager, BaseDialogClass.Companion.DialogTags.GoPremium.toString())
    }

    /**
     * Runs in viewModelScope, so the write is cancelled if the ViewModel is cleared before it
     * completes.
     */
    fun updateCategoryLockState(categoryId: String, lockState: Boolean) {
        viewModelScope.launch {
            ringtonesRepository.updateCategoryLockState(categoryId, lockState)
        }
    }


    companion object {
        /**
         * Request code for the contact picker. The fragment's onActivityResult must compare
         * against this value to route the result.
         */
        const val CHOOSE_RINGTONE_CONTACT = 3000
    }

    /**
     * RINGTONE, NOTIFICATION and ALARM need the write-settings and storage permissions. CONTACT
     * needs the contacts and storage permissions, and DOWNLOAD needs only storage. Any other type
     * returns false. Example: CONTACT with contacts granted but storage denied returns false.
     */
    fun checkIfAllRequiredPermissionsAreAllowed(activity: Activity, setAsType: SetAsType): Boolean {
        return when (setAsType) {
            SetAsType.RINGTONE -> {
                permissionsManager.isWriteSettingsGranted(activity!!) && permissionsManager.isExternalStoragePermissionGranted(activity)
            }
            SetAsType.NOTIFICATION -> {
                permissionsManager.isWriteSettingsGranted(activity!!) && permissionsManager.isExternalStoragePermissionGranted(activity)
            }
            SetAsType.CONTACT -> {
                permissionsManager.isReadWriteContactsGranted(activity!!) && permissionsManager.isExternalStoragePermissionGranted(activity)
            }
            SetAsType.ALARM -> {
                permissionsManager.isWriteSettingsGranted(activity!!) && permissionsManager.isExternalStoragePermissionGranted(activity)
            }
            SetAsType.DOWNLOAD -> {
                permissionsManager.isExternalStoragePermissionGranted(activity!!)
            }
            else -> {
                false
            }
        }
    }

    /**
     * Unlike the "set as" methods, this passes no SetAsType, and the name comes before the URL.
     */
    fun saveSound(ringtoneName: String, ringtoneUrl: String) {
        downloadManager.saveSound(requestQueue, ringtoneName, ringtoneUrl)
    }

    /**
     * Timber.tag applies only to the next log call on the calling thread, not to every log from
     * this class.
     */
    init {
        Timber.tag(SingleRingtoneViewModel::class.java.name)
    }
}
