package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's memory cache type (not in the repository): what the cache builder holds. */
public interface MemoryCache {
}
