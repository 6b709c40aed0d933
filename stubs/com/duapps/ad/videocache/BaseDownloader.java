package com.duapps.ad.videocache;

import android.content.Context;

/** Stand-in for the DU video SDK's BaseDownloader (not in the repository): called members only. */
public class BaseDownloader {
    private final Context context;

    public BaseDownloader(Context context) {
        this.context = context;
    }
}
