package com.duapps.ad.videocache;

import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;

/**
 * Preference store
 */
public class PrefStore {

    private static final String logTag = "ck";

    static class PrefConstants {
        /**
         * File name of default preference
         */
        static final String VIDEO_PREF_DEF = "video_pref_def";

        /**
         * Where to cache video
         */
        static final String VIDEO_CACHE_DIR = ".ducache" + File.separator + ".video";
    }

    /**
     * utid key prefix
     */
    static final String PK_UTID = "utid";
    /**
     * Vgid key prefix
     */
    static final String PK_VGID = "vgid";
    /**
     * amid key prefix
     */
    static final String PK_AMID = "amid";
    /**
     * FB pid key
     */
    static final String PK_FBID = "fbid";
    /**
     * INTOWOW zone id prefix
     */
    static final String PK_INTOWOW_ID = "intowow_id";
    /**
     * APPLOVIN ZONE ID KEY
     */
    static final String PK_APPLOVIN_ID = "applovin_zone_id";

    /**
     * IRONSOURCE ZONE ID prefix
     */
    static final String PK_IRONSOURCE = "ironsource_id";
    /**
     * UT GID
     */
    static final String COMMON_UT_GID = "ut_gid";
    /**
     * VG app id
     */
    static final String COMMON_VG_APP_ID = "vg_app_id";
    /**
     * Ironsource app key
     */
    static final String COMMON_IRONSOURCE_KEY = "ironsource_appkey";
    /**
     * Holds every configured vg_pid joined with '#'.
     */
    static final String COMMON_ALL_VGID = "all_vgid";
    /**
     * last loading time on server (stamp of milliseconds)
     */
    static final String LST_VIDEO_SRV = "ls_video_server";
    /**
     * last loading time on client (stamp of milliseconds)
     */
    static final String LST_VIDEO_CLT = "ls_video_client";
    /**
     * Persisted http params for ut request
     */
    static final String PK_PARAMS = "key_vsdk_params";
    /**
     * Key for caching configure instance of video ad
     */
    static final String VIDEO_CONFIG = "video_config_";

    /**
     * Read as an int, where a value of 0 or less, or absence, counts as not initialized.
     */
    static final String DU_AD_NETWORK_INIT_STATUS = "du_ad_network_init";

    private static SharedPreferences prefs;

    private PrefStore() {
    }

    /**
     * Every getter and setter goes through here. Any access before VideoSdkCore.init has set the
     * preferences throws IllegalStateException.
     */
    private static SharedPreferences getPrefs() {
        if (prefs == null) {
            Log.e("ERROR", "DuVideoAdSDK  is not initialized!");
            Log.e("ERROR", "DuVideoAdSDK  is not initialized!");
            throw new IllegalStateException("DuVideoAd is not initialized!");
        }
        return prefs;
    }

    static void setPrefs(SharedPreferences prefs) {
        PrefStore.prefs = prefs;
    }


    public static int getInt2(String key, int defVal) {
        return getPrefs().getInt(key, defVal);
    }


    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // crash right after may lose the write.
        editor.apply();
    }

    public static boolean getBoolean2(String key) {
        // Defaults to true when the key is absent.
        return getPrefs().getBoolean(key, true);
    }

    public static void putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public static long getLong2(String key) {
        // Defaults to 0 when absent, which callers comparing timestamps treat as "never".
        return getPrefs().getLong(key, 0L);
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString2(String key, String msg) {
        return getPrefs().getString(key, msg);
    }

    /**
     * Retrieve log level
     *
     * @return The configured log level, 3 by default
     */
    public static int getLogLevel() {
        // An absent key yields 3, the level at which every event type is reported.
        return getInt2("key_vsdk_log_pt", 3);
    }

}
