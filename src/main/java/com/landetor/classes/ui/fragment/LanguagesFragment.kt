package com.landetor.classes.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.landetor.classes.R
import com.landetor.classes.databinding.FragmentLanguagesBinding
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.adapter.LanguagesAdapter
import com.landetor.classes.ui.viewmodel.LanguagesViewModel
import com.landetor.core.sharedprefs.SharedPrefsManager
import com.landetor.core.usersettings.UserSettings
import com.landetor.core.utils.language.LanguageUtils
import dagger.hilt.EntryPoints
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguagesFragment : Hilt_LanguagesFragment(R.layout.fragment_languages) {

    //dependency injection deps/props
    lateinit var sharedPrefsManager: SharedPrefsManager
    lateinit var userSettings: UserSettings

    //recyclerview deps/props
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var viewAdapter: LanguagesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    override fun onInitDependencyInjection() {
        // The dependencies come from the application's entry point rather than field injection, so
        // they are only available once the fragment is attached to an activity.
        val appEntryPoints = EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        )
        sharedPrefsManager = appEntryPoints.sharedPrefsManager()
        userSettings = appEntryPoints.userSettings()
    }

    /**
     * This reads sharedPrefsManager and userSettings, so it must run after
     * onInitDependencyInjection, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    override fun onInitDataBinding() {
        //init viewmodel
        val languagesViewModel: LanguagesViewModel by viewModels()
        // The view model gets its dependencies before the adapter receives it, so the list never
        // talks to an uninitialised view model.
        languagesViewModel.initDependencies(
            sharedPrefsManager,
            userSettings,
            requireContext().applicationContext
        )
        viewModel = languagesViewModel
        //init languages list adapter
        viewAdapter = LanguagesAdapter(viewModel)
        // The list is static and is submitted once, before the adapter is attached to the
        // RecyclerView.
        viewAdapter.submitList(LanguageUtils.getLanguageList())
        linearLayoutManager = LinearLayoutManager(context)

        //init recyclerview
        viewBinding.languageList.apply {
            adapter = viewAdapter
            layoutManager = linearLayoutManager
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
