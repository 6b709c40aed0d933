package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's SizedMemoryCache (not in the repository): called members only; a memory cache of a byte size. */
public class SizedMemoryCache implements MemoryCache {
    private final int maxSize;

    public SizedMemoryCache(int maxSize) {
        this.maxSize = maxSize;
    }
}
