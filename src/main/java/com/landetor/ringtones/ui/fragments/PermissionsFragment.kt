/*
 * Shows a bottom sheet that lists the permissions needed for the "set as" action passed in the
 * "setAsAction" argument, and hides each section once its permission is granted. The managers come
 * from a Hilt entry point in onAttach and are handed to the view model in onViewCreated, before
 * section setup or any observer runs, since both read viewModel. The three allowed-state streams
 * each update their section and then call PermissionStateChanged. The two don't-show streams only
 * toggle the tap hints. When every required permission is allowed, the action is posted back under
 * "requestKey" and the sheet pops itself; closing it any other way logs an analytics event.
 */
package com.landetor.ringtones.ui.fragments

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.extensions.observe
import com.landetor.core.download.SetAsType
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.navigation.NavigationState
import com.landetor.core.navigation.NavigationStateManager
import com.landetor.core.permissions.PermissionsManager
import com.landetor.ringtones.R
import com.landetor.ringtones.databinding.BottomSheetPermissionsItemsBinding
import com.landetor.ringtones.ui.viewmodels.PermissionsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.EntryPoints
import timber.log.Timber

class PermissionsFragment : BottomSheetDialogFragment() {

	lateinit var permissionsManager: PermissionsManager
	lateinit var appEventsHelper: AppEventsHelper

	lateinit var viewBinding: BottomSheetPermissionsItemsBinding

	lateinit var viewModel: PermissionsViewModel
	/**
	 * Makes sure the result is sent and the back stack popped only once, even if several observers
	 * report "all allowed". It is reset to true in onViewCreated.
	 */
	var goBackToSingleAllowed = true
	/**
	 * Set only by GoBackToSingleFrag. onDismiss reads it to tell a completed flow from a manual
	 * close.
	 */
	var allPermissionsAccepted = false

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		viewBinding = DataBindingUtil.inflate(
			inflater,
			R.layout.bottom_sheet_permissions_items,
			container,
			false
		)
		viewBinding.lifecycleOwner = viewLifecycleOwner
		return viewBinding.root
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection runs here so both lateinit managers are set before initDataBinding passes them
		// to the view model. Reading them earlier would throw.
		onInitDependencyInjection()
	}

	fun onInitDependencyInjection() {
		val appContext = requireActivity().application
		val hiltEntryPoint =
			EntryPoints.get(appContext, DynamicModuleDependencies::class.java)
		appEventsHelper = hiltEntryPoint.appEventsHelper()
		permissionsManager = hiltEntryPoint.permissionsManager()
	}


	fun initDataBinding() {

		// The view model is scoped to this fragment, but initDependencies is called again each
		// time the view is created.
		val model: PermissionsViewModel by viewModels()
		model.initDependencies(permissionsManager, appEventsHelper, requireActivity())
		viewModel = model

		viewBinding.viewModel = viewModel
		viewBinding.fragment = this
		viewBinding.activity = requireActivity()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		Timber.tag(PermissionsFragment::class.java.name)

		// This must come before SetupPermissionsFragForAction and the observe calls, because both
		// use viewModel.
		initDataBinding()
		NavigationStateManager.navigationState.postValue(NavigationState.BackWithCredits)

		goBackToSingleAllowed = true
		SetupPermissionsFragForAction()

		observe(viewModel.getExternalStorageAllowed(), ::WriteExternalStorageAllowed)

		observe(viewModel.externalStorageDontShowPermission, ::ExternalStorageDontShowPermission)

		observe(viewModel.getContactsAllowed(), ::ReadWriteContactsAllowed)

		observe(viewModel.contactsDontShowPermission, ::ContactsDontShowPermission)

		observe(viewModel.getWriteSettingsAllowed(), ::WriteSettingsAllowed)

		// Open the bottom sheet at its full height once it is shown
		dialog?.setOnShowListener { dialog ->
			val bottomSheetDialog = dialog as BottomSheetDialog
			val bottomSheet = bottomSheetDialog.findViewById<View>(
				com.landetor.core.R.id.design_bottom_sheet
			)
			bottomSheet?.let {
				val behavior = bottomSheetDialog.behavior
				// Setting the peek height to the sheet's measured height makes the collapsed state
				// show the whole sheet. The grandparent is re-laid out so the new height takes
				// effect.
				behavior.peekHeight = it.height
				it.parent.parent.requestLayout()
			}
		}
	}

	private fun ContactsDontShowPermission(dontShowPermission: Boolean) {
		viewBinding.contactTapAllowTxt.visibility = if (dontShowPermission) View.VISIBLE else View.GONE
	}

	private fun ExternalStorageDontShowPermission(dontShowPermission: Boolean) {
		viewBinding.storageTapAllowTxt.visibility = if (dontShowPermission) View.VISIBLE else View.GONE
	}

	private fun WriteSettingsAllowed(permissionAllowed: Boolean) {
		viewBinding.settingsPermissionAllowedRl.visibility =
			if (permissionAllowed) View.VISIBLE else View.GONE
		viewBinding.settingsPermissionAllowBtnRl.visibility =
			if (permissionAllowed) View.GONE else View.VISIBLE

		if (permissionAllowed) {
			viewBinding.permissionSettingsWrap.visibility = View.GONE
		}

		PermissionStateChanged()
	}

	private fun ReadWriteContactsAllowed(permissionAllowed: Boolean) {
		// The allowed row and the allow-button row swap places. Here the hidden one is INVISIBLE,
		// keeping its space, whereas the settings section uses GONE.
		viewBinding.contactPermissionAllowedRl.visibility =
			if (permissionAllowed) View.VISIBLE else View.INVISIBLE
		viewBinding.contactPermissionAllowBtnRl.visibility =
			if (permissionAllowed) View.INVISIBLE else View.VISIBLE

		if (permissionAllowed) {
			viewBinding.permissionContactsWrap.visibility = View.GONE
		}

		PermissionStateChanged()
	}


	private fun WriteExternalStorageAllowed(permissionAllowed: Boolean) {
		viewBinding.exStoragePermissionAllowedRl.visibility =
			if (permissionAllowed) View.VISIBLE else View.INVISIBLE
		viewBinding.exStoragePermissionAllowBtnRl.visibility =
			if (permissionAllowed) View.INVISIBLE else View.VISIBLE

		if (permissionAllowed) {
			viewBinding.permissionExStorageWrap.visibility = View.GONE
		}

		PermissionStateChanged()
	}

	/**
	 * Falls back to RINGTONE's name when there are no arguments or no key. Callers pass the result
	 * to SetAsType.valueOf, which throws if the string is not a constant name.
	 */
	fun returnSetAsAction(): String {
		val bundle = arguments
		if (bundle != null) {
			return bundle.getString("setAsAction", SetAsType.RINGTONE.toString())
		}
		return SetAsType.RINGTONE.toString()
	}

	fun SetupPermissionsFragForAction() {
		viewBinding.permissionSettingsWrap.visibility = View.GONE
		viewBinding.permissionExStorageWrap.visibility = View.GONE
		viewBinding.permissionContactsWrap.visibility = View.GONE

		// Each action shows only its own sections. For example, CONTACT shows contacts and
		// storage, while DOWNLOAD shows storage alone.
		when (SetAsType.valueOf(returnSetAsAction())) {
			SetAsType.RINGTONE -> {
				viewBinding.permissionSettingsWrap.visibility = View.VISIBLE
				viewBinding.permissionExStorageWrap.visibility = View.VISIBLE
			}
			SetAsType.NOTIFICATION -> {
				viewBinding.permissionSettingsWrap.visibility = View.VISIBLE
				viewBinding.permissionExStorageWrap.visibility = View.VISIBLE
			}
			SetAsType.CONTACT -> {
				viewBinding.permissionContactsWrap.visibility = View.VISIBLE
				viewBinding.permissionExStorageWrap.visibility = View.VISIBLE
			}
			SetAsType.ALARM -> {
				viewBinding.permissionSettingsWrap.visibility = View.VISIBLE
				viewBinding.permissionExStorageWrap.visibility = View.VISIBLE
			}
			SetAsType.DOWNLOAD -> {
				viewBinding.permissionExStorageWrap.visibility = View.VISIBLE
			}
			else -> {
				// Other types leave every section hidden
			}
		}

		// On API 29 and above the storage section is always hidden, so DOWNLOAD ends up showing no
		// section at all.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			viewBinding.permissionExStorageWrap.visibility = View.GONE
		}
		viewModel.SetupFragmentState(requireActivity())
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		// The request and result codes are ignored; the view model re-checks the state from the
		// activity.
		viewModel.onActivityResult(requireActivity())
	}

	override fun onRequestPermissionsResult(
		requestCode: Int,
		permissions: Array<out String>,
		grantResults: IntArray
	) {

		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		Timber.v("onRequestPermissionsResult called ")

		// Only codes 2000 and 2001 map to a permission. For any other code the rationale check is
		// skipped and only the general result handling runs.
		val specificPermission = when (requestCode) {
			2000 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
			2001 -> Manifest.permission.WRITE_CONTACTS
			else -> null
		}

		// shouldShowRequestPermissionRationale returns false after a denial marked "don't ask
		// again". In that case the view model is told to route this request through a settings
		// dialog.
		if (specificPermission != null && !shouldShowRequestPermissionRationale(
				specificPermission
			)
		) {
			viewModel.markSettingsDialogRequired(requestCode)
		}
		viewModel.onPermissionResult(requireActivity())
	}


	fun PermissionStateChanged() {
		if (viewModel.checkIfAllRequiredPermissionsAreAllowed(
				requireActivity(),
				SetAsType.valueOf(returnSetAsAction())
			)
		) {
			// Without this guard, each later observer emission would send the result and pop
			// again.
			if (goBackToSingleAllowed) {
				GoBackToSingleFrag()
				goBackToSingleAllowed = false
			}
		}
	}

	fun GoBackToSingleFrag() {
		allPermissionsAccepted = true
		findNavController().apply {
			// setFragmentResult resolves to the fragment's extension, not the NavController's, so
			// the action reaches the listener registered for "requestKey" as "autoSetAction"
			// before the sheet pops.
			setFragmentResult("requestKey", bundleOf("autoSetAction" to returnSetAsAction()))
			popBackStack()
		}
	}

	override fun onDismiss(dialog: DialogInterface) {
		// The close event is logged only when the sheet goes away without GoBackToSingleFrag
		// having run.
		if (!allPermissionsAccepted) {
			appEventsHelper.logEvent(
				listOf(AppEventsHelper.AnalyticsType.Firebase), false,
				"permissions_screen_X_click"
			)
		}
		super.onDismiss(dialog)
	}

}
