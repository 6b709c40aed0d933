package com.duapps.ad.list;

import android.content.Context;

import com.duapps.ad.AdError;

/** Stand-in for the DU Ad Platform SDK's DuNativeAdsManager (not in the repository): called members only. No ad server: a load reports no fill. */
public class DuNativeAdsManager {
    private AdListArrivalListener listener;

    public DuNativeAdsManager(Context context, int placementId, int cacheSize) {
    }

    public void setListener(AdListArrivalListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) listener.onAdError(AdError.NO_FILL);
    }
}
