/*
 * WebView that sets up a PageLoader with restricted web settings and relays its load results to a
 * ParseListener, tagged with the request held in adInfo.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class RedirectWebView extends WebView implements PageLoader.PageLoadListener {

	AdIdGenerator adInfo;

	PageLoader pageLoader;

	private ParseListener resultHandler;

	private Context context;

	private static final String TAG = "bg";

	public RedirectWebView(Context context) {
		super(context);
		this.context = context;
		pageLoader = new PageLoader(context, this, this);
		// Two timeouts are given to the loader: 30,000 and 2,000 (1000 shifted left once).
		pageLoader.setTimeouts(30000L, 1000L << 1);
		WebSettings settings = pageLoader.webView.getSettings();
		settings.setAllowContentAccess(true);
		settings.setJavaScriptEnabled(true);
		// removeJavascriptInterface exists from API 11, so older devices skip removing these
		// built-in bridge names.
		if (Build.VERSION.SDK_INT >= 11) {
			pageLoader.webView.removeJavascriptInterface("searchBoxJavaBridge_");
			pageLoader.webView.removeJavascriptInterface("accessibility");
			pageLoader.webView.removeJavascriptInterface("accessibilityTraversal");
		}
		settings.setPluginState(WebSettings.PluginState.OFF);
		settings.setAllowFileAccess(false);
		settings.setAllowContentAccess(false);
		// The file-URL access settings exist from API 16 on.
		if (Build.VERSION.SDK_INT >= 16) {
			settings.setAllowFileAccessFromFileURLs(false);
			settings.setAllowUniversalAccessFromFileURLs(false);
		}
		// The client is an inner instance bound to this loader and is also given the loader as its
		// owner.
		PageLoader.ParseWebViewClient client = pageLoader.new ParseWebViewClient();
		client.owner = pageLoader;
		pageLoader.webView.setWebViewClient(client);
	}

	public void setParseResultHandler(ParseListener handler) {
		this.resultHandler = handler;
	}

	/**
	 * A success reaches the handler as onParseSuccess then onParseFinished, the reverse of the
	 * order ResultDispatcher uses; with no handler set, the result is dropped.
	 */
	public final void onLoadSuccess(ParseResult result) {
		if (resultHandler != null) {
			resultHandler.onParseSuccess(adInfo, result);
			resultHandler.onParseFinished(adInfo, result);
		}
	}

	/**
	 * Errors call only onParseError, with no onParseFinished.
	 */
	public final void onLoadError(ParseResult result) {
		if (resultHandler != null) {
			resultHandler.onParseError(adInfo, result);
		}
	}

	@Override
	public void destroy() {
		removeAllViews();
		super.destroy();
	}
}
