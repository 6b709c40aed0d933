package com.duapps.ad.videocache;

import android.util.SparseArray;

/**
 * Stand-in for the DU video SDK's SourceManager (not in the repository): called members only. Nothing here registers a source,
 * so there is none to notify.
 */
public class SourceManager {
    private static final SourceManager instance = new SourceManager();
    public final SparseArray<Object> sources = new SparseArray<>();

    public static SourceManager getInstance() {
        return instance;
    }

    public void notifySource(int sourceId, String event) {
    }
}
