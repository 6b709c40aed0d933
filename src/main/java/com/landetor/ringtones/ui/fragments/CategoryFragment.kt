/*
 * Shows a vertical list of ringtone categories with native ads mixed in, opens a category's
 * ringtone screen when one is tapped, and unlocks a category by showing a rewarded video.
 * onInitDependencyInjection fills the service fields from a Hilt entry point. onInitDataBinding
 * then builds the view model and adapter, and onViewCreated subscribes to the view model, ad,
 * video and cross-fragment streams. In the promo flow, goToCategoryUnlockFromPromoNotif loads a
 * category into promoNotifUnlockCategory and starts the video. When the video reports Reworded,
 * that category is unlocked and a dialog is shown. Pressing back finishes the whole activity
 * instead of popping navigation.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseDialogClass
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.ads.video.RewordedVideoUIStates
import com.landetor.core.database.ringtones.relations.CategoryFullData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentCategoriesBinding
import com.landetor.ringtones.ui.adapter.CategoryListAdapter
import com.landetor.ringtones.ui.dialogs.DialogCategoryUnlocked
import com.landetor.ringtones.ui.viewevent.CategoryListViewEvent
import com.landetor.ringtones.ui.viewmodels.CategoryViewModel
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import timber.log.Timber

class CategoryFragment : BaseFragment<FragmentCategoriesBinding, CategoryViewModel>(R.layout.fragment_categories) {
    lateinit var rewordedVideoManager: RewordedVideoHelper
    lateinit var adsManager: AdsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var ringtonesRepository: RingtonesRepository
    lateinit var inAppHelper: InAppHelper

    init {
        Timber.tag(CategoryFragment::class.java.name)
    }

    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()
    lateinit var viewAdapter: CategoryListAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private var fragmentCategoriesBinding: FragmentCategoriesBinding? = null
    /**
     * Category waiting to be unlocked after a promo notification's rewarded video. While it is
     * null, a Reworded video state unlocks nothing and shows no dialog.
     */
    var promoNotifUnlockCategory: CategoryFullData? = null
    /**
     * Mirror of the view model's premium flag, updated by the observer set up in onViewCreated.
     */
    var isPremium = false

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onInitDependencyInjection() {
        val moduleDependencies = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        rewordedVideoManager = moduleDependencies.rewardedVideoHelper()
        adsManager = moduleDependencies.adsManager()
        appEventsHelper = moduleDependencies.appEventsHelper()
        remoteConfigHelper = moduleDependencies.remoteConfigHelper()
        ringtonesRepository = moduleDependencies.ringtonesRepository()
        inAppHelper = moduleDependencies.inAppHelper()
    }

    /**
     * Reads ringtonesRepository, inAppHelper and adsManager, so onInitDependencyInjection must
     * have run first. Otherwise accessing those lateinit fields throws
     * UninitializedPropertyAccessException.
     */
    override fun onInitDataBinding() {
        val categoryListViewModel: CategoryViewModel by viewModels()
        with(categoryListViewModel) {
            initDependencies(this@CategoryFragment.ringtonesRepository, this@CategoryFragment.inAppHelper, requireContext().applicationContext)
            setViewModel(this)
        }
        viewBinding.viewModel = viewModel
        viewAdapter = CategoryListAdapter(requireContext().applicationContext, viewModel, adsManager)
        // Holds back restoring the saved scroll position until the adapter has items, so it still
        // applies when the list arrives after the view is created.
        viewAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewBinding.includeList.categoriesList.apply {
            adapter = viewAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Asks the ads manager for list ads, the fixed bottom ad and the banner on every resume, not
     * only on first display.
     */
    override fun onResume() {
        super.onResume()
        adsManager.addCategoryListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs the categories-screen impression to Firebase only when the app entry count is
        // exactly 1.
        if (Utils.getAppEntryNum(requireContext()) == 1L) appEventsHelper.logEvent(buildList { add(AppEventsHelper.AnalyticsType.Firebase) }, true, "ftu2_7_categories_scr_imp")

        observe(this, viewModel.categoriesData(), this::onViewDataChange)
        observe(this, viewModel.event, this::onViewEvent)
        observe(this, viewModel.isUserPremium, this::UserPremiumStateChanged)
        observe(this, adsManager.nativeAdStateChanges, this::nativeAdStateChanges)
        observe(this, InterFragmentCommunicationModel.goToCategoryUnlockFromPromoNotification, this::goToCategoryUnlockFromPromoNotif)
        observe(this, rewordedVideoManager.videoAdState, this::rewordedVideoStateChanged)
        // A second observer on the same premium LiveData, tied to the view lifecycle, that only
        // copies the value into isPremium.
        viewModel.isUserPremium.observe(viewLifecycleOwner) {
            Timber.v("isUserPremium observe fired $it")
            isPremium = it
        }
        handleOnBackPressed()
    }

    /**
     * The parameter is ignored; every row is rebound so the adapter redraws with the current
     * premium state.
     */
    private fun UserPremiumStateChanged(userIsPremium: Boolean) {
        viewAdapter.notifyDataSetChanged()
    }

    /**
     * Refreshes only rows at the ad positions configured remotely that fall inside the current
     * list. For example, positions 3 and 20 with 10 items refresh row 3 only.
     */
    private fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        val adIDS = remoteConfigHelper.getAdsCategoryListConfiguration().adIDS
        for (i in adIDS) {
            if (i.position >= 0 && i.position < viewAdapter.currentList.size) {
                viewAdapter.notifyItemChanged(i.position)
            }
        }
    }

    private fun handleOnBackPressed() {
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@CategoryFragment.requireActivity().finish()
                }
            }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again on the next onViewCreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }
    override fun onDestroyView() {
        fragmentCategoriesBinding = null
        super.onDestroyView()
    }

    /**
     * Sorts the categories, then inserts each list-type native ad at its own index. With
     * categories [A,B,C,D] and ads at positions 1 and 3, the result is [A,ad1,B,ad2,C,D]. Ads are
     * inserted in the order returned, so earlier inserts shift the items after them. Bounds are
     * checked against the category count, not the growing list, so an ad at position 4 with four
     * categories is dropped.
     */
    private fun onViewDataChange(categoryFullDataList: List<CategoryFullData>) {
        Timber.i("neki_tag categpry onViewDataChange ")
        val newList = mutableListOf<Any>()
        val rtList = categoryFullDataList.sorted()
        newList.addAll(rtList)
        val rtListSize = rtList.size
        // A null ad list is treated as empty, leaving a list of categories only.
        val adsList = adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.CATEGORY_LIST_NATIVE).orEmpty()
        Timber.i("adsList size is---> " + adsList.size)
        for (item in adsList) {
            if (item is BaseNativeAd.ListNativeInterface) {
                val position: Int = item.positionInList
                if (position >= 0 && position < rtListSize) {
                    newList.add(position, item)
                }
            }
        }

        viewAdapter.submitList(newList)
    }

    private fun onViewEvent(viewEvent: CategoryListViewEvent) {
        when (viewEvent) {
            is CategoryListViewEvent.OpenCategoryRingtones -> {
                openCategory(viewEvent.category)
            }

            else -> {}
        }
    }

    private fun openCategory(categoryFullData: CategoryFullData) {
        // Passes the category id, its name as a string, the ringtone count, the image URL and the
        // color to the ringtones screen as navigation arguments.
        val directions =
            CategoryFragmentDirections.actionCategoryFragment2ToRingtonesFragment(categoryFullData.category.id, categoryFullData.catName.catName.toString(), categoryFullData.category.number_of_ringtones, categoryFullData.category.image_url, categoryFullData.category.category_color)
        findNavController().navigate(directions)
    }

    fun goToCategoryUnlockFromPromoNotif(premiumUserEvents: PremiumUserEvents) {
        when (premiumUserEvents) {
            is PremiumUserEvents.UnlockCategoryOnRvPromoNotification -> {
                // An event with a null or empty category id is ignored.
                if (!premiumUserEvents.catID.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        // The category is stored before the video is shown, so the Reworded state
                        // that follows can find it. The lookup uses the current locale.
                        promoNotifUnlockCategory = viewModel.ringtonesRepository.getCategoryById(premiumUserEvents.catID!!, Utils.GetCurrentLocale(requireContext()))
                        rewordedVideoManager.showRewordedVideoAd(true)
                    }
                }
            }
            else -> {}
        }
    }

    private fun rewordedVideoStateChanged(rewordedVideoStates: RewordedVideoUIStates) {
        Timber.v("rewordedVideoStateChanged called")
        when (rewordedVideoStates) {
            // Clears the lock on the stored category through the view model, then shows the
            // unlocked dialog for the same category.
            RewordedVideoUIStates.Reworded -> {
                promoNotifUnlockCategory?.let {
                    viewModel.updateCategoryLockState(it.category.id, false)
                    fireCategoryUnlockedDialog()
                }
            }

            RewordedVideoUIStates.Loaded -> {
            }

            else -> {}
        }
    }

    /**
     * Does nothing if no category is stored. The dialog reads the name and image from its
     * arguments under the keys "categoryName" and "categoryImage".
     */
    private fun fireCategoryUnlockedDialog() {
        promoNotifUnlockCategory?.let {
            val dialogCategoryUnlocked = DialogCategoryUnlocked()
            val bundle = bundleOf(
                "categoryName" to it.catName.catName.toString(),
                "categoryImage" to it.category.image_url
            )
            dialogCategoryUnlocked.arguments = bundle
            dialogCategoryUnlocked.show(childFragmentManager, BaseDialogClass.Companion.DialogTags.CategoryUnlockedDialog.toString())
            // Posts the confetti event on the activity-scoped communication model, so a listener
            // outside this fragment can react to it.
            communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)
        }
    }
}
