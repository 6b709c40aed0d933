/*
 * Shows the app settings screen and wires each row to the view model, navigation or the consent
 * form. onInitDependencyInjection fills the lateinit fields that onInitDataBinding and the consent
 * row read, so it must run first or those reads throw. onViewCreated seeds labels from the view
 * model and user settings, then registers listeners and observers. Cache clearing and navigation
 * go through app-wide LiveData rather than direct calls. The companion flag and
 * BaseApplication.consentForm are shared beyond this instance.
 */
package com.landetor.classes.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.landetor.classes.BaseApplication
import com.landetor.classes.R
import com.landetor.classes.databinding.FragmentSettingsBinding
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.viewmodel.SettingsViewModel
import com.landetor.common.ui.base.BaseFragment
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.Utils
import com.landetor.core.utils.language.LanguageUtils
import com.google.android.ump.UserMessagingPlatform
import dagger.hilt.EntryPoints
import timber.log.Timber

class SettingsFragment :
    BaseFragment<FragmentSettingsBinding, SettingsViewModel>(R.layout.fragment_settings) {

    companion object {
        /**
         * Process-wide because it lives in the companion object; this fragment only clears it, in
         * onDestroy.
         */
        var settingsClicked = false
    }

    lateinit var userSettings: UserSettings

    lateinit var utils: Utils

    lateinit var remoteConfigHelper: RemoteConfigHelper

    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    init {
        Timber.v(SettingsFragment::class.java.name)
    }

    private fun initSupportedAppLanguages() {
        LanguageUtils.initSupportedAppLanguages()
    }

    override fun onInitDependencyInjection() {
        // Pulls the dependencies from an entry point on the application and copies three of them
        // into the lateinit fields below.
        val entryPoint = EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        )

        userSettings = entryPoint.userSettings()
        utils = entryPoint.utils()
        remoteConfigHelper = entryPoint.remoteConfigHelper()
    }

       override fun onInitDataBinding() {
        // The viewModels delegate scopes the view model to this fragment; it gets its dependencies
        // before it is handed to the binding.
        val viewModel: SettingsViewModel by viewModels()
        viewModel.initDependencies(userSettings, utils)
        this.viewModel = viewModel
        viewBinding.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // postValue delivers the state later on the main thread, not during this call.
        NavigationStateManager.navigationState.postValue(NavigationState.BackButtonNoSettings)

        initSupportedAppLanguages()

        // Seeds the selection with the stored theme so the observer below sets the label on first
        // display.
        viewModel.userThemeSelection.postValue(
            UserSettings.GetUserActiveTheme(
                requireContext()
            )
        )

        viewBinding.backButton.setOnClickListener { findNavController().popBackStack() }

        viewBinding.notifSwitch.isChecked = viewModel.areNotifsOn()
        // After the change is passed on, the switch is reset to what the view model reports, so it
        // reverts if the setting was not applied.
        viewBinding.notifSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.setNotifsOn(isChecked)
            viewBinding.notifSwitch.isChecked = viewModel.areNotifsOn()
        }

        // The label is recomputed only when the emitted value is true; false emissions are
        // ignored.
        observe(UserSettings.clearCacheRefresher, ::refreshClearCacheLabel)
        viewModel.userThemeSelection.observe(viewLifecycleOwner) {
            // Any value other than Light or Dark, including null, shows the default label.
            when (it) {
                UserSettings.SystemThemeType.Light -> viewBinding.themeChoice.text =
                    resources.getString(R.string.dialog_theme_light)
                UserSettings.SystemThemeType.Dark -> viewBinding.themeChoice.text =
                    resources.getString(R.string.dialog_theme_dark)
                else -> viewBinding.themeChoice.text =
                    resources.getString(R.string.dialog_theme_default)
            }
        }

        viewBinding.themeWrap.setOnClickListener { viewModel.activateThemeSelection(this) }

       viewBinding.languageWrap.setOnClickListener { openLanguageFragment() }

        viewBinding.languageChoice.text = resources.getString(R.string.settings_language_current_choise)


        viewBinding.clCacheLabel.text = viewModel.returnCurrentCacheSizeLabel(requireContext())
        viewBinding.clCacheWrap.setOnClickListener {
            // The request goes to the activity-scoped model instead of opening a dialog here; the
            // label updates later through clearCacheRefresher.
            communicationModel.moduleNavigation.postValue(
                NavigationUserEvents.ClearCacheDialog
            )
        }

        viewBinding.appVersion.text = viewModel.returnCurrentAppVersion()

        viewBinding.rateWrap.setOnClickListener { viewModel.rateApp(requireCompatActivity() as Activity) }

        viewBinding.shareWrap.setOnClickListener { viewModel.shareApp(requireCompatActivity() as Activity) }

        viewBinding.moreAppsWrap.setOnClickListener { viewModel.moreApps(requireCompatActivity() as Activity) }

        viewBinding.privacyWrap.setOnClickListener { viewModel.privacyPolicy(requireCompatActivity() as Activity) }

        viewBinding.termsOfUseWrap.setOnClickListener { viewModel.termsOfUse(requireCompatActivity() as Activity) }

        viewBinding.manageConsentWrap.setOnClickListener { tryToInvokeGdprFormAgain() }
        setManageConsentBtnVisibility()
    }

    private fun openLanguageFragment() {
        findNavController().navigate(R.id.action_settingsFragment_to_languagesFragment)
    }



    /**
     * Public so it can be passed as a function reference to observe.
     */
    fun refreshClearCacheLabel(cleared: Boolean) {
        if (cleared) {
            viewBinding.clCacheLabel.text = viewModel.returnCurrentCacheSizeLabel(
                requireContext()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing here means any later instance starts with the flag false.
        settingsClicked = false
    }

    /**
     * Clears the stored form and recomputes the row first, then loads a new form. Load, dismissal
     * and failure callbacks can arrive after the view is gone, so each checks isAdded and view
     * before touching the UI. Both dismissal and failure recompute the row.
     */
    private fun tryToInvokeGdprFormAgain() {
        BaseApplication.consentForm = null
        setManageConsentBtnVisibility()
        UserMessagingPlatform.loadConsentForm(requireContext().applicationContext, {
            BaseApplication.consentForm = it
            if (isAdded && view != null) {
                BaseApplication.consentForm?.show(requireCompatActivity() as Activity) {
                    if (isAdded && view != null) setManageConsentBtnVisibility()
                }
            }
        }, {
            if (isAdded && view != null) setManageConsentBtnVisibility()
        })
    }

    private fun setManageConsentBtnVisibility() {
        // The remote config flag is passed to BaseApplication, which makes the final choice; GONE
        // removes the row from layout instead of leaving a gap.
        if (BaseApplication.isManageConsentBtnRequired(remoteConfigHelper.isRevokeGdprSettingsBtnRequired())) {
            viewBinding.manageConsentWrap.visibility = View.VISIBLE
        } else {
            viewBinding.manageConsentWrap.visibility = View.GONE
        }
    }


}
