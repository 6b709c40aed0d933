/*
 * Opens an ad click's URL either in a browser-capable app or in the Play Store app, and each path
 * falls back to the other. openInBrowser picks a target package for a view intent, while
 * openInGooglePlay rewrites the URL so its id parameter names the ad's package before handing it
 * to the Play Store. Both log the click through ClickTracker, record it in ClickHistory and report
 * an event code. A volatile processing flag makes an open call return at once while another is
 * under way, and each fallback clears it first so the next call can run. A separately locked
 * running flag and a lazily built shared HTTP client are also kept here.
 */
package com.duapps.ad;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.Set;

import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public abstract class AdClickHandler2 implements Handler.Callback {

	static final String TAG = "ec";

	Context context;

	protected Handler handler;

	public DuClickCallback callback;

	private boolean running; // handle click running
	protected volatile boolean processing; // is click processing

	protected String source = "";

	AdClickHandler2(Context context) {
		this.context = context;
		// Handler(Callback) binds to the current thread's Looper and would throw without one, so
		// on a thread with no Looper handler stays null.
		if (Looper.myLooper() != null) {
			handler = new Handler(this);
		}
	}

	protected final void firePreClick() {
		if (callback != null) {
			callback.onPreClick();
		}
	}

	protected final void fireFinish() {
		if (callback != null) {
			callback.onFinish();
		}
	}

	protected final void open(AdClick click, String url) {
		openInBrowser(click, url);
	}

	protected final void openInBrowser(final AdClick click, final String url) {
		if (processing) {
			return;
		}
		processing = true;

		ClickTracker.trackClick(context, click, source);

		// A null URL is still tracked as a click, but it reports "tct" and returns before
		// clearRunning.
		if (url == null) {
			ClickEventReporter.reportClick(context, "tct", click);
			return;
		}
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		final PackageManager pm = context.getPackageManager();
		// A null result means no app handles the view intent, so the branches below choose a
		// fallback.
		ResolveInfo defaultInfo = pm.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (defaultInfo != null) {
			String usePackageName = null;

			final List<ResolveInfo> activities = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
			// Picks the first activity whose package is the ad's own package for a download ad,
			// otherwise the first whose package is in the browser list; e.g. activities [x,
			// chrome] with chrome listed gives chrome.
			for (final ResolveInfo actInfo : activities) {
				String curPackageName = actInfo.activityInfo.packageName;
				// if in same APP by ad data
				if (click.isDownload() && TextUtils.equals(curPackageName, click.packageName)) {
					usePackageName = curPackageName;
					break;
				}

				List<String> browsers = AppUtils.getBrowserPackages(context);
				for (String browser : browsers) {
					if (browser.equals(curPackageName)) {
						usePackageName = browser;
						break;
					}
				}
				if (usePackageName != null) {
					break;
				}
			}

			if (usePackageName == null) {
				// fall back to the first matching activity
				usePackageName = activities.get(0).activityInfo.packageName;
			}

			browserIntent.setPackage(usePackageName);
			context.startActivity(browserIntent);
			ClickHistory.getInstance(context).addClick(click);
			ClickEventReporter.reportClick(context, "tctb", click);
		} else if (click.isDownload()) {
			// no browser
			processing = false;
			openInGooglePlay(click, "https://play.google.com/store/apps/details");
		} else {
			// no browser
			Log.e("AD_ERROR", "No browser or Google Play installed");
			ClickEventReporter.reportClick(context, "tct", click);
		}
		clearRunning();
	}

	protected final void openInGooglePlay(final AdClick click, final String originUrl) {
		if (processing) {
			return;
		}
		processing = true;

		ClickTracker.trackClick(context, click, source);

		// Starts as the original URL, so if rewriting throws, the intent still opens originUrl.
		Uri url = Uri.parse(originUrl);
		try {
			String curPkgName = click.packageName;
			Uri urlTemp = Uri.parse(originUrl);

			String hasid = urlTemp.getQueryParameter("id");
			int idIndex = originUrl.indexOf("id=");

			// Example with packageName "c.d": "...details?id=a.b" becomes "...details?id=c.d",
			// while an id that already matches is left alone.
			if (hasid != null && (!TextUtils.isEmpty(hasid) || idIndex > 0)) {
				if (!TextUtils.isEmpty(curPkgName) && !hasid.equals(curPkgName)) {
					// replace
					StringBuilder newUrl = new StringBuilder(originUrl.replaceAll("(id=[^&]*)", "id=" + curPkgName));
					urlTemp = Uri.parse(newUrl.toString());
				}
			} else {
				StringBuilder newUrlSb = new StringBuilder(originUrl);
				Set<String> params = urlTemp.getQueryParameterNames();
				if (params.size() <= 0) {
					newUrlSb.append("?id=").append(curPkgName);
				} else {
					if (originUrl.endsWith("?")) {
						newUrlSb.append("id=").append(curPkgName);
					} else {
						if (originUrl.endsWith("&")) {
							newUrlSb.append("id=");
						} else {
							newUrlSb.append("&id=");
						}
						newUrlSb.append(curPkgName);
					}
				}
				urlTemp = Uri.parse(newUrlSb.toString());
			}
			hasid = urlTemp.toString();
			if (hasid.startsWith("http://play.google.com") || hasid.startsWith("https://play.google.com")) {
				if (hasid.contains("?")) {
					String urlPrefix = hasid.split("\\?")[0];
					if (!urlPrefix.endsWith("play.google.com/store/apps/details")) {
						String urlSurfix = hasid.split("\\?")[1];
						urlPrefix = "https://play.google.com/store/apps/details";
						hasid = urlPrefix + "?" + urlSurfix;
					}
				} else {
					hasid = "https://play.google.com/store/apps/details?id=" + curPkgName;
				}
			}
			url = Uri.parse(hasid);
		} catch (Exception e) {
			// The reported text is the exception message followed by each stack frame, separated
			// by commas.
			StringBuilder sb1 = new StringBuilder();
			sb1.append(e.getMessage());
			for (StackTraceElement e2 : e.getStackTrace()) {
				sb1.append(",").append(e2);
			}
			ClickEventReporter.reportError(context, click, sb1.toString());
		}
		ClickTracker.trackUrlResolved(context, click, originUrl, url.toString());

		Intent intent = new Intent(Intent.ACTION_VIEW, url);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Restricting the intent to the Play Store package makes startActivity throw when that app
		// is absent, which triggers the browser fallback below.
		intent.setPackage("com.android.vending");
		try {
			context.startActivity(intent);
			ClickHistory.getInstance(context).addClick(click);
			ClickEventReporter.reportClick(context, "tctp", click);
		} catch (Exception e) {
			// fail
			processing = false;
			openInBrowser(click, originUrl);
		}
	}

	public static boolean isPlayStoreUrl(String url) {
		// Null or blank input is never a store link; otherwise only the listed scheme and host
		// prefixes count.
		if (url == null || url.trim().length() == 0)
			return false;
		return (url.startsWith("http://market.android.com") || url.startsWith("https://market.android.com") || url.startsWith("https://play.google.com") || url.startsWith("http://play.google.com") || url.startsWith("market://"));
	}

	private static DefaultHttpClient httpClient;

	/**
	 * Builds the client once under the class lock and then reuses it. It has a 10 s connect
	 * timeout, a 4 s socket timeout, up to 10 redirects, browser-compatible cookies, and 3 retries
	 * even for requests already sent.
	 */
	static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient != null)
			return httpClient;
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		BasicHttpParams params = new BasicHttpParams();
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
		// This local shadows the static field, which is assigned only after configuration
		// finishes.
		DefaultHttpClient httpClient = new DefaultHttpClient(cm, params);
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 10000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 4000);
		httpClient.getParams().setIntParameter(ClientPNames.MAX_REDIRECTS, 10);
		HttpClientParams.setCookiePolicy(httpClient.getParams(), CookiePolicy.BROWSER_COMPATIBILITY);
		HttpProtocolParams.setUserAgent(httpClient.getParams(), HttpConfig.userAgent);
		DefaultHttpRequestRetryHandler retryHandler = new DefaultHttpRequestRetryHandler(3, true);
		httpClient.setHttpRequestRetryHandler(retryHandler);
		AdClickHandler2.httpClient = httpClient;
		return httpClient;
	}

	public synchronized final boolean isRunning() {
		return running;
	}

	public synchronized final void setRunning(boolean isRunning) {
		running = isRunning;
	}

	public synchronized final void clearRunning() {
		running = false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}
}
