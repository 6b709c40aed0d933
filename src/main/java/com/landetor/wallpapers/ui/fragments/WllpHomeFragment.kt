/*
 * Runs the wallpaper section's home screen: a bottom navigation bar that switches between four
 * nested navigation graphs, a connectivity banner, and a fixed ad slot at the bottom. The lateinit
 * helpers are filled by onInitDependencyInjection, and onViewCreated reads them, so that call must
 * come first. LiveData observers for premium state, the ad blocker flag and native or banner ad
 * changes all lead into processBottomAdState, which picks what fills fixedBottomWrapper.
 * Navigation and premium events from the activity-scoped communication model become programmatic
 * taps on bottom navigation items.
 */
package com.landetor.wallpapers.ui.fragments

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel.InAppScreenLocation
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.extensions.setupWithNavController
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.utils.LastActiveModule
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.WllpFragmentHomeBinding
import com.landetor.wallpapers.ui.viewmodels.HomeViewModel
import com.google.android.gms.ads.AdView
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class WllpHomeFragment : BaseFragment<WllpFragmentHomeBinding, HomeViewModel>(R.layout.wllp_fragment_home) {

    init {
        Timber.tag(WllpHomeFragment::class.java.name)
    }

    //COMMUNICATION
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    //Hilt - inject
    lateinit var adsManager: AdsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var inAppHelper: InAppHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper

    //General
    var bottomAdBlockerActive = false
    /**
     * Holds the last value from viewModel.isUserPremium. It stays false until the first emission,
     * so the premium tab can show before then.
     */
    var premiumUser = false
    /**
     * Non-null only while a "back online" message is in progress. The connection observer checks
     * it so it won't start a second one.
     */
    var showbackOnlineJob: Job? = null
    /**
     * Set just before the banner switches to "back online", so offlineCoroutine can restore the
     * offline text and background. Both stay null until that first switch, and offlineCoroutine
     * then leaves the layout's own values.
     */
    private var offlineLabelText: CharSequence? = null
    private var offlineNotifBackground: Drawable? = null
    /**
     * The order and ids must match the bottom navigation menu items, because the same R.navigation
     * ids are looked up as menu item ids below.
     */
    private val navGraphIds = listOf(
        R.navigation.wllp_categories_nav_graph,
        R.navigation.wllp_favorites_nav_graph,
        R.navigation.wllp_search_nav_graph,
        R.navigation.wllp_go_pro_nav_graph
    )


    override fun onInitDependencyInjection() {
        // Reads the dependencies from the application's Hilt component through an entry point
        // instead of field injection.
        val hiltEntryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        adsManager = hiltEntryPoint.adsManager()
        remoteConfigHelper = hiltEntryPoint.remoteConfigHelper()
        appEventsHelper = hiltEntryPoint.appEventsHelper()
        inAppHelper = hiltEntryPoint.inAppHelper()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appEventsHelper.logSectionImpression(LastActiveModule.WALLPAPER_MODULE)
        appEventsHelper.currentlyActiveSection = AppEventsHelper.CurrentlyActiveSection.WALLPAPERS_SECTION

        // A null value is ignored. If the connection returns while the offline banner shows and no
        // job is pending, the banner turns green with the back-online text, and the launched job
        // then hides it. In every other online case the banner is just hidden, and offline always
        // goes through offlineCoroutine.
        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) {
            if (it == null) return@observe
            if (it) {
                if (viewBinding.noInternetLabel.isVisible && showbackOnlineJob == null) {
                    offlineLabelText = viewBinding.noInternetLabel.text
                    // Copies the background through its constant state, so the saved copy stays
                    // separate from the green colour set next.
                    offlineNotifBackground = viewBinding.noInternetNotif.background?.constantState?.newDrawable()?.mutate()
                    viewBinding.noInternetLabel.text = resources.getText(com.landetor.core.R.string.back_online_txt)
                    viewBinding.noInternetNotif.setBackgroundColor(
                        ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green)
                    )
                    showbackOnlineJob = lifecycleScope.launch { backOnlineCoroutine() }
                } else {
                    viewBinding.noInternetLabel.visibility = View.GONE
                }
            } else {
                lifecycleScope.launch { offlineCoroutine() }
            }
        }
        observe(this, communicationModel.goProEvent, this::onViewGoProEvent)
        observe(this, InterFragmentCommunicationModel.goProFromPromoNotification, this::onInAppNotificationClicked)

        //Ads
        observe(this, viewModel.blockingBottomAdActive, this::setBottomAdBlockerSate)
        observe(this, communicationModel.goHomeEvent, this::onViewHomeEvent)
        observe(this, viewModel.isUserPremium, this::UserPremiumStateChanged)
        observe(this, adsManager.nativeAdStateChanges, this::nativeAdStateChanges)
        observe(this, adsManager.bannerAdStateChanges, this::bannerAdStateChanges)

        //Ads - init
        adsManager.addFixBottomAd()
        adsManager.loadBannerAd()
        adsManager.initializeAppOpenAd()
        processBottomAdState()

        //Misc
        Timber.tag(WllpHomeFragment::class.java.name)
        Timber.v("onViewCreated")

        //Navigation
        if (savedInstanceState == null) {
            setupBottomNavigationBar()
        }
        handleOnBackPressed()

        viewBinding.backArrow.setOnClickListener {
            requireActivity().onBackPressed()
        }
        viewBinding.creditsButton.setOnClickListener {
            // The author and licence text are wrapped as HTML anchors to their URLs, and
            // Html.fromHtml turns them into links. Each {{...}} placeholder in dialog_credits_text
            // is swapped for the wallpaper name, the author link or the licence link.
            var author = "<a href=\"" + SingleWallpaperFragment.lastUsedWallpaper.wallpaper.author_url + "\"> " + SingleWallpaperFragment.lastUsedWallpaper.wallpaper.author + "</a>"
            var licenceName = "<a href=\"" + SingleWallpaperFragment.lastUsedWallpaper.wallpaper.licence_url + "\"> " + SingleWallpaperFragment.lastUsedWallpaper.wallpaper.licence + "</a>"
            var creditsTxt = resources.getString(com.landetor.core.R.string.dialog_credits_text)
            creditsTxt = creditsTxt.replace("{{CONTENT_NAME}}", SingleWallpaperFragment.lastUsedWallpaper.wallpaper.name)
            creditsTxt = creditsTxt.replace("{{AUTHOR_NAME}}", author)
            creditsTxt = creditsTxt.replace("{{LICENCE_LABEL}}", licenceName)


            // The Spanned result goes to moduleNavigation, which carries the dialog to whoever
            // observes it.
            communicationModel.moduleNavigation.postValue(NavigationUserEvents.CreditsDialogEvent(Html.fromHtml(creditsTxt)!!))
        }

        setTextsOnBottomNavView()
        SetupPremiumBtnVisibility()
    }

    /**
     * Hides the banner and clears the job marker, so the next reconnection can show the
     * back-online message again.
     */
    private fun backOnlineCoroutine() {
        viewBinding.noInternetLabel.visibility = View.GONE
        showbackOnlineJob = null
    }

    private fun offlineCoroutine() {
        // Restores the saved offline look, if any, before showing the banner. This undoes the
        // green back-online styling.
        offlineLabelText?.let { viewBinding.noInternetLabel.text = it }
        offlineNotifBackground?.let { viewBinding.noInternetNotif.background = it }
        viewBinding.noInternetLabel.visibility = View.VISIBLE
    }

    private fun setTextsOnBottomNavView() {
        // Overrides the menu titles with strings from the core module's resources.
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_categories_nav_graph).title = resources.getString(com.landetor.core.R.string.home_txt)
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_favorites_nav_graph).title = resources.getString(com.landetor.core.R.string.favorites_txt)
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_search_nav_graph).title = resources.getString(com.landetor.core.R.string.search_txt)
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_go_pro_nav_graph).title = resources.getString(com.landetor.core.R.string.premium_txt)
    }

    fun UserPremiumStateChanged(userIsPremium: Boolean) {
        premiumUser = userIsPremium
        SetupPremiumBtnVisibility()
    }


    /**
     * The premium tab shows only when both hold: the user isn't premium, and the in-app type isn't
     * NO_INAPP. For example, a non-premium user with NO_INAPP still gets no premium tab.
     */
    fun SetupPremiumBtnVisibility() {
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_go_pro_nav_graph).isVisible = !premiumUser &&
            remoteConfigHelper.getInAppType() != RemoteConfigHelper.InAppType.NO_INAPP
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupBottomNavigationBar()
    }

    override fun onInitDataBinding() {
        // The delegate ties the ViewModel to this fragment. initDependencies needs inAppHelper and
        // adsManager, which must already be set, before the ViewModel is used through viewModel
        // and the binding.
        val homeViewModel: HomeViewModel by viewModels()
        homeViewModel.initDependencies(inAppHelper, adsManager)
        viewModel = homeViewModel
        viewBinding.viewModel = viewModel
    }

    private fun handleOnBackPressed() {
        // Enabled with an empty body, so this callback takes system back presses and does nothing
        // with them while it is the active one. It is removed automatically when
        // viewLifecycleOwner is destroyed.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupBottomNavigationBar() {
        // setupWithNavController returns LiveData of the current NavController, and each
        // controller is passed on to viewModel.navigationControllerChanged. Choosing search again
        // while it is selected posts SearchFooterReClicked.
        viewBinding.wllpBottomNavigation.setupWithNavController(
            navGraphIds = navGraphIds,
            fragmentManager = childFragmentManager,
            containerId = R.id.nav_host_container,
            intent = requireActivity().intent,
            searchDestID = R.id.wllp_search_nav_graph,
            onSearchReclick = {
                communicationModel.searchFooterReClickEvent.postValue(NavigationUserEvents.SearchFooterReClicked)
            },
            onItemSelectedOnFooter = {
                when (it) {
                    R.id.wllp_categories_nav_graph -> {
                        // Every footer tap logs a Firebase event. The favorites and search taps
                        // also ask the ViewModel to fire its interstitial. The premium tap records
                        // FOOTER as the entry point before the premium screen reads it.
                        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_wallpapers_explore")

                    }
                    R.id.wllp_favorites_nav_graph -> {
                        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_wallpapers_favorites")
                        viewModel.fireInterstitialOnBackFromSingleWallpaperFragment()
                    }
                    R.id.wllp_search_nav_graph -> {
                        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_wallpapers_search")
                        viewModel.fireInterstitialOnBackFromSingleWallpaperFragment()
                    }
                    R.id.wllp_go_pro_nav_graph -> {
                        communicationModel.goProFromWhere = InAppScreenLocation.FOOTER
                        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_wallpapers_premium")
                    }
                }
            })
            .observe(viewLifecycleOwner) { controller ->
                viewModel.navigationControllerChanged(controller)
            }
    }


    //User action
    fun onViewGoProEvent(viewEvent: PremiumUserEvents){
        // The three go-pro events all record PREMIUM_DIALOG as the source and open the premium
        // tab. A finished purchase goes back to the categories root instead.
        if(viewEvent == PremiumUserEvents.GoProFromDialog)
        {
            communicationModel.goProFromWhere = InAppScreenLocation.PREMIUM_DIALOG
            navigateToGoProSection()
        }else if(viewEvent == PremiumUserEvents.GoProFromRingtonesFragment) {
            communicationModel.goProFromWhere = InAppScreenLocation.PREMIUM_DIALOG
            navigateToGoProSection()
        }else if(viewEvent == PremiumUserEvents.GoProSingleRingtoneFragment){
            communicationModel.goProFromWhere = InAppScreenLocation.PREMIUM_DIALOG
            navigateToGoProSection()
        }else if(viewEvent == PremiumUserEvents.UserBoughtInApp){
            navigateToHomeRoot()
        }
    }

    fun onInAppNotificationClicked(viewEvent: PremiumUserEvents){
        if(viewEvent == PremiumUserEvents.GoProPromoNotification)
        {
            // The premium tab is opened before goProFromWhere is set to IN_APP_NOTIFICATION.
            navigateToGoProSection()
            communicationModel.goProFromWhere = InAppScreenLocation.IN_APP_NOTIFICATION
            Timber.v("onViewGoProEvent IN_APP_NOTIFICATION from wallpaers")
        }
    }

    fun setBottomAdBlockerSate(blockerActive: Boolean) {
        this.bottomAdBlockerActive = blockerActive
        processBottomAdState()
    }

    /**
     * Each From* event selects the categories tab once through navigateToHome. Each Root* event
     * uses navigateToHomeRoot, which selects it a second time on a later pass of the message loop.
     */
    fun onViewHomeEvent(viewEvent: NavigationUserEvents){
        if(viewEvent == NavigationUserEvents.GoToHomeFromSearch) {
            navigateToHome()
        }else if(viewEvent == NavigationUserEvents.GoToHomeRootFromSearch) {
            navigateToHomeRoot()
        }else if(viewEvent == NavigationUserEvents.GoToHomeFromFavorites) {
            navigateToHome()
        }else if(viewEvent == NavigationUserEvents.GoToHomeRootFromFavorites) {
            navigateToHomeRoot()
        }else if(viewEvent == NavigationUserEvents.GoToHomeFromPremium){
            navigateToHome()
        }else if(viewEvent == NavigationUserEvents.GoToHomeRootFromPremium){
            navigateToHomeRoot()
        }
    }

    private fun navigateToGoProSection() {
        Timber.i("moj_tag navigateToGoProSection")
        // performIdentifierAction runs the item's action as a tap would. isChecked then makes sure
        // the bar highlights that item.
        viewBinding.wllpBottomNavigation.menu.performIdentifierAction(R.id.wllp_go_pro_nav_graph, 0)
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_go_pro_nav_graph)?.isChecked = true
    }

    private fun navigateToHomeRoot() {
        viewBinding.wllpBottomNavigation.menu.performIdentifierAction(R.id.wllp_categories_nav_graph, 0)
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_categories_nav_graph)?.isChecked = true
        // The no-argument Handler uses the current thread's looper. With a 0 ms delay it selects
        // the categories item again once the current message has finished, after the first
        // selection.
        val hamdler = Handler()
        hamdler.postDelayed({ viewBinding.wllpBottomNavigation.menu.performIdentifierAction(R.id.wllp_categories_nav_graph, 0) }, 0)


    }

    private fun navigateToHome() {
        viewBinding.wllpBottomNavigation.menu.performIdentifierAction(R.id.wllp_categories_nav_graph, 0)
        viewBinding.wllpBottomNavigation.menu.findItem(R.id.wllp_categories_nav_graph)?.isChecked = true
    }

    //Ads
    fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges){
        processBottomAdState()
    }

    fun bannerAdStateChanges(bannerLoaded: Boolean){
        processBottomAdState()
    }

    private fun processBottomAdState() {
        // Order of checks: remote config turned off, then the ad blocker flag, then the loaded
        // ads. The first two each empty the slot and stop.
        if(!remoteConfigHelper.getAdsOnBottomScreenConfiguration().isEnabled){
            RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
            return
        }
        if(bottomAdBlockerActive){
            RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
            return
        }

        // Each returns a view only when that ad type is loaded, and otherwise null.
        val highPayingAdsLoaded = adsManager.returnBannerViewIfLoaded()
        val lowPayingAdsLoaded = adsManager.returnNativeBannerIfLoaded()


        // nativeFirst decides which loaded ad wins. For example, with both loaded, true shows the
        // native ad and false shows the banner. With only the native ad loaded, either setting
        // shows it, and with none loaded the slot is emptied.
        if(remoteConfigHelper.getAdsOnBottomScreenConfiguration().nativeFirst){
            when {
                lowPayingAdsLoaded!= null -> {
                    insertNativeAdInParrentView(lowPayingAdsLoaded, viewBinding.fixedBottomWrapper )
                }
                highPayingAdsLoaded!= null -> {
                    insertBannerAdInParrentView(highPayingAdsLoaded, viewBinding.fixedBottomWrapper)
                }
                else -> {
                    RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
                }
            }
        }else{
            when {
                highPayingAdsLoaded!= null -> {
                    insertBannerAdInParrentView(highPayingAdsLoaded, viewBinding.fixedBottomWrapper)
                }


                lowPayingAdsLoaded!= null -> {
                    insertNativeAdInParrentView(lowPayingAdsLoaded, viewBinding.fixedBottomWrapper)
                }
                else -> {
                    RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
                }
            }
        }
    }

    private fun insertNativeAdInParrentView(nativeAd: BaseNativeAd, viewGropuForInserting: ViewGroup) {
        // A view can have only one parent, so it is taken out of its old parent first. When it has
        // no parent, the cast to ViewGroup throws, and the empty catch ignores it.
        var view = nativeAd.returnViewForInflating()
        try {
            (view!!.parent as ViewGroup).removeView(view)
        }catch (e:Exception){
        }
        RemoveAllViewsFromViewGroup(viewGropuForInserting)
        viewGropuForInserting.addView(view)
    }


    private fun insertBannerAdInParrentView(bannerAdView: AdView, viewGropuForInserting: ViewGroup) {
        // Stops here if the banner is already in this slot, so the same view isn't removed and
        // added again on every state change.
        if(bannerAdView.parent == viewGropuForInserting){
            return
        }
        // Detaches the banner from its old parent. When it has none, the failed cast is ignored
        // and it is added as it is.
        try {
            (bannerAdView.parent as ViewGroup).removeView(bannerAdView)
        }catch (e:Exception){
        }
        RemoveAllViewsFromViewGroup(viewGropuForInserting)
        viewGropuForInserting.addView(bannerAdView)
    }

    private fun RemoveAllViewsFromViewGroup(viewGroup: ViewGroup) {
        // Any exception from clearing the group is caught and dropped, so callers go on with the
        // insert or return.
        try {
            viewGroup.removeAllViews()
        }catch(e:Exception){
        }
    }
}
