/*
 * Runs the entry splash screen: it fades in the icon and the app name, shows a loading spinner,
 * waits a fixed time and then uses remote config to choose the next step. The lateinit managers
 * are filled from a Hilt entry point in onInitDependencyInjection, and onInitDataBinding passes
 * three of them to the view model, so it must run after that. The view model's premium flag
 * decides whether a tap on continue shows an entry ad or posts entryInterstitialFired straight
 * away. Click zones stay disabled until the continue button appears, and are disabled again after
 * the first tap.
 */
package com.landetor.classes.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.landetor.classes.R
import com.landetor.classes.databinding.FragmentEntryActivityBinding
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.viewmodel.EntryFragmentViewModel
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.bindings.setAllEnabled
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.ads.AdsManager
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.exoplayer.MusicService
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.network.NetworkService
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.utils.Utils
import dagger.hilt.EntryPoints
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class EntryActivityFragment : BaseFragment<FragmentEntryActivityBinding, EntryFragmentViewModel>(R.layout.fragment_entry_activity) {

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity; the ForceUpdate
     * navigation event is posted through it.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    init {
        Timber.tag("EntryActivityFragment")
    }

    /**
     * Stays false until isUserPremium first emits, so a tap before then takes the non-premium path
     * and calls showAdOnEntry.
     */
    private var isPremium: Boolean = false

    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var musicService: MusicService
    lateinit var sharedPrefsManager: SharedPrefsManager
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var adsManager: AdsManager
    var adsManagerInitSystemTime: Long = 0
    lateinit var inappHelper: InAppHelper
    lateinit var networkService: NetworkService
    lateinit var ringtonesRepository: RingtonesRepository

    override fun onInitDependencyInjection() {
        // Every lateinit manager below is assigned here; reading any of them before this call
        // throws UninitializedPropertyAccessException.
        val dependencies = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java).apply {
            adsManager = adsManager()
            remoteConfigHelper = remoteConfigHelper()
            musicService = musicService()
            sharedPrefsManager = sharedPrefsManager()
            appEventsHelper = appEventsHelper()
            inappHelper = inAppHelper()
            networkService = networkService()
            ringtonesRepository = ringtonesRepository()
        }
        appEventsHelper.TestLog("EntryPoints.get success for loading fragment")

    }


    override fun onInitDataBinding() {
        val entryViewModel: EntryFragmentViewModel by viewModels()
        viewModel = entryViewModel

        // Uses inappHelper, networkService and ringtonesRepository, so it depends on
        // onInitDependencyInjection having already run.
        entryViewModel.initDependencies(inappHelper, networkService, ringtonesRepository)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, so the entry interstitial
        // load is requested again each time.
        adsManager.addFullScreenOnStart()
        adsManager.loadEntryInterstitial()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        //FTU CHECK
        if (Utils.getAppEntryNum(requireContext()) == 1L) {
            // An entry count of 1 marks the first app launch, and this impression event is logged
            // only then.
            appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "ftu2_3_loading_scr_imp")
        }


        setUpSplashAnimation()

        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) {
            // Null emissions are ignored, so userIsOnline keeps its last value and starts as true.
            if (it != null) userIsOnline = it
        }


        //region inital hide of view
        viewBinding.continueBtn.visibility = View.INVISIBLE
        // Hidden until activateLoader shows it, about 900 ms after this point.
        viewBinding.progressBarLoading.visibility = View.INVISIBLE
        //endregion

        //region listen to event of subscription query response
        viewModel.isUserPremium.observe(viewLifecycleOwner) {
            Timber.v("isUserPremium observe fired $it")
            // Keeps the latest premium state for continueClicked to read.
            isPremium = it
        }

        //endregion

        setOnClickListeners()

        InitializeExternalManagers()

        // Starts the fixed 5000 ms wait, after which ContinueFlowAfterLoader decides the next
        // screen.
        WaitForAdToLoad()

        // Registered after the view exists, because the callback is bound to viewLifecycleOwner.
        handleOnBackPressed()


    }


    /**
     * In milliseconds. The spinner appears at about 900 ms, so with this value it shows for about
     * 4.1 s before the flow continues.
     */
    val minWaitingTimeForEntryAd = 5000L

    var userIsOnline = true


    fun WaitForAdToLoad() {
        // give the entry ad a fixed time to load before continuing
        lifecycleScope.launch {
            // The coroutine uses the fragment's lifecycleScope, so it is cancelled if the fragment
            // is destroyed before the delay ends.
            delay(minWaitingTimeForEntryAd)
            ContinueFlowAfterLoader()
        }
    }


    private fun setOnClickListeners() {
        // The button, the wrapper, the name and the icon all lead to the same continueClicked, so
        // a tap anywhere on the splash continues.
        viewBinding.continueBtn.setOnClickListener {
            continueClicked()
        }
        viewBinding.splashWrapper.setOnClickListener {
            continueClicked()
        }
        viewBinding.appNameTxt.setOnClickListener {
            continueClicked()
        }
        viewBinding.splashIcon.setOnClickListener {
            continueClicked()
        }
        viewBinding.appNameTxt.setOnClickListener {
            continueClicked()
        }

    }

    private fun continueClicked() {
        Timber.v("isUserPremium observe fired")
        if (Utils.getAppEntryNum(requireContext()) == 1L) {
            appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "ftu2_5_continue_btn_click")
        }

        // Non-premium users get the entry ad. Premium users skip it, and the same completion
        // signal is posted directly.
        if (!isPremium) adsManager.showAdOnEntry()
        else InterFragmentCommunicationModel.entryInterstitialFired.postValue(true)
        // Disabled after the first tap, so further taps cannot trigger a second ad or a second
        // post.
        disableAllClickZones()
    }


    private fun handleOnBackPressed() {
        val callback =
            object : OnBackPressedCallback(true /* enabled by default */) {
                override fun handleOnBackPressed() {
                    // Back does nothing unless the white screen is showing, in which case it
                    // closes the activity.
                    if (viewBinding.whiteScreen.visibility == View.VISIBLE) requireActivity().finish()
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }


    /**
     * Timeline: the icon fades in from 0 to 300 ms, the name from 300 to 600 ms, and the spinner
     * appears at 900 ms (600 + 300 in activateLoader).
     */
    private fun setUpSplashAnimation() {


        //initially the loader will be gone so we disable the click zones
        disableAllClickZones()

        //initial alpha dimension is 0
        viewBinding.splashIcon.alpha = 0f
        viewBinding.splashIcon.visibility = View.VISIBLE
        viewBinding.splashIcon.animate().alpha(1f).setDuration(300L)
            .setListener(null)
        lifecycleScope.launch {
            delay(300L)

            viewBinding.appNameTxt.alpha = 0f
            viewBinding.appNameTxt.visibility = View.VISIBLE
            viewBinding.appNameTxt
                .animate()
                .alpha(1f)
                .setDuration(300L)
                .setListener(null)
        }

        lifecycleScope.launch {
            delay(600L)
            activateLoader()
            playSplashSound()
        }

    }


    private fun activateLoader() {
        lifecycleScope.launch {
            // Adds to the 600 ms delay in setUpSplashAnimation, so the spinner shows at about 900
            // ms.
            delay(300L)
            try {
                viewBinding.progressBarLoading.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }
    }

    fun playSplashSound() {

    }


    private fun disableAllClickZones() {
        // Uses the setAllEnabled binding extension on the splash wrapper, which contains the click
        // targets.
        viewBinding.splashWrapper.setAllEnabled(false)
    }

    private fun enableAllClickZones() {
        viewBinding.splashWrapper.setAllEnabled(true)
    }


    /**
     * The branches are checked in order: the white screen wins first, then a forced update, then
     * the continue button, and otherwise an immediate finish. For example, a forced version of
     * 13204 posts ForceUpdate, while 13203 falls through to the ads check.
     */
    fun ContinueFlowAfterLoader() {
        if (remoteConfigHelper.isWhiteScreenOnStartNeedToShow()) {
            // The spinner is left visible here, and only the back handler can leave this state.
            viewBinding.whiteScreen.visibility = View.VISIBLE
        } else {
            viewBinding.whiteScreen.visibility = View.INVISIBLE
            if (remoteConfigHelper.getForceUpdateVerNumber() > 13203) {
                viewBinding.progressBarLoading.visibility = View.INVISIBLE
                //force the user to update
                communicationModel.moduleNavigation.postValue(NavigationUserEvents.ForceUpdate)
            } else {
                if (remoteConfigHelper.getAdsOnStartConfiguration().isEnabled) {

                    viewBinding.progressBarLoading.visibility = View.INVISIBLE
                    // Starts transparent and fades in over 300 ms, matching the earlier splash
                    // fades.
                    viewBinding.continueBtn.apply {
                        alpha = 0f
                        visibility = View.VISIBLE
                    }
                    viewBinding.continueBtn.animate()
                        .alpha(1f)
                        .setDuration(300L)
                        .setListener(null)

                    //FTU CHECK
                    if (Utils.getAppEntryNum(requireContext()) == 1L) {
                        appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), true, "ftu2_4_continue_btn_imp")
                    }

                    lifecycleScope.launch {
                        // Click zones become active only once the continue button is visible.
                        enableAllClickZones()
                    }

                } else {
                    // With ads on start disabled, no button is shown and the entry sequence is
                    // reported as finished right away.
                    InterFragmentCommunicationModel.entryAdSequenceFinished.postValue(true)
                }
            }
        }
    }

    private fun InitializeExternalManagers() {
        // Records the wall-clock time in milliseconds when onViewCreated reaches this point.
        adsManagerInitSystemTime = System.currentTimeMillis()
    }

}
