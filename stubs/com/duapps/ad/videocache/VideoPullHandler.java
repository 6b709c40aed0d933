package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the DU video SDK's VideoPullHandler (not in the repository): called members only. It would pull the video
 * configuration from the DU server; there is none, so its messages do nothing.
 */
public class VideoPullHandler extends Handler {
    private static String environment = "prod";
    public final Context context;

    public VideoPullHandler(Context context, Looper looper) {
        super(looper);
        this.context = context;
    }

    public static void setEnvironment(String env) {
        environment = env;
    }
}
