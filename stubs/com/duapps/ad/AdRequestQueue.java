package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's AdRequestQueue (not in the repository): called members only. Nothing queues a request here, so there is nothing to retry. */
public class AdRequestQueue {
    private static AdRequestQueue instance;

    public static synchronized AdRequestQueue getInstance(Context context) {
        if (instance == null) instance = new AdRequestQueue();
        return instance;
    }

    public void processRetries() {
    }
}
