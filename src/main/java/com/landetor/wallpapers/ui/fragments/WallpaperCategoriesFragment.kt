/*
 * Shows the wallpaper category list with native ads mixed in, opens a category when one is tapped,
 * and unlocks a category through a rewarded video started from a promo notification. Services come
 * from the application's Hilt entry point in onInitDependencyInjection. onInitDataBinding then
 * builds the view model and adapter, which the observers set up in onViewCreated rely on. Category
 * and ad updates meet in onViewDataChange, which rebuilds the list. promoNotifUnlockCategory
 * carries the category from the promo request through the rewarded video result to the unlocked
 * dialog.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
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
import com.landetor.core.database.wallpapers.relations.WallpaperFullCategoryData
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.WllpFragmentCategoriesBinding
import com.landetor.wallpapers.ui.adapter.CategoryListAdapter
import com.landetor.wallpapers.ui.dialogs.DialogCategoryUnlocked
import com.landetor.wallpapers.ui.viewevent.CategoryListViewEvent
import com.landetor.wallpapers.ui.viewmodels.CategoryViewModel
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import timber.log.Timber

class WallpaperCategoriesFragment :
    BaseFragment<WllpFragmentCategoriesBinding, CategoryViewModel>(R.layout.wllp_fragment_categories) {

    /**
     * Scoped to the activity, so other fragments in the same activity share it; here it is used
     * only to post the confetti navigation event after an unlock.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    lateinit var viewAdapter: CategoryListAdapter
    lateinit var adsManager: AdsManager
    lateinit var rewordedVideoManager: RewordedVideoHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var wallpapersRepository: WallpapersRepository
    /**
     * Set in goToCategoryUnlockFromPromoNotif once the category loads, then read when the rewarded
     * video reports Reworded. While it is null, a reward unlocks nothing and shows no dialog.
     */
    var promoNotifUnlockCategory: WallpaperFullCategoryData? = null
    var isPremium: Boolean = false
    private var fragmentCategoriesBinding: WllpFragmentCategoriesBinding? = null
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var inAppHelper: InAppHelper

    override fun onInitDependencyInjection() {
        // Pulls dependencies from the application-level Hilt component instead of field injection.
        // onInitDataBinding uses wallpapersRepository, inAppHelper and adsManager, so this must
        // run first.
        val entryPoint = EntryPoints.get(requireActivity().application,DynamicModuleDependencies::class.java)
        rewordedVideoManager = entryPoint.rewardedVideoHelper()
        adsManager = entryPoint.adsManager()
        remoteConfigHelper = entryPoint.remoteConfigHelper()
        wallpapersRepository = entryPoint.wallpapersRepository()
        inAppHelper = entryPoint.inAppHelper()
    }

    /**
     * The new value is not read; rebinding every row lets the adapter read premium-related state
     * again from the view model it holds.
     */
    fun UserPremiumStateChanged(userIsPremium: Boolean){
        viewAdapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so ad registration and banner loading repeat whenever the user
        // returns to this screen.
        adsManager.addCategoryListAds()
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
    }

    /**
     * This does not work out which ad changed; it refreshes every configured category-list ad
     * position. Example: with positions 2 and 7 and five items in the list, only row 2 is
     * notified.
     */
    fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges) {
        //check if updated ad is in categories list so update it
        for (ad in remoteConfigHelper.getAdsCategoryListConfiguration().adIDS) {
            // The bounds check keeps notifyItemChanged inside the adapter's current range.
            if (ad.position >= 0 && ad.position < viewAdapter.currentList.size) {
                viewAdapter.notifyItemChanged(ad.position)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // postValue hands the state over asynchronously on the main thread, so observers see
        // FeatureNavigation after this call returns.
        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)
        observe(viewModel.categoriesData()) { categoryList ->
            onViewDataChange(categoryList)
        }
        observe(viewModel.getEvent()) { viewEvent ->
            onViewEvent(viewEvent)
        }
        observe(viewModel.isUserPremium, this::UserPremiumStateChanged)
        observe(adsManager.nativeAdStateChanges, this::nativeAdStateChanges)
        // Observes a LiveData held on the InterFragmentCommunicationModel type itself, not on the
        // activity-scoped instance in communicationModel.
        observe(InterFragmentCommunicationModel.goToCategoryUnlockFromPromoNotification, this::goToCategoryUnlockFromPromoNotif)
        observe(rewordedVideoManager.videoAdState,this::rewordedVideoStateChanged)
        // A second observer on isUserPremium, besides the one above that refreshes the adapter.
        viewModel.isUserPremium.observe(viewLifecycleOwner) { isUserPremium ->
            Timber.v("isUserPremium observe fired $isUserPremium")
            this.isPremium = isUserPremium
        }
        Timber.tag(WallpaperCategoriesFragment::class.java.name)
        handleOnBackPressed()

    }

    private fun handleOnBackPressed(){
        // Enabled from the start; because it is added with viewLifecycleOwner, it is removed when
        // this fragment's view is destroyed.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // back from the categories list closes the activity
                requireActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onInitDataBinding() {
        // Scoped to this fragment. Its repository, billing helper and application context are
        // handed over before the view model reaches the binding and the adapter.
        val viewModel: CategoryViewModel by viewModels()
        viewModel.initDependencies(wallpapersRepository, inAppHelper, requireContext().applicationContext)
        this.viewModel = viewModel
        viewBinding.viewModel = viewModel
        linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        viewAdapter =
            CategoryListAdapter(requireContext().applicationContext, viewModel, adsManager)
        // Scroll position is restored only once the adapter has items, so a list that loads later
        // still regains its position.
        viewAdapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        viewBinding.includeList.categoriesList.adapter = viewAdapter
        viewBinding.includeList.categoriesList.layoutManager = linearLayoutManager
        Timber.v("onInitDataBinding ")
        (viewBinding.includeList.categoriesList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
    }

    override fun onDestroyView() {
        fragmentCategoriesBinding = null
        super.onDestroyView()
    }

      /**
       * Builds a mixed list: categories in their natural sort order, with each list ad inserted at
       * its positionInList. Example: four categories and ads at 1 then 3 give [c0, ad, c1, ad, c2,
       * c3]. Positions are checked against the category count, not the growing list, so an ad at 4
       * is skipped here. Inserts follow adsList order, so a later insert can shift an earlier ad.
       */
      fun onViewDataChange(categoryFullDataList: List<WallpaperFullCategoryData>) {
            val catList: MutableList<Any> = ArrayList()
            catList.addAll(categoryFullDataList.sorted())
            val catListCount = categoryFullDataList.size
        // A null result becomes an empty list, and null entries are dropped.
        val adsList: MutableList<BaseNativeAd> =
            adsManager.ReturnAllAdsFromType(BaseNativeAd.NativeAdScreenType.CATEGORY_LIST_NATIVE).orEmpty().filterNotNull().toMutableList()
        Timber.i("adsList size is---> ${adsList.size}")
        for (ad in adsList) {
            // Only ads that implement ListNativeInterface carry a list position; other ads are
            // left out.
            if (ad is BaseNativeAd.ListNativeInterface) {
                val baseNative = ad
                val insertPosition = baseNative.positionInList
                //check if insert position valid
                if (insertPosition < 0 || insertPosition >= catListCount) {
                    continue
                }
                // A position equal to the current size would append, but the check above rejects
                // positions of catListCount or more, and negative ones.
                catList.add(insertPosition, ad)
            }
        }
        // A new list is submitted on each call, including when only the ads have changed.
        viewAdapter.submitList(catList)
    }

    fun onViewEvent(viewEvent: CategoryListViewEvent) {
        Timber.v("onViewEvent called")
        // Only OpenWallpaperCategory is handled; any other event is ignored.
        if (viewEvent is CategoryListViewEvent.OpenWallpaperCategory) {
            openCategory(viewEvent.category)
        }
    }

    //navigate to selected category
    private fun openCategory(wallpaperFullCategoryData: WallpaperFullCategoryData) {
        findNavController().navigate(
            WallpaperCategoriesFragmentDirections.actionWallpaperCategoriesFragmentToWallpapersFragment(
                wallpaperFullCategoryData.category.id,
                wallpaperFullCategoryData.catName.catName.toString(),
                wallpaperFullCategoryData.category.number_of_wallpapers,
                wallpaperFullCategoryData.category.image_url,
                wallpaperFullCategoryData.category.category_color
            )
        )
    }

    fun goToCategoryUnlockFromPromoNotif(premiumUserEvents: PremiumUserEvents){
        // Acts only on this event type, and ignores a null or empty catID.
        if (premiumUserEvents is PremiumUserEvents.UnlockCategoryOnRvPromoNotification){

            if (!(premiumUserEvents.catID.isNullOrEmpty())){
                // Runs in the fragment's lifecycle scope because the category lookup suspends. The
                // rewarded video's result arrives later through the videoAdState observer in
                // rewordedVideoStateChanged.
                lifecycleScope.launch{
                val categoryData = viewModel.wallpapersRepository.getCategoryById(premiumUserEvents.catID!!,Utils.GetCurrentLocale(requireContext()))
                promoNotifUnlockCategory = categoryData
                rewordedVideoManager.showRewordedVideoAd(specialOffer = true)
                }
            }
            }
        }

    fun rewordedVideoStateChanged(rewordedVideoStates: RewordedVideoUIStates){
        Timber.v("rewordedVideoStateChanged called")
        // On Reworded, the category is unlocked and the dialog shown only when a promo category is
        // pending. Loaded only logs.
        when(rewordedVideoStates){
            RewordedVideoUIStates.Reworded -> {
                Timber.v("Video Reworded")
                promoNotifUnlockCategory?.let { Category->
                    viewModel.updateCategoryLockState(Category.category.id, false)
                    //show category unlocked dialog
                    fireCategoryUnlockedDialog()
                }
            }
            RewordedVideoUIStates.Loaded -> {
                Timber.v("Video Loaded")
            }
        }
    }
    /**
     * Passes the name and image URL in the dialog's arguments under these keys. The dialog is
     * shown with the child fragment manager, and the confetti event is then posted to the
     * activity-scoped model.
     */
    private fun fireCategoryUnlockedDialog(){
        promoNotifUnlockCategory?.let { Category ->
            val dialogCategoryUnlocked = DialogCategoryUnlocked()
            val bundle = Bundle()
            bundle.putString("categoryName", Category.catName.catName.toString())
            bundle.putString("categoryImage", Category.category.image_url)
            dialogCategoryUnlocked.arguments = bundle
            dialogCategoryUnlocked.show(childFragmentManager, BaseDialogClass.Companion.DialogTags.CategoryUnlockedDialog.toString())
            communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)
        }
    }
}
