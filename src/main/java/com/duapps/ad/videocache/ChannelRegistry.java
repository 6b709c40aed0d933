/*
 * Enum singleton holding one concurrent map from string keys to NativeAdHolder entries, shared
 * through getInstance.
 */
package com.duapps.ad.videocache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum ChannelRegistry {
    INSTANCE;

    private static final String TAG = "bc";
    // cache all channels
    public final Map<String, NativeAdHolder> channels = new ConcurrentHashMap<String, NativeAdHolder>();

    public static ChannelRegistry getInstance() {
        return INSTANCE;
    }

}
