/*
 * Shows the user's favorite ringtones in a list mixed with native ads. It lets the user play or
 * stop previews and opens a ringtone's detail screen by tap or by swiping left. Dependencies come
 * from a Hilt entry point and must be set before onInitDataBinding, which builds the view model
 * and adapter from them; otherwise the lateinit fields throw on access. onViewCreated connects
 * view model and ads LiveData to adapter refreshes. Home navigation and dialogs are posted through
 * the activity-scoped communication model, and the player is stopped on back press and when the
 * view is destroyed.
 */
package com.landetor.ringtones.ui.fragments

import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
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
import com.landetor.core.exoplayer.ExoPlayerState
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentFavoritesBinding
import com.landetor.ringtones.ui.adapter.RingtonesListAdapter
import com.landetor.ringtones.ui.adapter.holder.RingtoneViewHolder
import com.landetor.ringtones.ui.viewevent.RingtoneListViewEvent
import com.landetor.ringtones.ui.viewmodels.FavoritesViewModel
import dagger.hilt.EntryPoints
import timber.log.Timber

class FavoritesFragment : BaseFragment<FragmentFavoritesBinding, FavoritesViewModel>(R.layout.fragment_favorites) {

    init {
        Timber.tag(FavoritesFragment::class.java.name)
    }

    /**
     * Created in onViewCreated; onChildDraw dereferences it with !!, so it has to exist before any
     * swipe is drawn.
     */
    private var swipeBackground: ColorDrawable? = null
    /**
     * Scoped to the activity, so other fragments of the same activity see the navigation and
     * dialog events posted here.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()
    /**
     * Each lateinit dependency below is assigned in onInitDependencyInjection; reading one earlier
     * throws.
     */
    lateinit var adsManager: AdsManager
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var utils: Utils
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var musicService: MusicService
    lateinit var appEventsHelper: AppEventsHelper

    /**
     * Adapter position of the row whose play/stop was last toggled; progress updates rebind only
     * this row.
     */
    var positionInList = 0
    /**
     * Id of the ringtone last toggled for playback.
     */
    var id = ""

    override fun onInitDependencyInjection() {
        // Looks up the DynamicModuleDependencies entry point on the application, so the fragment
        // gets its dependencies without being injected itself.
        val dependencies = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        adsManager = dependencies.adsManager()
        remoteConfigHelper = dependencies.remoteConfigHelper()
        utils = dependencies.utils()
        ringtonesRepository = dependencies.ringtonesRepository()
        musicService = dependencies.musicService()
        appEventsHelper = dependencies.appEventsHelper()
    }

    override fun onInitDataBinding() {
        // The viewModels() delegate is fragment-scoped, and the view model gets its dependencies
        // by hand instead of through a factory.
        val viewmodel: FavoritesViewModel by viewModels()
        viewmodel.initDependencies(ringtonesRepository, musicService, appEventsHelper, utils)

        viewModel = viewmodel
        viewBinding.viewModel = viewModel

        // The adapter receives the view model so that row actions can send RingtoneListViewEvents
        // back to onViewEvent.
        viewAdapter = RingtonesListAdapter(viewModel, requireContext().applicationContext, adsManager)
        viewBinding.includeListFavorites.favoriteList.apply {
            adapter = viewAdapter
            // no change animations on item updates
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        // Enables the left-swipe gesture defined by itemTouchCallback on the favorites list.
        ItemTouchHelper(itemTouchCallback).attachToRecyclerView(viewBinding.includeListFavorites.favoriteList)
    }

    /**
     * Ad placements are requested again on every resume, not only when the fragment is first
     * created.
     */
    override fun onResume() {
        super.onResume()
        adsManager.addRingtoneListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()
    }

    lateinit var viewAdapter: RingtonesListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.resetCurrentSongId()

        // Null connectivity values are ignored, so isOnline keeps its last known value until a
        // real true or false arrives.
        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) { isNetworkAvailable ->
            isNetworkAvailable?.let { viewModel.isOnline = it }
        }
        observe(viewLifecycleOwner, viewModel.data, ::onViewDataChange)
        observe(viewLifecycleOwner, viewModel.event, ::onViewEvent)
        observe(viewLifecycleOwner, viewModel.durationProgress, ::songProgressChanged)
        observe(viewLifecycleOwner, adsManager.nativeAdStateChanges, ::nativeAdStateChanges)
        // Any player state change rebinds every row, because the previously playing row and the
        // new one may both need to change.
        viewModel.exoPlayerState.observe(viewLifecycleOwner) {
            Timber.v("ringtone list refresh on exoPlayer state change (Play, Stop, Buffering")
            viewAdapter.notifyDataSetChanged()
        }
        viewModel.exoPlayerStateError.observe(viewLifecycleOwner, Observer<Boolean> {
            Timber.e("Favorites ringtone ---> , exoPlayerStateError")
            fireErrorDialogMusicPlayer()
        })

        // Green fill drawn behind a row while it is swiped left.
        swipeBackground = ColorDrawable(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))
        viewBinding.includeListFavoritesEmpty.browseBtn.setOnClickListener {
            communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeRootFromFavorites)
        }
        handleOnBackPressed()
    }

    /**
     * Drag directions are 0 and the only swipe direction is LEFT, so rows can be swiped but never
     * dragged.
     */
    private val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Only ringtone rows can be swiped; ad rows return 0 and do not react.
            return if (viewHolder is RingtoneViewHolder) super.getSwipeDirs(recyclerView, viewHolder) else 0
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            // The swipe does not delete anything: a RingtoneFullData row opens its detail screen,
            // and any other item type is ignored.
            val position = viewHolder.layoutPosition
            when (val item = viewAdapter.getItemAtPosition(position)) {
                is RingtoneFullData ->
                    navigateToSingleRingtone(ringtoneFullData = item)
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
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            val itemView = viewHolder.itemView

            // dX is negative while swiping left. For example, with right=1080 and dX=-300, the
            // fill spans x 760 to 1080, 20px wider than the exposed gap.
            if (dX < 0) {
                swipeBackground!!.setBounds(
                    itemView.right + dX.toInt() - 20,
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
            } else {
                // Zero-size bounds make the draw below paint nothing when the row is not moving
                // left.
                swipeBackground!!.setBounds(0, 0, 0, 0)
            }
            swipeBackground!!.draw(c)
        }
    }

    /**
     * Builds the adapter list from the ringtones and then inserts native ads at their configured
     * positions.
     */
    private fun onViewDataChange(ringtonesList: List<RingtoneFullData>) {
        val adapterList: MutableList<Any> = ArrayList()
        adapterList.addAll(ringtonesList)
        // The numbers are written onto the ringtone objects before any ads are inserted, so ads do
        // not shift them. Three ringtones get 1, 2, 3.
        var positionIndex = 0

        // NOTE: this is because list starts from 1
        ringtonesList.forEach { item ->
            item.ringtone.apply {
                positionIndex++
                listNumberIndicator = positionIndex
            }
        }

        Timber.v("ringtonesList " + ringtonesList.size)

        // Captured before insertion. Any ad position outside 0 until initialSize is dropped, while
        // positions index into the growing list. For [A,B,C], ad X at 1 then Y at 2 gives
        // [A,X,Y,B,C], and an ad at 5 is skipped.
        val initialSize = ringtonesList.size

        // A null result from the ads manager becomes an empty list, so no ads are inserted.
        val adsList = adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.RINGTONE_LIST_NATIVE).orEmpty()

        Timber.i("adsList size is---> " + adsList.size)

        for (ad in adsList) {
            if (ad is BaseNativeAd.ListNativeInterface) {
                if (ad.positionInList in 0 until initialSize) {
                    adapterList.add(ad.positionInList, ad)
                }
            }
        }

        viewAdapter.submitList(adapterList)
    }

    private fun onStateOfPlayerChanged(viewData: MutableLiveData<ExoPlayerState>) {
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the progress text on the view model and rebinds only the row at positionInList, which
     * was set by the last PlayStopSound event.
     */
    fun songProgressChanged(progress: String) {
        viewModel.songProgress = progress
        viewAdapter.notifyItemChanged(positionInList)
    }

    private fun onViewEvent(event: RingtoneListViewEvent) {
        when (event) {
            is RingtoneListViewEvent.OpenSingleRingtone -> navigateToSingleRingtone(event.ringtoneFullData)
            is RingtoneListViewEvent.PlayStopSound -> {
                viewModel.playStopSounds(event.ringtone)
                // Records which row and ringtone are playing so that songProgressChanged knows
                // which row to redraw.
                positionInList = event.position
                id = event.ringtone.id
            }
            is RingtoneListViewEvent.FireNoInternetDialog -> {
                fireNoInternetDialog()
                // Rebinds all rows after asking for the no-internet dialog.
                viewAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Used by both tap events and left swipes.
     */
    private fun navigateToSingleRingtone(ringtoneFullData: RingtoneFullData) {
        // Playback stops only when the current ringtone differs from the one being opened, so a
        // ringtone that is playing keeps playing on its own screen.
        if (viewModel.currentRingtoneid != ringtoneFullData.ringtone.id) {
            viewModel.stopPlayer()
        }
        findNavController().navigate(
            FavoritesFragmentDirections.actionFavoritesFragmentToSingleRingtoneFragment2(ringtoneFullData)
        )
    }

    private fun handleOnBackPressed() {
        // Enabled from the start and registered with viewLifecycleOwner, so it stops handling back
        // presses when the view is destroyed.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Playback stops before the request to go home is posted.
                viewModel.stopPlayer()
                communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeFromFavorites)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Logs the ad state change, then rebinds the rows at the ad positions from remote config.
     */
    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {

        Timber.i(
            "***** CategoryFragment--> state changed for ad %s to %s %s",
            nativeAdStateChanges.nativeAd.nativeAdScreenType,
            nativeAdStateChanges.nativeAdState,
            if ((nativeAdStateChanges.nativeAd is BaseNativeAd.ListNativeInterface)) {
                ("This is list type native ad and it's position in list is " + (
                    nativeAdStateChanges.nativeAd as BaseNativeAd.ListNativeInterface
                    ).positionInList)
            } else "and This is list type native"
        )

        // Positions outside the current list are skipped. With configured positions 2 and 8 and a
        // list of 6 items, only row 2 is rebound.
        remoteConfigHelper.getAdsRingtoneListConfiguration().adIDS.forEach {
            if (it.position >= 0 && it.position < viewAdapter.currentList.size) {
                viewAdapter.notifyItemChanged(it.position)
            }
        }
    }

    private fun fireNoInternetDialog() {
        // Asks the host, through the shared model, to show a no-internet dialog that calls back
        // into this fragment.
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.NoInternetConnection(
                openWifi = ::goToWifiSettings,
                cancelAction = ::cancelFunctionNoInternet,
                onInternetConnectedAction = ::onInternetConnected,
                true
            )
        )
    }

    private fun goToWifiSettings() {
        // Opens the system Wi-Fi settings screen.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    private fun onInternetConnected() {
        // no-op
    }

    private fun cancelFunctionNoInternet() {
        // no-op
    }

    private fun fireErrorDialogMusicPlayer() {
        // Asks the host to show a player error dialog whose retry action replays the last URL.
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.ErrorGettingDataEvent(
                retryAction = ::retryFunctionMusicPlayer,
                cancelAction = ::cancelFunctionMusicPlayer,
                true
            )
        )
    }

    private fun retryFunctionMusicPlayer() {
        // Delegates the retry to the view model, which replays the last URL.
        viewModel.RetryPlayingLastUrl()
    }

    private fun cancelFunctionMusicPlayer() {
        // no-op
    }

    /**
     * Stops playback so a preview does not keep playing after the list view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.stopPlayer()
    }
}
