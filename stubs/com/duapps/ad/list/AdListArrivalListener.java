package com.duapps.ad.list;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

/** Stand-in for the DU Ad Platform SDK's AdListArrivalListener (not in the repository): called members only. */
public interface AdListArrivalListener {
    void onAdLoaded(List<NativeAd> ads);

    void onAdError(AdError error);
}
