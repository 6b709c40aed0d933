/*
 * Adapts Presage interstitial callbacks into AdMob custom-event listener calls, so the listener
 * given at construction hears about loads, failures, display and close. Each forwarding callback
 * checks the listener for null first, so a forwarder built with null silently drops those events.
 * Three different Presage failure callbacks all reach AdMob as the same no-fill error code.
 */
package com.admob.mobileads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import io.presage.interstitial.PresageInterstitialCallback;

/**
 * Forward Presage SDK interstitial callbacks to your AdMob interstitial callbacks.
 */
public class PresageInterstitialEventForwarder implements PresageInterstitialCallback {

    /**
     * Receives every forwarded event; it is set once in the constructor and never reassigned in
     * this class.
     */
    private CustomEventInterstitialListener mInterstitialListener;

    public PresageInterstitialEventForwarder(CustomEventInterstitialListener interstitialListener) {
        mInterstitialListener = interstitialListener;
    }

    @Override
    public void onAdAvailable() {

    }

    @Override
    public void onAdNotAvailable() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    @Override
    public void onAdLoaded() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdLoaded();
        }
    }

    @Override
    public void onAdNotLoaded() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    @Override
    public void onAdClosed() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdClosed();
        }
    }

    /**
     * Whatever Presage code arrives in i, AdMob is told ERROR_CODE_NO_FILL, so the listener cannot
     * tell error causes apart.
     */
    @Override
    public void onAdError(int i) {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    /**
     * Displaying the ad is reported to AdMob as the ad being opened.
     */
    @Override
    public void onAdDisplayed() {
        if (mInterstitialListener != null) {
            mInterstitialListener.onAdOpened();
        }
    }
}
