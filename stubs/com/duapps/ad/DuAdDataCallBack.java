package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

/** Stand-in for the DU Ad Platform SDK's DuAdDataCallBack (not in the repository): called members only. */
public interface DuAdDataCallBack {
    void onAdLoaded(NativeAd ad);
    void onAdError(AdError error);
    void onAdClick();
}
