package com.duapps.ad.videocache;

/** Stand-in for the DU video SDK's generated BuildConfig (not in the repository): a release build. */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
