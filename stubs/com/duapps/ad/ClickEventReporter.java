package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's ClickEventReporter (not in the repository): called members only. There is no stats server, so it sends nothing. */
public class ClickEventReporter {
    public static void reportClick(Context context, String code, AdClick click) {
    }

    public static void reportError(Context context, AdClick click, String message) {
    }
}
