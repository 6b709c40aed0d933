/*
 * Shows one category's wallpapers as a list of rows holding three wallpapers each, with native ads
 * mixed in. onInitDependencyInjection pulls the helpers from a Hilt entry point. onInitDataBinding
 * then builds the view model, adapter and layout manager, and it uses wallpapersRepository and
 * inAppHelper, so injection has to run first. onViewCreated reads categoryId and subscribes to the
 * view model's and ad manager's streams. Each new wallpaper list is regrouped into rows, ads are
 * inserted at their configured positions and the result is submitted to the adapter; an
 * open-wallpaper event navigates to the single-wallpaper screen.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.extensions.observe
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.database.wallpapers.entity.Wallpaper
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.FragmentWallpapersBinding
import com.landetor.wallpapers.ui.adapter.WallpaperTrio
import com.landetor.wallpapers.ui.adapter.WallpapersListAdapter
import com.landetor.wallpapers.ui.viewevent.WallpaperListViewEvent
import com.landetor.wallpapers.ui.viewmodels.WallpapersViewModel
import dagger.hilt.EntryPoints
import timber.log.Timber

class WallpapersFragment : BaseFragment<FragmentWallpapersBinding, WallpapersViewModel>(R.layout.fragment_wallpapers) {

    lateinit var viewAdapter: WallpapersListAdapter
    /**
     * Set in onPause to the first visible adapter position, which counts ad rows as well as
     * wallpaper rows.
     */
    private var savedPositionInList: Int = 0
    private lateinit var linearLayoutManager: LinearLayoutManager

    lateinit var inAppHelper: InAppHelper
    lateinit var adsManager: AdsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var utils: Utils
    lateinit var remoteConfigHelper: RemoteConfigHelper

    lateinit var categoryId: String

    var numOfItemsLabel: String = ""
    /**
     * Lives on the fragment instance rather than the view, so the category-opened event is logged
     * once even if the view is re-created.
     */
    var catOpenedEventFired = false
    var premiumUser: Boolean = false

    override fun onInitDependencyInjection() {
        val hiltEntryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        adsManager = hiltEntryPoint.adsManager()
        appEventsHelper = hiltEntryPoint.appEventsHelper()
        inAppHelper =  hiltEntryPoint.inAppHelper()
        wallpapersRepository = hiltEntryPoint.wallpapersRepository()
        remoteConfigHelper = hiltEntryPoint.remoteConfigHelper()
        utils = hiltEntryPoint.utils()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list ads, the bottom ad, the banner and the rewarded ad are
        // requested again each time the screen comes back.
        adsManager.addWallpapersListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()
        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the argument is missing, so this screen cannot open without a
        // categoryId.
        categoryId = requireArguments().getString("categoryId")!!

        if (!catOpenedEventFired) {
            appEventsHelper.logCategoryOpened(categoryId)
            catOpenedEventFired = true
        }

        // Raises this view's elevation so it draws above sibling views with a lower Z.
        ViewCompat.setTranslationZ(requireView(), 100f)
        Timber.tag(javaClass.name)

        observe(viewModel.getCategoryNameInEnglish(categoryId), ::onCatEngNameReceived)
        observe(viewModel.getWallpapersByCategoryId(categoryId), ::onWallpapersListChange)
        observe(viewModel.event, ::onViewEvent)
        observe(viewModel.isUserPremium, ::userPremiumStateChanged)
        observe(adsManager.nativeAdStateChanges, ::nativeAdStateChanges)
        handleOnBackPressed()
    }

    private fun handleOnBackPressed() {
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed; back closes the whole activity instead of popping the navigation stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )
    }

    /**
     * Only records the flag and logs it.
     */
    private fun userPremiumStateChanged(userIsPremium: Boolean) {
        premiumUser = userIsPremium
        Timber.i("RefreshCatLockState--> UserPremiumStateChanged %s", userIsPremium)
    }

    override fun onInitDataBinding() {
        // The view model is scoped to this fragment and gets its repository and billing helper
        // before binding and the adapter are given it.
        val wallpapersViewModel: WallpapersViewModel by viewModels()
        wallpapersViewModel.initDependencies(wallpapersRepository, inAppHelper)
        viewModel = wallpapersViewModel
        viewBinding.viewModel = viewModel

        viewAdapter = WallpapersListAdapter(viewModel, adsManager)
        linearLayoutManager = LinearLayoutManager(context)

        // Change animations are off, so notifyItemChanged on ad rows rebinds them without a
        // crossfade.
        viewBinding.includeWallpapersList.wallpapersList.apply {
            adapter = viewAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    private fun onCatEngNameReceived(catEngName: String) {
        // The cleaned name is capped at 20 characters: a 25-character name keeps its first 20,
        // giving 11 + 20 + 7 = 38 characters in the event name, within Firebase's 40-character
        // limit.
        val removeSpecialLetters = Utils.specialCharactersRemover(catEngName)
        val cutCatNameToAvoidError =
            if (removeSpecialLetters.length > 20)
                removeSpecialLetters.subSequence(0, 20)
            else
                removeSpecialLetters
        val name = "wallpapers_" + cutCatNameToAvoidError + "_opened"
        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, name)
    }

    private fun onWallpapersListChange(listOfWallpapers: List<WallpaperFullData>) {
        val tempList: MutableList<Any> = ArrayList()
        val tempListTrio = ArrayList<WallpaperTrio>()
        // Counts wallpapers, not rows.
        numOfItemsLabel = listOfWallpapers.size.toString()

        // Group the wallpapers into rows of three
        var i = 0
        // i walks the wallpapers and j fills the slots of one row. Seven wallpapers give rows
        // [0,1,2], [3,4,5] and [6]; the last row sets only wllp1 and leaves the other slots at
        // their defaults. An empty list gives no rows.
        while (listOfWallpapers.size > i) {
            val wallpaperTrio = WallpaperTrio()
            var j = 0
            while (listOfWallpapers.size > i && j < 3) {
                when (j) {
                    0 -> {
                        wallpaperTrio.wllp1 = listOfWallpapers[i].wallpaper
                    }
                    1 -> {
                        wallpaperTrio.wllp2 = listOfWallpapers[i].wallpaper
                    }
                    2 -> {
                        wallpaperTrio.wllp3 = listOfWallpapers[i].wallpaper
                    }
                }
                j++
                i++
            }
            tempListTrio.add(wallpaperTrio)
        }

        tempList.addAll(tempListTrio)
        // Ad positions are checked against the row count, so an ad at a position equal to the row
        // count or higher is dropped and ads are never appended at the end. Each insert shifts
        // later items: with 5 rows and ads at 2 and 4, the second ad lands before what was row 3.
        val realWallpapersListSize = tempListTrio.size
        // Insert native ads at their configured positions inside the list
        val adsFromWallpapersList = adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.WALLPAPER_LIST_NATIVE).orEmpty()
        for (nativeAdsWallList in adsFromWallpapersList) {
            if (nativeAdsWallList is BaseNativeAd.ListNativeInterface) {
                val nativeAd: BaseNativeAd.ListNativeInterface = nativeAdsWallList
                val position = nativeAd.positionInList
                if (position >= 0 && position < realWallpapersListSize) {
                    tempList.add(position, nativeAd)
                }
            }
        }

        // A fresh list is built on every change, and the adapter compares it with the previous
        // one.
        viewAdapter.submitList(tempList)
    }

    private fun onViewEvent(viewEvent: WallpaperListViewEvent?) {
        // Other event types are ignored.
        if (viewEvent is WallpaperListViewEvent.OpenSingleWallpaper)
            navigateToSingleWallpaper(viewEvent.wallpaper)
    }

    private fun navigateToSingleWallpaper(wallpaper: Wallpaper) {
        // Any exception from this navigation is caught and dropped, so the second attempt below
        // still runs.
        try {
            val bundle = Bundle().apply {
                putString("wallpaperId", wallpaper.id)
                putString("categoryId", wallpaper.categoryID)
                putInt("singleWallpaperType", SingleWallpaperFragment.SingleWallpaperFragType.FROM_CATEGORY.type)
                putString("lastSearchTerm", "")
            }
            findNavController().navigate(R.id.action_global_permissionSearchCatsToSingle, bundle)
        } catch (e: Exception) {
        }

        try {
            // Passes the same arguments through the generated directions class; a failure here is
            // also swallowed, which leaves the user on the list.
            val action = WallpapersFragmentDirections.actionWallpapersFragmentToSingleFragment(
                wallpaperId = wallpaper.id,
                categoryId = wallpaper.categoryID,
                singleWallpaperType = SingleWallpaperFragment.SingleWallpaperFragType.FROM_CATEGORY.type,
                lastSearchTerm = ""
            )
            findNavController().navigate(action)
        } catch (e: Exception) {
        }
    }

    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        // Any ad state change refreshes the adapter item at each configured ad position. These
        // positions index the mixed list of rows and ads, and positions past the current list size
        // are skipped.
        for (adIndex in remoteConfigHelper.getAdsWallpaperListConfiguration().adIDS) {
            if (adIndex.position >= 0 && adIndex.position < viewAdapter.currentList.size) {
                viewAdapter.notifyItemChanged(adIndex.position)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reads the layout manager's first visible position as the fragment pauses.
        savedPositionInList = linearLayoutManager.findFirstVisibleItemPosition()
        Timber.v("onPause $savedPositionInList")
    }
}
