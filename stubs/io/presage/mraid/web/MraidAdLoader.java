package io.presage.mraid.web;

import io.presage.common.network.models.Ad;

/** Stand-in for the Presage (Ogury) SDK's MraidAdLoader (no ad content here: the page reports a load error) (not served): called members only. */
public class MraidAdLoader {
    public static void load(MraidWebView webView, Ad ad) {
        WebViewClientAdapter adapter = webView.getClientAdapter();
        if (adapter != null) {
            adapter.onLoadError();
        }
    }
}
