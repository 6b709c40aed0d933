package com.duapps.ad;

import android.util.Log;

/** Stand-in for the DU Ad Platform SDK's LogHelper (not in the repository): called members only. */
public class LogHelper {
    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
