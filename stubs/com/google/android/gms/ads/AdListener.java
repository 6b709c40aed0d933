// Stand-in for Google Mobile Ads' AdListener (v20 API): banner and native ad events.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(LoadAdError error) { }

    public void onAdOpened() { }

    public void onAdClosed() { }

    public void onAdClicked() { }

    public void onAdImpression() { }
}
