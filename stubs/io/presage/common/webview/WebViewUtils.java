package io.presage.common.webview;

import android.webkit.WebView;

/** Stand-in for the Presage (Ogury) SDK's WebViewUtils (not served): called members only. */
public class WebViewUtils {
    public static void destroy(WebView webView) {
        if (webView != null) {
            webView.destroy();
        }
    }
}
