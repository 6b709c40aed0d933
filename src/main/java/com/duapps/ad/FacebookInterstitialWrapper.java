/*
 * Adapts a Facebook interstitial ad to the NativeAd interface so it can be handled like the other
 * ads. The constructor builds the Facebook interstitial and registers this object as its listener.
 * Facebook's load, error, click, impression, display and dismiss callbacks are then forwarded to
 * the AdEventListener in the listener field. The load time feeds the isValid expiry check. Showing
 * happens through registerViewForInteraction, and destroy stops further forwarding before
 * releasing the Facebook ad.
 */
package com.duapps.ad;

import android.content.Context;
import android.view.View;

import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.entity.video.DuVideoController;
import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

import java.util.List;

public class FacebookInterstitialWrapper implements NativeAd, InterstitialAdListener {
    private static final String TAG = "ca";
    private String placementId;
    volatile boolean loading = false;
    private Context context;
    com.facebook.ads.InterstitialAd interstitialAd;
    private String impressionType;
    private int adPosition;

    /**
     * Null-object listener: forwarding code can call listener methods without a null check, both
     * before a real listener is set and after destroy.
     */
    private static final AdEventListener EMPTY_LISTENER = new AdEventListener() {
        @Override
        public final void onImpressionLogged(NativeAd ad) {
        }

        @Override
        public final void onInterstitialDismissed(NativeAd ad) {
        }

        @Override
        public final void onInterstitialDisplayed(NativeAd ad) {
        }

        @Override
        public final void onAdLoaded(NativeAd ad) {
        }

        @Override
        public final void onAdError(NativeAd ad, AdError error) {
        }

        @Override
        public final void onAdClicked(NativeAd ad) {
        }
    };
    AdEventListener listener = EMPTY_LISTENER;

    public FacebookInterstitialWrapper(Context context, String placementId, int adPosition, String impressionType) {
        this.context = context;
        this.placementId = placementId;
        this.adPosition = adPosition;
        // The wrapper owns this Facebook ad, and because it is registered as its listener every
        // SDK event comes back through this object.
        interstitialAd = new com.facebook.ads.InterstitialAd(context, placementId);
        interstitialAd.setAdListener(this);
        this.impressionType = impressionType;
    }


    private long loadTime = 0;

    @Override
    public boolean isValid() {
        // Before any load, loadTime is 0, so ttl is the whole epoch time and fails the check
        // unless the cache time is larger. Example: loaded 1000 ms ago with a cache time of
        // 3600000 gives valid; a ttl of 0 or less counts as invalid.
        long ttl = System.currentTimeMillis() - loadTime;
        StringBuilder sb = new StringBuilder();
        sb.append("isValid()...ttl : ");
        sb.append(ttl);
        sb.append(", FacebookCacheTime : ");
        sb.append(AdCacheConfig.getFacebookCacheTime(context));
        return ttl < AdCacheConfig.getFacebookCacheTime(context) && ttl > 0;
    }

    @Override
    public void unregisterView() {

    }

    @Override
    public void setProcessClickUrlCallback(DuClickCallback clickUrlCallBack) {

    }

    @Override
    public void onError(Ad ad, com.facebook.ads.AdError adError) {
        // Converts the SDK error into this library's AdError, keeping its code and message.
        listener.onAdError(this, new AdError(adError.getErrorCode(), adError.getErrorMessage()));
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Sets the start of the validity window that isValid measures.
        loadTime = System.currentTimeMillis();
        listener.onAdLoaded(this);
    }


    @Override
    public void onAdClicked(Ad ad) {
        listener.onAdClicked(this);
        // The listener is notified first, then the click is reported with this ad's position and
        // impression type.
        AdEventReporter.reportClick(context, adPosition, impressionType);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        listener.onImpressionLogged(this);
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        listener.onInterstitialDisplayed(this);
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        listener.onInterstitialDismissed(this);
    }


    @Override
    public void destroy() {
        // Swapping in the no-op listener first means late SDK callbacks reach no caller after
        // destroy.
        listener = EMPTY_LISTENER;
        interstitialAd.destroy();
    }

    @Override
    public void registerViewForInteraction(View pView) {
        registerViewForInteraction(pView, null);
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        // The views are ignored; showing the interstitial is the whole action. Nothing happens
        // unless the ad has finished loading.
        if (interstitialAd.isAdLoaded()) {
            if (interstitialAd.show()) {
                // The impression is reported only when show() returns true, so a failed show
                // records nothing.
                AdEventReporter.reportImpression(context, adPosition, impressionType);
            }
        }
    }

    @Override
    public String getAdBody() {
        // An interstitial has no native text or image assets, so these getters return null.
        return null;
    }

    @Override
    public String getAdCallToAction() {
        return null;
    }

    @Override
    public int getAdChannelType() {
        return 9;
    }

    @Override
    public String getAdCoverImageUrl() {
        return null;
    }

    @Override
    public String getAdIconUrl() {
        return null;
    }

    @Override
    public String getAdSocialContext() {
        return null;
    }

    @Override
    public String getAdSource() {
        return "fbis";
    }

    @Override
    public float getAdStarRating() {
        return 4.555f;
    }

    @Override
    public String getAdTitle() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    @Override
    public int getInctRank() {
        return -1;
    }


    @Override
    public Object getOrgAdData() {
        // Both this and getRealData expose the underlying Facebook interstitial for callers that
        // need the SDK object.
        return interstitialAd;
    }

    @Override
    public String getSourceType() {
        return "fbis";
    }

    @Override
    public DuVideoController getVideoController() {
        return null;
    }

    @Override
    public Object getRealData() {
        return interstitialAd;
    }

    @Override
    public String getImpressionType() {
        return impressionType;
    }

    @Override
    public void setMobulaAdListener(DuAdDataCallBack mobulaAdCallBack) {

    }

    @Override
    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
    }
}
