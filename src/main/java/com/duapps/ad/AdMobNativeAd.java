/*
 * Wraps a Google Mobile Ads native ad behind the NativeAd interface. The ad sits in an
 * AdMobAdHolder as either an app-install ad or a content ad. setAdData stores the holder and
 * stamps the load time that isValid checks. Each getter first checks hasAdData, then reads the
 * app-install ad before the content ad. As an AdListener it forwards load, failure and open events
 * to the cache listener and the click callback. Registering a view binds the ad to the first
 * matching native ad view inside it and sends a show event to the stats core.
 */
package com.duapps.ad;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.entity.video.DuVideoController;
import com.duapps.ad.stats.ToolStatsCore;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.NativeAd.Image;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.util.List;
import java.util.UUID;

import org.json.JSONStringer;

public final class AdMobNativeAd extends AdListener implements NativeAd {

	private AdMobAdHolder adData;

	private long loadTime;

	/**
	 * Click callback set through setMobulaAdListener; onAdOpened reports clicks to it and skips
	 * the call when it is null.
	 */
	private DuAdDataCallBack callback;

	private Context context;

	private int slotId;

	private String impressionType;

	/**
	 * Cache listener, package-visible so it is set from outside; the AdListener callbacks forward
	 * load results to it only when it is non-null.
	 */
	CacheCallback listener;


	public AdMobNativeAd(Context context, int slotId, String impressionType) {
		// Keeps the application context rather than the one passed in, so an Activity handed here
		// is not held for the ad's lifetime.
		this.context = context.getApplicationContext();
		this.slotId = slotId;
		this.impressionType = impressionType;
	}

	public final void setAdData(AdMobAdHolder adData) {
		this.adData = adData;
		// Load time in wall-clock milliseconds; isValid measures age from here, so replacing the
		// holder restarts the one-hour window.
		loadTime = System.currentTimeMillis();
	}

	private boolean hasAdData() {
		return (this.adData != null);
	}

	/**
	 * 广告数据设置后一小时内有效
	 */
	public final boolean isValid() {
		// Valid only for 0 < delta < 3,600,000 ms. Example: set at t=1000 and checked at t=1000
		// gives delta 0 and false, while checked at t=1001 gives true. Before setAdData, loadTime
		// is 0, so delta is the whole epoch time and the result is false. A clock moved backwards
		// also yields false.
		long delta = System.currentTimeMillis() - loadTime;
		if (delta > 0 && delta < 3600000L) {
			return true;
		}
		return false;
	}

	public final void registerViewForInteraction(View morView) {
		bindViewAndReport(morView);
	}

	public final void registerViewForInteraction(View morView,
			List<View> clickViews) {
		bindViewAndReport(morView);
	}

	public final String getId() {
		/* 每次调用返回一个随机ID */
		if (!hasAdData()) {
			return null;
		}
		// A fresh UUID on every call, so two calls on the same ad return different ids; null only
		// when no holder is set.
		return UUID.randomUUID().toString();
	}

	public final String getAdCoverImageUrl() {
		if (!hasAdData()) {
			return null;
		}
		// Only app-install ads supply a cover image; content ads fall through to null.
		if (adData.hasAppInstallAd()) {
			List<Image> images = adData.appInstallAd.getImages();
			if (images != null && images.size() > 0) {
				Image firstImage = images.get(0);
				Uri uri = firstImage.getUri();
				return uri.toString();
			}
		}
		return null;
	}

	public final String getAdIconUrl() {
		if (!hasAdData()) {
			return null;
		}
		if (adData.hasAppInstallAd()) {

			Image icon = adData.appInstallAd.getIcon();
			if (icon != null) {
				Uri uri = icon.getUri();
				return uri.toString();
			}
		} else if (adData.hasContentAd()) {
			List<Image> images = adData.contentAd.getImages();
			if (images != null && images.size() > 0) {
				Image firstImage = images.get(0);
				Uri uri = firstImage.getUri();
				return uri.toString();
			}
		}
		return null;
	}

	public final String getAdCallToAction() {
		if (!hasAdData()) {
			return null;
		}
		if (adData.hasAppInstallAd()) {
			CharSequence cta = adData.appInstallAd.getCallToAction();
			return cta.toString();
		} else if (adData.hasContentAd()) {
			CharSequence cta = adData.contentAd.getCallToAction();
			return cta.toString();
		}
		return null;
	}

	public final String getAdBody() {
		if (!hasAdData()) {
			return null;
		}
		if (adData.hasAppInstallAd()) {
			CharSequence body = adData.appInstallAd.getBody();
			return body.toString();
		} else if (adData.hasContentAd()) {
			CharSequence body = adData.contentAd.getBody();
			return body.toString();
		}
		return null;
	}

	public final String getAdSocialContext() {
		return null;
	}

	public final String getAdTitle() {
		if (!hasAdData()) {
			return null;
		}
		if (adData.hasAppInstallAd()) {
			CharSequence content = adData.appInstallAd.getHeadline();
			return content.toString();
		} else if (adData.hasContentAd()) {
			CharSequence content = adData.contentAd.getHeadline();
			return content.toString();
		}
		return null;
	}

	public final float getAdStarRating() {
		if (!hasAdData()) {
			return 0F;
		}
		// A rating is read only from app-install ads. Content ads, and app-install ads with no
		// rating, report the fixed 4.5, while a missing holder reports 0.
		if (adData.hasAppInstallAd()) {
			Double starRating = adData.appInstallAd.getStarRating();
			if (starRating != null) {
				return 0F + starRating.floatValue();
			}
		}
		return 4.5f;
	}

	public final int getInctRank() {
		return -1;
	}

	public final int getAdChannelType() {
		// 4 for an app-install ad, 5 for any other held ad, -1 when no holder is set.
		if (hasAdData()) {
			if (adData.hasAppInstallAd()) {
				return 4;
			}
			return 5;
		}
		return -1;
	}

	public final String getAdSource() {
		return "admob";
	}

	public final Object getOrgAdData() {
		return adData;
	}

	/**
	 * 绑定点击区域，并上报展示
	 *
	 * @param adView
	 */
	private void bindViewAndReport(View adView) {
		// A null view skips both the binding and the show report.
		if (adView == null) {
			return;
		}
		if (hasAdData()
				&& (adData.appInstallAd != null || adData.contentAd != null)) {
			View view = adView;
			// Descends only through the first child of each ViewGroup until it finds a native ad
			// view, so the ad view must be the given view or lie on its first-child chain. An
			// empty ViewGroup yields a null child, which matches no branch and ends the loop, as
			// does reaching a plain View.
			while (true) {
				if (view instanceof NativeAppInstallAdView) {
					((NativeAppInstallAdView) view)
							.setNativeAd(adData.appInstallAd);
					break;
				} else if (view instanceof NativeContentAdView) {
					((NativeContentAdView) view)
							.setNativeAd(adData.contentAd);
					break;
				} else if (view instanceof ViewGroup) {
					ViewGroup vg = (ViewGroup) view;
					View childView = vg.getChildAt(0);
					view = childView;
				} else {
					break;
				}
			}
		}

		// The show event is sent whenever the report level is at least 1, even if no native ad
		// view was found above. Example payload: {"key":"show","sid":12,"ts":<now>,"itype":"x"},
		// with itype left out when the impression type is empty.
		if (1 <= AdCacheConfig.getReportLevel(context)) {
			ToolStatsCore statsCore = ToolStatsCore.getInstance(context);
			try {
				JSONStringer stringer = new JSONStringer().object().key("key").value("show").key("sid").value(slotId)
						.key("ts").value(System.currentTimeMillis());
				if (!TextUtils.isEmpty(impressionType)) {
					stringer.key("itype").value(impressionType);
				}
				stringer.endObject();
				statsCore.reportEvent("admob", stringer.toString(), 1);
			} catch (Exception e) {
				// the show report is best effort
			}
		}
	}

	@Override
	public final void destroy() {

	}

	@Override
	public final void unregisterView() {

	}

	@Override
	public final void setMobulaAdListener(DuAdDataCallBack listener) {
		this.callback = listener;
	}

	@Override
	public final void setProcessClickUrlCallback(DuClickCallback listener) {

	}

	/**
	 * Forwards the Google Mobile Ads error code unchanged to the cache listener.
	 */
	public final void onAdFailedToLoad(int errorCode) {
		if (listener != null) {
			listener.onCacheFailed(errorCode);
		}
	}

	/**
	 * An opened ad is reported to the click callback as a click.
	 */
	public final void onAdOpened() {
		if (callback != null) {
			callback.onAdClick();
		}
		if (listener != null) {
			listener.onCacheLoaded();
		}
	}


	public final void onAdClosed() {

	}

	public final void onAdLeftApplication() {

	}

	public final void onAdLoaded() {
		if (listener != null) {
			listener.onCacheLoaded();
		}
	}


	@Override
	public final Object getRealData() {
		return adData;
	}

	@Override
	public void setImpressionType(String impressionTypes) {
		// Replaces the type passed to the constructor; later show reports send the new value as
		// itype.
		this.impressionType = impressionTypes;
	}

	@Override
	public String getImpressionType() {
		return impressionType;
	}

	@Override
	public String getSourceType() {
		return "admob";
	}

	@Override
	public DuVideoController getVideoController() {
		return null;
	}
}
