/*
 * Full-screen dialog announcing an unlocked category. It reads the category name and image from
 * its arguments, shows the image through data binding, and closes itself after two seconds or when
 * OK is tapped. While its view exists, it listens for app-open ad closures and posts a confetti
 * event to a navigation stream shared at activity level.
 */
package com.landetor.ringtones.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.landetor.common.databinding.DialogCategoryUnlockedBinding
import com.landetor.common.ui.base.BaseDialogClassWithViewModel
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.utils.Utils
import com.landetor.ringtones.ui.viewmodels.DialogCategoryUnlockedViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

class DialogCategoryUnlocked :
    BaseDialogClassWithViewModel<DialogCategoryUnlockedBinding, DialogCategoryUnlockedViewModel>(
        com.landetor.core.R.layout.dialog_category_unlocked
    ) {
    private var categoryNameArg:String = ""
    private var categoryImageUrl:String = ""
    /**
     * Scoped to the activity, so this instance is shared with other fragments that observe its
     * navigation events.
     */
    private val communicationModel by activityViewModels<InterFragmentCommunicationModel>()

    init {
        Timber.tag("DialogCategoryUnlocked")
    }

    override fun onInitDependencyInjection() {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Read every time the view is created, before super.onCreateView runs.
        categoryNameArg = arguments?.getString("categoryName").toString()
        categoryImageUrl = arguments?.getString("categoryImage").toString()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // With the default background removed and the window stretched both ways, the layout
            // fills the whole screen.
            this.window?.setBackgroundDrawable(null)
            this.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each value from the ad-closed stream triggers one confetti post.
        observe(this, Utils.appOpenAdClosedSingleLiveData){
            fireKonfetti(it)
        }

        // Close the dialog automatically after two seconds
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000L)
            // Exceptions from dismiss are swallowed, so the timed close cannot crash the screen;
            // the coroutine is cancelled if the view is destroyed first.
            try {
                dismiss()
            } catch (e: Exception) {
                //ignore
            }

        }
    }

    override fun onInitDataBinding() {
        viewBinding.setImageUrl(categoryImageUrl)

        viewBinding.okButton.setOnClickListener {
            dismiss()
        }

    }


    fun fireKonfetti(open: Boolean) {
        // postValue can be called from any thread, and the event reaches observers on the main
        // thread.
        communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)
    }

}
