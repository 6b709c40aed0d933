/*
 * Shows a full-screen notice that a category was unlocked, built from the category name and image
 * passed as arguments. onCreateView copies those into fields before calling the base class, and
 * onInitDataBinding uses them for the image and the localized message. The dialog posts a confetti
 * event when the app-open ad closes, and it closes on OK or by itself after two seconds.
 */
package com.landetor.wallpapers.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.landetor.common.databinding.DialogCategoryUnlockedBinding
import com.landetor.common.ui.base.BaseDialogClassWithViewModel
import com.landetor.common.ui.communication.viewevents.NavigationUserEvents
import com.landetor.common.ui.communication.viewmodels.InterFragmentCommunicationModel
import com.landetor.common.ui.extensions.observe
import com.landetor.core.R
import com.landetor.core.utils.Utils
import com.landetor.wallpapers.ui.viewmodels.DialogCategoryUnlockedViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class DialogCategoryUnlocked :
    BaseDialogClassWithViewModel<DialogCategoryUnlockedBinding, DialogCategoryUnlockedViewModel>(
        R.layout.dialog_category_unlocked,
    ) {

    private var categoryNameArg = ""
    private var categoryImageUrl = ""

    private val communicationModel: InterFragmentCommunicationModel by activityViewModels()

    init {
        Timber.tag("DialogCategoryUnlocked")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // If the bundle or the key is missing, toString on the null result yields the text "null"
        // and the empty default is lost.
        categoryNameArg = arguments?.getString("categoryName").toString()
        categoryImageUrl = arguments?.getString("categoryImage").toString()

        return super.onCreateView(inflater, container, savedInstanceState)
    }



    override fun onStart() {
        super.onStart()
        // Clearing the window background and setting MATCH_PARENT lets the dialog's own layout
        // fill the screen; this happens in onStart, once the dialog window exists.
        dialog?.window?.setBackgroundDrawable(null)
        dialog?.window?.setLayout(MATCH_PARENT, MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observe(Utils.appOpenAdClosedSingleLiveData) { fireKonfetti(it) }

        // Close the dialog on its own after two seconds
        viewLifecycleOwner.lifecycleScope.launch {
            delay(2000L)
            // The job runs in the view lifecycle scope, so it is cancelled if the view is
            // destroyed first, for example after OK. Any exception from dismiss is caught and
            // dropped.
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
    }


    override fun onInitDataBinding() {
        viewBinding.setImageUrl(categoryImageUrl)
        val text = requireActivity().resources.getString(R.string.category_unlocked)
        // Every {{CATEGORY_NAME}} in the template is replaced. For example, "{{CATEGORY_NAME}}
        // unlocked" with the name Nature becomes "Nature unlocked".
        val categoryNameWrapped = text.replace("{{CATEGORY_NAME}}", categoryNameArg)
        viewBinding.categoryName.text = categoryNameWrapped

        viewBinding.okButton.setOnClickListener {

            dismiss()
        }
    }

    private fun fireKonfetti(it: Boolean) {

        communicationModel.moduleNavigation.postValue(NavigationUserEvents.CategoryUnlockedKonfetti)

    }

    override fun onInitDependencyInjection() {

    }


}
