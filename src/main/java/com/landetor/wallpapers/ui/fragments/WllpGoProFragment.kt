/*
 * Runs the premium purchase screen: it resolves its helpers from a Hilt entry point, hands the
 * billing helper and utils to its view model, and then sets up prices, the monthly/yearly slider,
 * the offer buttons, back handling and analytics in onViewCreated. The layout calls back into this
 * fragment through the binding's fragment variable, using the GoProInterface methods.
 * selectedBuyFlow is the state shared between the slider and fireBuyFlow. Exits and purchase
 * results are posted to an activity-scoped communication model and are not handled here.
 * onInitDataBinding reads inappHelper and utils, so onInitDependencyInjection must run before it;
 * otherwise the lateinit access throws.
 */
package com.landetor.wallpapers.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.databinding.FragmentGoProBinding
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.interfaces.CommonInterfaces
import com.landetor.core.R
import com.landetor.core.database.wallpapers.repository.WallpapersRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.ui.viewmodels.WllpGoProViewModel
import dagger.hilt.EntryPoints

/**
 * The binding inflates R.layout.fragment_go_pro, and the view model type is WllpGoProViewModel;
 * both come into use through the BaseFragment hooks overridden below.
 */
class WllpGoProFragment : BaseFragment<FragmentGoProBinding, WllpGoProViewModel>(R.layout.fragment_go_pro),
    CommonInterfaces.GoProInterface {

    //Communication
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    /**
     * True only when remote config reports the SUBSCRIPTION in-app type. It stays false until
     * onViewCreated sets it, and it gates all of the analytics logging in this class.
     */
    private var subscriptionType: Boolean = false
    /**
     * Starts as yearly, so the slider first highlights the yearly option. A value other than
     * MONTHLY or YEARLY leaves the slider unchanged and makes a SELECTED_SUBSCRIPTION purchase do
     * nothing.
     */
    private var selectedBuyFlow: CommonInterfaces.BuyFlow = CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION
    /**
     * These five lateinit fields are assigned only in onInitDependencyInjection.
     */
    lateinit var inappHelper: InAppHelper
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var utils: Utils
    lateinit var wallpapersRepository: WallpapersRepository


    override fun onInitDependencyInjection() {
        // Obtain the Hilt entry points from the base application
        val dynamicFeatureAssetPackModuleEntryPoint =
            EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        // Use the dependencies from the Hilt entry point in the dynamic feature module
        this.wallpapersRepository = dynamicFeatureAssetPackModuleEntryPoint.wallpapersRepository()
        this.remoteConfigHelper = dynamicFeatureAssetPackModuleEntryPoint.remoteConfigHelper()
        this.appEventsHelper = dynamicFeatureAssetPackModuleEntryPoint.appEventsHelper()
        this.inappHelper = dynamicFeatureAssetPackModuleEntryPoint.inAppHelper()
        this.utils = dynamicFeatureAssetPackModuleEntryPoint.utils()
    }

    override fun onInitDataBinding() {
        // The viewModels delegate is scoped to this fragment, so the same instance is reused
        // across view recreation, and initDependencies then runs on it again.
        val goProViewModel: WllpGoProViewModel by viewModels()
        goProViewModel.initDependencies(  inappHelper,
                                          utils)
        this.viewModel = goProViewModel
        // Exposes this fragment to the layout so that click expressions can call fireBuyFlow,
        // setBuyFlowSelection and the other interface methods.
        this.viewBinding.fragment = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each premium-state emission is routed to UserPremiumStateChanged for as long as the
        // observation lasts.
        observe(this.viewModel.isUserPremium, ::UserPremiumStateChanged)

        // Must be set before the steps below, because the back callbacks and
        // logGoProScreenImpression read it.
        this.subscriptionType = remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.SUBSCRIPTION
        this.handleOnBackPressed()
        this.setSubscriptionPrice()
        this.setUpBuyFlowSlider()
        this.setInAppDesign()
        // Reads the in-app type from remote config again, on its own, rather than using
        // subscriptionType.
        this.setInAppOfferType()
        this.setBackButtonClickListener()
        this.logGoProScreenImpression()
        // setInAppDesign has just posted BackButtonNoSettings. If both posts happen before the
        // main thread dispatches, LiveData delivers only the last value, so observers see
        // NoButtonInHeader.
        NavigationStateManager.navigationState.postValue(NavigationState.NoButtonInHeader)
    }

    private fun UserPremiumStateChanged(userIsPremium: Boolean) {
        // A false emission is ignored. A true one posts a purchase event and a navigation event,
        // and the other side handles leaving the screen.
        if (userIsPremium) {
            communicationModel.goProEvent.postValue(PremiumUserEvents.UserBoughtInApp)
            communicationModel.moduleNavigation.postValue(NavigationUserEvents.UserSubscribed)
        }
    }

    private fun handleOnBackPressed() {
        // Enabled from the start, it takes over every system back press while the view exists, so
        // the default back navigation never runs here. Each press goes through BackClickHandler
        // instead.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (subscriptionType) {
                    this@WllpGoProFragment.logEventsOnSystemBackButtonClicked()
                }
                BackClickHandler()
            }
        }
        // Tying the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack duplicate callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    /**
     * The single exit path shared by system back, the header back button and continueWithAds.
     */
    private fun BackClickHandler() {
        this.communicationModel.goHomeEvent.postValue(NavigationUserEvents.GoToHomeFromPremium)
    }

    private fun setBackButtonClickListener() {
        val backButtonIncluded = viewBinding.includeVersionOne
        backButtonIncluded.backButton.setOnClickListener {
            if (subscriptionType) {
                this@WllpGoProFragment.logEventsOnBackButtonClicked()
            }
            BackClickHandler()
        }
    }

    private fun setSubscriptionPrice() {
        // The prices are copied into the text views once, when the view is created.
        viewBinding.includeVersionOne.monthlyPrice.text = viewModel.monthlySubsPrice
        viewBinding.includeVersionOne.yearlyPrice.text = viewModel.yearlySubsPrice
        viewBinding.includeVersionOne.priceDurable.text = viewModel.durrablePrice
    }

    /**
     * Maps a layout action to a view model purchase call, using the activity as the billing host.
     * For example, SELECTED_SUBSCRIPTION while selectedBuyFlow is MONTHLY_SUBSCRIPTION calls
     * fireMonthlyBuyFlow. Any enum value not listed here does nothing.
     */
    override fun fireBuyFlow(buyFlow: CommonInterfaces.BuyFlow) {
        when(buyFlow) {
            CommonInterfaces.BuyFlow.MONTHLY_SUBSCRIPTION -> {
                this.viewModel.fireMonthlyBuyFlow(requireActivity())
            }
            CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION -> {
                this.viewModel.fireYearlyBuyFlow(requireActivity())
            }
            CommonInterfaces.BuyFlow.SELECTED_SUBSCRIPTION -> {
                // Resolves the generic "selected" button to whatever the slider currently shows.
                when(this.selectedBuyFlow) {
                    CommonInterfaces.BuyFlow.MONTHLY_SUBSCRIPTION -> {
                        this.viewModel.fireMonthlyBuyFlow(requireActivity())
                    }
                    CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION -> {
                        this.viewModel.fireYearlyBuyFlow(requireActivity())
                    }
                    else -> { return }
                }
            }
            CommonInterfaces.BuyFlow.DURABLE_INAPP -> {
                this.viewModel.fireDurrableInapp(requireActivity())
            }
            else -> {}
        }
    }

    override fun openPrivacyPolicy() {
        this.viewModel.openPrivacyPolicy(this.requireCompatActivity())
    }

    override fun openTermsOfUse() {
        this.viewModel.openTermsOfUse(this.requireCompatActivity())
    }

    override fun continueWithAds() {
        // Logs only for the subscription offer, and then leaves the screen the same way the back
        // buttons do.
        if (this.subscriptionType) {
            this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_all_cont_with_ads_cl")
        }
        BackClickHandler()
    }

    /**
     * Records the choice and then redraws the slider. For example, passing MONTHLY_SUBSCRIPTION
     * makes the monthly texts active and moves the background to bias 0.0.
     */
    override fun setBuyFlowSelection(buyFlow: CommonInterfaces.BuyFlow) {
        this.selectedBuyFlow = buyFlow
        this.setUpBuyFlowSlider()
    }

    /**
     * Called once from onViewCreated and again after every selection; it restyles both options and
     * moves the highlight so they match selectedBuyFlow.
     */
    fun setUpBuyFlowSlider() {
        when(selectedBuyFlow) {
            CommonInterfaces.BuyFlow.MONTHLY_SUBSCRIPTION -> {
                viewBinding.includeVersionOne.monthlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Active)
                viewBinding.includeVersionOne.monthlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Active)

                viewBinding.includeVersionOne.yearlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Inactive)
                viewBinding.includeVersionOne.yearlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Inactive)

                // Move the active background to the left (monthly) option
                val buttonSlider = viewBinding.includeVersionOne.activeBg
                val layoutParams = buttonSlider.layoutParams as ConstraintLayout.LayoutParams
                // A bias of 0.0 pins the view to its start constraint and 1.0 to its end
                // constraint. Assigning layoutParams back is what asks the view to lay out again.
                layoutParams.horizontalBias = 0.0f
                buttonSlider.layoutParams = layoutParams
            }
            CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION -> {
                viewBinding.includeVersionOne.yearlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Active)
                viewBinding.includeVersionOne.yearlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Active)

                viewBinding.includeVersionOne.monthlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Inactive)
                viewBinding.includeVersionOne.monthlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Inactive)

                // Move the active background to the right (yearly) option
                val buttonSlider = viewBinding.includeVersionOne.activeBg
                val layoutParams = buttonSlider.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = 1.0f
                buttonSlider.layoutParams = layoutParams
            }
            else -> {}
        }
    }

    /**
     * Makes the included layout visible and posts the header state for a screen with a back button
     * and no settings.
     */
    fun setInAppDesign() {
        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
        viewBinding.includeVersionOne.root.visibility = View.VISIBLE
    }


    fun setInAppOfferType() {
        val inAppType = this.remoteConfigHelper.getInAppType()
        val isSubscription = inAppType == RemoteConfigHelper.InAppType.SUBSCRIPTION
        // For a subscription, the prices and the selected-plan button are shown and the durable
        // button is hidden. Otherwise the prices are removed entirely. The two buttons swap
        // between VISIBLE and INVISIBLE, so each keeps its place in the layout.
        viewBinding.includeVersionOne.priceWrap.visibility = if (isSubscription) View.VISIBLE else View.GONE
        viewBinding.includeVersionOne.selectedSubCta.visibility = if (isSubscription) View.VISIBLE else View.INVISIBLE
        viewBinding.includeVersionOne.inappDurableCta.visibility = if (isSubscription) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Logs the generic close event first, then one event for the screen origin. An unlisted origin
     * gets only the generic event. This runs only for the subscription offer.
     */
    private fun logEventsOnBackButtonClicked() {
        this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_all_close_cl")
        when(communicationModel.goProFromWhere) {
            InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_rngt_package_close_cl")
            }
            InterFragmentCommunicationModel.InAppScreenLocation.FOOTER -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_footer_close_cl")
            }
            InterFragmentCommunicationModel.InAppScreenLocation.IN_APP_NOTIFICATION -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_notification_close_cl")
            }
            InterFragmentCommunicationModel.InAppScreenLocation.APP_ENTRY_OFFER_DIALOG -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_entry_close_cl")
            }
            else -> { /*Do nothing*/ }
        }
    }

    /**
     * Mirrors the close logging, but uses the back event names for the system back press.
     */
    private fun logEventsOnSystemBackButtonClicked() {
        this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_all_back_cl")
        when(communicationModel.goProFromWhere) {
            InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_rngt_package_back_cl")
            }
            InterFragmentCommunicationModel.InAppScreenLocation.FOOTER -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_footer_back_cl")
            }
            InterFragmentCommunicationModel.InAppScreenLocation.IN_APP_NOTIFICATION -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_notification_back_cl")
            }
            InterFragmentCommunicationModel.InAppScreenLocation.APP_ENTRY_OFFER_DIALOG -> {
                this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_entry_back_cl")
            }
            else -> { /*Do nothing*/ }
        }
    }

    /**
     * Logs once per onViewCreated, so recreating the view logs another impression. Nothing is
     * logged for the non-subscription offer.
     */
    private fun logGoProScreenImpression() {
        if (this.subscriptionType) {
            this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_all_imp")
            when (communicationModel.goProFromWhere) {
                InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG -> {
                    this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_rngt_package_imp")
                }

                InterFragmentCommunicationModel.InAppScreenLocation.FOOTER -> {
                    this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_footer_imp")
                }

                InterFragmentCommunicationModel.InAppScreenLocation.IN_APP_NOTIFICATION -> {
                    this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_notification_imp")
                }

                InterFragmentCommunicationModel.InAppScreenLocation.APP_ENTRY_OFFER_DIALOG -> {
                    this.appEventsHelper.logEvent(listOf(AppEventsHelper.AnalyticsType.Firebase), false, "go_vip_entry_imp")
                }

                else -> { /*Do nothing*/
                }
            }
        }
    }
}
