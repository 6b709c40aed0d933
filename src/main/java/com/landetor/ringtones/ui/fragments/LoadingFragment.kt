/*
 * A loading screen that gets its services from an application-level entry point, binds a
 * LoadingViewModel, and starts a data refresh with a shimmer animation running. It then waits for
 * the view model's finished event. On success it checks a remote force-update threshold, then
 * either posts a force-update event to the activity-scoped communication model or marks categories
 * from remote config and navigates home. On failure it posts an error event or a no-internet
 * event, chosen by the latest connectivity value. Each event carries this fragment's retry, cancel
 * and Wi-Fi callbacks.
 */
package com.landetor.ringtones.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.livedata.ConnectionLiveData
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.events.AppEventsHelper.AnalyticsType.Firebase
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.network.NetworkService
import com.landetor.core.utils.Utils
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.FragmentLoadingBinding
import com.landetor.ringtones.ui.viewmodels.LoadingViewModel
import dagger.hilt.EntryPoints
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadingFragment : BaseFragment<FragmentLoadingBinding, LoadingViewModel>(R.layout.fragment_loading) {

    init {
        Timber.tag("LoadingFragment")
    }

    @Inject
    lateinit var remoteConfigHelper: RemoteConfigHelper

    @Inject
    lateinit var networkService: NetworkService

    @Inject
    lateinit var appEventsHelper: AppEventsHelper

    @Inject
    lateinit var ringtonesRepository: RingtonesRepository

    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    /**
     * Starts as true, so a failure reported before any connectivity value arrives shows the
     * data-error event rather than the no-internet one.
     */
    var userIsOnline: Boolean = true

    override fun onInitDependencyInjection() {

        EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        ).let {

            remoteConfigHelper = it.remoteConfigHelper()
            networkService = it.networkService()
            appEventsHelper = it.appEventsHelper()
            ringtonesRepository = it.ringtonesRepository()
        }
    }

    override fun onInitDataBinding() {

        val viewModel: LoadingViewModel by viewModels()

        setViewModel(viewModel)

        // The view model receives its services here rather than through its constructor, so this
        // must come before any updateRingtonesData call.
        viewModel.initDependencies(networkService, ringtonesRepository)

        viewBinding.viewModel = viewModel

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)

        // Null connectivity values are ignored, leaving the previous state in place.
        ConnectionLiveData(requireCompatActivity()).observe(viewLifecycleOwner) { isInternetAvailable ->
            if (isInternetAvailable != null) {
                userIsOnline = isInternetAvailable
            }
        }

        // The shimmer is switched off in every outcome, whether the event reports success or
        // failure.
        observe(this, viewModel.dataProcessingFinishedEvent) { processingSuccess ->
            if (processingSuccess) {
                continueFlowAfterLoader()
            }
            else {
                if (userIsOnline) {
                    // The analytics event is logged only when the entry count is exactly 1; later
                    // entries show the same dialog without logging.
                    if (Utils.getAppEntryNum(requireContext()) == 1L) {
                        appEventsHelper.logEvent(
                            listOf(Firebase),
                            true,
                            "ftu2_3_2_error_data_imp"
                        )
                    }

                    // The callbacks are passed as function references, so the dialog's buttons
                    // call back into this fragment instance.
                    communicationModel.moduleNavigation.postValue(
                        NavigationUserEvents.ErrorGettingDataEvent(
                            ::RetryFunction,
                            ::CancelFunction,
                            false
                        )
                    )
                }
                else {
                    if (Utils.getAppEntryNum(requireContext()) == 1L) {
                        appEventsHelper.logEvent(
                            listOf(Firebase),
                            true,
                            "ftu2_3_1_no_internet_imp"
                        )
                    }

                    communicationModel.moduleNavigation.postValue(
                        NavigationUserEvents.NoInternetConnection(
                            ::GoToWifiSettings,
                            ::CancelFunction,
                            ::RetryFunction,
                            false
                        )
                    )
                }
            }

            activateShimmer(false)
        }

        // A refresh starts each time the view is created, not only on first launch.
        StartDataProcessing()
        handleOnBackPressed()
    }

    private fun handleOnBackPressed() {
        // Back presses are swallowed while this screen is shown
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }



    //region/*Error Dialog Buttons Functions*/

    fun RetryFunction() {
        // Restarts the shimmer and the refresh; the observer above handles the new result.
        StartDataProcessing()
    }

    fun CancelFunction() {
        // Closes the whole host activity, not just this fragment.
        requireCompatActivity().finish()
    }

    fun GoToWifiSettings() {
        // Opens the system Wi-Fi settings screen; no retry happens until the user triggers
        // RetryFunction.
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    //endregion

    private fun StartDataProcessing() {

        activateShimmer(true)

        viewModel.updateRingtonesData()

    }

    /**
     * Guards against a repeated success event navigating home twice. Because the flag lives on the
     * fragment instance, it is reset only when a new instance is created.
     */
    private var oneTimeSwitchActive  = true
    private fun goToCategoriesFragment() {

        if (!oneTimeSwitchActive) return
        oneTimeSwitchActive = false

        // The remote config reads and category updates run in lifecycleScope, which cancels them
        // when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {

            val premiumCatsIDS = remoteConfigHelper.getPremiumCats().premiumCatIDS
            viewModel.setCatsAsPremium(premiumCatsIDS)

            val featuredCatsIDS = remoteConfigHelper.getFeaturedCats().featuredCatIDS
            viewModel.setCatsAsFeatured(featuredCatsIDS)

            // Premium categories are also marked as rewarded only when the in-app type is
            // NO_INAPP.
            if (remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.NO_INAPP) {
                viewModel.setPremiumCatsCatsAsRewarded()
            }
        }
        // navigate is called right after launch returns, without waiting for the coroutine's
        // updates to finish.
        findNavController().navigate(R.id.homeRingtonesFragment)
    }

    fun continueFlowAfterLoader() {

        // A strict comparison. A remote value of 13204 posts ForceUpdate and skips navigation,
        // while 13203 or lower continues to the home screen.
        if (remoteConfigHelper.getForceUpdateVerNumber() > 13203) {
            communicationModel.moduleNavigation.postValue(NavigationUserEvents.ForceUpdate)
        }
        else {
            goToCategoriesFragment()
        }
    }

    private fun activateShimmer(turnON: Boolean) {

        // Always stops and hides the shimmer first. Calling with true while it runs therefore
        // restarts the animation, and false leaves it hidden and stopped.
        viewBinding.shimmerLayout.visibility = View.INVISIBLE
        viewBinding.shimmerLayout.stopShimmer()

        if (turnON) {
            viewBinding.shimmerLayout.visibility = View.VISIBLE
            viewBinding.shimmerLayout.startShimmer()
        }
    }
}
