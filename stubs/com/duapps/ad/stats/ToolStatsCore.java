package com.duapps.ad.stats;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's ToolStatsCore (not in the repository): called members only. There is no stats server, so events go nowhere. */
public class ToolStatsCore {
    private static ToolStatsCore instance;

    public static synchronized ToolStatsCore getInstance(Context context) {
        if (instance == null) instance = new ToolStatsCore();
        return instance;
    }

    public void reportEvent(String category, String data, int priority) {
    }
}
