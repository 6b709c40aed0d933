/*
 * Inflates the dialog layout and closes the dialog when its button is pressed.
 */
package com.landetor.classes.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.landetor.classes.databinding.DialogUserSubscribedBinding

/** Thanks the user after a purchase: they are premium now. */
class DialogUserSubscribed : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = DialogUserSubscribedBinding.inflate(inflater, container, false)
        binding.okButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
