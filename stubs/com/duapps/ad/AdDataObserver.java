package com.duapps.ad;

import android.net.Uri;

/** Stand-in for the DU Ad Platform SDK's AdDataObserver (not in the repository): called members only. Acts on no change. */
public class AdDataObserver {
    public static void handleUriChange(AdDataObserver owner, Uri uri) {
    }
}
