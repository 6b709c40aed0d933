package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's BaseDecoder (not in the repository): called members only. */
public class BaseDecoder {
    private final boolean writeLogs;

    public BaseDecoder(boolean writeLogs) {
        this.writeLogs = writeLogs;
    }
}
