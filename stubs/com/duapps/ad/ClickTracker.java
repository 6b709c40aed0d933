package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's ClickTracker (not in the repository): called members only. There is no tracking server, so it sends nothing. */
public class ClickTracker {
    public static void trackClick(Context context, AdClick click, String source) {
    }

    public static void trackUrlResolved(Context context, AdClick click, String originUrl, String resolvedUrl) {
    }
}
