package com.intowow.sdk;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Intowow SDK's I2WAPI (not served): called members only; nothing to set up. */
public class I2WAPI {
    public static void init(Context context, boolean testMode, boolean verbose) {
    }

    public static void onActivityResume(Activity activity) {
    }

    public static void onActivityPause(Activity activity) {
    }
}
