/*
 * Shows one category's wallpapers, the favourites or search results in a horizontally paged
 * ViewPager2, with loaded native ads placed among them, and lets the user save a wallpaper or set
 * it as wallpaper. onViewCreated wires it together: it observes connectivity, rewarded-video
 * state, lock state, premium state and the chosen wallpaper list, which flows through
 * onViewDataChange into the ImagePagerAdapter. Page callbacks drive three background layers
 * (previous, current, next). Their alpha follows the swipe, and their images reload once scrolling
 * stops. Save and set-as requests must pass online and lock checks before reaching the view model,
 * whose events return through useImageHandler. The lateinit helpers, view model and adapter filled
 * by onInitDependencyInjection and onInitDataBinding are read in onViewCreated, so those hooks
 * must have run first.
 */
package com.landetor.wallpapers.ui.fragments

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.constants.CategoryLockTypeEnum
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.common.ui.utils.HorizontalMarginItemDecoration
import com.landetor.common.ui.utils.transformations.ZoomOutPageTransformer
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.ads.video.RewordedVideoUIStates
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.relations.WallpaperFullData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.navigation.UserInteractionEnabledState
import com.landetor.core.permissions.PermissionsManager
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.SingleWallpaperFragmentBinding
import com.landetor.wallpapers.ui.adapter.ImagePagerAdapter
import com.landetor.wallpapers.ui.dialogs.DialogCategoryUnlocked
import com.landetor.wallpapers.ui.viewevent.ImageUsageEvent
import com.landetor.wallpapers.ui.viewmodels.SingleWallpaperViewModel
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.EntryPoints
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class SingleWallpaperFragment :
    BaseFragment<SingleWallpaperFragmentBinding, SingleWallpaperViewModel>(R.layout.single_wallpaper_fragment) {
    init {
        Timber.tag(SingleWallpaperFragment::class.java.name)
    }

    // Fields
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    private val args: SingleWallpaperFragmentArgs by navArgs()
    lateinit var imagePagerAdapter: ImagePagerAdapter
    lateinit var snackBarWithDownloadMassage: Snackbar
    var singleWallpaperFragType: SingleWallpaperFragType? = null
    /**
     * -1 means no page has been selected yet. It is saved in onSaveInstanceState and restored in
     * onViewCreated, which also decides whether onPageSelected loads backgrounds immediately.
     */
    var lastSelectedPageIndex = -1
    lateinit var lastClickedWallpaperId: String
    var isUserPremium = false
    /**
     * Starts locked and is cleared only by RefreshCatLockState, so save and set-as are gated until
     * the lock observer reports otherwise.
     */
    var categoryIsLocked = true
    /**
     * Starts as true and keeps its last value when ConnectionLiveData emits null.
     */
    var isOnline: Boolean = true
    private var lockType = 1
    /**
     * Filled from the category's wallpaper count once the category loads, and passed to the
     * go-premium dialog.
     */
    var numOfItemsLabel: String = ""

    // Dependencies/objects
    lateinit var rewordedVideoManager: RewordedVideoHelper
    lateinit var adsManager: AdsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var inAppHelper: InAppHelper
    lateinit var wallpapersRepository: WallpapersRepository
    lateinit var permissionsManager: PermissionsManager
    lateinit var categoryFullData: WallpaperFullCategoryData

    // Flags
    var initialPositionSet = false
    /**
     * Offset from the previous onPageScrolled call. A value near zero marks the start of a new
     * drag, when the swipe direction is decided again.
     */
    var tempPositionOffsetViewPager = 0.0F
    /**
     * True while the user drags toward the previous page. ViewPager2 then reports the previous
     * index with an offset that falls from 1 toward 0.
     */
    var viewPagerInLeftPart = false

    /**
     * Pulls each helper from a Hilt entry point on the application instead of field injection.
     * Every lateinit dependency below is set here, and onInitDataBinding passes them on to the
     * view model.
     */
    override fun onInitDependencyInjection() {
        val entryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        rewordedVideoManager = entryPoint.rewardedVideoHelper()
        adsManager = entryPoint.adsManager()
        appEventsHelper = entryPoint.appEventsHelper()
        inAppHelper = entryPoint.inAppHelper()
        wallpapersRepository = entryPoint.wallpapersRepository()
        permissionsManager = entryPoint.permissionsManager()
    }

    private fun RefreshCatLockState(categoryIsLocked: Boolean) {
        Timber.i("RefreshCatLockState $categoryIsLocked")
        this.categoryIsLocked = categoryIsLocked
    }

    /**
     * The try/catch makes sure the invoke-type key is always written. If reading lastInvokeType
     * throws, None is stored instead, so the unchecked cast in onViewCreated finds a value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try {
            outState.putSerializable(
                "lastWllpSetAsInvokeType",
                viewModel.lastInvokeType
            )
        } catch (e: Exception) {
            outState.putSerializable(
                "lastWllpSetAsInvokeType",
                SingleWallpaperViewModel.Companion.UseImageInvokeType.None
            )
        }
        outState.putInt("lastPagerIndex", lastSelectedPageIndex)
    }

    /**
     * Asks the ads manager to prepare every ad type this screen can show, each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()

        adsManager.addWallpaperViewPagerAds()
        adsManager.loadSetAsInterstitialIfNeeded()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.loadRewardedAd()
        adsManager.loadScreenChangeInterstitialIfNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Raises the root view to a high elevation so that it draws above sibling views in the
        // same container.
        ViewCompat.setTranslationZ(requireView(), 101F)
        Utils.singleWallpaperFragmentWasActive = true

        // Only on re-creation. The saved invoke type lets retryFunction repeat the right action,
        // and the saved index suppresses the first-selection background load in onPageSelected.
        if (savedInstanceState != null) {
            viewModel.lastInvokeType = savedInstanceState.getSerializable("lastWllpSetAsInvokeType") as SingleWallpaperViewModel.Companion.UseImageInvokeType
            lastSelectedPageIndex = savedInstanceState.getInt("lastPagerIndex")
        }

        requireCompatActivity()?.let { requireActivity ->
            ConnectionLiveData(requireActivity).observe(viewLifecycleOwner) {
                it?.let { isOnline = it }
            }
        }

        // When the rewarded video completes, the user sees the unlocked dialog and the category's
        // lock state is persisted as unlocked. The lock observer then feeds categoryIsLocked back
        // through RefreshCatLockState.
        rewordedVideoManager.videoAdState.observe(viewLifecycleOwner) {
            if (it == RewordedVideoUIStates.Reworded) {
                Timber.v("Video Reworded")
                fireCategoryUnlockedDialog()
                viewModel.updateCategoryLockState(args.categoryId, false)
            }
        }

        // Returns null for an unknown type number, and null falls through to the category list in
        // the when below.
        singleWallpaperFragType = SingleWallpaperFragType.getByValue(args.singleWallpaperType)
        lastClickedWallpaperId = args.wallpaperId

        // Runs asynchronously, so categoryFullData and numOfItemsLabel stay unset until the
        // category has loaded. FireGoPremiumDialog and fireCategoryUnlockedDialog need that data.
        lifecycleScope.launch {
            categoryFullData =
                viewModel.getCategoryByCategoryId(
                    args.categoryId,
                    Utils.GetCurrentLocale(requireActivity())
                )
            numOfItemsLabel = categoryFullData.category.number_of_wallpapers.toString()

            // The lock state arrives through RefreshCatLockState; a category with no unlock row
            // gives no value and stays locked.
            observe(viewModel.IscategoryLocked(args.categoryId), ::RefreshCatLockState)

            observe(viewModel.isUserPremium(), ::isUserPremiumStateChanged)
        }

        viewBinding.wallpaperviewpager.setOffscreenPageLimit(1)
        // You need to retain one page on each side so that the next and previous items are visible
        val nextItemVisibleRange =
            resources.getDimension(R.dimen.viewpager_next_item_visible)
        val currentItemHorizontalMargin =
            resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
        // The transformer shifts neighbouring pages by the peek width plus the margin, so part of
        // each neighbour shows beside the current page.
        val pageOffset = nextItemVisibleRange + currentItemHorizontalMargin
        val zoomOutPageTransformation = ZoomOutPageTransformer(pageOffset)
        viewBinding.wallpaperviewpager.setPageTransformer(zoomOutPageTransformation)

        // Add a horizontal margin between items
        val itemDecoration =
            HorizontalMarginItemDecoration(requireActivity(), R.dimen.viewpager_current_item_horizontal_margin)
        viewBinding.wallpaperviewpager.addItemDecoration(itemDecoration)

        // A custom page transformer is set above, so no list-level animation is involved. The
        // backgrounds are driven entirely by these three callbacks.
        viewBinding.wallpaperviewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Only at the start of a drag is the direction fixed. Example: on page 3, dragging
                // toward page 2 first reports position 2 with offset 0.95, so viewPagerInLeftPart
                // becomes true. Dragging toward page 4 reports position 3 with offset 0.1, so it
                // becomes false.
                if (Math.abs(tempPositionOffsetViewPager) < 0.05f) {
                    viewPagerInLeftPart = positionOffset > 0.5f
                    Timber.e("Setting uppppppp..... viewPagerInLeftPart")
                }
                // The sign tells SetupAlphaForBckgImages which neighbour to fade in. A negative
                // value fades in the previous layer, and a positive value fades in the next one.
                if (viewPagerInLeftPart) {
                    SetupAlphaForBckgImages(-positionOffset, position)
                } else {
                    SetupAlphaForBckgImages(positionOffset, position)
                }
                tempPositionOffsetViewPager = positionOffset
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                SetupCommandsView(position)
                // Loads backgrounds at once only for the very first selection. Later loads wait
                // for SCROLL_STATE_IDLE, so the three layers are not swapped in the middle of a
                // swipe.
                if (lastSelectedPageIndex < 0)
                    SetupImageSourcesForBackgroundImages(position)
                lastSelectedPageIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                Timber.i("onPageScrollStateChanged---> state %s", state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Once the pager settles, the layers are rebuilt around the final page, and
                    // the alpha is reset to show only the current layer.
                    SetupImageSourcesForBackgroundImages(lastSelectedPageIndex)
                }
            }
        })
        // imagePagerAdapter is created in onInitDataBinding. When the fragment is detached, the
        // pager gets no adapter.
        viewBinding.wallpaperviewpager.adapter = if (context == null) null else imagePagerAdapter
        // Setup view
        observe(
            when (singleWallpaperFragType) {
                SingleWallpaperFragType.FROM_SEARCH -> viewModel.searchLiveData
                SingleWallpaperFragType.FROM_FAVORITES -> viewModel.getFavorites()
                else -> viewModel.getWallpapersByCategoryId(args.categoryId)
            }, ::onViewDataChange
        )

        observe(viewModel.favStateChangedByUser, ::favStateChangedByUser)
        // The loader, image-use and permission streams all end in useImageHandler, which tells the
        // event types apart.
        observe(viewModel.eventForLoader, ::useImageHandler)
        observe(viewModel.eventForImageUse, ::useImageHandler)
        observe(viewModel.eventForPermissionFragment, ::useImageHandler)

        observe(adsManager.nativeAdStateChanges, ::nativeAdStateChanges)

        observe(viewModel.getCategoryLockType(args.categoryId), ::categoryLockTypeReceived)

        // The search list is rebuilt from the saved search term, with the opened wallpaper id
        // passed along so the view model can use it.
        if (singleWallpaperFragType == SingleWallpaperFragType.FROM_SEARCH) {
            lifecycleScope.launch {
                viewModel.refreshSearchList(args.lastSearchTerm, args.wallpaperId)
            }
        }

        handleOnBackPressed()
        // Covers the case where a page index was restored. If the adapter has no items yet, the
        // size check inside returns early.
        SetupImageSourcesForBackgroundImages(lastSelectedPageIndex)
    }

    private fun handleOnBackPressed() {
        // The callback is tied to viewLifecycleOwner, so it is removed with the view. A back press
        // shows the screen-change ad before popping this destination.
        requireActivity()!!.onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Log.e("on_screen_change", "call 3")
                    adsManager.showAdOnScreenChange()
                    findNavController().popBackStack()
                }
            })
    }

    /**
     * Reacts only to ads meant for this pager. It rebuilds the list from the wallpapers currently
     * shown, which drops the old ad entries, and onViewDataChange then re-inserts ads that are now
     * loaded.
     */
    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        if (nativeAdStateChanges.nativeAd.nativeAdScreenType != BaseNativeAd.NativeAdScreenType.WALLPAPER_VIEWPAGER_NATIVE)
            return
        val listOfWallpapers: List<WallpaperFullData> =
            imagePagerAdapter.currentList.filterIsInstance<WallpaperFullData>()
        // Skipped until the first list has been shown and scrolled into place, so an early ad
        // event cannot trigger the initial scroll before the data arrives.
        if (initialPositionSet)
            onViewDataChange(listOfWallpapers)
    }

    private fun SetupImageSourcesForBackgroundImages(position: Int) {
        if (position < 0)
            return
        if (imagePagerAdapter.currentList.size <= position)
            return
        // All three URLs are cleared first. A neighbour that is an ad, or no neighbour at all,
        // then leaves its layer empty instead of showing an earlier image.
        viewBinding.setCurrentImageUrl(null)
        viewBinding.setNextImageUrl(null)
        viewBinding.setPreviousImageUrl(null)
        val item = imagePagerAdapter.currentList[position]

        if (item is WallpaperFullData)
            viewBinding.setCurrentImageUrl(item.wallpaper.preview_image_url)
        if (position + 1 < imagePagerAdapter.currentList.size) {
            if (imagePagerAdapter.currentList[position + 1] is WallpaperFullData) {
                val nextElem =
                    imagePagerAdapter.currentList[position + 1] as WallpaperFullData
                viewBinding.setNextImageUrl(nextElem.wallpaper.preview_image_url)
            }
        }
        if (position - 1 >= 0) {
            if (imagePagerAdapter.currentList[position - 1] is WallpaperFullData) {
                val nextElem =
                    imagePagerAdapter.currentList[position - 1] as WallpaperFullData
                viewBinding.setPreviousImageUrl(nextElem.wallpaper.preview_image_url)
            }
        }
        // Resets to a resting state: only the current layer is visible. SetupAlphaForBckgImages
        // changes these values during the next drag.
        viewBinding.nextSliderBckgImage.setAlpha(0f)
        viewBinding.previousSliderBckgImage.setAlpha(0f)
        viewBinding.currentSliderBckgImage.setAlpha(1f)
        // Applies the binding changes now, not on the next frame, so the new images and alphas
        // appear together.
        viewBinding.executePendingBindings()
    }

    /**
     * position must be a valid index into currentList, because no bounds check is made here. An ad
     * page hides the commands and the favourite state, and it posts BackWithOutCredits. A
     * wallpaper page shows them, records the page in lastUsedWallpaper and posts BackWithCredits.
     */
    fun SetupCommandsView(position: Int) {
        Timber.i("onPageSelected---> position %s", position)
        val currentElem: Any? = imagePagerAdapter.currentList[position]

        viewModel.currentViewPagerItem = currentElem
        if (currentElem is WallpaperFullData) {
            lastUsedWallpaper = currentElem
            NavigationStateManager.navigationState.postValue(NavigationState.BackWithCredits)
        } else
            NavigationStateManager.navigationState.postValue(NavigationState.BackWithOutCredits)

        viewBinding.setShowCommands(currentElem is WallpaperFullData)
        // The favourite icon is shown only when the wallpaper's favourite record exists and its
        // flag is true. A missing record counts as not favourite.
        viewBinding.setIsFavWallpaper(currentElem is WallpaperFullData && currentElem.wallpaperFavorites?.favorite == true)
        viewBinding.executePendingBindings()
    }

    /**
     * Offsets within plus or minus 0.05 leave the alphas unchanged. Example: -0.3 sets current to
     * 0.3, previous to 0.7 and next to 0. A value of 0.3 sets current to 0.7, next to 0.3 and
     * previous to 0.
     */
    fun SetupAlphaForBckgImages(alphaFactorForCurrent: Float, lastSelectedIndex: Int) {
        Timber.i("position offsetttttt------> $alphaFactorForCurrent")
        if (alphaFactorForCurrent < -0.05) {
            viewBinding.nextSliderBckgImage.setAlpha(0f)
            viewBinding.currentSliderBckgImage.setAlpha(Math.abs(alphaFactorForCurrent))
            viewBinding.previousSliderBckgImage.setAlpha(1 - Math.abs(alphaFactorForCurrent))
        } else if (alphaFactorForCurrent > 0.05f) {
            viewBinding.previousSliderBckgImage.setAlpha(0f)
            viewBinding.currentSliderBckgImage.setAlpha(1 - Math.abs(alphaFactorForCurrent))
            viewBinding.nextSliderBckgImage.setAlpha(Math.abs(alphaFactorForCurrent))
        }
    }

    /**
     * Merges wallpapers and loaded native ads into one list for the adapter, scrolls to the opened
     * wallpaper the first time data arrives, and refreshes the commands for the current page after
     * every update.
     */
    private fun onViewDataChange(listOfWallpapers: List<WallpaperFullData>) {
        Timber.i("onViewDataChange---> %s", listOfWallpapers.size)
        val anyTempList = ArrayList<Any>()
        anyTempList.addAll(listOfWallpapers)
        val wllpListSize = listOfWallpapers.size

        val adsList =
            adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.WALLPAPER_VIEWPAGER_NATIVE).orEmpty()
        Timber.i("adsList size is---> " + adsList.size)
        // Ads are inserted in the order the manager returns them. Each insert shifts later items
        // right. Example: with 10 wallpapers and an ad at 3, the ad takes index 3 and the
        // wallpaper that was there moves to 4. The range check uses the wallpaper count, not the
        // growing list.
        for (nativeAd in adsList) {

            if (nativeAd is BaseNativeAd.ListNativeInterface) {
                val posInListProvided = nativeAd.positionInList
                if (posInListProvided >= 0 && posInListProvided < wllpListSize) {
                    if (adsManager.isNativeAdLoaded(nativeAd))
                        anyTempList.add(posInListProvided, nativeAd)
                }
            }
        }

        // The callback runs after the adapter has applied the new list, so currentItem and
        // currentList already reflect it.
        imagePagerAdapter.submitList(anyTempList) {
            if (anyTempList.size == 0) {
                // When the favourites list becomes empty, the screen navigates back. A navigation
                // failure is ignored.
                if (singleWallpaperFragType == SingleWallpaperFragType.FROM_FAVORITES) {
                    try {
                        findNavController().navigateUp()
                    } catch (e: Exception) {
                    }
                }

            } else {
                // Done only once per fragment instance, so later list updates keep the user's
                // current page and do not jump back to the opened wallpaper.
                if (!initialPositionSet) {
                    val posToScroll =
                        returnPostionForScroll(anyTempList, args.wallpaperId)
                    viewBinding.wallpaperviewpager.setCurrentItem(posToScroll, false)
                    initialPositionSet = true
                    SetupImageSourcesForBackgroundImages(posToScroll)
                }
                // Posted to the pager's queue so it runs after the pager has laid out the new
                // list. For favourites, requestTransform reapplies the page transformer to the
                // changed pages.
                viewBinding.wallpaperviewpager.post {
                    SetupCommandsView(viewBinding.wallpaperviewpager.currentItem)
                    if (singleWallpaperFragType == SingleWallpaperFragType.FROM_FAVORITES)
                        viewBinding.wallpaperviewpager.requestTransform()
                }
            }
        }
    }

    /**
     * Creates the fragment-scoped view model and hands it the helpers from
     * onInitDependencyInjection, which must already be set. The adapter shares the same view model
     * and ads manager.
     */
    override fun onInitDataBinding() {
        val singleWallpaperViewModel: SingleWallpaperViewModel by viewModels()
        singleWallpaperViewModel.initDependencies(
            wallpapersRepository, inAppHelper,
            permissionsManager, appEventsHelper,
            requireContext().applicationContext
        )
        viewModel = singleWallpaperViewModel

        imagePagerAdapter = ImagePagerAdapter(adsManager, viewModel)

        viewBinding.setViewModel(viewModel)
        viewBinding.setFragment(this)
    }

    /**
     * Returns the index of the first wallpaper whose id matches, skipping ads, or 0 when none
     * matches. Example: an ad at 0 and the match at 1 gives 1.
     */
    private fun returnPostionForScroll(
        adapterList: List<Any>,
        lastClickedWallpaerId: String
    ): Int {
        var posToScroll = 0
        for ((index, element) in adapterList.withIndex()) {
            if (element is WallpaperFullData) {
                if (element.wallpaper.id == lastClickedWallpaerId) {
                    posToScroll = index
                    break
                }
            }
        }
        return posToScroll
    }

    // base events
    internal fun useImageHandler(useImageUsageEvent: ImageUsageEvent) {
        Timber.v("onViewEvent called")
        // A press from a pager item runs the same online and lock checks as the set-as button.
        if (useImageUsageEvent is ImageUsageEvent.UseImageFromPagerAdapter)
            SetAsWallpaper()
        else if (useImageUsageEvent is ImageUsageEvent.UseImageIntentEvent) {
            startActivityForResult(useImageUsageEvent.intent, useImageUsageEvent.requestCode)
            Timber.v("onViewEvent called for ImageUsageEvent")
        } else if (useImageUsageEvent is ImageUsageEvent.GallerySaveNotificationEvent) {
            Timber.i("GallerySaveNotificationEvent---> %s", useImageUsageEvent.success)

            if (useImageUsageEvent.success) {
                // The duration is given in milliseconds. The snackbar is kept in a field so
                // onDestroy can dismiss it.
                val sBar = Snackbar.make(
                    viewBinding.snackBarParent,
                    resources.getString(com.landetor.core.R.string.snackbar_download_wallpapers),
                    1000
                )
                setTopLayoutParams(sBar)
                snackBarWithDownloadMassage = sBar
                snackBarWithDownloadMassage.show()
            } else fireErrorDialogOnSetAs()
        } else if (useImageUsageEvent is ImageUsageEvent.ActivateLoader) {
            // Blocks user interaction globally while a download or set-as is in progress, and
            // restores it when the loader is switched off.
            NavigationStateManager.userInteractionState.postValue(
                if (useImageUsageEvent.activate) UserInteractionEnabledState.DisabledUserInteraction
                else UserInteractionEnabledState.EnabledUserInteraction
            )

            if (!useImageUsageEvent.activate) {
                viewBinding.imagePagerCommands.progressBarSetWallpaper.visibility =
                    View.GONE
                viewBinding.imagePagerCommands.setAsBtn.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_set_as_wallpapers
                    )
                )
                viewBinding.imagePagerCommands.progressBarSave.visibility = View.GONE
                viewBinding.imagePagerCommands.saveBtn.visibility = View.VISIBLE
            } else {
                // Only the button for the running action is swapped for its progress bar. Any
                // other invoke type restores both buttons, as deactivation does.
                if (useImageUsageEvent.usageType == SingleWallpaperViewModel.Companion.UseImageInvokeType.SetAsWallPaper) {
                    viewBinding.imagePagerCommands.progressBarSetWallpaper.visibility =
                        View.VISIBLE
                    viewBinding.imagePagerCommands.setAsBtn.setImageDrawable(null)
                } else if (useImageUsageEvent.usageType == SingleWallpaperViewModel.Companion.UseImageInvokeType.Save) {
                    viewBinding.imagePagerCommands.progressBarSave.visibility = View.VISIBLE
                    viewBinding.imagePagerCommands.saveBtn.visibility = View.GONE
                } else {
                    viewBinding.imagePagerCommands.progressBarSetWallpaper.visibility =
                        View.GONE
                    viewBinding.imagePagerCommands.setAsBtn.setImageDrawable(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_set_as_wallpapers
                        )
                    )
                    viewBinding.imagePagerCommands.progressBarSave.visibility = View.GONE
                    viewBinding.imagePagerCommands.saveBtn.visibility = View.VISIBLE
                }
            }
        } else if (useImageUsageEvent is ImageUsageEvent.GettingImageErrorEvent) {
            // A failed fetch still schedules the set-as ad, and the error dialog offers
            // retryFunction to repeat the last action.
            FireSetAsAd(AdsManager.AdModuleType.WALLPAPER_TYPE_SET_AS_WLLP)
            fireErrorDialogOnSetAs()
        } else if (useImageUsageEvent is ImageUsageEvent.ActivatePermissionsFragment) {
            navigateToPermissionsFragment()
        }
    }

    private fun FireGallerySaveSnackNotif(imageUsageEvent: ImageUsageEvent) {
    }

    // favorite events
    internal fun favStateChangedByUser(setedAsFav: Boolean) {
        // Only adding a favourite shows a toast. Removal shows nothing.
        if (setedAsFav)
            Toast.makeText(
                requireActivity(),
                com.landetor.core.R.string.added_to_favorites_toast,
                Toast.LENGTH_SHORT
            ).show()
    }

    // SetAs AD
    fun FireSetAsAd(adModuleType: AdsManager.AdModuleType) {
        // Launched on the view's lifecycle, so the ad is dropped if the view is destroyed within
        // the 300 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300L)
            adsManager.showAdOnSetAs(adModuleType)
        }
    }

    // permissions
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the set-wallpaper request triggers the ad. The result code and data are ignored, so
        // a cancelled activity also triggers it.
        if (requestCode == SingleWallpaperViewModel.ACTIVITY_SET_WALLPAPER) FireSetAsAd(AdsManager.AdModuleType.WALLPAPER_TYPE_SET_AS_WLLP)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Timber.v("onRequestPermissionsResult called ")
        // Only request codes 2000 and 2001 map to a permission. For other codes no settings-dialog
        // check is made, but the view model is still notified.
        val fieldPermString = when (requestCode) {
            2000 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
            2001 -> Manifest.permission.WRITE_CONTACTS
            else -> null
        }

        fieldPermString?.let {
            // shouldShowRequestPermissionRationale returns false after a permanent denial, and
            // also when the permission is granted. In those cases the view model records that the
            // settings dialog is needed for this request code.
            if (!shouldShowRequestPermissionRationale(it)) viewModel.markSettingsDialogRequired(
                requestCode
            )
        }

        viewModel.onPermissionResult(requireActivity(), this)
    }

    /**
     * The analytics events are logged before any check, so they fire even when the save is
     * blocked. The item id is args.wallpaperId, the wallpaper the screen was opened with, not the
     * current page.
     */
    fun CheckPermissionAndSaveWallpaper() {
        // for analytics events

        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false, "wallpaper_save_single_list_item"
        )

        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false, "used_wallpaper",
            AppEventsHelper.ParameterObject("item_id", args.wallpaperId)
        )

        if (!isOnline) {
            fireNoInternetDialog()
            return
        }

        // Blocks only when the category is locked, the user is not premium, and the lock type is
        // not FREE. Any one of those being false lets the save proceed.
        if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.getValue()) {
            Timber.i("setUpSetAsOptions categoryIsLocked = true")
            unlockCategory()
            return
        }

        // Recorded before the call so that retryFunction and onSaveInstanceState know which action
        // to repeat.
        viewModel.lastInvokeType = SingleWallpaperViewModel.Companion.UseImageInvokeType.Save
        viewModel.saveWallpaper(requireActivity(), this)
    }

    /**
     * Mirrors CheckPermissionAndSaveWallpaper, with the same logging, offline and lock rules. It
     * ends in the view model's set-as flow instead of a save.
     */
    fun SetAsWallpaper() {
        // for analytics events
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false, "wallpaper_set_as_kruzno_dugme"
        )
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false, "used_wallpaper",
            AppEventsHelper.ParameterObject("item_id", args.wallpaperId)
        )

        if (!isOnline) {
            fireNoInternetDialog()
            return
        }

        if (categoryIsLocked && !isUserPremium && lockType != CategoryLockTypeEnum.FREE.getValue()) {
            Timber.i("setUpSetAsOptions categoryIsLocked = true")
            unlockCategory()
            return
        }

        viewModel.lastInvokeType = SingleWallpaperViewModel.Companion.UseImageInvokeType.SetAsWallPaper
        viewModel.setAsWallpaper()
    }

    internal fun categoryLockTypeReceived(lockType: Int) {
        this.lockType = lockType
    }

    // UnLock Category
    internal fun isUserPremiumStateChanged(isUserPremium: Boolean) {
        this.isUserPremium = isUserPremium
    }

    /**
     * VIDEO_LOCK and any unrecognised non-free type open the go-premium dialog. PREMIUM posts a
     * go-pro event to the activity-scoped model. FREE does nothing.
     */
    private fun unlockCategory() {
        if (lockType != CategoryLockTypeEnum.FREE.getValue()) {
            if (lockType == CategoryLockTypeEnum.VIDEO_LOCK.getValue()) {
                FireGoPremiumDialog()
            } else if (lockType == CategoryLockTypeEnum.PREMIUM.getValue()) {
                communicationModel.goProEvent.postValue(PremiumUserEvents.GoProFromDialog)
            } else {
                FireGoPremiumDialog()
            }
        }
    }

    /**
     * Requires categoryFullData, which is set only after the coroutine in onViewCreated has loaded
     * the category.
     */
    fun FireGoPremiumDialog() {
        viewModel.OpenGoPremiumDialog(
            this,
            categoryFullData.catName.catName.toString(),
            categoryFullData.category.image_url,
            numOfItemsLabel
        )
    }

    /**
     * Like FireGoPremiumDialog, this reads categoryFullData. After showing the dialog on the child
     * fragment manager, it posts the confetti event to the shared model.
     */
    private fun fireCategoryUnlockedDialog() {
        val dialogCategoryUnLocked = DialogCategoryUnlocked()
        val categoryInfo = Bundle()
        categoryInfo.putString(
            "categoryName",
            categoryFullData.catName.catName.toString()
        )
        categoryInfo.putString("categoryImage", categoryFullData.category.image_url)
        dialogCategoryUnLocked.arguments = categoryInfo
        dialogCategoryUnLocked.show(
            childFragmentManager,
            BaseDialogClass.Companion.DialogTags.CategoryUnlockedDialog.toString()
        )

        communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)
    }

    /**
     * The cast requires the snackbar's parent to be a CoordinatorLayout. Moving snackBarParent
     * into another layout type would make it throw.
     */
    fun setTopLayoutParams(sBar: Snackbar) {
        val view: View = sBar.view
        val params = view.layoutParams as CoordinatorLayout.LayoutParams
        params.gravity = Gravity.TOP
        view.layoutParams = params
    }

    /**
     * Each global action is tried in turn, and its exception is swallowed. An action the current
     * graph lacks fails quietly without stopping the next attempt.
     */
    private fun navigateToPermissionsFragment() {
        try {
            findNavController().navigate(R.id.action_global_wllpPermissionsFragment)
        } catch (ex: Exception) {
        }
        try {
            findNavController().navigate(R.id.action_global_wllpPermissionsFragmentFavorites)
        } catch (ex: Exception) {
        }
        try {
            findNavController().navigate(R.id.action_global_wllpPermissionsFragmentSearch)
        } catch (ex: Exception) {
        }
    }

    companion object {
        /**
         * Shared by all instances. It is set each time a wallpaper page is selected, and reading
         * it before any selection throws, since it is lateinit.
         */
        lateinit var lastUsedWallpaper: WallpaperFullData
    }

    enum class SingleWallpaperFragType(val type: Int, val span: Int) {
        FROM_CATEGORY(0, 1), FROM_FAVORITES(1, 2), FROM_SEARCH(2, 2);

        companion object {
            private val VALUES = values()

            /**
             * Unlike getByValue, this throws when no constant has the given type, instead of
             * returning null.
             */
            fun valueOf(type: Int): SingleWallpaperFragType {
                for (value in values()) {
                    if (value.type == type) {
                        return value
                    }
                }
                throw NoSuchElementException("Array contains no element matching the predicate.")
            }

            fun getByValue(value: Int): SingleWallpaperFragType? {
                for (swt in VALUES) if (swt.type == value) return swt
                return null
            }
        }
    }

    // Info alerts
    internal fun retryFunction() {
        // Compares by identity against the saved invoke type. None, or any other value, repeats
        // nothing.
        if (viewModel.lastInvokeType === SingleWallpaperViewModel.Companion.UseImageInvokeType.Save)
            CheckPermissionAndSaveWallpaper()
        else if (viewModel.lastInvokeType === SingleWallpaperViewModel.Companion.UseImageInvokeType.SetAsWallPaper)
            SetAsWallpaper()
    }

    internal fun cancelFunction() {
    }

    internal fun goToWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }

    private fun fireNoInternetDialog() {
        // Hands the dialog three callbacks: open Wi-Fi settings, cancel (which does nothing), and
        // retry the last action.
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.NoInternetConnection(
                ::goToWifiSettings, ::cancelFunction, ::retryFunction, true
            )
        )
    }

    private fun fireErrorDialogOnSetAs() {
        communicationModel.moduleNavigation.postValue(
            NavigationUserEvents.ErrorGettingDataEvent(
                ::retryFunction, ::cancelFunction, true
            )
        )
    }

    internal fun onInternetConnected() {}

    override fun onDestroy() {
        super.onDestroy()
        // The snackbar exists only after a successful save notification, so it is dismissed only
        // if it was created.
        if (::snackBarWithDownloadMassage.isInitialized) snackBarWithDownloadMassage.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the flag set in onViewCreated, so it is true only while this fragment's view
        // exists.
        Utils.singleWallpaperFragmentWasActive = false
    }
}
