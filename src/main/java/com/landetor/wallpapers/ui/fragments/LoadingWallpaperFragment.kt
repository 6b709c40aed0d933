/*
 * Shows a shimmer placeholder while the view model refreshes wallpaper data, then either navigates
 * to the home screen or posts a failure event to the activity-scoped communication model.
 * Dependencies come from a Hilt entry point on the application in onInitDependencyInjection, and
 * onInitDataBinding hands them to the view model, so it only works once those lateinit fields are
 * set. Connection updates are copied into userIsOnline, which picks the failure event to post.
 * Each failure event carries references to this fragment's retry, cancel and Wi-Fi settings
 * actions, and retry runs the same load again.
 */
package com.landetor.wallpapers.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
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
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.network.NetworkService
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.FragmentWallpaerLoadingBinding
import com.landetor.wallpapers.ui.viewmodels.WallpaperLoadingViewModel
import dagger.hilt.EntryPoints
import kotlinx.coroutines.launch
import timber.log.Timber

class LoadingWallpaperFragment :
    BaseFragment<FragmentWallpaerLoadingBinding, WallpaperLoadingViewModel>(R.layout.fragment_wallpaer_loading) {
    lateinit var remoteConfigHelper: RemoteConfigHelper

    lateinit var networkService: NetworkService

    lateinit var wallpapersRepository: WallpapersRepository

    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    /**Observable user internet conectpion*/
    var userIsOnline = true

    /**
     * Lets goToWllpHomeFragment run its category setup and navigation only once per fragment
     * instance, even if success is reported more than once.
     */
    private var oneTimeSwitchActive = true

    /**
     * Reading any of the three lateinit fields before this method has run throws an
     * UninitializedPropertyAccessException.
     */
    override fun onInitDependencyInjection() {
        val hiltEntryPoint = EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        )
        remoteConfigHelper = hiltEntryPoint.remoteConfigHelper()
        networkService = hiltEntryPoint.networkService()
        wallpapersRepository = hiltEntryPoint.wallpapersRepository()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(LoadingWallpaperFragment::class.java.name)
        Timber.i("LoadingFragment--->onViewCreated")

        NavigationStateManager.navigationState.postValue(NavigationState.FeatureNavigation)

        //user iternet connection
        ConnectionLiveData(requireCompatActivity())
            .observe(viewLifecycleOwner) { isInternetAvailable ->
                if (isInternetAvailable != null) {
                    // Null values are ignored, so userIsOnline keeps its last value; if nothing
                    // has arrived yet, it is still true and a failure posts the generic error
                    // event.
                    userIsOnline = isInternetAvailable
                }
            }

        observe(
            this@LoadingWallpaperFragment,
            viewModel.getDataProcessingFinishedEvent()
        ) { dataProcessingSuccess ->

            if (dataProcessingSuccess) {
                goToWllpHomeFragment()
            } else {
                // Offline failures get an event that also offers Wi-Fi settings, while online
                // failures get one with only retry and cancel; both pass false as the last
                // argument.
                if (userIsOnline) {
                    communicationModel.moduleNavigation.postValue(
                        NavigationUserEvents.ErrorGettingDataEvent(
                            ::RetryFunction,
                            ::CancelFunction,
                            false
                        )
                    )
                } else {
                    communicationModel.moduleNavigation.postValue(
                        NavigationUserEvents.NoInternetConnection(
                            ::GoToWifiSettings,
                            ::CancelFunction,
                            ::RetryFunction,
                            false
                        )
                    )
                }

                // The shimmer is stopped only on failure; on success it keeps running while the
                // fragment navigates away.
                ActivateShimmer(false)
            }
        }

        StartDataProcessing()
    } //end onViwCreated


    private fun goToWllpHomeFragment() {

        // The flag is cleared before the coroutine starts, so a second success event that arrives
        // while the coroutine is still running is rejected.
        if (!oneTimeSwitchActive) return
        oneTimeSwitchActive = false

        lifecycleScope.launch {
            viewModel.setCatsAsPremium(remoteConfigHelper.getPremiumCats().premiumCatIDS)
            viewModel.setCatsAsFeatured(remoteConfigHelper.getFeaturedCats().featuredCatIDS)
            // Premium categories are marked as rewarded only when remote config reports no in-app
            // purchases, and this happens after the premium IDs have been set.
            if(remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.NO_INAPP){
                viewModel.setPremiumCatsCatsAsRewarded()
            }
            findNavController().navigate(R.id.action_loadingWallpaperFragment_to_homeFragment)
        }

    }

    private fun StartDataProcessing() {
        ActivateShimmer(true)
        viewModel.updateWallpapersData()
    }

    override fun onInitDataBinding() {
        // The view model is fragment-scoped and gets its network and repository dependencies
        // before it is assigned to viewModel and to the binding.
        val loadingViewModel: WallpaperLoadingViewModel by viewModels()
        loadingViewModel.initDependencies(networkService, wallpapersRepository)
        viewModel = loadingViewModel
        viewBinding.viewModel = viewModel
    }

    private fun ActivateShimmer(activate: Boolean) {
        // The shimmer is always hidden and stopped first, so true restarts it from a stopped state
        // and false leaves it hidden.
        viewBinding.shimmerLayout.visibility = View.INVISIBLE
        viewBinding.shimmerLayout.stopShimmer()
        if (activate) {
            viewBinding.shimmerLayout.visibility = View.VISIBLE
            viewBinding.shimmerLayout.startShimmer()
        }
    }//end ActivateSimmer

    ///////////////////////////////////////////////
    //////////ACTIONS
    ///////////////////////////////////////////////
    internal fun RetryFunction() {
        // The observer registered in onViewCreated delivers the new result, and
        // oneTimeSwitchActive is not reset.
        StartDataProcessing()
    }

    internal fun CancelFunction() {
        // Posts to the shared navigationBetweenModules value, not to the activity-scoped
        // moduleNavigation used for the failure events.
        InterFragmentCommunicationModel.navigationBetweenModules.postValue(
            NavigationUserEvents.GoToRingtones
        )
    }

    internal fun GoToWifiSettings() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }
} //end class
