/*
 * Shows a permissions bottom sheet whose layout is driven by data binding. When attached, it pulls
 * a PermissionsManager from the application's Hilt entry point. After the view is inflated, it
 * hands that manager to a fragment-scoped PermissionsViewModel and binds the view model, the
 * fragment and its activity into the layout. Any activity result closes the sheet by popping the
 * navigation back stack.
 */
package com.landetor.wallpapers.ui.fragments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.core.permissions.PermissionsManager
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.WllpBottomSheetPermissionsItemsBindingImpl
import com.landetor.wallpapers.ui.viewmodels.PermissionsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.EntryPoints
import timber.log.Timber

class PermissionsFragment : BottomSheetDialogFragment() {
    lateinit var viewBinding: WllpBottomSheetPermissionsItemsBindingImpl
    /**
     * Set in onAttach, which runs before onViewCreated reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var permissionsManager: PermissionsManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment framework adds the returned root view
        // itself.
        viewBinding = DataBindingUtil.inflate(
            inflater, R.layout.wllp_bottom_sheet_permissions_items, container, false
        )
        return viewBinding.getRoot()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        onInitDependencyInjection()
    }

    // Dependencies come from the application's Hilt entry point, since this lives in a dynamic module
    fun onInitDependencyInjection() {
        val hiltEntryPoint = EntryPoints.get(
            requireActivity().application,
            DynamicModuleDependencies::class.java
        )
        permissionsManager = hiltEntryPoint.permissionsManager()
    }

    fun initDataBinding() {
        // The viewModels delegate scopes the view model to this fragment, so it outlives view
        // recreation, yet the manager is passed in again on every onViewCreated.
        val viewModel : PermissionsViewModel by viewModels()
        viewModel.initDependencies(permissionsManager)
        viewBinding.viewModel = viewModel
        viewBinding.fragment = this
        viewBinding.activity = requireActivity() as Activity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.tag(PermissionsFragment::class.java.name)
        initDataBinding()
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.v("onActivityResult called---> requestCode%s", requestCode)
        Timber.v("onActivityResult called---> resultCode%s", resultCode)
        // The request and result codes are only logged; whatever they are, the sheet is removed
        // from the navigation stack.
        findNavController().popBackStack()
    }


}
