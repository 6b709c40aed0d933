/*
 * Lists the ringtones of one category, with native ads placed among them, plays short previews and
 * opens a single ringtone screen when a row is tapped or swiped left. The lateinit dependencies
 * are filled from a Hilt entry point in onInitDependencyInjection. onInitDataBinding then builds
 * the view model, the adapter and the swipe helper that the later callbacks read. LiveData from
 * the view model flows into onViewDataChange, which merges ads at their configured positions and
 * submits the mixed list to the adapter, while user actions come back through onViewEvent. A
 * one-time flag shared by the tap and swipe paths allows one navigation per view creation, and
 * dialogs are posted to an activity-scoped communication model with callbacks into this fragment.
 */
package com.landetor.ringtones.ui.fragments

import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.database.ringtones.relations.RingtoneFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.permissions.PermissionsManager
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentRingtonesBinding
import com.landetor.ringtones.ui.adapter.RingtonesListAdapter
import com.landetor.ringtones.ui.adapter.holder.RingtoneViewHolder
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import com.landetor.ringtones.ui.viewmodels.RingtonesViewModel

import dagger.hilt.EntryPoints

import timber.log.Timber

/**
 * The view model is not created by the base class here: onInitDataBinding builds it with a
 * fragment-scoped viewModels() delegate and assigns it to viewModel.
 */
class RingtonesFragment : BaseFragment<FragmentRingtonesBinding, RingtonesViewModel>(R.layout.fragment_ringtones) {

    //*********************************************************************************************
    //****************************************  Injection  ****************************************
    //*********************************************************************************************

    lateinit var adsManager: AdsManager
    /**
     * Filled in onInitDependencyInjection; reading any of these lateinit fields before that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var musicService: MusicService
    lateinit var inAppHelper: InAppHelper
    lateinit var permissionManager: PermissionsManager
    lateinit var utils: Utils

    //*********************************************************************************************
    //****************************************  Variables  ****************************************
    //*********************************************************************************************

    var parcable: Parcelable? = null
    /**
     * Set in onPause to the index of the first visible row, or RecyclerView.NO_POSITION (-1) when
     * no row is visible.
     */
    private var savedPositionInList: Int = 0

    /**
     * Activity-scoped, so the same instance is shared with every fragment of the host activity;
     * dialog events posted here are shown outside this fragment.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    /**
     * Navigation arguments; categoryId is copied from here in onViewCreated and drives both the
     * ringtone query and the analytics events.
     */
    private val args: RingtonesFragmentArgs by navArgs()
    lateinit var categoryId: String
    /**
     * Ringtone count as text, without ads; for example 12 ringtones give "12".
     */
    var numOfItemsLabel: String = ""

    /**
     * Built in onInitDataBinding; the swipe callback and every observer use it.
     */
    lateinit var viewAdapter: RingtonesListAdapter

    private lateinit var linearLayoutManager: LinearLayoutManager


    /**
     * Drag directions are 0 and the swipe direction is LEFT only, so rows can be swiped but never
     * dragged.
     */
    private val itemTouchCallback = object :
        ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

        /**
         * Only ringtone rows can be swiped
         */
        override fun getSwipeDirs(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            return when (viewHolder) {
                is RingtoneViewHolder -> {
                    // Returns the LEFT flag given to the constructor; ad rows and any other holder
                    // type get 0, so the helper ignores swipes on them.
                    super.getSwipeDirs(recyclerView, viewHolder)
                }
                else -> {
                    0
                }
            }
        }

        /**
         * No drag directions are enabled, so moving is never started
         */
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean = true

        /**
         * A swiped ringtone opens its single ringtone screen
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The item is looked up by layout position and can be an ad or null; only a
            // RingtoneFullData leads to navigation.
            viewAdapter.getItemAtPosition(viewHolder.layoutPosition)?.let {
                if (it is RingtoneFullData) {
                    navigateToSingleRingtone(it)
                }
            }
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {

            // The base call moves the row by dX; anything drawn on c afterwards lands behind the
            // row and shows in the strip the row uncovers.
            super.onChildDraw(
                c,
                recyclerView,
                viewHolder,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
            val itemView = viewHolder.itemView
            val iconRight = ContextCompat.getDrawable(
                requireContext(),
                com.landetor.core.R.drawable.ic_arrow_right
            )!!
            var background =
                ColorDrawable(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))
            // Vertical gap that centers the icon, reused as its distance from the row edge; a 120
            // px row with a 48 px icon gives 36.
            val iconMarginVertical = (viewHolder.itemView.height - iconRight.intrinsicHeight) / 2


            // A row with top 300 and height 120 and a 48 px icon gives an icon top of 336 and an
            // icon bottom of 384.
            val iconTop =
                itemView.top + (itemView.height - iconRight.intrinsicHeight) / 2
            val iconBottom = iconTop + iconRight.intrinsicHeight
            when {
                dX > 0 -> { // Swiping to the right
                    val iconLeft = itemView.left + iconMarginVertical
                    val iconRightEdge = itemView.left + iconMarginVertical + iconRight.intrinsicWidth
                    iconRight.setBounds(iconRightEdge, iconTop, iconLeft, iconBottom)

                    background.setBounds(
                        itemView.left + 0,
                        itemView.top,
                        itemView.left + dX.toInt() + 20,
                        itemView.bottom
                    )
                }
                // On a left swipe the icon stays pinned to the right edge, inset by the same gap.
                dX < 0 -> { // Swiping to the left
                    iconRight.setBounds(
                        itemView.right - iconMarginVertical - iconRight.intrinsicWidth,
                        iconTop,
                        itemView.right - iconMarginVertical,
                        iconBottom
                    )
                    background = ColorDrawable(
                        ContextCompat.getColor(
                            requireContext(),
                            when {
                                // Gray until the row passes half of itemView.right, then green;
                                // with right 1080 the cutoff is -540, so dX -400 shows gray and dX
                                // -600 shows green.
                                dX > -itemView.right / 2 -> com.landetor.core.R.color.gray_700
                                else -> com.landetor.core.R.color.green
                            }
                        )
                    )
                    // Covers the strip from the row's moved edge to the right edge, plus 20 px
                    // under the row; right 1080 and dX -300 give a left bound of 760.
                    background.setBounds(
                        itemView.right + dX.toInt() - 20,
                        itemView.top,
                        itemView.right,
                        itemView.bottom
                    )
                }
                else -> {
                    // Zero bounds mean the background paints nothing while the row rests at dX 0.
                    background.setBounds(0, 0, 0, 0)
                }
            }
            background.draw(c)
            iconRight.draw(c)
        }
    }
    /**
     * Shared by the tap event and the swipe; the flag blocks repeat navigations until
     * onViewCreated sets it again.
     */
    private fun navigateToSingleRingtone(it: RingtoneFullData) {
        if (!oneTimeSwitchActive) return
        oneTimeSwitchActive = false
        // The preview keeps playing when the opened ringtone is the one already playing; any other
        // ringtone stops the player first.
        if (viewModel.currentRingtoneid != it.ringtone.id) {
            viewModel.stopPlayer()
        }
        findNavController().navigate(
            RingtonesFragmentDirections.actionRingtonesFragmentToSingleRingtoneFragment(
                it
            )
        )
    }

    /**
     * Adapter position of the row whose play/stop was last pressed; progress updates redraw only
     * this row.
     */
    var positionInList = 0
    var premiumUser = false
    /**
     * A fragment field, so it outlives view recreation and the category-opened event is logged
     * once per fragment instance.
     */
    var catOpenedEventFired = false
    private var oneTimeSwitchActive = true

    //*********************************************************************************************
    //****************************************  Binding  ******************************************
    //*********************************************************************************************

    override fun onInitDependencyInjection() {
        // Pulls each dependency from the application's Hilt component through the
        // DynamicModuleDependencies entry point.
        EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java).run {
            adsManager = adsManager()
            appEventsHelper = appEventsHelper()
            remoteConfigHelper = remoteConfigHelper()
            ringtonesRepository = ringtonesRepository()
            musicService = this.musicService()
            inAppHelper = this.inAppHelper()
            permissionManager = permissionsManager()
            utils = this.utils()
        }
    }

    override fun onInitDataBinding() {
        linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // initDependencies hands the view model the injected objects, so it needs
        // onInitDependencyInjection to have run first.
        val ringtonesViewModel: RingtonesViewModel by viewModels()
        ringtonesViewModel.initDependencies(
            ringtonesRepository,
            musicService,
            inAppHelper,
            appEventsHelper,
            utils
        )
        viewModel = ringtonesViewModel
        viewBinding.viewModel = viewModel
        viewAdapter = RingtonesListAdapter(viewModel, requireContext().applicationContext, adsManager)
        // Change animations are off because progress ticks call notifyItemChanged often, and a
        // cross-fade on each tick would flicker.
        viewBinding.includeRingonesList.ringtonesList.apply {
            adapter = viewAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        /**
         * Swiping a ringtone opens its single ringtone screen
         */
        ItemTouchHelper(
            itemTouchCallback
        ).attachToRecyclerView(viewBinding.includeRingonesList.ringtonesList)
    }



    //*********************************************************************************************
    //****************************************  Listeners  ****************************************
    //*********************************************************************************************

    /**
     * retry playing music Dialog clicked
     */
    fun retryFunctionMusicPlayer() {
        // Bound as the retry action of the player error dialog posted by
        // fireErrorDialogMusicPlayer.
        viewModel.RetryPlayingLastUrl()
    }

    fun cancelFunctionMusicPlayer() {

    }


    /**
     * Internet connected callback of the no internet dialog
     */
    fun onInternetConnected() {

    }

    /**
     * Go to wifi settings
     */
    fun goToWifiSettings() {
        // Passed to the no-internet dialog as its settings action; it opens the system Wi-Fi
        // settings screen.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Cancel internet connection dialog clicked
     */
    fun cancelFunctionNoInternet() {

    }


    //*********************************************************************************************
    //****************************************  Functions  ****************************************
    //*********************************************************************************************

    private fun fireNoInternetDialog() {
        // postValue can be called from any thread and delivers on the main thread later; the
        // method references let the dialog buttons call back into this fragment.
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.NoInternetConnection(
                ::goToWifiSettings,
                ::cancelFunctionNoInternet,
                ::onInternetConnected,
                true
            )
        )
    }

    private fun fireErrorDialogMusicPlayer() {
        // Posted each time exoPlayerStateError emits, so every player error brings up its own
        // dialog.
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.ErrorGettingDataEvent(
                ::retryFunctionMusicPlayer,
                ::cancelFunctionMusicPlayer,
                true
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Ad setup and loading is requested again on every resume, not only on first display.
        adsManager.addRingtoneListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()

        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asks for the notification permission through the manager, passing the host activity.
        permissionManager.requestNotificationPermissionIfRequired(requireCompatActivity())
        categoryId = args.categoryId
        // The generic category event uses the raw id; the named event is logged later in
        // onCatEngNameReceived.
        if (!catOpenedEventFired){
            appEventsHelper.logCategoryOpened(categoryId)
            catOpenedEventFired = true
        }
        // Re-arms navigation whenever the view is recreated, for example after returning from the
        // single ringtone screen.
        oneTimeSwitchActive = true
        // A translationZ of 100 draws this view above sibling views with a lower elevation.
        ViewCompat.setTranslationZ(requireView(), 100f)
        viewModel.resetCurrentSongId()
        Timber.tag(RingtonesFragment::class.java.name)
        // Keeps viewModel.isOnline in step with connectivity; null values leave it unchanged.
        ConnectionLiveData(
            requireCompatActivity()
        ).observe(viewLifecycleOwner) { isConnected ->
            isConnected?.let {
                viewModel.isOnline = it
            }
        }
        // Every observer is tied to viewLifecycleOwner, so each stops when the view is destroyed
        // and is registered again on the next onViewCreated.
        viewLifecycleOwner.observe(viewModel.getCategoryNameInEnglish(categoryId), ::onCatEngNameReceived)
        viewLifecycleOwner.observe(viewModel.getRingtonesByCategoryId(categoryId), ::onViewDataChange)
        viewLifecycleOwner.observe(viewModel.event, ::onViewEvent)
        viewLifecycleOwner.observe(viewModel.isUserPremium, ::userPremiumStateChanged)
        viewLifecycleOwner.observe(viewModel.durationProgress, ::songProgressChanged)
        viewLifecycleOwner.observe(adsManager.nativeAdStateChanges, ::nativeAdStateChanges)


        viewModel.exoPlayerStateError.observe(viewLifecycleOwner) {
            fireErrorDialogMusicPlayer()
        }
        viewModel.exoPlayerState.observe(viewLifecycleOwner) {
            // Any player state change redraws all rows so that each play/stop icon matches the
            // player.
            viewAdapter.notifyDataSetChanged()
        }

        handleOnBackPressed()
    }

    private fun userPremiumStateChanged(userIsPremium: Boolean) {
        premiumUser = userIsPremium
        Timber.e("UserPremiumStateChanged fired %s", userIsPremium)
    }

    fun songProgressChanged(progress: String) {
        viewModel.songProgress = progress
        // positionInList counts ads too, since it comes from the adapter position carried by the
        // PlayStopSound event.
        viewAdapter.notifyItemChanged(positionInList)
    }

    private fun onCatEngNameReceived(catEngName: String) {
        Timber.i("onCatEngNameReceived---> $catEngName")
        // Special characters are removed and the name is cut to 20 characters; a 25-character
        // cleaned name yields ringtones_ plus its first 20 characters plus _opened.
        val currentCatEngName =
            Utils.specialCharactersRemover(catEngName)
        var catForLogging = currentCatEngName
        catForLogging = if (catForLogging.length > 20) {
            catForLogging.subSequence(0, 20).toString()
        } else {
            catForLogging
        }
        val eventName = "ringtones_${catForLogging}_opened"
        appEventsHelper.logEvent(
            // Log event for the opened category
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            eventName
        )
    }

    private fun onViewDataChange(ringtonesList: List<RingtoneFullData>) {
        // Numbers 1 to n are assigned before any ads are inserted, so ad rows take no number and
        // ringtones keep consecutive numbers.
        val ringtoneListWithAds: MutableList<Any> = arrayListOf<Any>().apply {
            addAll(ringtonesList)
            ringtonesList.forEachIndexed { index, it ->
                it.ringtone.listNumberIndicator = index + 1
            }
        }
        numOfItemsLabel = ringtonesList.size.toString() + ""
        // fill ads
        val localAdsList = adsManager.ReturnAllAdsFromType(
            BaseNativeAd.NativeAdScreenType.RINGTONE_LIST_NATIVE
        ).orEmpty()
        // Ads go in one at a time, so each insert shifts what follows; with 10 ringtones and ad
        // positions 3 then 7, the list becomes r0 r1 r2 A r3 r4 r5 B r6 to r9.
        localAdsList.forEach {
            if (it is BaseNativeAd.ListNativeInterface) {
                val adPosition: Int = it.positionInList
                // The bound is the ringtone count, not the growing mixed list, so with 10
                // ringtones a position of 10 or more is skipped.
                if (adPosition >= 0 && adPosition < ringtonesList.size) {
                    ringtoneListWithAds.add(adPosition, it)
                }
            }
        }
        // submitList diffs the new list against the old one on a background thread before updating
        // the rows.
        viewAdapter.submitList(ringtoneListWithAds)
    }

    private fun onViewEvent(viewEvent: RingtoneListViewEvent) {
        when (viewEvent) {
            is RingtoneListViewEvent.OpenSingleRingtone -> {
                navigateToSingleRingtone(viewEvent.ringtoneFullData)
                // Returns here, while the other branches fall through to the end of the when.
                return
            }

            is RingtoneListViewEvent.PlayStopSound -> {
                viewModel.playStopSounds(viewEvent.ringtone)
                // Stored after playback is toggled so that later progress updates target this row.
                positionInList = viewEvent.position
            }

            is RingtoneListViewEvent.FireNoInternetDialog -> {
                fireNoInternetDialog()
                // Redraws every row after the dialog is posted.
                viewAdapter.notifyDataSetChanged()
            }
        }
    }


    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        // Any ad state change redraws the rows at every configured ad position; positions outside
        // the current list are skipped.
        remoteConfigHelper.getAdsRingtoneListConfiguration().adIDS.forEach { adInfo ->
            if (adInfo.position in 0 until viewAdapter.currentList.size) {
                viewAdapter.notifyItemChanged(adInfo.position)
            }
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stops preview playback whenever the view goes away, including when navigating to another
        // screen.
        viewModel.stopPlayer()
    }

    private fun handleOnBackPressed() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                // Back finishes the whole activity instead of popping the navigation stack,
                // stopping the player first.
                override fun handleOnBackPressed() {
                    viewModel.stopPlayer()
                    requireActivity().finish()
                }
            }
        // Registered with viewLifecycleOwner, so the callback is removed with the view and added
        // again on each onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onPause() {
        super.onPause()
        // Records the first visible row each time the fragment pauses.
        savedPositionInList = linearLayoutManager.findFirstVisibleItemPosition()
    }

}
