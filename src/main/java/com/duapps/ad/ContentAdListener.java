/*
 * Receives a loaded content ad, wraps it in a holder on the request's AdMobNativeAd and appends
 * that ad to the loader's pending pool; a null ad is ignored.
 */
package com.duapps.ad;

import com.google.android.gms.ads.formats.NativeContentAd;

final class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {
    final AdMobNativeLoader owner;
    final AdMobNativeAd nativeAd;

    ContentAdListener(AdMobNativeLoader parent, AdMobNativeAd ad) {
        owner = parent;
        nativeAd = ad;
    }

    @Override
    public final void onContentAdLoaded(NativeContentAd ad) {
        if (ad != null) {
            // Locks the pool so setting data and adding stay atomic against pollValidAd and
            // getRetryCount.
            synchronized (owner.pendingAds) {
                AdMobAdHolder adHolder = new AdMobAdHolder(ad);
                nativeAd.setAdData(adHolder);
                owner.pendingAds.add(nativeAd);
            }
        }
    }
}
