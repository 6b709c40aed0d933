package com.duapps.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the DU Ad Platform SDK's AdCacheManager (not in the repository): called members only. */
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final List<AdIdGenerator> cache = new ArrayList<>();

    public static AdCacheManager getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void addToCache(List<AdIdGenerator> ads) {
        cache.addAll(ads);
    }
}
