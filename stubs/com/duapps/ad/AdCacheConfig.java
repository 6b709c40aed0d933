package com.duapps.ad;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the DU Ad Platform SDK's AdCacheConfig (not in the repository): called members only.
 * Keeps the settings in its own preferences file; until the strategy fetch writes them, each getter gives its default.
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

    // the strategy the server sends (SrcPriorityHandler) is kept here
    public static void setAllowNewConfig(Context context, boolean value) {
        prefs(context).edit().putBoolean("allow_new_config", value).apply();
    }

    public static void setAllowNewSwitch(Context context, boolean value) {
        prefs(context).edit().putBoolean("allow_new_switch", value).apply();
    }

    public static void setAllowNewTpl(Context context, boolean value) {
        prefs(context).edit().putBoolean("allow_new_tpl", value).apply();
    }

    public static void setDInstallEnabled(Context context, boolean value) {
        prefs(context).edit().putBoolean("d_install_enabled", value).apply();
    }

    public static void setETag(Context context, String value) {
        prefs(context).edit().putString("etag", value).apply();
    }

    public static void setExg(Context context, String value) {
        prefs(context).edit().putString("rule_config", value).apply();
    }

    public static void setFbConcurrency(Context context, int value) {
        prefs(context).edit().putInt("fb_concurrency", value).apply();
    }

    public static void setGpSwitch(Context context, int value) {
        prefs(context).edit().putInt("gp_switch", value).apply();
    }

    public static void setImId(Context context, String value) {
        prefs(context).edit().putString("im_id", value).apply();
    }

    public static void setImpLimit(Context context, int value) {
        prefs(context).edit().putInt("imp_limit", value).apply();
    }

    public static void setInWifiDownloadPic(Context context, boolean value) {
        prefs(context).edit().putBoolean("in_wifi_download_pic", value).apply();
    }

    public static void setLastCheckTime(Context context, long value) {
        prefs(context).edit().putLong("last_check_time", value).apply();
    }

    public static void setLocation(Context context, String value) {
        prefs(context).edit().putString("location", value).apply();
    }

    public static void setLogPriority(Context context, int value) {
        prefs(context).edit().putInt("log_priority", value).apply();
    }

    public static void setNewConfigUpdateInterval(Context context, long value) {
        prefs(context).edit().putLong("new_config_update_interval", value).apply();
    }

    public static void setPk(Context context, String value) {
        prefs(context).edit().putString("package_key", value).apply();
    }

    public static void setPkgEventEnabled(Context context, boolean value) {
        prefs(context).edit().putBoolean("pkg_event_enabled", value).apply();
    }

    public static void setPkgTrigger(Context context, boolean value) {
        prefs(context).edit().putBoolean("pkg_trigger", value).apply();
    }

    public static void setPriorityBrowsers(Context context, String value) {
        prefs(context).edit().putString("priority_browsers", value).apply();
    }

    public static void setStartPkgTime(Context context, int value) {
        prefs(context).edit().putInt("start_pkg_time", value).apply();
    }

    public static void setSusReportEnabled(Context context, boolean value) {
        prefs(context).edit().putBoolean("sus_report_enabled", value).apply();
    }

    public static void setTcppCacheTime(Context context, long value) {
        prefs(context).edit().putLong("tcpp_cache_time", value).apply();
    }

    public static void setTcppPullTime(Context context, int value) {
        prefs(context).edit().putInt("tcpp_pull_time", value).apply();
    }

    public static void setTcppTctp(Context context, int value) {
        prefs(context).edit().putInt("tcpp_tctp", value).apply();
    }

    public static void setTpsFirst(Context context, boolean value) {
        prefs(context).edit().putBoolean("tps_first", value).apply();
    }

    public static void setTpsSecond(Context context, boolean value) {
        prefs(context).edit().putBoolean("tps_second", value).apply();
    }

    public static void setTpsThird(Context context, boolean value) {
        prefs(context).edit().putBoolean("tps_third", value).apply();
    }

    public static void setTpsFourth(Context context, boolean value) {
        prefs(context).edit().putBoolean("tps_fourth", value).apply();
    }

    public static void setSlotStrategy(Context context, int sid, String strategy) {
        prefs(context).edit().putString("slot_strategy_" + sid, strategy).apply();
    }

    public static String getETag(Context context) {
        return prefs(context).getString("etag", null);
    }

    public static void updateSrcPriorityFetchTime(Context context) {
        prefs(context).edit().putLong("src_priority_fetch_time", System.currentTimeMillis()).apply();
    }

    /** The interval of the request retries; none unless set. */
    public static long getRetryReportInterval(Context context) {
        return prefs(context).getLong("retry_report_interval", 0L);
    }
}
