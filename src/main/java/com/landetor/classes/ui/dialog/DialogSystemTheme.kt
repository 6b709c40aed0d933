/*
 * Lets the user pick a theme from a radio group. The stored mode is read through the view model to
 * pre-check one button. A new choice is written back before the activity is recreated.
 * UserSettings comes from a Hilt application entry point and is passed to the view model in
 * onInitDataBinding, so onInitDependencyInjection must run first.
 */
package com.landetor.classes.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import com.landetor.classes.R
import com.landetor.classes.databinding.DialogSystemThemeBinding
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.viewmodel.DialogSystemThemeViewModel
import com.landetor.common.ui.base.BaseDialogClassWithViewModel
import com.landetor.core.usersettings.UserSettings
import dagger.hilt.EntryPoints
import timber.log.Timber

class DialogSystemTheme : BaseDialogClassWithViewModel<DialogSystemThemeBinding,DialogSystemThemeViewModel>(R.layout.dialog_system_theme) {
    lateinit var userSettings:UserSettings


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.cancelBtn.setOnClickListener {
            dismiss()
        }


        // The returned value is used as a child position, so the order of radioBtnGroup's children
        // must match the index the view model returns.
        val selectionIndex=viewModel.ReturnActiveSelectionIndex()
        viewBinding.radioBtnGroup.getChildAt(selectionIndex).apply{
            (this as RadioButton).isChecked=true
        }


        // The listener is attached only after the initial check is set, so pre-selecting the saved
        // option neither stores a mode nor recreates the activity.
        viewBinding.radioBtnGroup.setOnCheckedChangeListener { radioGroup, i ->
            Timber.tag("radioBtnGroup")
            // selection modes: dark = 1, light = 0, anything else = 2
            viewModel.SetNewSelectionMode(
                when(i){
                    R.id.darkRadioBtn->{
                        1
                    }
                    R.id.lightRadioBtn->{
                        0
                    }
                    else->{
                        2
                    }
                }
            )
            Timber.i("radioBtnGroup---> %s",i)
            requireActivity().recreate()
            dismiss()
        }
    }

    override fun onInitDataBinding() {
        val dialogViewModel: DialogSystemThemeViewModel by viewModels()
        dialogViewModel.initDependencies(userSettings)
        viewModel=dialogViewModel
        viewBinding.viewModel=viewModel
    }

    override fun onInitDependencyInjection() {
        val hiltEntryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        userSettings=hiltEntryPoint.userSettings()
    }
}
