/*
 * Loads the page link from the arguments in a full-screen dialog, with a back button that
 * dismisses it and a header that takes the page's title once loading ends.
 */
package com.landetor.classes.ui.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.landetor.classes.R
import com.landetor.classes.databinding.DialogWikipediaExternalDataBinding
import dagger.hilt.android.AndroidEntryPoint

/** Shows the Wikipedia page of the current piece (argument "wikipediaLink") inside the app. */
@AndroidEntryPoint
class DialogWikipediaExternalData: Hilt_DialogWikipediaExternalData(R.layout.dialog_wikipedia_external_data) {

    override fun onStart() {
        super.onStart()
        // The window is shown in super.onStart, so the full-screen size is applied after it.
        // dialog is null when the fragment isn't shown as a dialog.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DialogWikipediaExternalDataBinding.bind(view)
        binding.backButton.setOnClickListener { dismiss() }
        // Setting a client keeps link taps inside this WebView instead of handing them to a
        // browser.
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String?) {
                binding.webViewHeaderTitle.text = webView.title
            }
        }
        // Without the argument nothing is loaded, and the page stays blank.
        arguments?.getString("wikipediaLink")?.let { binding.webview.loadUrl(it) }
    }
}
