package io.presage.interstitial;

/** Stand-in for the Presage (Ogury) SDK's PresageInterstitialCallback (not served): called members only. */
public interface PresageInterstitialCallback {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdClosed();

    void onAdError(int code);

    void onAdDisplayed();
}
