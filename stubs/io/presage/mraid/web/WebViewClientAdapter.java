package io.presage.mraid.web;

import android.webkit.WebView;

/** Stand-in for the Presage (Ogury) SDK's WebViewClientAdapter (not served): called members only. */
public abstract class WebViewClientAdapter {
    public abstract void onWebViewGone();

    public abstract void onPageLoaded(WebView webView, String url);

    public abstract void onLoadError();
}
