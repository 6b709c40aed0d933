package com.duapps.ad;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Stand-in for the DU Ad Platform SDK's PageLoader (not in the repository): called members only. It holds the WebView it drives and
 * its timeouts; nothing here starts a load, so its listener is not called.
 */
public class PageLoader {
    public interface PageLoadListener {
        void onLoadSuccess(ParseResult result);

        void onLoadError(ParseResult result);
    }

    public final WebView webView;
    private final PageLoadListener listener;
    private long loadTimeout;
    private long redirectTimeout;

    public PageLoader(Context context, WebView webView, PageLoadListener listener) {
        this.webView = webView;
        this.listener = listener;
    }

    public void setTimeouts(long loadTimeout, long redirectTimeout) {
        this.loadTimeout = loadTimeout;
        this.redirectTimeout = redirectTimeout;
    }

    public class ParseWebViewClient extends WebViewClient {
        public PageLoader owner;
    }
}
