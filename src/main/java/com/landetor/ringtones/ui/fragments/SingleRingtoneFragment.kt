/*
 * Shows one ringtone taken from the navigation arguments and lets the user play it or apply it as
 * ringtone, alarm, notification sound or contact ringtone, or save it as a download. Every set-as
 * tap passes the same gate: analytics, stop playback, connectivity, category lock and premium
 * state, then permissions. The chosen URL, name and SetAsType are kept in fields, so the action
 * can resume after the permissions screen returns a fragment result, after an error-dialog retry,
 * or after a contact pick in onActivityResult. LiveData from SingleRingtoneViewModel drives the
 * player icon, progress text, favourite flag, download spinners and lock fields. The dependencies
 * fetched in onInitDependencyInjection must be assigned before onInitDataBinding passes them to
 * the view model.
 */
package com.landetor.ringtones.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.constants.CategoryLockTypeEnum
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.ads.video.RewordedVideoUIStates
import com.landetor.core.database.ringtones.entity.Ringtone
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.download.DownloadManager
import com.landetor.core.download.DownloadSoundState
import com.landetor.core.download.SetAsType
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.AnalyticsType
import com.landetor.core.events.AppEventsHelper.ParameterObject
import com.landetor.core.exoplayer.ExoPlayerState
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.navigation.UserInteractionEnabledState
import com.landetor.core.permissions.PermissionsManager
import com.landetor.core.utils.RateHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentSingleRingtoneBinding
import com.landetor.ringtones.ui.dialogs.DialogCategoryUnlocked
import com.landetor.ringtones.ui.viewmodels.SingleRingtoneViewModel
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SingleRingtoneFragment : BaseFragment<FragmentSingleRingtoneBinding, SingleRingtoneViewModel>(
    R.layout.fragment_single_ringtone
) {

    companion object {
        /**
         * Shared by every instance of this fragment. It is set in setCurrentRingtoneData and read
         * by logClickOnSetAsClick and songProgressChanged. Reading it before any instance has set
         * it throws UninitializedPropertyAccessException.
         */
        lateinit var lastUsedRingtone: RingtoneFullData
    }

    /**
     * Scoped to the activity, so dialogs and premium events posted here are handled outside this
     * fragment.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()
    lateinit var adsManager: AdsManager
    /**
     * SharedPreferences key for the flag that limits the download-finished popup to its first
     * showing.
     */
    val DOWNLOAD_POP_UP_SHOWN_PREFS_KEY = "DOWNLOAD_POP_UP_SHOWN_PREFS_KEY"
    lateinit var rewordedVideoManager: RewordedVideoHelper
    private val args: SingleRingtoneFragmentArgs by navArgs()

    /**
     * This field, the name below and lastSetAsInvokeType record the last set-as request that
     * passed the lock gate. They are written only by setLastClickedRingtoneData.
     * ContinueToSetAsFunction, onActivityResult and the download-state handlers read them after
     * the original click handler has returned.
     */
    private var lastClickedRingtoneUrl: String = ""
    private var lastClickeRingtoneName: String = ""
    private var lastSetAsInvokeType: SetAsType? = SetAsType.NONE
    /**
     * Filled by an observer that starts once the category has loaded. It stays empty until then,
     * and analytics truncate whatever value it holds at that moment.
     */
    var categoryNameOnEnglish: String = ""
    var ringtoneCatId: String = ""
    var numOfItemsLabel = ""
    /**
     * Starts locked and with a non-premium user. Until the observers in onViewCreated emit, the
     * set-as gate therefore treats the category as locked.
     */
    var categoryIsLocked = true
    var isUserPremium = false
    /**
     * Assumed online until ConnectionLiveData reports otherwise. Null emissions leave it
     * unchanged.
     */
    var isOnline = true

    lateinit var appEventsHelper: AppEventsHelper
    lateinit var utils: Utils
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var musicService: MusicService
    lateinit var permissionsManager: PermissionsManager
    lateinit var downloadManager: DownloadManager
    lateinit var inappHelper: InAppHelper
    lateinit var categoryFullData: CategoryFullData
    lateinit var rateHelper: RateHelper

    /**
     * Starts at 1 and is replaced by categoryLockTypeReceived. unlockCategory and the set-as gate
     * compare it with CategoryLockTypeEnum values.
     */
    private var lockType = 1

    init {
        Timber.tag(SingleRingtoneFragment::class.java.name)
    }

    /**
     * Pulls each collaborator from the Hilt entry point on the application. onInitDataBinding
     * reads these fields, so they must be assigned before it runs.
     */
    override fun onInitDependencyInjection() {
        val dependencies: DynamicModuleDependencies =
            EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        rewordedVideoManager = dependencies.rewardedVideoHelper()
        adsManager = dependencies.adsManager()
        appEventsHelper = dependencies.appEventsHelper()
        utils = dependencies.utils()
        rateHelper = dependencies.rateHelper()
        ringtonesRepository = dependencies.ringtonesRepository()
        musicService = dependencies.musicService()
        permissionsManager = dependencies.permissionsManager()
        downloadManager = dependencies.downloadManager()
        inappHelper = dependencies.inAppHelper()
    }

    /**
     * The viewModels() delegate is declared locally but is still scoped to this fragment, so a
     * configuration change returns the same SingleRingtoneViewModel. It receives the injected
     * services and the application context, not the activity context.
     */
    override fun onInitDataBinding() {
        val singleRingtoneViewModel: SingleRingtoneViewModel by viewModels()
        viewModel = singleRingtoneViewModel.apply {
            initDependencies(
                this@SingleRingtoneFragment.ringtonesRepository,
                this@SingleRingtoneFragment.musicService,
                this@SingleRingtoneFragment.permissionsManager,
                this@SingleRingtoneFragment.downloadManager,
                inappHelper,
                requireContext().applicationContext,
                this@SingleRingtoneFragment.appEventsHelper, this@SingleRingtoneFragment.utils
            )
        }
        // Exposes the view model to the layout's data-binding expressions.
        viewBinding.viewModel = viewModel
    }

    /**
     * Keeps the pending set-as request across recreation. onViewCreated restores it, so a
     * permissions round trip or contact pick can still use the URL, name and type after the
     * process or fragment is rebuilt.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("lastClickedRingtoneUrl", lastClickedRingtoneUrl)
        outState.putString("lastClickeRingtoneName", lastClickeRingtoneName)
        outState.putSerializable("lastSetAsInvokeType", lastSetAsInvokeType)
    }

    /**
     * Asks AdsManager on every resume to load or attach each ad slot this screen may show.
     */
    override fun onResume() {
        super.onResume()
        adsManager.loadSetAsInterstitialIfNeeded()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()
        adsManager.loadScreenChangeInterstitialIfNeeded()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Elevation of 101 lifts this screen above sibling views drawn in the same container.
        adsManager.addBottomSetAs()
        ViewCompat.setTranslationZ(requireView(), 101f)

        // Static flag on Utils that other code can read to know this screen has been opened.
        Utils.singleRingtonesFragmentWasActive = true

        NavigationStateManager.navigationState.postValue(NavigationState.BackWithCredits)

        // Tracks connectivity for the play and set-as handlers. The observer is tied to the view
        // lifecycle and stops with the view.
        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) {
            if (it != null) isOnline = it
        }

        // Restores the fields before setCurrentRingtoneData wires the click listeners, so a result
        // that arrives later sees the saved request.
        if (savedInstanceState != null) {
            lastClickedRingtoneUrl = "${savedInstanceState.getString("lastClickedRingtoneUrl")}"
            lastClickeRingtoneName = "${savedInstanceState.getString("lastClickeRingtoneName")}"
            // The value was written with putSerializable in onSaveInstanceState. Casting to a
            // nullable type keeps a missing entry as null, and retryFunctionSetAs and the download
            // handlers treat null like NONE.
            @Suppress("DEPRECATION")
            lastSetAsInvokeType =
                savedInstanceState.getSerializable("lastSetAsInvokeType") as SetAsType?
        }

        // The ringtone always comes from the Safe Args argument, and its id is also used for the
        // category lookup and for analytics.
        val ringtoneFullData = args.ringtoneFullData

        setCurrentRingtoneData(ringtoneFullData)

        // Handle all RT actions
        observe(viewModel.favStateChangedByUser, ::favStateChangedByUser)

        // Maps every player state to one of three button states in onExoPlayerStateChanged.
        observe(viewModel.exoPlayerState, ::onExoPlayerStateChanged)

        observe(viewModel.favoriteStateChanged, ::refreshFavoriteButton)

        // Any error emission opens the music-player error dialog, whose retry replays the last
        // URL.
        viewModel.exoPlayerStateError.observe(viewLifecycleOwner) {
            fireErrorDialogMusicPlayer()
        }

        observe(viewModel.durationProgress, ::songProgressChanged)

        // The permissions screen reports back under "requestKey". A non-null autoSetAction must be
        // a SetAsType constant name, otherwise valueOf throws. navigateToPermissionsFragment sends
        // the string form of lastSetAsInvokeType, which is expected back here.
        setFragmentResultListener("requestKey") { _, bundle ->
            val result = bundle.getString("autoSetAction")
            if (result != null) {
                // Resumes the stored request, for example RINGTONE calls setAsRingtone with
                // lastClickedRingtoneUrl and lastClickeRingtoneName.
                ContinueToSetAsFunction(SetAsType.valueOf(result))
            }
        }

        // Handle the category based actions
        lifecycleScope.launch(Dispatchers.Main) {
            ringtoneCatId = viewModel.ReturnCatId(args.ringtoneFullData.ringtone.id)
            val currentLocal = Utils.GetCurrentLocale(requireContext())
            // The category is fetched for the device's current locale, so its display name matches
            // the UI language. The English name is fetched separately for analytics.
            categoryFullData = viewModel.getCategoryByCategoryId(ringtoneCatId, currentLocal)

            if (categoryFullData != null) {
                numOfItemsLabel = "${categoryFullData.category.number_of_ringtones}"
            }

            // Analytics use the English category name whatever the UI language.
            observe(viewModel.getCategoryNameInEnglish(categoryFullData.category.id)) {
                categoryNameOnEnglish = it
            }

            observe(viewModel.IscategoryLocked(ringtoneCatId), ::refreshCategoryLockState)

            observe(viewModel.getCategoryLockType(ringtoneCatId), ::categoryLockTypeReceived)
        }

        // The premium, download-state, set-as-type and rewarded-video observers are registered
        // right away, independent of the category lookup above.
        observe(viewModel.isUserPremium(), ::isUserPremiumStateChanged)

        observe(viewModel.downloadState, ::onDownloadSoundStateChanged)

        observe(viewModel.typeOfSetAsType, ::typeOfSetAsChanged)

        observe(rewordedVideoManager.videoAdState, ::rewordedVideoStateChanged)

        // Registered last, once the binding the callback reads is ready.
        handleOnBackPressed()
    }

    /**
     * Shows a toast only when the user added a favourite. Removing one is silent.
     */
    private fun favStateChangedByUser(setedAsFav: Boolean) {
        if (setedAsFav) {
            Toast.makeText(
                requireActivity(),
                com.landetor.core.R.string.added_to_favorites_toast,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * executePendingBindings applies the new value to the views at once instead of on the next
     * frame.
     */
    private fun refreshFavoriteButton(favorite: Boolean) {
        viewBinding.isFavorite = favorite
        viewBinding.executePendingBindings()
    }

    /**
     * Shows the check mark for the set-as row that just completed. Each branch only sets a row to
     * VISIBLE, and nothing here hides marks again.
     */
    private fun typeOfSetAsChanged(setAsType: SetAsType) {
        when (setAsType) {
            SetAsType.RINGTONE -> {
                viewBinding.includeSetAsOptions.ringtoneCheck.visibility = View.VISIBLE
            }
            SetAsType.CONTACT -> {
                viewBinding.includeSetAsOptions.contactCheck.visibility = View.VISIBLE
            }
            SetAsType.ALARM -> {
                viewBinding.includeSetAsOptions.alarmCheck.visibility = View.VISIBLE
            }
            SetAsType.NOTIFICATION -> {
                viewBinding.includeSetAsOptions.notificationCheck.visibility = View.VISIBLE
                Timber.i("viewModel.typeOfSetAsType SetAsType.NOTIFICATION")
            }
            SetAsType.DOWNLOAD -> {
                viewBinding.includeSetAsOptions.downloadCheck.visibility = View.VISIBLE
                Timber.i("viewModel.typeOfSetAsType SetAsType.NOTIFICATION")
            }
            else -> {
                Timber.i("viewModel.typeOfSetAsType SetAsType. else")
            }
        }

        /*Reset the default value*/
        if (setAsType != SetAsType.NONE) {
            viewModel.typeOfSetAsType.postValue(SetAsType.NONE)
        }

    }

    /**
     * Only the Reworded state acts. It shows the unlocked dialog and has the view model clear the
     * lock for ringtoneCatId, and the lock observer then updates categoryIsLocked. Every other
     * state is ignored.
     */
    private fun rewordedVideoStateChanged(rewordedVideoStates: RewordedVideoUIStates) {
        when (rewordedVideoStates) {
            RewordedVideoUIStates.Reworded -> {
                Timber.v("Video Reworded")
                fireCategoryUnlockedDialog()
                viewModel.updateCategoryLockState(ringtoneCatId, false)
            }
            else -> {
            }
        }
    }

    /**
     * Back first closes the download popup if it is open. Only a second back shows the
     * screen-change ad and pops this destination. Because the callback is bound to
     * viewLifecycleOwner, it is removed when the view is destroyed.
     */
    private fun handleOnBackPressed() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (viewBinding.includeSetAsOptions.downloadPopup.isVisible) {
                    viewBinding.includeSetAsOptions.downloadPopup.visibility = View.GONE
                } else {
                    Log.e("on_screen_change", "call 4")
                    adsManager.showAdOnScreenChange()
                    findNavController().popBackStack()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Replays a set-as action from the stored fields rather than the current arguments, so it must
     * run only after setLastClickedRingtoneData. NONE and null do nothing. It is called from the
     * fragment-result listener and from the set-as error dialog's retry.
     */
    private fun ContinueToSetAsFunction(setAsType: SetAsType) {
        when (setAsType) {
            SetAsType.RINGTONE -> {
                viewModel.setAsRingtone(
                    lastClickedRingtoneUrl,
                    lastClickeRingtoneName
                )
            }
            SetAsType.CONTACT -> {
                viewModel.setAsContact(
                    lastClickedRingtoneUrl,
                    lastClickeRingtoneName,
                    this
                )
            }
            SetAsType.ALARM -> {
                viewModel.setAsAlarm(lastClickedRingtoneUrl, lastClickeRingtoneName)
            }
            SetAsType.NOTIFICATION -> {
                viewModel.setAsNotification(
                    lastClickedRingtoneUrl,
                    lastClickeRingtoneName
                )
            }
            SetAsType.DOWNLOAD -> {
                viewModel.saveSound(lastClickeRingtoneName, lastClickedRingtoneUrl)
            }
            else -> {
            }
        }
    }


    /**
     * The play button toggles playback through the view model. Offline taps open the no-internet
     * dialog and never reach the player.
     */
    private fun setUpPlayerButtons(ringtone: Ringtone) {
        viewBinding.includePlayer.playBtn.setOnClickListener {
            if (!isOnline) {
                fireNoInternetDialog()
                return@setOnClickListener
            }
            viewModel.playStopSounds(ringtone)
        }
    }


    private fun setUpSetAsOptions(ringtoneUrl: String, name: String) {
        // This full-screen layer is made visible only together with the download popup. Any touch
        // on it hides both. performClick on ACTION_UP keeps accessibility click handling working.
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        viewBinding.popUpColliderForClick.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_UP)
                view.performClick()

            if (viewBinding.includeSetAsOptions.downloadPopup.isVisible) {
                viewBinding.includeSetAsOptions.downloadPopup.visibility = View.GONE
                viewBinding.popUpColliderForClick.visibility = View.GONE
            }

            return@setOnTouchListener false
        }

        // Each of the five set-as handlers runs the same steps in the same order. It logs the
        // click, stops playback, checks connectivity and the lock gate, records the request, then
        // either opens the permissions screen or starts the action. The click is logged even when
        // a later step stops the flow.
        viewBinding.includeSetAsOptions.setAsRingtoneWrap.setOnClickListener {
            Timber.i("set_as_ringtone_wrap click setUpSetAsOptions ringtoneUrl $ringtoneUrl")

            logClickOnSetAsClick()

            viewModel.stopSounds()
            if (!isOnline) {
                fireNoInternetDialog()
                return@setOnClickListener
            }

            // The action is blocked only when all three conditions hold. For example, locked, not
            // premium and lockType VIDEO_LOCK goes to unlockCategory, while a premium user passes
            // whatever the lock state.
            if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.value) {
                Timber.i("setUpSetAsOptions categoryIsLocked = true")
                unlockCategory()
                return@setOnClickListener
            }

            // Recorded after the lock gate, so a blocked tap does not overwrite an earlier pending
            // request. It must come before the permission check, because the permissions screen
            // and its result read these fields.
            setLastClickedRingtoneData(ringtoneUrl, name, SetAsType.RINGTONE)

            Timber.v("set_as_ringtone_tv clicked $ringtoneUrl")
            /*handling permissions*/
            if (!viewModel.checkIfAllRequiredPermissionsAreAllowed(
                    requireActivity(),
                    SetAsType.RINGTONE
                )
            ) {
                // The action is not run here. It resumes through the "requestKey" fragment result
                // once the permissions screen reports back.
                navigateToPermissionsFragment()
                return@setOnClickListener
            } else {
                viewModel.setAsRingtone(
                    ringtoneUrl,
                    name
                )
            }

        }

        viewBinding.includeSetAsOptions.setAsAlarmWrap.setOnClickListener {

            logClickOnSetAsClick()

            viewModel.stopSounds()
            if (!isOnline) {
                fireNoInternetDialog()
                return@setOnClickListener
            }

            if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.value) {
                unlockCategory()
                return@setOnClickListener
            }

            setLastClickedRingtoneData(ringtoneUrl, name, SetAsType.ALARM)

            /*handling permissions*/
            if (!viewModel.checkIfAllRequiredPermissionsAreAllowed(
                    requireActivity(),
                    SetAsType.ALARM
                )
            ) {
                navigateToPermissionsFragment()
                return@setOnClickListener
            } else {
                viewModel.setAsAlarm(
                    ringtoneUrl,
                    name
                )
            }
        }

        viewBinding.includeSetAsOptions.setAsSmsNotifWrap.setOnClickListener {

            logClickOnSetAsClick()

            viewModel.stopSounds()
            if (!isOnline) {
                fireNoInternetDialog()
                return@setOnClickListener
            }

            if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.value) {
                unlockCategory()
                return@setOnClickListener
            }

            setLastClickedRingtoneData(ringtoneUrl, name, SetAsType.NOTIFICATION)

            /*handling permissions*/
            if (!viewModel.checkIfAllRequiredPermissionsAreAllowed(
                    requireActivity(),
                    SetAsType.NOTIFICATION
                )
            ) {
                navigateToPermissionsFragment()
                return@setOnClickListener
            } else {
                viewModel.setAsNotification(
                    ringtoneUrl,
                    name
                )
            }
        }

        viewBinding.includeSetAsOptions.setAsContactWrap.setOnClickListener {

            logClickOnSetAsClick()

            viewModel.stopSounds()
            if (!isOnline) {
                fireNoInternetDialog()
                return@setOnClickListener
            }

            if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.value) {
                unlockCategory()
                return@setOnClickListener
            }

            setLastClickedRingtoneData(ringtoneUrl, name, SetAsType.CONTACT)

            /*handling permissions*/
            if (!viewModel.checkIfAllRequiredPermissionsAreAllowed(
                    requireActivity(),
                    SetAsType.CONTACT
                )
            ) {
                navigateToPermissionsFragment()
                return@setOnClickListener
            } else {
                // Passes the fragment itself to the view model. The contact choice comes back
                // through onActivityResult, which finishes the set-as and logs it.
                viewModel.setAsContact(
                    ringtoneUrl,
                    name,
                    this
                )
            }
        }

        viewBinding.includeSetAsOptions.downloadWrap.setOnClickListener {

            logClickOnSetAsClick()

            viewModel.stopSounds()
            if (!isOnline) {
                fireNoInternetDialog()
                return@setOnClickListener
            }

            if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.value) {
                unlockCategory()
                return@setOnClickListener
            }

            setLastClickedRingtoneData(ringtoneUrl, name, SetAsType.DOWNLOAD)

            /*handling permissions*/
            if (!viewModel.checkIfAllRequiredPermissionsAreAllowed(
                    requireActivity(),
                    SetAsType.DOWNLOAD
                )
            ) {
                navigateToPermissionsFragment()
                return@setOnClickListener
            } else {
                // saveSound takes the name first and the URL second, the reverse of the setAs
                // calls.
                viewModel.saveSound(name, ringtoneUrl)
            }
        }
    }

    /**
     * Sends the click events with the category and ringtone names cleaned by
     * specialCharactersRemover and cut to 40 characters. For example, a 55-character name keeps
     * characters 0 to 39. An extra event is sent when the ringtone id is in the helper's list of
     * external ids.
     */
    fun logClickOnSetAsClick() {
        var catName = Utils.specialCharactersRemover(categoryNameOnEnglish)
        if (catName.length > 40)
            catName = catName.substring(0, 40)

        // The name comes from the shared lastUsedRingtone, while the ids below come from this
        // fragment's arguments.
        var rtName = Utils.specialCharactersRemover(lastUsedRingtone.ringtone.name)
        if (rtName.length > 40)
            rtName = rtName.substring(0, 40)

        appEventsHelper.logEvent(
            listOf(AnalyticsType.Firebase),
            false,
            "set_rt_click",
            ParameterObject("cat_name", catName),
            ParameterObject("rngt_name", rtName)
        )

        appEventsHelper.logEvent(
            listOf(AnalyticsType.Firebase),
            false,
            "used_ringtone",
            ParameterObject("item_id", args.ringtoneFullData.ringtone.id)
        )

        if (appEventsHelper.listOfExternalRingtonesIDs.contains(args.ringtoneFullData.ringtone.id)) {
            appEventsHelper.logEvent(
                listOf(AnalyticsType.Firebase),
                false,
                "used_ringtone_external",
                ParameterObject("item_id", args.ringtoneFullData.ringtone.id)
            )
        }
    }

    /**
     * Shows the explanation popup after the first finished download only. The flag is written
     * before the popup is shown, so even an interrupted showing counts.
     */
    private fun showPopUpWhenDownloadIsFinished() {
        val pref = requireContext().getSharedPreferences(
            requireContext().packageName,
            Context.MODE_PRIVATE
        )

        if (pref.getBoolean(DOWNLOAD_POP_UP_SHOWN_PREFS_KEY, false).not()) {
            pref.edit().putBoolean(DOWNLOAD_POP_UP_SHOWN_PREFS_KEY, true).apply()

            // Before Android Q the text names a folder. The {{FILE_PATH}} placeholder becomes the
            // package name followed by "/Ringtones". From Q on, a different string without a path
            // is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                viewBinding.includeSetAsOptions.popupText.text =
                    requireContext().resources.getString(com.landetor.core.R.string.download_finished_popup_text_older_versions)
                        .replace("{{FILE_PATH}}", requireContext().packageName + "/Ringtones")
            } else {
                viewBinding.includeSetAsOptions.popupText.text =
                    requireContext().resources.getString(com.landetor.core.R.string.download_finished_popup_text)
            }

            // The collider goes up with the popup so that a touch anywhere outside the popup hides
            // both.
            viewBinding.popUpColliderForClick.visibility = View.VISIBLE
            // Set the content view to 0% opacity but visible, so that it is visible
            // (but fully transparent) during the animation.
            viewBinding.includeSetAsOptions.downloadPopup.alpha = 0f
            viewBinding.includeSetAsOptions.downloadPopup.visibility = View.VISIBLE

            // Animate the content view to 100% opacity, and clear any animation
            // listener set on the view.
            viewBinding.includeSetAsOptions.downloadPopup.animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(null)
        }
    }

    /**
     * Retry callback for the set-as error dialog. It repeats the last stored request, and a null
     * type does nothing.
     */
    private fun retryFunctionSetAs() {
        lastSetAsInvokeType?.let { invokeType ->
            ContinueToSetAsFunction(invokeType)
        }
    }

    private fun goToWifiSettings() {
       startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Retry callback for the music-player error dialog. The view model replays its last URL.
     */
    private fun retryFunctionMusicPlayer() {
        viewModel.RetryPlayingLastUrl()

    }

    /**
     * This and the next two functions are supplied as cancel or connected callbacks to dialog
     * events and perform no work.
     */
    private fun cancelFunctionSetAs() {

    }

    private fun cancelFunctionNoInternet() {

    }


    private fun cancelFunctionMusicPlayer() {

    }

    /**
     * This setter and the two after it only copy observed values into the fields the set-as gate
     * reads.
     */
    private fun categoryLockTypeReceived(lockType: Int) {
        this.lockType = lockType
    }

    private fun isUserPremiumStateChanged(isUserPremium: Boolean) {
        this.isUserPremium = isUserPremium
    }

    private fun onInternetConnected() {}

    private fun refreshCategoryLockState(categoryIsLocked: Boolean) {
        this.categoryIsLocked = categoryIsLocked
    }

    /**
     * The dialog is shown by whoever observes moduleNavigation on the shared model. This fragment
     * supplies the Wi-Fi, cancel and connected callbacks.
     */
    private fun fireNoInternetDialog() {
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.NoInternetConnection(
                ::goToWifiSettings,
                ::cancelFunctionNoInternet,
                ::onInternetConnected,
                true
            )
        )
    }

    private fun fireErrorDialogSetAs() {
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.ErrorGettingDataEvent(
                ::retryFunctionSetAs,
                ::cancelFunctionSetAs,
                true
            )
        )
    }

    private fun fireErrorDialogMusicPlayer() {
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.ErrorGettingDataEvent(
                ::retryFunctionMusicPlayer,
                ::cancelFunctionMusicPlayer,
                true
            )
        )
    }

    /**
     * Picks the unlock route from lockType. FREE does nothing, PREMIUM sends the go-pro event, and
     * VIDEO_LOCK or any unrecognised value opens the premium dialog through FireGoPremiumDialog.
     */
    private fun unlockCategory() {
        when (lockType) {
            CategoryLockTypeEnum.FREE.value -> {
                /*Category is FREE so no need to do any action here.*/
            }
            CategoryLockTypeEnum.VIDEO_LOCK.value -> {
                FireGoPremiumDialog()
            }
            CategoryLockTypeEnum.PREMIUM.value -> {
                communicationModel.goProEvent
                    .postValue(PremiumUserEvents.GoProFromDialog)
            }
            else -> {
                FireGoPremiumDialog()
            }
        }
    }

    /**
     * Stops playback when the fragment is destroyed. Any exception is swallowed so that teardown
     * continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            viewModel.stopSounds()
        } catch (ex: Exception) {

        }
    }

    /**
     * Only Playing shows the stop icon and only Buffering shows the spinner. Ready, Idle, Ended,
     * Error and Stop all show the play icon.
     */
    private fun onExoPlayerStateChanged(exoPlayerState: ExoPlayerState) {
        when (exoPlayerState) {
            ExoPlayerState.Buffering -> {
                setUILoadState()
            }
            ExoPlayerState.Ended -> {
                setUIStopState()
            }
            ExoPlayerState.Error -> {
                setUIStopState()
            }
            ExoPlayerState.Idle -> {
                setUIStopState()
            }
            ExoPlayerState.Playing -> {
                setUIPlayState()
            }
            ExoPlayerState.Ready -> {
                setUIStopState()
            }
            ExoPlayerState.Stop -> {
                setUIStopState()
            }
        }
    }


    private fun setUIPlayState() {
        viewBinding.includePlayer.playBtn.setImageResource(com.landetor.core.R.drawable.ic_single_ringtone_stop)
        viewBinding.includePlayer.progressBar.visibility = View.INVISIBLE
    }

    private fun setUIStopState() {
        viewBinding.includePlayer.playBtn.setImageResource(com.landetor.core.R.drawable.ic_single_ringtone_play)
        viewBinding.includePlayer.progressBar.visibility = View.INVISIBLE
    }

    private fun setUILoadState() {
        // The icon is removed so that only the progress spinner shows while buffering.
        viewBinding.includePlayer.playBtn.setImageDrawable(null)
        viewBinding.includePlayer.progressBar.visibility = View.VISIBLE

    }


    /**
     * Sets the shared lastUsedRingtone first, because logClickOnSetAsClick and songProgressChanged
     * read it. isFavorite is null when the ringtone has no favourites row.
     */
    private fun setCurrentRingtoneData(ringtoneData: RingtoneFullData) {
        lastUsedRingtone = ringtoneData
        viewBinding.ringtone = ringtoneData
        viewBinding.isFavorite = ringtoneData.ringtoneFavorites?.favorite
        viewBinding.executePendingBindings()

        // The click listeners capture this ringtone's URL and name. Calling this again replaces
        // them.
        setUpSetAsOptions(ringtoneData.ringtone.ringtone_url, ringtoneData.ringtone.name)
        setUpPlayerButtons(ringtoneData.ringtone)
    }

    /**
     * Shows the progress text only while the player is active. Otherwise the stored duration of
     * lastUsedRingtone is shown instead of a stale progress value.
     */
    private fun songProgressChanged(progress: String) {
        if (viewModel.isExoPlayerActive()) {
            viewBinding.ringtoneSingleDuration.text = progress
        } else {
            viewBinding.ringtoneSingleDuration.text = lastUsedRingtone.ringtone.duration
        }
    }

    /**
     * Drives the spinner on the row chosen by lastSetAsInvokeType. Started disables interaction
     * app-wide, and finished or failed re-enable it. Both end states post DownloadIdleState so
     * that a re-attached observer does not replay them.
     */
    private fun onDownloadSoundStateChanged(downloadSoundState: DownloadSoundState) {
        if (downloadSoundState.isDownloadStarted()) {

            NavigationStateManager.userInteractionState
                .postValue(UserInteractionEnabledState.DisabledUserInteraction)

            // The spinner replaces the icon of the tapped row only. The icon is made INVISIBLE
            // rather than GONE so the row keeps its size.
            when (lastSetAsInvokeType) {
                SetAsType.RINGTONE -> {
                    Timber.v("lastSetAsInvokeType RINGTONE")
                    viewBinding.includeSetAsOptions.downloadProgressSatAsRt.visibility = View.VISIBLE
                    viewBinding.includeSetAsOptions.ringtoneIcon.visibility = View.INVISIBLE
                }
                SetAsType.CONTACT -> {
                    Timber.v("lastSetAsInvokeType CONTACT")
                    viewBinding.includeSetAsOptions.downloadProgressSatAsContact.visibility =
                        View.VISIBLE
                    viewBinding.includeSetAsOptions.contactIcon.visibility = View.INVISIBLE
                }
                SetAsType.ALARM -> {
                    Timber.v("lastSetAsInvokeType ALARM")
                    viewBinding.includeSetAsOptions.downloadProgressSatAsAlarm.visibility =
                        View.VISIBLE
                    viewBinding.includeSetAsOptions.alarmIcon.visibility = View.INVISIBLE
                }
                SetAsType.NOTIFICATION -> {
                    Timber.v("lastSetAsInvokeType NOTIFICATION")
                    viewBinding.includeSetAsOptions.downloadProgressSatAsNotif.visibility =
                        View.VISIBLE
                    viewBinding.includeSetAsOptions.notificationIcon.visibility = View.INVISIBLE
                }
                SetAsType.DOWNLOAD -> {
                    Timber.v("lastSetAsInvokeType DOWNLOAD")
                    viewBinding.includeSetAsOptions.downloadProgressBar.visibility = View.VISIBLE
                    viewBinding.includeSetAsOptions.downloadIcon.visibility = View.INVISIBLE
                }
                else -> {
                    Timber.i("viewModel.typeOfSetAsType SetAsType. else")
                }
            }

        } else if (downloadSoundState.isDownloadFinished()) {
            when (lastSetAsInvokeType) {
                SetAsType.RINGTONE -> {
                    viewBinding.includeSetAsOptions.downloadProgressSatAsRt.visibility = View.INVISIBLE
                    viewBinding.includeSetAsOptions.ringtoneIcon.visibility = View.VISIBLE
                }
                SetAsType.CONTACT -> {
                    viewBinding.includeSetAsOptions.downloadProgressSatAsContact.visibility =
                        View.INVISIBLE
                    viewBinding.includeSetAsOptions.contactIcon.visibility = View.VISIBLE
                }
                SetAsType.ALARM -> {
                    viewBinding.includeSetAsOptions.downloadProgressSatAsAlarm.visibility =
                        View.INVISIBLE
                    viewBinding.includeSetAsOptions.alarmIcon.visibility = View.VISIBLE
                }
                SetAsType.NOTIFICATION -> {
                    viewBinding.includeSetAsOptions.downloadProgressSatAsNotif.visibility =
                        View.INVISIBLE
                    viewBinding.includeSetAsOptions.notificationIcon.visibility = View.VISIBLE
                }
                SetAsType.DOWNLOAD -> {
                    viewBinding.includeSetAsOptions.downloadProgressBar.visibility = View.INVISIBLE
                    viewBinding.includeSetAsOptions.downloadIcon.visibility = View.VISIBLE
                    showPopUpWhenDownloadIsFinished()
                }
                else -> {
                    Timber.i("viewModel.typeOfSetAsType SetAsType. else")
                }
            }
            //reset the default state to idle
            viewModel.downloadState.postValue(DownloadSoundState.DownloadIdleState)

            NavigationStateManager.userInteractionState
                .postValue(UserInteractionEnabledState.EnabledUserInteraction)

            // The contact flow is skipped here because onActivityResult runs FireSetAsAd and
            // logEventForSetAs once the contact has been picked.
            if (lastSetAsInvokeType != SetAsType.CONTACT) {
                FireSetAsAd()
            }

            if (lastSetAsInvokeType != SetAsType.CONTACT) {
                logEventForSetAs()
            }

        } else if (downloadSoundState.isDownloadFailed()) {

            Timber.v("isDownloadFailed")
            // Every row is reset, not just the tapped one.
            resetProgressBarIconOnSeAsError()

            //reset the default state to idle
            viewModel.downloadState.postValue(DownloadSoundState.DownloadIdleState)
            NavigationStateManager.userInteractionState
                .postValue(UserInteractionEnabledState.EnabledUserInteraction)

            // The ad or rate prompt is posted before the error dialog. The error dialog's retry
            // replays the stored request through retryFunctionSetAs.
            FireSetAsAd()
            fireErrorDialogSetAs()
        }
    }

    /**
     * Hides all five spinners and shows all five icons, whatever lastSetAsInvokeType holds.
     */
    fun resetProgressBarIconOnSeAsError() {
        viewBinding.includeSetAsOptions.downloadProgressSatAsRt.visibility = View.INVISIBLE
        viewBinding.includeSetAsOptions.downloadProgressSatAsContact.visibility = View.INVISIBLE
        viewBinding.includeSetAsOptions.downloadProgressSatAsAlarm.visibility = View.INVISIBLE
        viewBinding.includeSetAsOptions.downloadProgressSatAsNotif.visibility = View.INVISIBLE
        viewBinding.includeSetAsOptions.downloadProgressBar.visibility = View.INVISIBLE
        viewBinding.includeSetAsOptions.ringtoneIcon.visibility = View.VISIBLE
        viewBinding.includeSetAsOptions.contactIcon.visibility = View.VISIBLE
        viewBinding.includeSetAsOptions.alarmIcon.visibility = View.VISIBLE
        viewBinding.includeSetAsOptions.notificationIcon.visibility = View.VISIBLE
        viewBinding.includeSetAsOptions.downloadIcon.visibility = View.VISIBLE
    }

    /**
     * A rate prompt, when RateHelper's condition for SET_AS holds, replaces the ad. Otherwise the
     * ad waits 300 ms. That coroutine uses the view's lifecycle scope, so it is cancelled if the
     * view is destroyed during the wait.
     */
    fun FireSetAsAd() {

        if (rateHelper.checkRateCondition(requireContext(), RateHelper.RateLocation.SET_AS)) {
            communicationModel.moduleNavigation
                .postValue(NavigationUserEvents.RateAppDialog)
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                delay(300)
                adsManager.showAdOnSetAs(AdsManager.AdModuleType.RINGTONE_TYPE)
            }
        }
    }

    /**
     * Reads categoryFullData, so the category lookup in onViewCreated must have finished.
     * numOfItemsLabel stays empty if that lookup has not set it.
     */
    fun FireGoPremiumDialog() {
        viewModel.OpenGoPremiumDialog(
            this,
            "${categoryFullData.catName.catName}",
            categoryFullData.category.image_url,
            numOfItemsLabel
        )
    }

    /**
     * Called after the Reworded video state. It shows the unlocked dialog on this fragment's child
     * manager and posts the confetti event for the shared model's observer.
     */
    private fun fireCategoryUnlockedDialog() {
        val categoryDialog = DialogCategoryUnlocked()
        val bundle = Bundle()
        bundle.putString("categoryName", "${categoryFullData.catName.catName}")
        bundle.putString("categoryImage", categoryFullData.category.image_url)
        categoryDialog.arguments = bundle
        categoryDialog.show(
            childFragmentManager,
            BaseDialogClass.Companion.DialogTags.CategoryUnlockedDialog.toString()
        )

        communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)
    }

    /**
     * The bundle carries the string form of the pending SetAsType, which returns through the
     * "requestKey" result and goes to SetAsType.valueOf.
     */
    private fun navigateToPermissionsFragment() {

        appEventsHelper.logEvent(listOf(AnalyticsType.Firebase), false, "permissions_screen_imp")

        val bundle = Bundle()
        bundle.putString("setAsAction", "$lastSetAsInvokeType")
        bundle.putString("ringtoneID", args.ringtoneFullData.ringtone.id)

        // Three global actions are tried in turn. NavController.navigate throws when an action is
        // unknown to the current graph, and each attempt is wrapped so one failure does not stop
        // the next.
        try {
            this.findNavController()
                .navigate(R.id.action_global_permissionsFragment, bundle)
        } catch (ex: Exception) {
        }

        try {
            this.findNavController()
                .navigate(R.id.action_global_permissionsFragmentFavorites, bundle)
        } catch (ex: Exception) {
        }

        try {
            this.findNavController()
                .navigate(R.id.action_global_permissionsFragmentSearch, bundle)
        } catch (ex: Exception) {
        }
    }


    /**
     * Handles request code 3000, which this code treats as the contact-pick result. The contact id
     * is the URI's last path segment, so a URI ending in /contacts/42 gives "42". A null URI
     * passes a null id and a null URI to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 3000) {
            if (resultCode == Activity.RESULT_OK) {
                var contactId: String? = null
                val uri = data?.data
                if (uri != null) {
                    contactId = uri.lastPathSegment
                }

                if (contactId != null)
                    Timber.v("contactId ---> requestCode%s", contactId)

                viewModel.changeContactRingtone(
                    contactId,
                    lastClickeRingtoneName,
                    lastClickedRingtoneUrl,
                    uri
                )

                logEventForSetAs()
            }
            // Runs on any result for this code, cancelled picks included, so the ad or rate prompt
            // follows every contact flow.
            FireSetAsAd()
        }
    }

    /**
     * Each call first increments the persistent all-actions counter, then the counter for
     * lastSetAsInvokeType. It sends one per-action event and one total event with names cut to 40
     * characters. For example, after the 3rd alarm and 7th overall, it sends set_as_alarm with
     * number_of_set 3 and set_as_anything with total_number_of_set 7.
     */
    fun logEventForSetAs() {

        utils.storeNumOfRngtSetAnything()
        val totalAllSet = utils.returnNumOfRngtSetAnything()

        var catName = Utils.specialCharactersRemover(categoryNameOnEnglish)
        if (catName.length > 40)
            catName = catName.substring(0, 40)

        var rtName = Utils.specialCharactersRemover(lastClickeRingtoneName)
        if (rtName.length > 40)
            rtName = rtName.substring(0, 40)

        var totalAllSetForAction = 0

        val eventName = when (lastSetAsInvokeType) {
            SetAsType.RINGTONE -> {
                utils.storeNumOfRngtSetRingtone()
                totalAllSetForAction = utils.returnNumOfRngtSetRingtone()
                "set_as_ringtone"
            }
            SetAsType.CONTACT -> {
                utils.storeNumOfRngtSetContact()
                totalAllSetForAction = utils.returnNumOfRngtSetContact()
                "set_as_contact"
            }
            SetAsType.ALARM -> {
                utils.storeNumOfRngtSetAlarm()
                totalAllSetForAction = utils.returnNumOfRngtSetAlarm()
                "set_as_alarm"
            }
            SetAsType.NOTIFICATION -> {
                utils.storeNumOfRngtSetNotif()
                totalAllSetForAction = utils.returnNumOfRngtSetNotif()
                "set_as_notif"
            }
            SetAsType.DOWNLOAD -> {
                utils.storeNumOfRngtSetSave()
                totalAllSetForAction = utils.returnNumOfRngtSetSave()
                "set_as_save"
            }
            else -> ""
        }

        appEventsHelper.logEvent(
            listOf(AnalyticsType.Firebase), false,
            eventName,
            ParameterObject("number_of_set", totalAllSetForAction),
            ParameterObject("cat_name", catName),
            ParameterObject("rngt_name", rtName)
        )


        appEventsHelper.logEvent(
            listOf(AnalyticsType.Firebase), false,
            "set_as_anything",
            ParameterObject("total_number_of_set", totalAllSet),
            ParameterObject("cat_name", catName),
            ParameterObject("rngt_name", rtName)
        )
    }

    /**
     * The parameters share the fields' names, so this. is needed to reach the fields.
     */
    private fun setLastClickedRingtoneData(
        lastClickedRingtoneUrl: String,
        lastClickeRingtoneName: String,
        lastSetAsInvokeType: SetAsType
    ) {
        this.lastClickedRingtoneUrl = lastClickedRingtoneUrl
        this.lastClickeRingtoneName = lastClickeRingtoneName
        this.lastSetAsInvokeType = lastSetAsInvokeType
    }
}
