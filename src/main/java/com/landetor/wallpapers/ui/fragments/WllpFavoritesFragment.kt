/*
 * Shows the user's favorite wallpapers in rows of three, with native ads placed between rows, and
 * opens a single-wallpaper screen when a favorite is chosen. onInitDependencyInjection fills the
 * lateinit services from a Hilt entry point, and onInitDataBinding needs them already set, because
 * it builds the view model and adapter from them. onViewCreated then observes favorites, view
 * events and ad state. Each favorites update is regrouped into trios, merged with ads and
 * resubmitted to the adapter. Back presses and the empty-state button post navigation events to
 * the activity-scoped communication model instead of navigating themselves.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.WllpFragmentFavoritesBinding
import com.landetor.wallpapers.ui.adapter.WallpaperTrio
import com.landetor.wallpapers.ui.adapter.WallpapersListAdapter
import com.landetor.wallpapers.ui.viewevent.WallpaperListViewEvent
import com.landetor.wallpapers.ui.viewmodels.WallpapersFavoritesViewModel
import dagger.hilt.EntryPoints
import timber.log.Timber

class WllpFavoritesFragment:
    BaseFragment<WllpFragmentFavoritesBinding, WallpapersFavoritesViewModel>(
        R.layout.wllp_fragment_favorites
    ) {

    /**
     * Scoped to the activity, so other fragments of the same activity observe the navigation
     * events posted here.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    lateinit var adsManager: AdsManager
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var inAppHelper: InAppHelper

    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var viewAdapter: WallpapersListAdapter

    override fun onInitDependencyInjection() {
        // The services come from an entry point on the application rather than field injection, so
        // they stay unset until this method runs.
        val dynamicDependencies = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)

        adsManager = dynamicDependencies.adsManager()
        remoteConfigHelper = dynamicDependencies.remoteConfigHelper()
        wallpapersRepository = dynamicDependencies.wallpapersRepository()
        inAppHelper = dynamicDependencies.inAppHelper()
    }

    override fun onInitDataBinding() {
        linearLayoutManager = LinearLayoutManager(context)

        // The delegate is scoped to this fragment, and initDependencies runs before the model is
        // handed to the base class and the binding.
        val wllpFavoritesViewModel by viewModels<WallpapersFavoritesViewModel>()
        wllpFavoritesViewModel.initDependencies(wallpapersRepository, inAppHelper)
        setViewModel(wllpFavoritesViewModel)

        viewBinding.viewModel = wllpFavoritesViewModel

        // The adapter gets the same view model instance that the layout binds to.
        viewAdapter = WallpapersListAdapter(wllpFavoritesViewModel, adsManager)

        viewBinding.includeWallpapersList.wallpapersList.adapter = viewAdapter
        viewBinding.includeWallpapersList.wallpapersList.layoutManager = linearLayoutManager
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(WallpapersFragment::class.java.name)

        observe(viewModel.favoritesData, ::onFavoritesListChange)
        observe(viewModel.event, ::onViewEvent)
        observe(adsManager.nativeAdStateChanges, ::nativeAdStateChanges)

        viewBinding.includeListFavoritesEmpty.browseBtn.setOnClickListener {
            communicationModel.goHomeEvent.postValue(
                NavigationUserEvents.GoToHomeRootFromFavorites
            )
        }

        handleOnBackPressed()
    }

    /**
     * Groups favorites in order into trios, for example 7 favorites become [0,1,2], [3,4,5], [6],
     * where the last trio leaves wllp2 and wllp3 unset.
     */
    private fun onFavoritesListChange(listOfWallpapers: List<WallpaperFullData>?) {
        val trioList = mutableListOf<WallpaperTrio>()
        var index = 0
        // A null list throws a NullPointerException at the !! here, while an empty list yields no
        // trios and so no ads either.
        while (index < listOfWallpapers?.size!!){
            val trio = WallpaperTrio()
            var counter = 0
            // counter chooses the slot (0, 1 or 2), and the index check stops a final partial trio
            // early.
            while (index < listOfWallpapers.size && counter < 3){
                when(counter) {
                    0 -> {
                        trio.wllp1 = listOfWallpapers[index].wallpaper
                    }
                    1 -> {
                        trio.wllp2 = listOfWallpapers[index].wallpaper
                    }
                    2 -> {
                        trio.wllp3 = listOfWallpapers[index].wallpaper
                    }
                }
                index++
                counter++
            }
            trioList.add(trio)
        }

        val listForAdapter = mutableListOf<Any>()
        listForAdapter.addAll(trioList)

        // SET ADS TO REGULAR LIST
        val sizeOfRegularList = trioList.size
        // Only ads implementing ListNativeInterface are inserted, at positionInList, if it is
        // below the trio count. Each insert shifts later items, so with 4 trios an ad at 1 gives
        // [t0, ad, t1, t2, t3]. A null result adds no ads.
        adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.WALLPAPER_LIST_NATIVE)?.forEach {
            if (it is BaseNativeAd.ListNativeInterface) {
                val position = it.positionInList
                if (position >= 0 && position < sizeOfRegularList)
                    listForAdapter.add(position, it)
            }
        }

        viewAdapter.submitList(listForAdapter)
    }

    private fun onViewEvent(viewEvent: WallpaperListViewEvent) {
        when(viewEvent) {
            is WallpaperListViewEvent.OpenFavoriteSingleWallpaper -> {
                navigateToSingleWallpaper(viewEvent.wallpaper)
            }
            else -> {}
        }
    }

    private fun navigateToSingleWallpaper(wallpaper: Wallpaper) {
        findNavController().navigate(
            WllpFavoritesFragmentDirections.actionFavoritesFragmentToSingleFragment2(
                wallpaperId = wallpaper.id,
                categoryId = wallpaper.categoryID,
                singleWallpaperType = SingleWallpaperFragment.SingleWallpaperFragType.FROM_FAVORITES.type,
                ""
            )
        )
    }

    /**
     * The event contents are ignored, and every change redraws the rows at the ad positions from
     * remote config that fall inside the adapter's current list.
     */
    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        remoteConfigHelper.getAdsWallpaperListConfiguration().adIDS.forEach { ad ->
            if (ad.position >= 0 && ad.position < viewAdapter.currentList.size)
                viewAdapter.notifyItemChanged(ad.position)
        }
    }

    private fun handleOnBackPressed() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Back does not pop this fragment itself, it only posts a go-home event for
                    // the activity's observers.
                    communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeFromFavorites)
                }
            }

        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        // Because it is enabled from the start, it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(this.viewLifecycleOwner, callback)
    }

    override fun onResume() {
        super.onResume()
        // These calls run on every resume, so ads are added and loaded again each time the
        // fragment returns to the foreground.
        adsManager.addWallpapersListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()
    }
}
