/*
 * Shows a full-width, non-cancelable dialog before the system notification permission request,
 * logs an analytics step when its view is created, and hands off to PermissionsManager when the
 * allow button is tapped. onInitDependencyInjection fills the lateinit helpers from a Hilt
 * application entry point, and onViewCreated reads them, so injection must have run before it.
 */
package com.landetor.classes.ui.dialog

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.landetor.classes.R
import com.landetor.classes.databinding.DialogNotifStandardPrepermissionBinding
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.classes.ui.viewmodel.DialogNotifStandardPrePermissionViewModel
import com.landetor.common.ui.base.BaseDialogClassWithViewModel
import com.landetor.core.events.AppEventsHelper
import com.landetor.core.permissions.PermissionsManager
import dagger.hilt.EntryPoints

class DialogNotifStandardPrePermission : BaseDialogClassWithViewModel<DialogNotifStandardPrepermissionBinding,DialogNotifStandardPrePermissionViewModel>(R.layout.dialog_notif_standard_prepermission) {

    lateinit var permissionsManager: PermissionsManager
    lateinit var appEventsHelper: AppEventsHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(STYLE_NORMAL, R.style.Theme_FreeRingtonesForAndroid_FullWidthDialogWithMargins)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    override fun onStart() {
        super.onStart()
        // Once the dialog window exists, its layout overrides the theme's size so the dialog spans
        // the screen width and is only as tall as its content.
        dialog?.let { instance->
            instance.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            instance.window?.setDimAmount(0.9f)
        }
        // With cancelation off, back presses and outside taps don't close the dialog, so the allow
        // button is the only way out shown here.
        isCancelable=false
    }

    override fun onPause() {
        super.onPause()

    }

    override fun onResume() {
        super.onResume()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appEventsHelper.logEvent(
            listOf(AppEventsHelper.AnalyticsType.Firebase),
            false,
            "notif_permission",
            AppEventsHelper.ParameterObject("steps","pre_permission")
        )

        viewBinding.allowNotifPermissionBtn.setOnClickListener {
            permissionsManager.requestSystemPermissionForNotif(requireActivity() as Activity)
            // The dialog is dismissed as soon as the request call returns, without waiting for the
            // user's answer.
            dismiss()
        }
    }

    override fun onInitDataBinding() {
        val dialogViewModel: DialogNotifStandardPrePermissionViewModel by viewModels()
        viewModel=dialogViewModel
        viewBinding.viewModel=viewModel
    }

    override fun onInitDependencyInjection() {
        val hiltEntryPoint = EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        permissionsManager=hiltEntryPoint.permissionsManager()
        appEventsHelper=hiltEntryPoint.appEventsHelper()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
