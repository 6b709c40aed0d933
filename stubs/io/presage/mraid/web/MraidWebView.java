package io.presage.mraid.web;

import android.content.Context;
import android.webkit.WebView;

/** Stand-in for the Presage (Ogury) SDK's MraidWebView (not served): called members only. */
public class MraidWebView extends WebView {
    private WebViewClientAdapter clientAdapter;

    public MraidWebView(Context context) {
        super(context);
    }

    public void setClientAdapter(WebViewClientAdapter clientAdapter) {
        this.clientAdapter = clientAdapter;
    }

    public WebViewClientAdapter getClientAdapter() {
        return clientAdapter;
    }
}
