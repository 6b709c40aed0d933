package com.duapps.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the DU Ad Platform SDK's AdCacheConfig (not in the repository): called members only.
 * Reads its preferences file; nothing here writes it, so each getter gives its default.
 */
public class AdCacheConfig {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("du_ad_cache_config", Context.MODE_PRIVATE);
    }

    public static String getSlotStrategy(Context context, int sid) {
        return prefs(context).getString("slot_strategy_" + sid, null);
    }

    public static long getFacebookCacheTime(Context context) {
        return prefs(context).getLong("fb_cache_time", 3600000L);
    }

    public static boolean isCheckIntervalEnabled(Context context) {
        return prefs(context).getBoolean("check_interval_enabled", false);
    }

    public static long getLastCheckTime(Context context) {
        return prefs(context).getLong("last_check_time", 0L);
    }

    public static long getCheckInterval(Context context) {
        return prefs(context).getLong("check_interval", 14400000L);
    }

    public static boolean isProxyCheckEnabled(Context context) {
        return prefs(context).getBoolean("proxy_check", false);
    }

    public static boolean isRootCheckEnabled(Context context) {
        return prefs(context).getBoolean("root_check", false);
    }

    public static boolean isEmulatorCheckEnabled(Context context) {
        return prefs(context).getBoolean("emulator_check", false);
    }

    public static String getPackageKey(Context context) {
        return prefs(context).getString("package_key", null);
    }

    public static int getReportLevel(Context context) {
        return prefs(context).getInt("report_level", 3);
    }

    public static String getRuleConfig(Context context) {
        return prefs(context).getString("rule_config", null);
    }
}
