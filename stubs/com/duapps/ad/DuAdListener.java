package com.duapps.ad;

/** Stand-in for the DU Ad Platform SDK's DuAdListener (not in the repository): called members only. */
public interface DuAdListener {
    void onError(DuNativeAd ad, AdError adError);
    void onAdLoaded(DuNativeAd ad);
    void onClick(DuNativeAd ad);
}
