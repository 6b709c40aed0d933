package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's CacheOptions (not in the repository): called members only. */
public class CacheOptions {
    public static class Builder {
        public CacheOptions build() {
            return new CacheOptions();
        }
    }
}
