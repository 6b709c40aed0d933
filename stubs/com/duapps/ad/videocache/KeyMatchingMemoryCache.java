package com.duapps.ad.videocache;

import java.util.Comparator;

/** Stand-in for the DU video SDK's KeyMatchingMemoryCache (not in the repository): called members only; wraps another memory cache. */
public class KeyMatchingMemoryCache implements MemoryCache {
    private final MemoryCache cache;
    private final Comparator<String> keyComparator;

    public KeyMatchingMemoryCache(MemoryCache cache, Comparator<String> keyComparator) {
        this.cache = cache;
        this.keyComparator = keyComparator;
    }
}
