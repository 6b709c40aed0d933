/*
 * Runs the ringtones section's home screen. It hosts four bottom-navigation tabs, shows an offline
 * notice that turns into a brief "back online" notice, turns go-pro and go-home events from other
 * screens into tab switches, and fills a fixed bottom slot with a banner or native ad.
 * onInitDependencyInjection fills the lateinit helpers, and onInitDataBinding reads inappHelper
 * and adsManager, so it needs them set first. onViewCreated then registers the observers, starts
 * the ads and sets up navigation. The premiumUser and bottomAdBlockerActive flags are set by
 * observers and read later by SetupPremiumBtnVisibility and processBottomAdState.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.extensions.setupWithNavController
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.ads.nativeads.BaseNativeAd
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.LastActiveModule
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentHomeBinding
import com.landetor.ringtones.ui.viewmodels.HomeViewModel
import com.google.android.gms.ads.AdView
import dagger.hilt.EntryPoints
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class HomeRingtonesFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>(R.layout.fragment_home) {

        /**
         * Nav graph resources handed to setupWithNavController, one per bottom tab, in the order
         * categories, favorites, search, go-pro.
         */
        private val navGraphIds = listOf(
            R.navigation.categories_nav_graph,
            R.navigation.favorites_nav_graph,
            R.navigation.search_nav_graph,
            R.navigation.go_pro_nav_graph
        )

        /**
         * These five helpers are assigned only in onInitDependencyInjection; reading any of them
         * before that call throws UninitializedPropertyAccessException.
         */
        lateinit var inappHelper: InAppHelper
        lateinit var adsManager:AdsManager
        lateinit var remoteConfigHelper: RemoteConfigHelper
        lateinit var sharedPrefsManager: SharedPrefsManager
        lateinit var appEventsHelper: AppEventsHelper
        private val communicationModel: InterFragmentCommunicationModel by activityViewModels()
        val navigationState: MutableLiveData<NavigationState> = NavigationStateManager.navigationState
        /**
         * Non-null only while the two-second "back online" countdown runs; the connection observer
         * checks it so a second countdown is not started on top of the first.
         */
        var showbackOnlineJob : Job?  = null
        init {
            Timber.tag(this@HomeRingtonesFragment::class.java.name)
        }


    override fun onInitDependencyInjection() {
        // The helpers are taken from a Hilt entry point on the application object rather than
        // through field injection, so they have to be pulled out by hand here.
        val entryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        inappHelper  = entryPoint.inAppHelper()
        adsManager  = entryPoint.adsManager()
        remoteConfigHelper  = entryPoint.remoteConfigHelper()
        sharedPrefsManager = entryPoint.sharedPrefsManager()
        appEventsHelper = entryPoint.appEventsHelper()
    }

    override fun onInitDataBinding() {
            // The viewModels() delegate scopes the view model to this fragment; the first read on
            // the next line creates it or returns the existing one.
            val homeViewModel: HomeViewModel by viewModels()
            viewModel = homeViewModel
            viewModel.initDependencies(inappHelper,adsManager )
            viewBinding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appEventsHelper.logSectionImpression(LastActiveModule.RINGTONE_MODULE)
        appEventsHelper.currentlyActiveSection = AppEventsHelper.CurrentlyActiveSection.RINGTONES_SECTION
        // Cleared on each view creation so a job reference from an earlier view does not block the
        // back-online notice.
        showbackOnlineJob = null
        // Text and background are captured from the freshly inflated layout, before any connection
        // change alters them, so the offline branch can restore them; newDrawable builds a fresh
        // drawable from the saved constant state each time.
        val offlineLabelText = viewBinding.noInternetLabel.text
        val offlineNotifBackgroundState = viewBinding.noInternetNotif.background?.constantState
        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) { isConnected ->
            isConnected?.let {
                if (isConnected){
                    // The green notice only makes sense if the offline label is showing and no
                    // countdown is running. Example: offline label visible, connection returns, so
                    // green "back online" shows for 2000 ms and then hides. If another connected
                    // value arrives during those 2000 ms, the job is non-null and the else branch
                    // hides the label at once.
                    if (viewBinding.noInternetLabel.isVisible && showbackOnlineJob == null){
                        viewBinding.noInternetLabel.text = resources.getText(com.landetor.core.R.string.back_online_txt)
                        viewBinding.noInternetNotif.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))
                        showbackOnlineJob= lifecycleScope.launch {
                            // Keep the "back online" notice visible briefly, then hide it
                            delay(2000)
                            viewBinding.noInternetLabel.visibility = View.GONE
                            // Clearing the job reference lets the next offline-to-online change
                            // show the notice again.
                            showbackOnlineJob = null
                        }
                    }
                    else{
                        viewBinding.noInternetLabel.visibility  = View.GONE
                    }
                }
                else{
                    // When the connection drops, the label text and color are restored to the
                    // layout's offline state and the label is made visible.
                    lifecycleScope.launch {
                        viewBinding.noInternetLabel.text = offlineLabelText
                        viewBinding.noInternetNotif.background = offlineNotifBackgroundState?.newDrawable()
                        viewBinding.noInternetLabel.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Each observer below reacts to a stream from the shared activity-scoped model, the
        // companion object, the view model or the ads manager; the handlers are defined further
        // down.
        observe(communicationModel.goProEvent, ::onViewGoProEvent)
        observe(InterFragmentCommunicationModel.goProFromPromoNotification, ::onInAppNotificationClicked)
        observe(viewModel.blockingBottomAdActive, ::setBottomAdBlockerSate)
        observe(communicationModel.goHomeEvent, ::onViewHomeEvent)
            observe(viewModel.isUserPremium, ::UserPremiumStateChanged)

        observe(adsManager.nativeAdStateChanges, ::nativeAdStateChanges)
            observe(adsManager.bannerAdStateChanges, ::bannerAdStateChanges)
            // The ad calls are followed by one processBottomAdState pass so the slot shows any ad
            // already loaded; later loads reach the slot through the two ads observers above.
            adsManager.addFixBottomAd()
            adsManager.loadBannerAd()
            adsManager.initializeAppOpenAd()
            processBottomAdState()

            // On a fresh start the bar is set up here; onViewStateRestored also calls
            // setupBottomNavigationBar.
            if (savedInstanceState == null) setupBottomNavigationBar()
            handleOnBackPressed()

        viewBinding.backButton.setOnClickListener {
            Timber.i("------> back button pressed ")
            requireActivity().onBackPressed()
        }
        viewBinding.creditsButton.setOnClickListener {
            // Credits use the ringtone last stored by SingleRingtoneFragment. Each link is built
            // as an HTML anchor, e.g. url "u" and author "A" give <a href="u"> A</a>, then
            // substituted into the template's placeholders.
            val ringtoneFullData = SingleRingtoneFragment.lastUsedRingtone
            val authorLink = "<a href=\"" + ringtoneFullData.ringtone.author_url + "\"> " + ringtoneFullData.ringtone.author + "</a>"
            val licenceLink = "<a href=\"" + ringtoneFullData.ringtone.licence_url + "\"> " + ringtoneFullData.ringtone.licence + "</a>"

            val message = resources.getString(com.landetor.core.R.string.dialog_credits_text)
                .replace("{{CONTENT_NAME}}", ringtoneFullData.ringtone.name)
                .replace("{{AUTHOR_NAME}}", authorLink)
                .replace("{{LICENCE_LABEL}}", licenceLink)

            // fromHtml turns the anchors into link spans; the resulting Spanned is posted on
            // moduleNavigation, and whatever observes it shows the dialog.
            val result: Spanned = Html.fromHtml(message)
            communicationModel.moduleNavigation.postValue(NavigationUserEvents.CreditsDialogEvent(result))

        }
        setTextsOnBottomNavView()
        SetupPremiumBtnVisibility()
    }

    private fun setTextsOnBottomNavView() {
        viewBinding.bottomNavigation.menu.findItem(R.id.categories_nav_graph).setTitle(resources.getString(com.landetor.core.R.string.home_txt))
        viewBinding.bottomNavigation.menu.findItem(R.id.favorites_fragments_nav_graph).setTitle(resources.getString(com.landetor.core.R.string.favorites_txt))
        viewBinding.bottomNavigation.menu.findItem(R.id.search_nav_graph).setTitle(resources.getString(com.landetor.core.R.string.search_txt))
        viewBinding.bottomNavigation.menu.findItem(R.id.go_pro_nav_graph).setTitle(resources.getString(com.landetor.core.R.string.premium_txt))
    }
    /**
     * Stays false until viewModel.isUserPremium first emits, so the premium tab visibility is
     * first computed from remote config alone.
     */
    var premiumUser = false
    private  fun UserPremiumStateChanged(userIsPremium: Boolean){
        premiumUser =  userIsPremium
        SetupPremiumBtnVisibility()



        // The entry offer opens only when remote config enables it, the user is not premium,
        // in-app purchases are configured, and the prefs key is absent. Only the key's presence is
        // checked, so writing it once keeps the offer from opening again from this code path.
        if(remoteConfigHelper.getPurchaseOfferDialog() && !userIsPremium && (remoteConfigHelper.getInAppType() != RemoteConfigHelper.InAppType.NO_INAPP && !sharedPrefsManager.sharedPreferences.contains("premiumDialogOfferShownPrefsKey"))){
            // The key is written before navigating so that a repeated premium emission cannot open
            // the offer twice.
            sharedPrefsManager.sharedPreferences.edit().putBoolean("premiumDialogOfferShownPrefsKey", true).apply()

            communicationModel.goProFromWhere = InterFragmentCommunicationModel.InAppScreenLocation.APP_ENTRY_OFFER_DIALOG
            navigateToGoProSection()
        }



    }

    fun SetupPremiumBtnVisibility() {
        // Hidden for premium users and whenever remote config reports NO_INAPP.
        viewBinding.bottomNavigation.menu.findItem(R.id.go_pro_nav_graph).isVisible  = !premiumUser && (remoteConfigHelper.getInAppType() != RemoteConfigHelper.InAppType.NO_INAPP)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        setupBottomNavigationBar()
    }

    // Back press closes the activity instead of returning to the loader screen
    private fun handleOnBackPressed() {
        // Created enabled and tied to viewLifecycleOwner, so the dispatcher drops it when this
        // view is destroyed; while it is active, back finishes the activity.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                Timber.v("block back to loader")
                requireCompatActivity().finish()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupBottomNavigationBar() {
        Timber.v("setupBottomNavigationBar")
            // setupWithNavController returns a stream of the active tab's NavController; each
            // change is forwarded to the view model.
            viewBinding.bottomNavigation.setupWithNavController(
                navGraphIds = navGraphIds,
                fragmentManager = childFragmentManager,
                containerId = R.id.nav_host_container,
                intent = requireActivity().intent,
                searchDestID = R.id.search_nav_graph,
                onSearchReclick = {searchReClicked()},
                onItemSelectedOnFooter = {
                    itemInFooterClicked(it)
                }
            ).observe(viewLifecycleOwner) { navController ->
                viewModel.navigationControllerChanged(navController)
            }
    }
    private fun searchReClicked() {
        communicationModel.searchFooterReClickEvent.postValue(
            NavigationUserEvents.SearchFooterReClicked
        )
    }
    /**
     * Each tab tap logs an analytics event. Favorites and search also ask the view model for an
     * interstitial, and the go-pro tab records FOOTER as the entry point.
     */
    private fun itemInFooterClicked(itemID: Int) {
        when (itemID) {
            R.id.categories_nav_graph -> {
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_ringtones_explore")
            }
            R.id.favorites_fragments_nav_graph -> {
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_ringtones_favorites")
                viewModel.fireInterstitialOnBackFromSingleRingtonesFragment()
            }
            R.id.go_pro_nav_graph -> {
                communicationModel.goProFromWhere = InterFragmentCommunicationModel.InAppScreenLocation.FOOTER
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_ringtones_premium")
            }
            R.id.search_nav_graph -> {
                appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "btn_ringtones_search")
                viewModel.fireInterstitialOnBackFromSingleRingtonesFragment()
            }
            else -> {

            }
        }
    }
    /**
     * Three go-pro events share one path: switch to the go-pro tab, then record PREMIUM_DIALOG as
     * the entry point. That value is set after the first synchronous tab switch but before the
     * posted repeat inside navigateToGoProSection runs. A completed purchase sends the user back
     * to the home root instead.
     */
    private fun onViewGoProEvent(viewEvent:  PremiumUserEvents?) {
        viewEvent?.let {
            if (viewEvent == PremiumUserEvents.GoProFromDialog) {
                navigateToGoProSection()
                communicationModel.goProFromWhere = InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG
                Timber.v("onViewGoProEvent PREMIUM_DIALOG")
            }
            else if (viewEvent == PremiumUserEvents.GoProFromRingtonesFragment) {
                navigateToGoProSection()
                communicationModel.goProFromWhere = InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG
                Timber.v("onViewGoProEvent PREMIUM_DIALOG")
            }
            else if (viewEvent == PremiumUserEvents.GoProSingleRingtoneFragment) {
                navigateToGoProSection()
                communicationModel.goProFromWhere = InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG
                Timber.v("onViewGoProEvent PREMIUM_DIALOG")
            }
            else if (viewEvent == PremiumUserEvents.UserBoughtInApp) {
                navigateToHomeRoot()
            }
        }
    }
    /**
     * Only GoProPromoNotification is handled here; other events on this stream are ignored.
     */
    private fun onInAppNotificationClicked(viewEvent:  PremiumUserEvents?) {
        viewEvent?.let {
            if (viewEvent == PremiumUserEvents.GoProPromoNotification) {
                navigateToGoProSection()
                communicationModel.goProFromWhere = InterFragmentCommunicationModel.InAppScreenLocation.IN_APP_NOTIFICATION
                Timber.v("onViewGoProEvent IN_APP_NOTIFICATION from ringtones")
            }
        }
    }
    private fun setBottomAdBlockerSate(blockerActive:  Boolean) {
        bottomAdBlockerActive = blockerActive
        processBottomAdState()
    }

    /**
     * Events named "...FromX" switch to the home tab as it is, while "...RootFromX" events also
     * post FeatureNavigation and repeat the switch through navigateToHomeRoot.
     */
    private fun onViewHomeEvent(viewEvent: NavigationUserEvents?){
        viewEvent?.let {
            if (viewEvent ==  NavigationUserEvents.GoToHomeFromSearch){
                    navigateToHome()
            }
            else if (viewEvent ==  NavigationUserEvents.GoToHomeRootFromSearch){
                        navigateToHomeRoot()
            }
            else if (viewEvent ==  NavigationUserEvents.GoToHomeFromFavorites){
                    navigateToHome()
            }
            else if (viewEvent ==  NavigationUserEvents.GoToHomeRootFromFavorites){
                navigateToHomeRoot()
            }
            else if (viewEvent ==  NavigationUserEvents.GoToHomeFromPremium){
                navigateToHome()
            }
            else if (viewEvent ==  NavigationUserEvents.GoToHomeRootFromPremium){
                navigateToHomeRoot()
            }

        }

    }


    /**
     * Mirrors viewModel.blockingBottomAdActive; while true, processBottomAdState keeps the bottom
     * slot empty.
     */
    var bottomAdBlockerActive =  false
    private fun navigateToGoProSection(){
        // The first performIdentifierAction selects the tab at once. The Handler post runs the
        // same action again after the current main-thread message, once any pending work from the
        // first switch has run.
        viewBinding.bottomNavigation.menu.performIdentifierAction(R.id.go_pro_nav_graph, 0)
        val menuItem = viewBinding.bottomNavigation.menu.findItem(R.id.go_pro_nav_graph)
        menuItem?.let {
            menuItem.isChecked = true
        }
        android.os.Handler().postDelayed({
            viewBinding.bottomNavigation.menu.performIdentifierAction(R.id.go_pro_nav_graph, 0);
        },0 )
    }
    private fun navigateToHomeRoot(){
        // Unlike navigateToHome, this first posts FeatureNavigation to the shared navigation state
        // and then repeats the tab action through a posted Handler call.
        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)
        viewBinding.bottomNavigation.menu.performIdentifierAction(R.id.categories_nav_graph, 0)
        val menuItem = viewBinding.bottomNavigation.menu.findItem(R.id.categories_nav_graph)
        menuItem?.let {
            menuItem.isChecked = true
        }
        android.os.Handler().postDelayed({
            viewBinding.bottomNavigation.menu.performIdentifierAction(R.id.categories_nav_graph, 0);
        },0 )
    }
    private fun navigateToHome(){
        // Only selects and checks the categories tab, with no navigation-state post and no
        // deferred repeat.
        viewBinding.bottomNavigation.menu.performIdentifierAction(R.id.categories_nav_graph, 0)
        val menuItem = viewBinding.bottomNavigation.menu.findItem(R.id.categories_nav_graph)
        menuItem?.let {
            menuItem.isChecked = true
        }
    }

    /**
     * Both ad callbacks ignore their payload and recompute the whole slot from the ads manager's
     * current state.
     */
    private  fun nativeAdStateChanges(nativeAdStateChanges: BaseNativeAd.NativeAdStateChanges){
        processBottomAdState()
    }
    private  fun bannerAdStateChanges(bannerLoaded: Boolean){
        processBottomAdState()
    }
    /**
     * Chooses at most one ad for the fixed bottom slot. A disabled config or an active blocker
     * empties it. Otherwise nativeFirst picks the preferred type and the other is the fallback.
     * Example: nativeFirst true, native not loaded, banner loaded, so the banner is inserted;
     * neither loaded, so the slot is emptied.
     */
    private fun processBottomAdState() {
            if (!remoteConfigHelper.getAdsOnBottomScreenConfiguration().isEnabled) {
                RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
                return
            }

            if (bottomAdBlockerActive) {
                RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
                return
            }
            // Both getters return null when the ad is not loaded, which drives the fallback chain
            // below.
            val bannerAdView = adsManager.returnBannerViewIfLoaded()
            val nativeAdBanner = adsManager.returnNativeBannerIfLoaded()
            if (remoteConfigHelper.getAdsOnBottomScreenConfiguration().nativeFirst) {
                if (nativeAdBanner != null) {
                    insertNativeAdInParrentView(nativeAdBanner , viewBinding.fixedBottomWrapper)
                } else {
                    if (bannerAdView != null) {
                        insertBannerAdInParrentView(bannerAdView, viewBinding.fixedBottomWrapper)
                    } else {
                        RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
                    }
                }
            } else {
                if (bannerAdView != null) {
                    insertBannerAdInParrentView(bannerAdView,viewBinding.fixedBottomWrapper)
                } else {
                    if (nativeAdBanner != null) {
                        insertNativeAdInParrentView(nativeAdBanner, viewBinding.fixedBottomWrapper)
                    } else {
                        RemoveAllViewsFromViewGroup(viewBinding.fixedBottomWrapper)
                    }
                }
            }

        }
    private fun insertNativeAdInParrentView(
        nativeAd: BaseNativeAd,
        viewGropuForInserting: ViewGroup
    ) {

        // The native view may still be attached to an earlier parent, and addView would refuse a
        // view that has one. When it has no parent, the cast fails and the catch ignores it.
        val nativeAdView = nativeAd.returnViewForInflating()
        try {
            val parentView = nativeAdView!!.parent as ViewGroup
            parentView.removeView(nativeAdView)
        } catch (e: Exception) {
        }
        RemoveAllViewsFromViewGroup(viewGropuForInserting)
        viewGropuForInserting.addView(nativeAdView)
    }



    private fun insertBannerAdInParrentView(bannerAdView: AdView, viewGropuForInserting:  ViewGroup ) {
            // Returns early when the banner is already in this slot, so repeated state changes do
            // not detach and re-add the same view.
            if(bannerAdView.parent == viewGropuForInserting) return
            try {
                val parentView = bannerAdView.parent as ViewGroup
                parentView.removeView(bannerAdView)
            }catch (e: Exception) {}
            RemoveAllViewsFromViewGroup(viewGropuForInserting)
            viewGropuForInserting.addView(bannerAdView)

        }

    /**
     * Exceptions from removeAllViews are discarded, so clearing the slot never fails the caller.
     */
    private  fun RemoveAllViewsFromViewGroup(viewGroup: ViewGroup){
        try {
            viewGroup.removeAllViews()
        }
        catch (e: Exception){

        }
    }


}
