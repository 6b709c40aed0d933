package com.duapps.ad;

import android.content.Context;

import com.duapps.ad.list.AdListArrivalListener;
import com.duapps.ad.list.cache.INativeListRequest;

/** Stand-in for the DU Ad Platform SDK's NativeListLoader (not in the repository): called members only. Loads no ads. */
public class NativeListLoader implements INativeListRequest {
    private AdListArrivalListener listener;

    public NativeListLoader(Context context, int placementId, int cacheSize) {
    }

    @Override
    public void loadList() {
    }

    @Override
    public void fillList() {
    }

    @Override
    public void setListener(AdListArrivalListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroy() {
        listener = null;
    }

    @Override
    public void clearCache() {
    }
}
