package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's event reporter (not in the repository): called members only. Sends nothing. */
public class AdEventReporter {
    public static void reportImpression(Context context, AdClick click, int position) {
    }

    public static void reportAdPosition(Context context, AdClick click, int position) {
    }

    public static void reportImpression(Context context, int position, String impressionType) {
    }

    public static void reportClick(Context context, int position, String impressionType) {
    }

    public static void reportResolvedUrl(Context context, AdClick click, String url) {
    }

    public static void reportStep(Context context, AdClick click, long step, int responseCode) {
    }

    public static void reportStepWithReason(Context context, AdClick click, long step, int responseCode, String reason) {
    }

    public static void reportException(Context context, AdClick click, String message) {
    }
}
