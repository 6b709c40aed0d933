/*
 * Shows a premium purchase screen with monthly and yearly subscription prices and a one-time
 * in-app price, lets the user highlight monthly or yearly, and starts the matching purchase
 * through GoProViewModel. Results leave the screen as events posted to the activity-scoped
 * InterFragmentCommunicationModel: a premium state of true posts purchase and subscription events,
 * while the header back button, system back and continue-with-ads all post the same go-home event.
 * onInitDependencyInjection must run before onInitDataBinding, because the view model is given
 * inappHelper and utils. onViewCreated reads the remote-config offer type into subscriptionType,
 * which decides whether analytics events are logged, and selectedBuyFlow is the state shared by
 * the slider styling and fireBuyFlow.
 */
package com.landetor.ringtones.ui.fragments

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.databinding.FragmentGoProBinding
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents.GoToHomeFromPremium
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents.UserSubscribed
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents.UserBoughtInApp
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel.InAppScreenLocation.APP_ENTRY_OFFER_DIALOG
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel.InAppScreenLocation.FOOTER
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel.InAppScreenLocation.IN_APP_NOTIFICATION
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel.InAppScreenLocation.PREMIUM_DIALOG
import com.landetor.common.ui.extensions.observe
import com.landetor.common.ui.interfaces.CommonInterfaces
import com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.DURABLE_INAPP
import com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.MONTHLY_SUBSCRIPTION
import com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.SELECTED_SUBSCRIPTION
import com.landetor.common.ui.interfaces.CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION
import com.landetor.core.R
import com.landetor.core.database.ringtones.repository.RingtonesRepository
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.inapp.billing.InAppHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.viewmodels.GoProViewModel
import dagger.hilt.EntryPoints

/**
 * The GoProInterface overrides below are public entry points, and onInitDataBinding passes this
 * fragment to the binding through setFragment.
 */
class GoProFragment : BaseFragment<FragmentGoProBinding, GoProViewModel>
    (R.layout.fragment_go_pro), CommonInterfaces.GoProInterface {

    /**
     * These lateinit fields are assigned only in onInitDependencyInjection. Reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var ringtonesRepository : RingtonesRepository
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var appEventsHelper: AppEventsHelper
    lateinit var inappHelper: InAppHelper
    lateinit var utils: Utils
    /**
     * This model is scoped to the activity, so events posted here reach other observers of the
     * same activity. Its goProFromWhere value selects which source-specific analytics event name
     * is logged.
     */
    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    /**
     * Yearly is the default, so the slider first highlights yearly and SELECTED_SUBSCRIPTION buys
     * yearly until setBuyFlowSelection changes it.
     */
    private var selectedBuyFlow = CommonInterfaces.BuyFlow.YEARLY_SUBSCRIPTION
    /**
     * This stays false until onViewCreated reads remote config. While it is false, no back, close,
     * impression or continue-with-ads events are logged.
     */
    private var subscriptionType = false

    override fun onInitDependencyInjection() {
        // The dependencies are pulled from the application's Hilt component through an entry point
        // instead of being field-injected.
        val dependencies = EntryPoints.get(requireActivity().application,
            DynamicModuleDependencies::class.java)
        ringtonesRepository = dependencies.ringtonesRepository()
        remoteConfigHelper = dependencies.remoteConfigHelper()
        appEventsHelper = dependencies.appEventsHelper()
        inappHelper = dependencies.inAppHelper()
        utils = dependencies.utils()
    }

    override fun onInitDataBinding() {
        // The viewModels delegate scopes the model to this fragment and creates it lazily on its
        // first access on the next line.
        val vm by viewModels<GoProViewModel>()
        // The view model must receive its helpers before setSubscriptionPrice asks it for price
        // strings.
        vm.initDependencies(inappHelper, utils)

        viewModel = vm
        viewBinding.setFragment(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observe(viewModel.isUserPremium) { UserPremiumStateChanged(it) }

        // This is set before logGoProScreenImpression runs and before any click or back handler
        // can fire, because all of them read it.
        subscriptionType = remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.SUBSCRIPTION

        // setInAppDesign posts BackButtonNoSettings, and the post after this sequence sends
        // NoButtonInHeader, so NoButtonInHeader is the later value.
        handleOnBackPressed()
        setSubscriptionPrice()
        setUpBuyFlowSlider()
        setInAppDesign()
        setInAppOfferType()
        setBackButtonClickListener()
        logGoProScreenImpression()

        NavigationStateManager.navigationState.postValue(NavigationState.NoButtonInHeader)

    }

    private fun setBackButtonClickListener() {
        // Close events are logged before the go-home event is posted.
        viewBinding.includeVersionOne.backButton.setOnClickListener {
            if(subscriptionType)
                logEventsOnBackButtonClicked()

            BackClickHandler()
        }
    }

    /**
     * The generic close event is always logged. A second, source-specific event follows for the
     * four known sources, and any other goProFromWhere value logs only the generic event.
     */
    private fun logEventsOnBackButtonClicked() {
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "go_vip_all_close_cl")

        when (communicationModel.goProFromWhere) {
            PREMIUM_DIALOG -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_rngt_package_close_cl")
            FOOTER -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_footer_close_cl")
            IN_APP_NOTIFICATION -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_notification_close_cl")
            APP_ENTRY_OFFER_DIALOG -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_entry_close_cl")
            else -> {}
        }
    }

    /**
     * This mirrors the close-button logging with back-specific event names, and it is used only by
     * the system back callback.
     */
    private fun logEventsOnSystemBackButtonClicked() {
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "go_vip_all_back_cl"
        )

        when (communicationModel.goProFromWhere) {
            PREMIUM_DIALOG -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_rngt_package_back_cl")
            FOOTER -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_footer_back_cl")
            IN_APP_NOTIFICATION -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_notification_back_cl")
            APP_ENTRY_OFFER_DIALOG -> appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_entry_back_cl")
            else -> {}
        }
    }

    /**
     * A value of false does nothing. A value of true posts both the purchase event and the
     * subscription navigation event, so the screen is left through the communication model.
     */
    private fun UserPremiumStateChanged(userIsPremium: Boolean) {
        if (userIsPremium) {
            communicationModel.goProEvent.postValue(UserBoughtInApp)
            communicationModel.moduleNavigation.postValue(UserSubscribed)
        }
    }


    /**
     * The impression is logged as a generic event plus at most one source-specific event, and
     * nothing is logged for a non-subscription offer type.
     */
    private fun logGoProScreenImpression() {
        if(subscriptionType) {
            appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_all_imp"
            )

            when (communicationModel.goProFromWhere) {
                PREMIUM_DIALOG -> appEventsHelper.logEvent(
                    listOf(AppEventsHelper.AnalyticsType.Firebase),
                    false,
                    "go_vip_rngt_package_imp"
                )
                FOOTER -> appEventsHelper.logEvent(
                    listOf(AppEventsHelper.AnalyticsType.Firebase),
                    false,
                    "go_vip_footer_imp"
                )
                IN_APP_NOTIFICATION -> appEventsHelper.logEvent(
                    listOf(AppEventsHelper.AnalyticsType.Firebase),
                    false,
                    "go_vip_notification_imp"
                )
                APP_ENTRY_OFFER_DIALOG -> appEventsHelper.logEvent(
                    listOf(AppEventsHelper.AnalyticsType.Firebase),
                    false,
                    "go_vip_entry_imp"
                )
                else -> {}
            }
        }
    }

    /**
     * All three prices are set even when setInAppOfferType later hides the subscription price
     * block.
     */
    private fun setSubscriptionPrice() {
        viewBinding.includeVersionOne.monthlyPrice.text = viewModel.getMonthlySubsPrice()
        viewBinding.includeVersionOne.yearlyPrice.text = viewModel.getYearlySubsPrice()
        viewBinding.includeVersionOne.priceDurable.text = viewModel.getDurrablePrice()

    }

    private fun handleOnBackPressed() {
        // The callback is enabled from the start and consumes the system back press, so the
        // default back behaviour does not run and the go-home event is posted instead. Because it
        // is registered with viewLifecycleOwner, it is removed when this view is destroyed.
        val callback = object : OnBackPressedCallback(true /* enabled by default */) {
            override fun handleOnBackPressed() {
                if (subscriptionType)
                    logEventsOnSystemBackButtonClicked()

                BackClickHandler()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }


    /**
     * This only posts an event, and leaving the screen is up to whoever observes goHomeEvent.
     */
    private fun BackClickHandler() {
        communicationModel.goHomeEvent.postValue(GoToHomeFromPremium)
    }

    /**
     * SELECTED_SUBSCRIPTION is resolved through selectedBuyFlow. For example, after
     * setBuyFlowSelection(MONTHLY_SUBSCRIPTION), a call of fireBuyFlow(SELECTED_SUBSCRIPTION)
     * launches the monthly flow. Any other value, or a selection that is neither monthly nor
     * yearly, launches nothing.
     */
    override fun fireBuyFlow (buyFlow: CommonInterfaces.BuyFlow) {

        when (buyFlow) {
            MONTHLY_SUBSCRIPTION -> viewModel.fireMonthlyBuyFlow(requireActivity())
            YEARLY_SUBSCRIPTION -> viewModel.fireYearlyBuyFlow(requireActivity())
            SELECTED_SUBSCRIPTION -> when(selectedBuyFlow){
                MONTHLY_SUBSCRIPTION -> viewModel.fireMonthlyBuyFlow(requireActivity())
                YEARLY_SUBSCRIPTION -> viewModel.fireYearlyBuyFlow(requireActivity())
                else -> {}
            }
            DURABLE_INAPP -> viewModel.fireDurrableInapp(requireActivity())
            else -> {}
        }

    }

    override fun openPrivacyPolicy() {
        viewModel.openPrivacyPolicy(this.requireCompatActivity())
    }

    override fun openTermsOfUse() {
        viewModel.openTermsOfUse(this.requireCompatActivity())
    }

    /**
     * This takes the same route home as the back buttons and logs only when the offer type is
     * subscription.
     */
    override fun continueWithAds() {
        if (subscriptionType)
            appEventsHelper.logEvent(
                listOf(AppEventsHelper.AnalyticsType.Firebase),
                false,
                "go_vip_all_cont_with_ads_cl"
            )

        BackClickHandler()
    }

    /**
     * The choice is stored first so the restyle reads the new value. A value other than monthly or
     * yearly is stored but leaves the styling unchanged.
     */
    override fun setBuyFlowSelection (buyFlow: CommonInterfaces.BuyFlow) {
        selectedBuyFlow = buyFlow
        setUpBuyFlowSlider()
    }

    /**
     * horizontalBias 0 places activeBg at the start of its constraints, under monthly, and 1
     * places it at the end, under yearly. The params are reassigned so the layout change takes
     * effect.
     */
    fun setUpBuyFlowSlider() {

        when (selectedBuyFlow) {
            MONTHLY_SUBSCRIPTION -> {

                viewBinding.includeVersionOne.monthlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Active)
                viewBinding.includeVersionOne.monthlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Active)

                viewBinding.includeVersionOne.yearlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Inactive)
                viewBinding.includeVersionOne.yearlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Inactive)

                val activeBg = viewBinding.includeVersionOne.activeBg
                val params = activeBg.layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = 0f
                activeBg.layoutParams = params

            }
            YEARLY_SUBSCRIPTION -> {

                viewBinding.includeVersionOne.yearlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Active)
                viewBinding.includeVersionOne.yearlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Active)

                viewBinding.includeVersionOne.monthlyPeriod.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Period_Inactive)
                viewBinding.includeVersionOne.monthlyPrice.setTextAppearance(R.style.TextAppearance_FRFA_PremiumPrice_Price_Inactive)

                val activeBg = viewBinding.includeVersionOne.activeBg
                val params = activeBg.layoutParams as ConstraintLayout.LayoutParams
                params.horizontalBias = 1f
                activeBg.layoutParams = params

            }
            else -> {}
        }
    }

    /**
     * The BackButtonNoSettings state posted here is followed by the NoButtonInHeader post at the
     * end of onViewCreated.
     */
    fun setInAppDesign() {
        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)
        viewBinding.includeVersionOne.root.visibility = View.VISIBLE
    }

    /**
     * Remote config is read again here instead of using subscriptionType. GONE removes the price
     * block from the layout, while INVISIBLE keeps the hidden button's space, so the visible
     * button's position does not shift.
     */
    fun setInAppOfferType() {
        if (remoteConfigHelper.getInAppType() == RemoteConfigHelper.InAppType.SUBSCRIPTION) {
            viewBinding.includeVersionOne.priceWrap.visibility = View.VISIBLE
            viewBinding.includeVersionOne.selectedSubCta.visibility = View.VISIBLE
            viewBinding.includeVersionOne.inappDurableCta.visibility = View.INVISIBLE
        } else {
            viewBinding.includeVersionOne.priceWrap.visibility = View.GONE
            viewBinding.includeVersionOne.selectedSubCta.visibility = View.INVISIBLE
            viewBinding.includeVersionOne.inappDurableCta.visibility = View.VISIBLE
        }
    }
}
