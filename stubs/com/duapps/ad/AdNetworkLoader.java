package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's AdNetworkLoader (not in the repository): called members only. Fetches nothing. */
public class AdNetworkLoader {
    public static final int TYPE_NATIVE = 1;
    private static final AdNetworkLoader INSTANCE = new AdNetworkLoader();

    public static AdNetworkLoader getInstance(Context context) {
        return INSTANCE;
    }

    public void loadAds(int id, String impressionType, int page, int type, String prefix,
                        ResponseCallback<AdsResponse> callback, String mode, int count) {
        callback.onRequestStart();
        callback.onError(-1, "no ad server");
    }
}
