/*
 * Shows a full-screen offer for a category: go premium, or watch a rewarded video. When the view
 * is created it reads the category name, image URL and item count from its arguments and hands
 * them to DialogGoPremiumViewModel. It then colors the three watch-button variants from the
 * model's videoAvailable stream. The go-premium button posts GoProFromDialog to the
 * activity-scoped InterFragmentCommunicationModel, and any watch button asks the view model for
 * the video. Those buttons and the back button all dismiss the dialog. The helpers come from a
 * Hilt entry point and are passed into the view model when data binding is set up.
 */
package com.landetor.wallpapers.ui.dialogs

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.landetor.classes.di.DynamicModuleDependencies
import com.landetor.common.ui.base.BaseDialogClassWithViewModel
import com.landetor.common.ui.communication.viewevents.PremiumUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.ads.video.RewordedVideoHelper
import com.landetor.core.firebase.RemoteConfigHelper
import com.landetor.wallpapers.R
import com.landetor.wallpapers.databinding.FullscreenPremiumWllpBinding
import com.landetor.wallpapers.ui.viewmodels.DialogGoPremiumViewModel
import dagger.hilt.EntryPoints
import timber.log.Timber

class DialogGoPremium : BaseDialogClassWithViewModel<FullscreenPremiumWllpBinding, DialogGoPremiumViewModel>(R.layout.fullscreen_premium_wllp) {
    /**
     * These three hold argument text and stay empty strings until onViewCreated fills them.
     */
    private var categoryNameArg = ""
    private var categoryImageUrl = ""
    private var itemNum = ""

    /**
     * Assigned in onInitDependencyInjection. Reading either field before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var remoteConfigHelper: RemoteConfigHelper
    lateinit var rewordedVideoHelper: RewordedVideoHelper

    /**
     * Scoped to the activity, so it outlives this dialog and is shared with the activity's other
     * fragments.
     */
    private val communicationModel by activityViewModels<InterFragmentCommunicationModel>()

    init {
        Timber.tag("DialogGoPremium")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle takes effect only before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, com.landetor.core.R.style.Theme_FreeRingtonesForAndroid_FullscreenDialog)
    }

    /**
     * Gray means no rewarded video is available and green means one is; the buttons keep their
     * click listeners in both states.
     */
    private fun videoAvailableChanged(videoAvailable: Boolean) {
        // All three variants are recolored on every call. Which variant is actually shown is
        // decided by their own bindings, not here.
        if (!videoAvailable) {
            viewBinding.viewWatchRVVar1.watchRvButtonV1.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.gray_500))
            viewBinding.viewWatchRVVar2.watchRvButtonV2.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.gray_500))
            viewBinding.viewWatchRVVar3.watchRvButtonV3.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.gray_500))
        } else {
            viewBinding.viewWatchRVVar1.watchRvButtonV1.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))
            viewBinding.viewWatchRVVar2.watchRvButtonV2.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))
            viewBinding.viewWatchRVVar3.watchRvButtonV3.setBackgroundColor(ContextCompat.getColor(requireContext(), com.landetor.core.R.color.green))
        }
    }

    override fun onStart() {
        super.onStart()
        // Sizing the window in onStart, once it exists, makes the dialog fill the screen; the
        // fullscreen style alone is set in onCreate.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * The arguments are read on every view creation, so a recreated view picks them up again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes the text "null", not an empty string, because toString() is
        // called on the nullable result.
        categoryNameArg = arguments?.getString("categoryName").toString()
        categoryImageUrl = arguments?.getString("categoryImage").toString()
        itemNum = arguments?.getString("itemNum").toString()
        viewModel.categoryImageUrl = categoryImageUrl
        // itemNum is passed as text. The view model builds the unlock label from it and the
        // context.
        viewModel.setupCategoryUnlockLabel(requireContext(), categoryNameArg, itemNum)
        videoAvailableChanged(false)

        // Buttons start gray until the view model reports a rewarded video is ready; each emission
        // recolors all three variants.
        observe(this, viewModel.videoAvailable) { videoAvailable ->
            videoAvailableChanged(videoAvailable)
        }

        viewBinding.goPremiumBtn.setOnClickListener {
            Timber.i("goPremiumBtn clicked")
            // The event goes through the activity-scoped model so a screen outside this dialog can
            // start the purchase after the dialog is dismissed.
            communicationModel.goProEvent.postValue(PremiumUserEvents.GoProFromDialog)
            // postValue delivers on the main thread later, so observers get the event after
            // dismiss() has been called.
            dismiss()
        }

        viewBinding.viewWatchRVVar1.watchRvButtonV1.setOnClickListener {
            Timber.i("watch_rv_button clicked")
            // All three watch buttons do the same thing; the request is made before dismiss() so
            // it is not lost when the dialog closes.
            viewModel.WatchRewardedVideo()
            dismiss()
        }
        viewBinding.viewWatchRVVar2.watchRvButtonV2.setOnClickListener {
            Timber.i("watch_rv_button clicked")
            viewModel.WatchRewardedVideo()
            dismiss()
        }
        viewBinding.viewWatchRVVar3.watchRvButtonV3.setOnClickListener {
            Timber.i("watch_rv_button clicked")
            viewModel.WatchRewardedVideo()
            dismiss()
        }
        // Back only closes the dialog and posts no event.
        viewBinding.backBtn.setOnClickListener {
            dismiss()
        }

    }

    override fun onInitDependencyInjection() {
        // Dependencies come from an entry point on the application rather than field injection.
        val entryPoint =
            EntryPoints.get(requireActivity().application, DynamicModuleDependencies::class.java)
        rewordedVideoHelper = entryPoint.rewardedVideoHelper()
        remoteConfigHelper = entryPoint.remoteConfigHelper()
    }

    override fun onInitDataBinding() {
        // The view model is scoped to this dialog and must receive its dependencies here, so
        // onInitDependencyInjection has to run first or the lateinit fields throw.
        val model: DialogGoPremiumViewModel by viewModels()
        val context = requireContext()
        // The application context outlives this dialog, so the model keeps no reference to the
        // dialog's own context.
        model.initDependencies(rewordedVideoHelper, remoteConfigHelper, context.applicationContext)

        // The same instance is then handed to the layout binding, so the layout and this dialog
        // act on one model.
        viewModel = model

        this.viewBinding.viewModel = viewModel
    }
}
