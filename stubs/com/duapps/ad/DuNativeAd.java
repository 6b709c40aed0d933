package com.duapps.ad;

import android.content.Context;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

/** Stand-in for the DU Ad Platform SDK's DuNativeAd (not in the repository): called members only. Loads no ad. */
public class DuNativeAd {
    private DuAdListener listener;
    private NativeAd realSource;

    public DuNativeAd(Context context, int sourceIndex, List<String> sourceIds, int cacheSize, String impressionType) {
    }

    public void setMobulaAdListener(DuAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onError(this, AdError.NO_FILL);
        }
    }

    public NativeAd getRealSource() {
        return realSource;
    }

    public void destroy() {
        listener = null;
    }
}
