// Stand-in for Google Mobile Ads' FullScreenContentCallback (v20 API): interstitial, rewarded and
// app open ad events.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() { }

    public void onAdFailedToShowFullScreenContent(AdError error) { }

    public void onAdDismissedFullScreenContent() { }
}
