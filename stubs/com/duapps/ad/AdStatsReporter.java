package com.duapps.ad;

import android.content.Context;

/** Stand-in for the DU Ad Platform SDK's stats reporter (not in the repository): called members only. Sends nothing. */
public class AdStatsReporter {
    public static void reportLoad(Context context, int sid, long costTime) { }
    public static void reportLoad(Context context, int sid, int resultCode, long costTime) { }
    public static void reportResult(Context context, String status, int sid) { }
    public static void reportSrcPriorityFetch(Context context, int resultCode, long costTime) { }
    public static void reportLoadError(Context context, int sid, long costTime, int reason) { }
    public static void reportFirstLoad(Context context, int sid, long costTime) { }
    public static void reportLoadResult(Context context, int sid, long costTime, int reason) { }
    public static void reportSuccess(Context context, int sid, long costTime) { }
    public static void reportFailure(Context context, int sid, long costTime, int reason) { }
    public static void reportEmpty(Context context, int sid) { }
    public static void reportCheckResult(Context context, int result, String source, int sid) { }
    public static void reportEmulator(Context context, int reason, String detail) { }
}
