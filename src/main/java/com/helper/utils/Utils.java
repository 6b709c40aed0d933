/*
 * Static helpers for a ringtone and wallpaper app. A category's JSON link gives its ID and folder
 * name, both the link's hashCode, and with fixed suffixes its preference keys. Category maps
 * stored as Gson JSON in the default SharedPreferences are parsed into static caches, which the
 * Anulate methods clear so the next read reloads them. Local notifications are one-shot alarms
 * whose request code is the notification ID, so rescheduling or cancelling by ID replaces the
 * earlier alarm. Other helpers redraw home-screen widgets, send analytics events to Firebase,
 * AppsFlyer and Flurry, and total ad revenue so each lifetime-value milestone is reported once.
 */
package com.helper.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.appsflyer.AppsFlyerLib;
import com.landetor.ringtones.models.CategoryModel;
import com.landetor.ringtones.models.RingtoneItem;
import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.landetor.template.R;
import com.landetor.wallpapers.models.WallapersCategoryModel;
import com.entry.EntryData;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.helper.notifs.scheduled.NotifReceiverNew;
import com.helper.notifs.scheduled.PremiumCategoryNotifReceiver;
import com.helper.widget.CustomWidgetProvider;
import com.helper.widget.DatabaseElement;
import com.helper.widget.WidgetSoundPlayReceiver;
import com.helper.widget.WidgetsDatabase;
import com.ironsource.mediationsdk.IronSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Used only through static members; its static fields act as process-wide caches and counters
 * shared by every caller.
 */
public class Utils {

    /**
     * Preference key for the count written by RememberNumOfDefaultRingtones;
     * GetNumOfDefaultRingtones reads it with 0 when absent.
     */
    public static final String KEY_NUM_OF_DEFAULT_RINGTONES = "KEY_NUM_OF_DEFAULT_RINGTONES";

    /**
     * Read by isUserConsentForPersonalizedAds with true as the default, so personalized ads stay
     * on until setUserConsentForPersonalizedAds stores false.
     */
    public static final String PERSONALIZED_ADS_ON_OF_PREFS_KEY = "PERSONALIZED_ADS_ON_OF_PREFS_KEY";

    public static final String SEARCH_RINGTONE_LIST_PREFS_KEY = "SEARCH_RINGTONE_LIST_PREFSSS_KEY";

    public static final String KEY_SHARED_PREFS_CATEGORIES_JSON = "KEY_SHARED_PREFSSS_CATEGORIES_JSON";

    /**
     * Preference key under which the ringtone category map is stored as Gson JSON; changing the
     * string value would leave previously saved maps unread.
     */
    public static String CATEGORIES_HASM_MAP_PREFS_KEY = "CATEGORIES_HASM_MAP_PREFSSS_KEY";

    /**
     * Preference key of the Integer-to-Boolean premium map read by
     * ReturnRingtonePremiumCategoriesHashMap.
     */
    public static String PREMIUM_CATEGORIES_HASH_MAP_PREFS_KEY = "PREMIUM_CATEGORIES_HASH_MAP_PREFSSS_KEY";

    /**
     * Preference key of the second Integer-to-Boolean map, read by
     * ReturnRingtoneNoPremiumOrderCategoriesHashMap.
     */
    public static String NO_PREMIUM_ORDER_CATEGORIES_HASH_MAP_PREFS_KEY = "NO_PREMIUM_ORDER_CATEGORIES_HASH_MAP_PREFSSS_KEY";

    /**
     * Preference key of the wallpaper category map read by ReturnFinalHashMapWallapersCategories.
     */
    public static String WALLPAERS_CATEGORIES_HASM_MAP_PREFS_KEY = "WALLPAERS_CATEGORIES_HASM_MAP_PREFS_KEY";

    /**
     * While this flag is true, SchedulePremiumCategoryNotifIfNedded sets no premium alarm.
     */
    public static final String PREMIUM_NOTIF_SHOWN_PREFS_KEY = "PREMIUM_NOTIF_SHOWN_PREFS_KEY";
    public static final String PREMIUM_CATEGORY_ID_FROM_NOTIF_PREFS_KEY = "PREMIUM_CATEGORY_ID_FROM_NOTIF_PREFS_KEY";

    public static final String NOTIF_CHANNEL_NAME = "com.bestringtonesapps.newringtones";

    public static final String ACTION_DOWNLOAD_RECIVER_ACTIVITY_SUCCSESS = "ACTION_DOWNLOAD_RECIVER_ACTIVITY_SUCCSESScom.bestringtonesapps.newringtones";

    public static final String ACTION_UNZIP_RECIVER_ACTIVITY_SUCCSESS = "ACTION_UNZIP_RECIVER_ACTIVITY_SUCCSESScom.bestringtonesapps.newringtones";

    public static final String ACTION_WALLPER_CATEGORY_UNLOCKED = "ACTION_WALLPER_CATEGORY_UNLOCKEDcom.bestringtonesapps.newringtones";

    public static final String ACTION_DOWNLOAD_RECIVER_ACTIVITY_FAILED = "ACTION_DOWNLOAD_RECIVER_ACTIVITY_FAILEDcom.bestringtonesapps.newringtones";

    public static final String KEY_BUNDLE_RECEIVER_ACTIVITY_URL = "KEY_BUNDLE_RECEIVER_ACTIVITY_URL";

    /**
     * Lazily filled cache of the ringtone category map keyed by category ID, the link's hashCode;
     * null means not loaded yet or cleared by AnulateGategoriesFinalHasMap.
     */
    private static HashMap<Integer, CategoryModel> finalCategoryHasMap;

    /**
     * Wallpaper counterpart of the cache above, cleared by AnulateWallapersCategoriesFinalHasMap.
     */
    private static HashMap<Integer, WallapersCategoryModel> finalWallapersCategoryHasMap;

    /**
     * Caches for the two Integer-to-Boolean maps; AnulateGategoriesFinalHasMap clears both
     * together with the category cache.
     */
    private static HashMap<Integer, Boolean> ringtonePremiumCategoriesHasMap,noPremiumOrderCategoriesHasMap;

    private static final float billion = 1000 * 1000;

    /**
     * Pixel sizes cached on first use; -1 marks a value not read yet, and each getter reloads
     * while its value is below zero.
     */
    private static int ringtoneimageWidthPx = -1;

    private static int fullringtoneimageWidthPx = -1;

    private static int ringtoneimageHeightPx = -1;

    private static int categoryimageHeightWidth = -1;

    /**
     * Length limit applied by ReturnEnShortenedNameForCategory.
     */
    static final int maxCahrNumberForShortendName = 15;

    /**
     * Each ID serves both as the PendingIntent request code and as the NOTIF_ID extra, so each ID
     * can have only one pending alarm at a time.
     */
    public static final int fridayNotifID = 65234,premiumCategoryNotifID = 65456,saturdayNotifID = 65345, twentyfour_hourNotifID = 65123;

    /**
     * Set once the Friday alarm is scheduled; ScheduleFridayNotif returns early while it is true.
     */
    public static final String FRIDAY_NOTIF_SCHEDULED_PREFS_KEY = "FRIDAY_NOTIF_SCHEDULED_PREFS_KEY";

    /**
     * Set by ScheduleTwentyFourHourNotif on its first run; later calls return early.
     */
    public static final String TWENTY_FOUR_HOUR_NOTIF_SCHEDULED_PREFS_KEY = "TWENTY_FOUR_HOUR_NOTIF_SCHEDULED_PREFS_KEY";

    /**
     * Preference key for the persisted remove-from-favourites count.
     */
    private static final String REMOVE_FROM_FAV_COUNT = "REMOVE_FROM_FAV_COUNT";

    /**
     * Preference key for the accumulated float revenue total.
     */
    private static final String TOTAL_REVENUE_FOR_USER = "TOTAL_REVENUE_FOR_USER";

    /**
     * Colour table loaded on the first ReturnRingtoneColorFromPosition call;
     * AnnulateRingtonesColorArray sets it back to null so the next call reloads it.
     */
    public static int[] ringtoneColorsArray;

    public static final long CHANGING_MODE_TRANSLATION_DURRATION = 300;

    /**
     * In megabytes; GetAvailableSpaceInMBForAppLocalDir also returns this value when StatFs fails.
     */
    public static final long MIN_FRE_STORAGE_MB_REQUIRED_FOR_DOWNLOAD = 50;

    public static int screenWidth = 600;

    public static final String KEY_BACKUP_DIALOG_SHOWN_AFTER_PESMISSION_SCREEN = "KEY_BACKUP_DIALOG_SHOWN_AFTER_PESMISSION_SCREEN";

    public static int numOfCategories = 10;

    /**
     * 24 hours as 86,400,000 ms.
     */
    public static long oneDayInMs = 24 * 60 * 60 * 1000;

    /**
     * Per-category preference keys append a fixed suffix to the category link, e.g. link L gives L
     * + "premium_unlocked_n"; the three helpers below do the same with their own suffixes.
     */
    public static String GeneratePremiumCategoryUnlockedKeyFromLink(String categoryLink) {
        return categoryLink + "premium_unlocked_n";
    }

    public static String GenerateDownloadKeyFromLink(String categoryLink) {
        return categoryLink + "download_n";
    }

    public static String GenerateAssignedKeyFromLink(String categoryLink) {
        return categoryLink + "assigned_n";
    }

    public static String GenerateUnzipingStateKeyFromLink(String categoryLink) {
        return categoryLink + "unzipingstate_n";
    }

    /**
     * Truncates toward zero: 0.756 gives 75 and then "75 %"; 1.0 gives "100 %".
     */
    public static String GeneratePercentigeFromDouble(double d) {
        int percentValue = (int) (d * 100);
        return Integer.toString(percentValue) + " %";
    }

    /**
     * Absolute path of the app's private files directory; every folder path built below starts
     * here.
     */
    private static String getDataDir(Context context) {
        return new ContextWrapper(context).getFilesDir().getAbsolutePath();
    }

    /**
     * The folder is named after categoryJsonLink.hashCode(), the same number
     * GenerateCategoryIDFromLink returns, so a category's folder name is its ID as text and may
     * begin with a minus sign, e.g. a hash of -1234 gives <files>/-1234. Returns null only if
     * building the path throws.
     */
    public static String ReturnCategoryLocalFolderPath(Context context, String categoryJsonLink) {
        String categoryLocalFolderPath = null;
        int categoryHashCode = categoryJsonLink.hashCode();
        String hashedCategoryName = Integer.toString(categoryHashCode);

        try {
            categoryLocalFolderPath = getDataDir(context) + File.separator + hashedCategoryName;
        } catch (Exception ex) {

        }
        return categoryLocalFolderPath;
    }

    /**
     * Fixed folder under the files directory for the wallpaper zip; null if the path cannot be
     * built.
     */
    public static String ReturnWallapersJsonsZipDirectoryFinalPath(Context context) {
        String zipFolderPath = null;
        try {
            zipFolderPath = getDataDir(context) + File.separator + "wallpapers_zip_file";
        } catch (Exception e) {

        }


        return zipFolderPath;
    }

    /**
     * Sibling of the zip folder, named for the wallpaper JSON files; null if the path cannot be
     * built.
     */
    public static String ReturnWallpaperJsonFilesDirectoryFinalPath(Context context) {
        String destinationDirAfterZipping = null;
        try {
            destinationDirAfterZipping = getDataDir(context) + File.separator + "wallpapers_json_files";
        } catch (Exception e) {

        }

        return destinationDirAfterZipping;
    }

    /**
     * From Android N on, the first locale of the configuration's list is used; earlier versions
     * read the single deprecated locale field.
     */
    public static Locale getCurrentLocale(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : context.getResources().getConfiguration().locale;
    }

    /**
     * Keeps the first two characters of the language code, so a three-letter code is shortened and
     * a code shorter than two characters makes substring throw. The result is the key passed to
     * the models' getCategoryName and getRingtoneName.
     */
    public static String GetTwoLetterCurrentLocale(Context context) {
        String locale = getCurrentLocale(context).getLanguage();
        return locale.substring(0, 2);
    }

    /**
     * String.hashCode is fixed for a given string, so the same link maps to the same ID on every
     * run; that ID keys the cached category maps.
     */
    public static int GenerateCategoryIDFromLink(String link) {
        return link.hashCode();
    }

    /**
     * Hashes the name followed by the category link, so the same ringtone name in two categories
     * hashes two different strings.
     */
    public static int GenerateRingtoneUniqueID(String ringtoneName, String categoryLink) {
        return (ringtoneName + categoryLink).hashCode();
    }

    public static String ReturnMp3Durration(Context context, RingtoneItem ringtoneItem, RingtoneItem.RINGTONE_TYPE ringtoneType) {
        String duration = "--:--";
        try {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            FileInputStream inputStream = null;
            if (ringtoneType == RingtoneItem.RINGTONE_TYPE.LOCAL_PATH_TYPE) {
                inputStream = new FileInputStream(ringtoneItem.getSoundFilePath());
                mmr.setDataSource(inputStream.getFD());
            } else {
                String uriPath = "android.resource://" + context.getPackageName() + "/" + ringtoneItem.getSoundFileRid();
                mmr.setDataSource(context, Uri.parse(uriPath));
            }

            String durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Long mediaLength = Long.parseLong(durationStr);
            duration = FormatTime(mediaLength);
            mmr.release();
            if (inputStream != null) {
                inputStream.close();
            }

        } catch (Exception e) {

        }
        return duration;
    }

    /**
     * Minutes are not wrapped into hours and each part is padded to two digits: 125,000 ms is 2
     * min 5 s, so "02:05"; 3,600,000 ms gives "60:00".
     */
    public static String FormatTime(long timeInMilis) {
        int sec_milis = 1000;
        int min_milis = 60 * 1000;
        String seconds = String.valueOf((timeInMilis % min_milis) / sec_milis);
        String minutes = String.valueOf(timeInMilis / min_milis);

        if (minutes.length() == 1) {
            minutes = "0" + minutes;
        }

        if (seconds.length() == 1) {
            seconds = "0" + seconds;
        }
        return minutes + ":" + seconds;
    }

    /**
     * Forces the next ReturnFinalHashMapWallapersCategories call to re-read the stored JSON, which
     * matters after that preference is rewritten.
     */
    public static void AnulateWallapersCategoriesFinalHasMap() {
        finalWallapersCategoryHasMap = null;
    }

    /**
     * Parses the stored JSON only while the cache is null. A missing key yields the empty string,
     * which Gson parses to null, so the method then returns null and tries again on the next call.
     */
    public static HashMap<Integer, WallapersCategoryModel> ReturnFinalHashMapWallapersCategories(Context context) {
        if (finalWallapersCategoryHasMap == null) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String json = mPrefs.getString(WALLPAERS_CATEGORIES_HASM_MAP_PREFS_KEY, "");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, WallapersCategoryModel>>() {
            }.getType();
            finalWallapersCategoryHasMap = gson.fromJson(json, type);
        }
        return finalWallapersCategoryHasMap;
    }

    /**
     * Throws NullPointerException when no wallpaper map is stored or it has no entry for
     * categoryID.
     */
    public static String ReturnLocalizedWallaperCategoryName(int categoryID, Context context) {
        String result;
        String locale = GetTwoLetterCurrentLocale(context);
        WallapersCategoryModel categoryModel = ReturnFinalHashMapWallapersCategories(context).get(categoryID);
        result = categoryModel.getCategoryName(locale);
        return result;
    }

    /**
     * Clears all three ringtone category caches together, so each is re-read from preferences on
     * next use.
     */
    public static void AnulateGategoriesFinalHasMap() {
        finalCategoryHasMap = null;
        ringtonePremiumCategoriesHasMap = null;
        noPremiumOrderCategoriesHasMap = null;
    }

    /**
     * Same lazy load as the wallpaper map: null while nothing is stored, which
     * SchedulePremiumCategoryNotifIfNedded checks before iterating.
     */
    public static HashMap<Integer, CategoryModel> ReturnFinalHashMapCategories(Context context) {
        if (finalCategoryHasMap == null) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String json = mPrefs.getString(CATEGORIES_HASM_MAP_PREFS_KEY, "");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, CategoryModel>>() {
            }.getType();
            finalCategoryHasMap = gson.fromJson(json, type);
        }
        return finalCategoryHasMap;
    }

    /**
     * Lazy load of the premium map; null while nothing is stored under its key.
     */
    public static HashMap<Integer, Boolean> ReturnRingtonePremiumCategoriesHashMap(Context context) {
        if (ringtonePremiumCategoriesHasMap == null) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String json = mPrefs.getString(PREMIUM_CATEGORIES_HASH_MAP_PREFS_KEY, "");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, Boolean>>() {
            }.getType();
            ringtonePremiumCategoriesHasMap = gson.fromJson(json, type);
        }
        return ringtonePremiumCategoriesHasMap;
    }

    /**
     * Same lazy load for the second Boolean map; also null while nothing is stored.
     */
    public static HashMap<Integer, Boolean> ReturnRingtoneNoPremiumOrderCategoriesHashMap(Context context) {
        if (noPremiumOrderCategoriesHasMap == null) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            Gson gson = new Gson();
            String json = mPrefs.getString(NO_PREMIUM_ORDER_CATEGORIES_HASH_MAP_PREFS_KEY, "");
            java.lang.reflect.Type type = new TypeToken<HashMap<Integer, Boolean>>() {
            }.getType();
            noPremiumOrderCategoriesHasMap = gson.fromJson(json, type);
        }
        return noPremiumOrderCategoriesHasMap;
    }

    /**
     * Throws NullPointerException for an unknown ID or when no map is stored; UpdateMyWidgets
     * calls it inside its own catch.
     */
    public static String ReturnLocalizedCategoryName(int categoryID, Context context) {
        String locale = GetTwoLetterCurrentLocale(context);
        CategoryModel categoryModel = ReturnFinalHashMapCategories(context).get(categoryID);
        return categoryModel.getCategoryName(locale);
    }

    /**
     * Looks the category up by the hash of its link; returns null for an unknown link and throws
     * when no map is stored.
     */
    public static CategoryModel ReturnCategoryModelFromUrl(Context context, String categoryLink) {
        CategoryModel result;
        int categoryID = GenerateCategoryIDFromLink(categoryLink);
        result = ReturnFinalHashMapCategories(context).get(categoryID);
        return result;
    }

    /**
     * Returns the first entry flagged as default in HashMap iteration order, which is not defined,
     * so with several defaults any one of them may come back. Any exception, including a missing
     * map, gives null.
     */
    public static CategoryModel ReturnDefaultCategory(Context context) {
        CategoryModel defaultCategory = null;

        try {
            HashMap<Integer, CategoryModel> hashMap = ReturnFinalHashMapCategories(context);
            for (Integer key : hashMap.keySet()) {
                CategoryModel tempCategory = hashMap.get(key);
                if (tempCategory.isDefaultCategory()) {
                    defaultCategory = tempCategory;
                    break;
                }
            }
        } catch (Exception e) {
        }


        return defaultCategory;
    }

    /**
     * Each category keeps its list in ringtones.json inside its hashed folder, e.g.
     * <files>/<hash>/ringtones.json.
     */
    public static String ReturnJsonCategoryPath(Context context, String categoryLink) {
        String localFolderPath = ReturnCategoryLocalFolderPath(context, categoryLink);
        String categoryJsonPath = localFolderPath + File.separator + "ringtones.json";
        return categoryJsonPath;
    }

    /**
     * Sound files sit in the same hashed folder as ringtones.json.
     */
    public static String ReturnRingtoneSoundFileFullPath(Context context, String categoryLink, String soundFileName) {
        String localFolderPath = ReturnCategoryLocalFolderPath(context, categoryLink);
        String categoryJsonPath = localFolderPath + File.separator + soundFileName;
        return categoryJsonPath;
    }

    /**
     * Returns null when the layout manager holds no view for that position, e.g. one scrolled off
     * screen.
     */
    public static View ReturnRecyclerViewByPosition(RecyclerView recyclerView, int position) {
        return recyclerView.getLayoutManager().findViewByPosition(position);
    }

    /**
     * Scans every network entry and returns true when any WIFI or MOBILE entry is both connected
     * and available; false when the ConnectivityManager is missing or no entry qualifies.
     */
    public static boolean isOnline(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] anfoArray = cm.getAllNetworkInfo();
            for (NetworkInfo ni : anfoArray) {
                if ((ni.getTypeName().equalsIgnoreCase("WIFI") || ni.getTypeName().equalsIgnoreCase("MOBILE"))) {
                    if (ni.isConnected() && ni.isAvailable()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Same scan limited to entries whose type name is WIFI, compared case-insensitively.
     */
    public static boolean isConnectedToWifi(Context context) {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] anfoArray = cm.getAllNetworkInfo();
            for (NetworkInfo ni : anfoArray) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (ni.isConnected() && ni.isAvailable()) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8; any exception, such as a
     * missing asset, returns null instead of throwing.
     */
    public static String loadJSONFromAsset(Context context,String jsonName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (Exception ex) {
            return null;
        }
        return json;
    }

    /**
     * Returns the first default category in list order, or null for an empty list or when none is
     * flagged.
     */
    public static CategoryModel FindDefaultCategory(ArrayList<CategoryModel> categories) {
        CategoryModel defaultCat = null;
        for (CategoryModel tempCat : categories) {
            if (tempCat.isDefaultCategory()) {
                defaultCat = tempCat;
                break;
            }
        }
        return defaultCat;
    }

    /**
     * Same search over wallpaper categories.
     */
    public static WallapersCategoryModel FindDefaultWallpaperCategory(ArrayList<WallapersCategoryModel> categories) {
        WallapersCategoryModel defaultCat = null;
        for (WallapersCategoryModel tempCat : categories) {
            if (tempCat.isDefaultCategory()) {
                defaultCat = tempCat;
                break;
            }
        }
        return defaultCat;
    }

    /**
     * Strips the extension and looks the rest up among raw resources: "bell.mp3" becomes "bell".
     * getIdentifier gives 0 when no such resource exists, and a name without a dot makes substring
     * throw.
     */
    public static int ReturnDefaultSoundFileRID(Context context, String soundFileName) {
        int rID = 0;
        int pos0fDot = soundFileName.lastIndexOf(".");
        String resName = soundFileName.substring(0, pos0fDot);
        rID = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        return rID;
    }

    /**
     * Indents only the first line by 30 px through a LeadingMarginSpan on the first character;
     * later lines get no margin. ss needs at least one character or setSpan throws.
     */
    public static void IndentFirstLine(TextView tv, SpannableString ss) {
        int indent = 30;
        LeadingMarginSpan.Standard standard0 = new LeadingMarginSpan.Standard(indent, 0);
        ss.setSpan(standard0, 0, 1, 0);
        tv.setText(ss);
    }

    /**
     * Converts a dimension resource to whole pixels through the application context's resources,
     * so no activity is needed.
     */
    public static int ReturnPixelValueFromDimensDP(int dimenRid) {
        return AppClass.getAppContext().getResources().getDimensionPixelSize(dimenRid);
    }

    /**
     * Measures the default display through the application context's window service and returns
     * its height in pixels.
     */
    public static int getScreenHeight() {
        Display display = ((WindowManager) AppClass.getAppContext().getSystemService(AppClass.getAppContext().WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        return height;
    }

    /**
     * regionMatches returns false when prefix is longer than string, so no length check is needed
     * first.
     */
    public static boolean startsWithIgnoreCase(String string, String prefix) {
        return string.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * Collapses every run of whitespace to one space and then trims: "  a \t b  " gives "a b".
     */
    public static String RemoveUnwantedSpaces(String s) {
        String replacePattern = "\\s+";
        return s.replaceAll(replacePattern, " ").trim();

    }

    /**
     * The next ReturnRingtoneColorFromPosition call reloads the colour table from resources.
     */
    public static void AnnulateRingtonesColorArray() {
        ringtoneColorsArray = null;
    }

    /**
     * Cycles through the colour table by position: with five colours, position 7 uses index 2. A
     * negative position gives a negative index and throws.
     */
    public static int ReturnRingtoneColorFromPosition(Context context, int numerator) {
        if (ringtoneColorsArray == null) {
            ringtoneColorsArray = context.getResources().getIntArray(R.array.ringtone_icon_colors);
        }
        int color = ringtoneColorsArray[numerator % ringtoneColorsArray.length];
        return color;
    }

    /**
     * Redraws every CustomWidgetProvider widget. For each widget ID it reads the stored element
     * from WidgetsDatabase; when that element holds a ringtone still present in the ringtones
     * database, it shows name, category and play state, otherwise an empty layout. One try/catch
     * wraps the whole loop, so an exception on one widget stops updates for the widgets after it.
     */
    public static void UpdateMyWidgets(Context context) {
        try {
            RemoteViews views;
            AppWidgetManager appWidgetManager;
            ComponentName watchWidget = new ComponentName(context, CustomWidgetProvider.class);
            appWidgetManager = AppWidgetManager.getInstance(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(watchWidget);
            for (int i = 0; i < appWidgetIds.length; i++) {
                // A database handle is opened and closed for each widget, before any view work.
                WidgetsDatabase widgetsDatabase = new WidgetsDatabase(context);
                DatabaseElement widgetWysiwygDatabaseElement = widgetsDatabase.getDatabaseElement(appWidgetIds[i]);
                widgetsDatabase.close();
                if (widgetWysiwygDatabaseElement.getRingtoneItem() != null && CheckIfSoundExists(context, widgetWysiwygDatabaseElement.getRingtoneItem().getRingtoneID())) {
                    views = new RemoteViews(context.getPackageName(), R.layout.widget1);
                    views.setTextViewText(R.id.ringtone_name_name_tv, widgetWysiwygDatabaseElement.getRingtoneItem().getRingtoneName(GetTwoLetterCurrentLocale(context)));
                    views.setTextViewText(R.id.ringtone_category_name_tv, ReturnLocalizedCategoryName(widgetWysiwygDatabaseElement.getRingtoneItem().getCategoryID(), context));
                    Intent intent = new Intent(context, WidgetSoundPlayReceiver.class);
                    intent.putExtra(CustomWidgetProvider.USE_SOUND_WIDGET_BUNDLE_KEY, widgetWysiwygDatabaseElement.getRingtoneItem());
                    // The widget ID is the request code, so each widget gets its own play
                    // PendingIntent with its own ringtone, and FLAG_CANCEL_CURRENT replaces the
                    // extras left by the last update.
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetIds[i], intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    views.setOnClickPendingIntent(R.id.play_wrap, pendingIntent);
                    views.setViewVisibility(R.id.play_stop_iv, View.VISIBLE);
                    // The current time truncated to int is the request code of the open-app
                    // intent; both halves of the widget share this one intent.
                    int PRIVATE_CODE = (int) System.currentTimeMillis();
                    Intent goToAppNotif = new Intent(context, WidgetSoundPlayReceiver.class);
                    goToAppNotif.setAction(WidgetSoundPlayReceiver.GO_TO_APP_ACTION);
                    goToAppNotif.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent goToAppNotifIntentClickWidgetLeftPart = PendingIntent.getBroadcast(context, PRIVATE_CODE, goToAppNotif, PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.widget_left_part_wrapper, goToAppNotifIntentClickWidgetLeftPart);
                    views.setOnClickPendingIntent(R.id.widget_right_part_wrapper, goToAppNotifIntentClickWidgetLeftPart);
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // -1 when nothing has been played from a widget yet, so no ringtone ID
                    // matches.
                    int lastPlayedRingtoneID = sharedPreferences.getInt("LAST_PLAYED_RINGTONE_ID_FROM_WIDGET", -1);
                    views.setInt(R.id.play_stop_iv, "setColorFilter", ContextCompat.getColor(context, R.color.officialColor));


                    // Stop icon and elapsed/total appear only when the shared widget player is
                    // playing and the last ringtone played from a widget is this one; e.g. 12,000
                    // ms into a ringtone stored as "00:30" reads "00:12/00:30".
                    if (WidgetSoundPlayReceiver.widgetMediaPlayer != null && WidgetSoundPlayReceiver.widgetMediaPlayer.isPlaying() && lastPlayedRingtoneID == widgetWysiwygDatabaseElement.getRingtoneItem().getRingtoneID()) {
                        views.setImageViewResource(R.id.play_stop_iv, R.drawable.bra_widget_ico_stop);
                        String ringtoneDurr = "";
                        ringtoneDurr += FormatTime(WidgetSoundPlayReceiver.widgetMediaPlayer.getCurrentPosition());
                        ringtoneDurr += "/" + widgetWysiwygDatabaseElement.getRingtoneItem().getRingtoneDurration();
                        views.setTextViewText(R.id.durration_tv, ringtoneDurr);
                    } else {
                        views.setImageViewResource(R.id.play_stop_iv, R.drawable.bra_widget_ico_play);
                        views.setTextViewText(R.id.durration_tv, widgetWysiwygDatabaseElement.getRingtoneItem().getRingtoneDurration());
                    }
                    appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                } else {
                    // Empty state: texts cleared, play button hidden and its click removed, while
                    // taps on either half still open the app.
                    views = new RemoteViews(context.getPackageName(), R.layout.widget1);
                    views.setTextViewText(R.id.ringtone_name_name_tv, "");
                    views.setTextViewText(R.id.durration_tv, "");
                    views.setViewVisibility(R.id.play_stop_iv, View.INVISIBLE);
                    views.setOnClickPendingIntent(R.id.play_wrap, null);
                    int PRIVATE_CODE = (int) System.currentTimeMillis();
                    Intent goToAppNotif = new Intent(context, WidgetSoundPlayReceiver.class);
                    goToAppNotif.setAction(WidgetSoundPlayReceiver.GO_TO_APP_ACTION);
                    goToAppNotif.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    PendingIntent goToAppNotifIntentClickWidgetLeftPart = PendingIntent.getBroadcast(context, PRIVATE_CODE, goToAppNotif, PendingIntent.FLAG_UPDATE_CURRENT);
                    views.setOnClickPendingIntent(R.id.widget_left_part_wrapper, goToAppNotifIntentClickWidgetLeftPart);
                    views.setOnClickPendingIntent(R.id.widget_right_part_wrapper, goToAppNotifIntentClickWidgetLeftPart);
                    appWidgetManager.updateAppWidget(appWidgetIds[i], views);
                }
            }
        } catch (Exception ex) {

        }

    }

    /**
     * Checks the ringtone ID against the app-wide ringtones database; context is not used.
     */
    private static boolean CheckIfSoundExists(Context context, int ringtoneID) {
        return AppClass.getRigtonesDatabase().CheckIfRingtoneExists(ringtoneID);
    }

    /**
     * Fills the {{NUM_OF_RINGTONES}} placeholder of the localized template with the count; a
     * template without it comes back unchanged.
     */
    public static String ReturnLocalizedTextForNumOfRingtonesInCategory(Context context, int numOfRingtones) {
        String numOfRingtonesString = context.getString(R.string.category_ringtone_num);
        String outputString = numOfRingtonesString.replace("{{NUM_OF_RINGTONES}}", Integer.toString(numOfRingtones));
        return outputString;
    }

    /**
     * Wallpaper version, filling {{NUM_OF_WALLPAPERS}} instead.
     */
    public static String ReturnLocalizedTextForNumOfWallpapersInCategory(Context context, int numOfWall) {
        String numOfRingtonesString = context.getString(R.string.category_wallpaper_num);
        String outputString = numOfRingtonesString.replace("{{NUM_OF_WALLPAPERS}}", Integer.toString(numOfWall));
        return outputString;
    }

    /**
     * Result lies in [rangeStart, rangeEnd): GetRandomInt(3, 6) gives 3, 4 or 5. rangeEnd must
     * exceed rangeStart, or nextInt throws IllegalArgumentException.
     */
    public static int GetRandomInt(int rangeStart, int rangeEnd) {
        Random r = new Random();
        return r.nextInt(rangeEnd - rangeStart) + rangeStart;
    }

    /**
     * Replaces every {{APP_NAME}} in the view's current text with the app name; null and
     * non-TextView views are left alone. The text is set back as a plain string, so any spans it
     * held are dropped.
     */
    public static void fixAppNameOccurencies(View html) {
        if (html != null) {
            if (html instanceof TextView) {
                String appName = AppClass.getAppContext().getString(R.string.app_name);
                TextView texView = (TextView) html;
                String fixedText = texView.getText().toString().replace("{{APP_NAME}}", appName);
                texView.setText(fixedText);
            }
        }

    }

    /**
     * Same substitution for {{CATEGORY_NAME}} through ReturnCategoryNameReplacedString.
     */
    public static void fixCategoryNameOccurencies(View html, String catName) {
        if (html != null) {
            if (html instanceof TextView) {
                TextView texView = (TextView) html;
                String fixedText = ReturnCategoryNameReplacedString(texView.getText().toString(), catName);
                texView.setText(fixedText);
            }
        }

    }

    public static String ReturnCategoryNameReplacedString(String htmlString, String catName) {
        htmlString = htmlString.replace("{{CATEGORY_NAME}}", catName);
        return htmlString;
    }

    /**
     * Available blocks times block size, in whole mebibytes: 25,600 blocks of 4,096 bytes make
     * 104,857,600 bytes, so 100. Both factors are cast to long before multiplying so large storage
     * does not overflow int. On any failure the minimum-required value itself is returned.
     */
    public static long GetAvailableSpaceInMBForAppLocalDir(Context context) {
        try {
            StatFs statFs = new StatFs(getDataDir(context));
            // Get total available internal storage size
            long totalInternalStorage = (long) statFs.getAvailableBlocks() * (long) statFs.getBlockSize();
            long megAvailable = (totalInternalStorage / (1024 * 1024));
            return megAvailable;
        } catch (Exception ex) {
            return Utils.MIN_FRE_STORAGE_MB_REQUIRED_FOR_DOWNLOAD;
        }

    }

    /**
     * Schedules one alarm 24 hours ahead at most once while the flag stays set; the flag is
     * written before the day check.
     */
    public static void ScheduleTwentyFourHourNotif() {
        boolean notifShown = AppClass.getSharedPreferences().getBoolean(TWENTY_FOUR_HOUR_NOTIF_SCHEDULED_PREFS_KEY, false);

        if (notifShown) {
            return;
        } else {
            AppClass.getSharedPreferences().edit().putBoolean(TWENTY_FOUR_HOUR_NOTIF_SCHEDULED_PREFS_KEY, true).apply();
        }

        Calendar now = Calendar.getInstance();

        // The two bounds together match only THURSDAY, since Calendar day numbers are consecutive
        // with Thursday 5 and Friday 6.
        if (now.get(Calendar.DAY_OF_WEEK) >= Calendar.THURSDAY && now.get(Calendar.DAY_OF_WEEK) < Calendar.FRIDAY) {
            return;
        }

        //add 24 hours
        now.add(Calendar.HOUR, 24);
        SqueduleLocalNotification(AppClass.getAppContext(), now, twentyfour_hourNotifID);
    }

    /**
     * Schedules the Friday alarm once while the flag is unset: any earlier alarm with the same ID
     * is cancelled first, then the flag is stored.
     */
    public static void ScheduleFridayNotif(Context context) {
        boolean notifShown = AppClass.getSharedPreferences().getBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, false);

        if (notifShown) {
            return;
        }
        try {
            UnscheduleNotification(context, fridayNotifID);
        } catch (Exception e) {
        }


        AppClass.getSharedPreferences().edit().putBoolean(FRIDAY_NOTIF_SCHEDULED_PREFS_KEY, true).apply();

        Calendar now = Calendar.getInstance();
        // Moves the date to Friday of the current calendar week, which can already be in the past.
        now.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);

        Random r = new Random();
        // nextInt(1) is always 0, so the hour is 19; nextInt(59) gives minutes 0 to 58.
        int hours = r.nextInt(1) + 19;
        int minutes = r.nextInt(59) + 0;

        now.set(Calendar.HOUR_OF_DAY, hours);
        now.set(Calendar.MINUTE, minutes);
        now.set(Calendar.SECOND, 0);

        // A target less than a day ahead, including one already past, is pushed one week
        // (604,800,000 ms) later: on Thursday at 20:00, Friday 19:30 is 23.5 hours away, so the
        // alarm goes to the Friday after.
        if ((now.getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) < (24 * 60 * 60 * 1000)) {
            now.setTimeInMillis(now.getTimeInMillis() + (7 * 1440 * 60 * 1000));
        }

        SqueduleLocalNotification(context, now, fridayNotifID);
    }

    /**
     * One hour, 3,600,000 ms, from the scheduling call to the premium alarm.
     */
    static long timeForPremiumNotif = 1 * 60 * 60 * 1000;

    /**
     * Picks the locked premium category with the lowest JSON position and sets one alarm an hour
     * ahead carrying its ID. Returns early when no category map is stored, when no premium
     * category is still locked, or when PREMIUM_NOTIF_SHOWN_PREFS_KEY is true.
     */
    public static void SchedulePremiumCategoryNotifIfNedded(Context context) {
        if (ReturnFinalHashMapCategories(context) == null) {
            return;
        }
        HashMap<Integer, CategoryModel> localCategories = ReturnFinalHashMapCategories(context);
        boolean foundAtLeastOnePremium = false;
        ArrayList<CategoryModel> premiumCategories = new ArrayList<>();
        for (Integer categoryID : localCategories.keySet()) {
            CategoryModel tempCategory = localCategories.get(categoryID);
            if (!tempCategory.isCategoryPremium(context)) {
                continue;
            }
            if (tempCategory.isPremiumCategoryUnlocked()) {
                continue;
            }
            premiumCategories.add(tempCategory);
        }

        // Ascending by JSON position, so index 0 is the earliest locked premium category in the
        // source list.
        Collections.sort(premiumCategories, new Comparator<CategoryModel>() {
            @Override
            public int compare(CategoryModel cat1, CategoryModel cat2) {
                if (cat1.getJsonPositionInList() < cat2.getJsonPositionInList()) {
                    return -1;
                } else if (cat1.getJsonPositionInList() == cat2.getJsonPositionInList()) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });

        int categoryID = 0;
        if (premiumCategories.size() > 0) {
            categoryID = premiumCategories.get(0).getCategoryID();
            foundAtLeastOnePremium = true;
        }


        if (!foundAtLeastOnePremium) {
            return;
        }
        boolean notifShown = AppClass.getSharedPreferences().getBoolean(PREMIUM_NOTIF_SHOWN_PREFS_KEY, false);

        if (notifShown) {
            return;
        }
        try {
            UnscheduleNotification(context, premiumCategoryNotifID);
        } catch (Exception e) {
        }

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(now.getTimeInMillis() + timeForPremiumNotif);
        SqueduleLocalNotificationForPremiumCategory(context, now, premiumCategoryNotifID, categoryID);
    }

    /**
     * No flag guards this, so each call cancels and reschedules the Saturday alarm.
     */
    public static void ScheduleSaturdayNotif(Context context) {
        try {
            UnscheduleNotification(context, saturdayNotifID);
        } catch (Exception e) {
        }


        Calendar now = Calendar.getInstance();
        now.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        Random r = new Random();
        int hours = r.nextInt(1) + 19;
        int minutes = r.nextInt(59) + 0;

        now.set(Calendar.HOUR_OF_DAY, hours);
        now.set(Calendar.MINUTE, minutes);
        now.set(Calendar.SECOND, 0);
        // 30 minutes, 1,800,000 ms: a target closer than that, or already past, moves one week
        // ahead.
        long twentyManutesOffsetMS = 30 * 60 * 1000;
        if ((now.getTimeInMillis() - Calendar.getInstance().getTimeInMillis()) < twentyManutesOffsetMS) {
            now.setTimeInMillis(now.getTimeInMillis() + (7 * 1440 * 60 * 1000));
        }



        SqueduleLocalNotification(context, now, saturdayNotifID);
    }


    /**
     * Rebuilds a PendingIntent with the same receiver class and request code as
     * SqueduleLocalNotification; extras are not part of PendingIntent matching, so passing it to
     * cancel targets the alarm set with that ID.
     */
    public static void UnscheduleNotification(Context context, int notifID) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
            Intent notificationIntent = new Intent(context, NotifReceiverNew.class);
            PendingIntent intent = PendingIntent.getBroadcast(context, notifID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(intent);
        } catch (Exception e) {
        }
    }

    /**
     * One-shot RTC_WAKEUP alarm at the calendar's wall-clock time that broadcasts to
     * NotifReceiverNew with the ID in the NOTIF_ID extra. AlarmManager replaces an earlier alarm
     * holding a matching PendingIntent, so setting the same ID again moves it.
     */
    private static void SqueduleLocalNotification(Context context, Calendar calendar, int notifID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm a");

        LogToConsole(" zakazuje SqueduleLocalNotifications za notif id= " + Integer.toString(notifID) + " za datum " + dateFormat.format(calendar.getTime()));

        Intent notificationIntent = new Intent(context, NotifReceiverNew.class);
        notificationIntent.putExtra("NOTIF_ID", notifID);
        PendingIntent intent = PendingIntent.getBroadcast(context, notifID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent);
    }

    /**
     * Same as SqueduleLocalNotification, but it targets PremiumCategoryNotifReceiver and adds the
     * chosen category in the PREMIUM_CATEGORY_ID extra.
     */
    private static void SqueduleLocalNotificationForPremiumCategory(Context context, Calendar calendar, int notifID, int categoryID) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy 'at' h:mm a");

        LogToConsole(" zakazuje SqueduleLocalNotifications za premium category za notif id= " + Integer.toString(notifID) + " za datum " + dateFormat.format(calendar.getTime()));

        Intent notificationIntent = new Intent(context, PremiumCategoryNotifReceiver.class);
        notificationIntent.putExtra("NOTIF_ID", notifID);
        notificationIntent.putExtra("PREMIUM_CATEGORY_ID", categoryID);
        PendingIntent intent = PendingIntent.getBroadcast(context, notifID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), intent);
    }

    /**
     * Matches the premium alarm by receiver class and premiumCategoryNotifID; failures are
     * ignored.
     */
    public static void UnscheduleNotificationForPremiumCategory(Context context) {
        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent notificationIntent = new Intent(context, PremiumCategoryNotifReceiver.class);
            PendingIntent intent = PendingIntent.getBroadcast(context, premiumCategoryNotifID, notificationIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Copies until read returns -1, using a 1 MiB buffer; neither stream is closed or flushed
     * here, so the caller owns both.
     */
    public static void copyFile(InputStream in, OutputStream out) throws
            IOException {
        byte[] buffer = new byte[1024 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static void RememberNumOfDefaultRingtones(int numOfDefaultRingtones) {
        AppClass.getSharedPreferences().edit().putInt(KEY_NUM_OF_DEFAULT_RINGTONES, numOfDefaultRingtones).apply();
    }

    public static int GetNumOfDefaultRingtones(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(KEY_NUM_OF_DEFAULT_RINGTONES, 0);
    }

    /**
     * Ad formats with integer codes 1, 3 and 4; impression preference keys use the constant's name
     * from toString, not the code.
     */
    public enum INTERSTIAL_TYPE {
        STANDARD_INTERSTITIAL(1), NATIVE_FULLSCREEN_INTERSTITIAL(3), NATIVE_BOTTOM_SINGLE_PAGE(4);

        private int value;

        INTERSTIAL_TYPE(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * Sends straight to Firebase through LogNotifEventUsingFirebase, which also turns spaces and
     * colons into underscores.
     */
    public static void LogIntersttialAndNativeEventsOnFirebase(Context context, String eventString) {

        LogNotifEventUsingFirebase(context, eventString);

    }

    public static void LogPremiumCategoryEvents(Context context, String eventString) {
        LogNotifEventUsingFirebase(context, eventString);
    }

    /**
     * English name cut to at most 15 characters: "Classical Music Hits" becomes "Classical Music".
     * A null model gives "", and a null name stays null.
     */
    public static String ReturnEnShortenedNameForCategory(CategoryModel categoryModel) {
        if (categoryModel == null) {
            return "";
        }
        String categoryName = categoryModel.getCategoryName("en");
        if (categoryName != null) {
            if (categoryName.length() > maxCahrNumberForShortendName) {
                categoryName = categoryName.substring(0, maxCahrNumberForShortendName);
            }
        }
        return categoryName;
    }

    /**
     * Sends through AppsFlyer with the application context; the context argument is not used.
     */
    public static void LogIntersttialAndNativeEventsOnAppMetrica(Context context, String eventString) {
        LogEventUsingAppsFlyer(AppClass.getAppContext(), eventString);
    }

    /**
     * Last count read and written by RemoveFromFavoritesCountAndLogToFirebase.
     */
    static int countRemoveFromFavs;

    /**
     * Persists a running count of removals and logs remove_from_fav_5x only when it reaches
     * exactly 5; later removals keep counting but do not log again.
     */
    public static void RemoveFromFavoritesCountAndLogToFirebase(Context context) {

        countRemoveFromFavs = AppClass.getSharedPreferences().getInt(REMOVE_FROM_FAV_COUNT, 0);
        countRemoveFromFavs++;

        AppClass.getSharedPreferences().edit().putInt(REMOVE_FROM_FAV_COUNT, countRemoveFromFavs).apply();
        if (countRemoveFromFavs == 5) {
            LogNotifEventUsingFirebase(context, removeFromFavLogText);
        }
    }

    private static final String removeFromFavLogText = "remove_from_fav_5x";


    /**
     * Logs ad_click to AppsFlyer with no parameters.
     */
    public static void LogInterstitialNativeAndVideoClickOnAppMetrica() {
        Log.i("APP_METR_SPECIAL", "----> AppMetrica special event adclicked fired");
        LogEventUsingAppsFlyer(AppClass.getAppContext(), "ad_click");

    }

    /**
     * Key joins location, the literal "impression" and the enum name, e.g. "ulaz" with
     * STANDARD_INTERSTITIAL gives "ulazimpressionSTANDARD_INTERSTITIAL".
     */
    private static String returnInterstitialLocationImpressionNumberPrefsKey(String decoreteLocation, INTERSTIAL_TYPE type) {
        return decoreteLocation + "impression" + type.toString();
    }

    /**
     * Only the three listed locations get a first-time or repeat tag from the stored count; native
     * types add "_ntv". The first NATIVE_FULLSCREEN impression at "ulaz" reads 0 and gives
     * "Interst_ulaz_prvi_put_ntv_Impres", while any other location with STANDARD gives
     * "Interst_<location>_Impres".
     */
    private static String FormEventNameForInterstitialImpression(String decoreteLocation, INTERSTIAL_TYPE type) {
        String interstitiallPart = "";

        if (decoreteLocation.equals("ulaz") || decoreteLocation.equals("set_as_rngt") || decoreteLocation.equals("set_as_wllp")) {
            String prefKey = returnInterstitialLocationImpressionNumberPrefsKey(decoreteLocation, type);
            int numOfImpressions = AppClass.getSharedPreferences().getInt(prefKey, 0);
            if (numOfImpressions == 0) {
                interstitiallPart = "_prvi_put";
            } else {
                interstitiallPart = "_sl_put";
            }
            //update impression count, capped at 3
            numOfImpressions++;
            // Stored counts go 0, 1, 2 and then stay at 2, since 3 is never written; the tag above
            // only tells 0 from non-zero.
            if (numOfImpressions < 3) {
                AppClass.getSharedPreferences().edit().putInt(prefKey, numOfImpressions).apply();
            }
        }
        if (type == INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL || type == INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE) {
            interstitiallPart += "_ntv";
        }

        return "Interst_" + decoreteLocation + interstitiallPart + "_Impres";
    }

    /**
     * Reads the count without changing it and tags "_prvi_put" only when it equals 1, the value
     * stored right after the first impression, so a click following that first impression is
     * tagged first-time.
     */
    private static String FormEventNameForInterstitialClicked(String decoreteLocation, INTERSTIAL_TYPE type) {
        String interstitiallPart = "";

        if (decoreteLocation.equals("ulaz") || decoreteLocation.equals("set_as_rngt") || decoreteLocation.equals("set_as_wllp")) {
            String prefKey = returnInterstitialLocationImpressionNumberPrefsKey(decoreteLocation, type);
            int numOfImpressions = AppClass.getSharedPreferences().getInt(prefKey, 0);
            if (numOfImpressions == 1) {
                interstitiallPart = "_prvi_put";
            } else {
                interstitiallPart = "_sl_put";
            }

        }
        if (type == INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL || type == INTERSTIAL_TYPE.NATIVE_BOTTOM_SINGLE_PAGE) {
            interstitiallPart += "_ntv";
        }

        return "Interst_" + decoreteLocation + interstitiallPart + "_Click";
    }

    /**
     * Builds the location name first, which updates the impression count, then logs it and the
     * generic Interstitial_all_Impression to Firebase, the generic one to AppsFlyer, and again
     * through MainActivity.mainActivityInstance, which must be non-null or this throws
     * NullPointerException.
     */
    public static void LogInterstitialImpression(Context context, String decoreteLocation, INTERSTIAL_TYPE type) {
        String eventName = FormEventNameForInterstitialImpression(decoreteLocation, type);
        LogIntersttialAndNativeEventsOnFirebase(context, eventName);

        LogIntersttialAndNativeEventsOnFirebase(context, "Interstitial_all_Impression");
        LogIntersttialAndNativeEventsOnAppMetrica(context, "Interstitial_all_Impression");

        MainActivity.mainActivityInstance.LogEventOnFB("Interstitial_all_Impression");
    }

    /**
     * Click counterpart with the same precondition on MainActivity.mainActivityInstance.
     */
    public static void LogInterstitialClicked(Context context, String decoreteLocation, INTERSTIAL_TYPE type) {
        String eventName = FormEventNameForInterstitialClicked(decoreteLocation, type);
        LogIntersttialAndNativeEventsOnFirebase(context, eventName);

        LogIntersttialAndNativeEventsOnFirebase(context, "Interstitial_all_Click");
        LogIntersttialAndNativeEventsOnAppMetrica(context, "Interstitial_all_Click");

        MainActivity.mainActivityInstance.LogEventOnFB("Interstitial_all_Click");
    }

    /**
     * True for a locked default category whose download progress or assigned download ID is still
     * negative.
     */
    public static boolean SuperSpecialPremiumCategoryConditionForDefaultCategory(CategoryModel tempModel) {
        return (tempModel.getCurrentDownloadProgres() < 0 || tempModel.getAssignedDMID() < 0) && tempModel.isDefaultCategory() && !tempModel.isPremiumCategoryUnlocked();
    }

    /**
     * Returns NATIVE_FULLSCREEN_INTERSTITIAL on every call.
     */
    public static INTERSTIAL_TYPE ReturnRandomInterstitlaType() {
        return INTERSTIAL_TYPE.NATIVE_FULLSCREEN_INTERSTITIAL;
    }

    public static void OpenHouseAdApp(Context context, String appPackageName) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
            context.startActivity(intent);
        } catch (Exception ex) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            } catch (Exception ex1) {

            }
        }
    }

    /**
     * Avoids repeating the maker: manufacturer "maker" with model "maker X1" gives "Maker X1", and
     * with model "X1" also gives "Maker X1". Any exception yields "unknown".
     */
    public static String getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                return capitalize(model);
            } else {
                return capitalize(manufacturer) + " " + model;
            }
        } catch (Exception ex) {
            return "unknown";
        }

    }

    /**
     * Uppercases the first letter at the start and after whitespace; non-letters are copied and
     * leave the flag set, so "3rd gen" becomes "3Rd Gen". Null or empty input is returned as is.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Read once from the dimension resource and kept for the life of the process; a later
     * configuration change does not refresh it.
     */
    public static int ReturnIconSizeOfcategoryImagePx(Context context) {
        if (categoryimageHeightWidth < 0) {
            categoryimageHeightWidth = context.getResources().getDimensionPixelSize(R.dimen.category_icon_width_height);
        }
        return categoryimageHeightWidth;
    }

    public static int ReturnRingtoneImageWidthSizeOfPx(Context context) {
        if (ringtoneimageWidthPx < 0) {
            ringtoneimageWidthPx = context.getResources().getDimensionPixelSize(R.dimen.ringtone_image_width);
        }
        return ringtoneimageWidthPx;
    }

    public static int ReturnRingtoneImageFullWidthSizeOfPx(Context context) {
        if (fullringtoneimageWidthPx < 0) {
            fullringtoneimageWidthPx = context.getResources().getDimensionPixelSize(R.dimen.single_ringtone_image_width);
        }
        return fullringtoneimageWidthPx;
    }

    public static int ReturnRingtoneImageHeightSizeOfPx(Context context) {
        if (ringtoneimageHeightPx < 0) {
            ringtoneimageHeightPx = context.getResources().getDimensionPixelSize(R.dimen.ringtone_image_height);
        }
        return ringtoneimageHeightPx;
    }

    /**
     * Depth-first delete: each child is removed, recursing into subdirectories, before the
     * directory itself, since a non-empty directory cannot be deleted. Only failed file deletes
     * are logged; a failed directory delete and any exception, such as list() returning null, are
     * ignored.
     */
    public static void DeleteDirectory(File fileOrDirectory) {
        try {
            Log.d("DeleteRecursive", "DELETEPREVIOUS TOP" + fileOrDirectory.getPath());
            if (fileOrDirectory.isDirectory()) {
                String[] children = fileOrDirectory.list();
                for (int i = 0; i < children.length; i++) {
                    File file = new File(fileOrDirectory, children[i]);
                    if (file.isDirectory()) {
                        Log.d("DeleteRecursive", "Recursive Call" + file.getPath());
                        DeleteDirectory(file);
                    } else {
                        Log.d("DeleteRecursive", "Delete File" + file.getPath());
                        boolean deleted = file.delete();
                        if (!deleted) {
                            Log.d("DeleteRecursive", "DELETE FAIL");
                        }
                    }

                }
            }
            fileOrDirectory.delete();
        } catch (Exception ex) {

        }

    }

    /**
     * Dialog stages that LogPremiumCategoryDialogEvent maps to event suffixes: SHOWN to "_imp",
     * READY to "_ready".
     */
    public enum PREMIUM_DIALOG_EVENT_TYPE {
        SHOWN(1), READY(2);
        private int value;

        PREMIUM_DIALOG_EVENT_TYPE(int i) {
            value = i;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Category "Hip Hop" with READY builds "dialog_unlock_Hip Hop_ready", which the Firebase
     * sender turns into "dialog_unlock_Hip_Hop_ready".
     */
    public static void LogPremiumCategoryDialogEvent(Context context, String categoryName, PREMIUM_DIALOG_EVENT_TYPE eventtype) {
        String event = "";
        switch (eventtype) {
            case READY: {
                event = "dialog_unlock_" + categoryName + "_ready";
                break;
            }
            case SHOWN: {
                event = "dialog_unlock_" + categoryName + "_imp";
                break;
            }
        }
        if (event.equals("")) {
            return;
        }

        LogPremiumCategoryEvents(context, event);

    }

    /**
     * Builds notif_unlock_<name>_click or notif_unlock_<name>_imp and sends it to Firebase.
     */
    public static void LogPremiumCategoryNotifEvent(Context context, String categoryName, boolean isClicked) {
        String event = "";
        if (isClicked) {
            event = "notif_unlock_" + categoryName + "_click";
        } else {
            event = "notif_unlock_" + categoryName + "_imp";
        }
        LogPremiumCategoryEvents(context, event);
    }

    /**
     * The event name embeds the notification ID and ends in _clicked or _sent; it goes to Flurry
     * first and then to Firebase.
     */
    public static void LogNotifEvent(Context context, int notifID, boolean isClicked) {
        String notifEventString = null;
        try {
            if (isClicked) {
                notifEventString = "notifikacija_v6_3_id_" + Integer.toString(notifID) + "_clicked";

            } else {
                notifEventString = "notifikacija_v6_3_id_" + Integer.toString(notifID) + "_sent";
            }
            if (notifEventString == null) {
                return;
            }
        } catch (Exception ex) {
            return;
        }


        LogNotifEventUsingFlurry(context, notifEventString);
        LogNotifEventUsingFirebase(context, notifEventString);
    }


    /**
     * Configures the Flurry agent with the key from EntryData on every call, then logs the event;
     * any exception is swallowed.
     */
    private static void LogNotifEventUsingFlurry(Context context, String notifEventString) {
        try {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .withCaptureUncaughtExceptions(true)
                    .withLogLevel(Log.VERBOSE)
                    .withListener(new FlurryAgentListener() {
                        @Override
                        public void onSessionStarted() {
                        }
                    })
                    .build(context, EntryData.FLURRY_API_KEY);

            FlurryAgent.logEvent(notifEventString);
        } catch (Exception ex) {

        }
    }

    /**
     * Event names get spaces and colons replaced by underscores, so "a b:c" becomes "a_b_c"; the
     * cleaned name is also sent as the event_name parameter. Errors are swallowed.
     */
    private static void LogNotifEventUsingFirebase(Context context, String notifEventString) {
        try {
            notifEventString = notifEventString.replace(" ", "_").replace(":", "_");
            Bundle bundle = new Bundle();
            bundle.putString("event_name", notifEventString);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            mFirebaseAnalytics.logEvent(notifEventString, bundle);
        } catch (Exception ex) {

        }
    }

    /**
     * Finds the MediaStore image row whose DATA column equals absPath and returns
     * EXTERNAL_CONTENT_URI/<id>. With no row it inserts one for that path and returns the new URI,
     * which can be null if the insert fails; an empty path with no match returns null.
     */
    public static Uri getImageContentUri(Context context, String absPath) {
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                        MediaStore.Images.Media.DATA + "=? ",
                        new String[]{absPath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (!absPath.isEmpty()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, absPath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }

        }
    }

    /**
     * Fills a MemoryInfo snapshot from the activity's ActivityManager.
     */
    public static ActivityManager.MemoryInfo getAvailableMemory(Activity act) {
        ActivityManager activityManager = (ActivityManager) act.getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    /**
     * Reports the system low-memory flag; any failure counts as not low.
     */
    public static boolean IsMemoryLow(Activity act) {
        try {
            ActivityManager.MemoryInfo mi = getAvailableMemory(act);
            return mi.lowMemory;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * getPackageInfo throws when the package is not installed, which turns into false.
     */
    public static boolean isPackageInstalled(Context context, String mPackage) {
        boolean found = true;

        try {
            context.getPackageManager().getPackageInfo(mPackage, 0);
        } catch (Exception e) {
            found = false;
        }

        return found;
    }


    /**
     * Logs a parameterless AppsFlyer event; failures are ignored.
     */
    public static void LogEventUsingAppsFlyer(Context context, String eventString) {
        try {
            AppsFlyerLib.getInstance().logEvent(context, eventString, null);
        } catch (Exception e) {

        }
    }

    /**
     * One lifetime-revenue milestone: an event name, a revenue threshold, and a per-name
     * preference flag that lets the event be sent at most once.
     */
    static class LtvEvent {
        private String eventName;

        public String getEventName() {
            return eventName;
        }

        public float getEventValue() {
            return eventValue;
        }

        private float eventValue;

        public LtvEvent(String eventName, float eventValue) {
            this.eventName = eventName;
            this.eventValue = eventValue;
        }

        /**
         * Flag key is the fixed prefix plus the event name, e.g.
         * HIGH_LTV_USER_EVENT_SENT_TO_FIREBASE + "ltv_0100".
         */
        private String returnPrefsKey() {
            return HIGH_LTV_USER_EVENT_SENT_TO_FIREBASE + eventName;
        }

        private static final String HIGH_LTV_USER_EVENT_SENT_TO_FIREBASE = "HIGH_LTV_USER_EVENT_SENT_TO_FIREBASE";

        private boolean IsHighValueUserSentToFirebase() {
            return AppClass.getSharedPreferences().getBoolean(returnPrefsKey(), false);
        }

        private void SetHighValueUserSentToFirebase() {
            AppClass.getSharedPreferences().edit().putBoolean(returnPrefsKey(), true).apply();
        }

        /**
         * Writes the flag before logging, so the event is reported at most once even if the log
         * call then fails.
         */
        public void LogEventIfNeeded() {
            if (!IsHighValueUserSentToFirebase()) {
                SetHighValueUserSentToFirebase();
                AppClass.LogEventUsingFirebase(AppClass.getAppContext(), this.eventName);
            }
        }
    }

    /**
     * Must stay in ascending threshold order, because TryToSendPaidEventOnFirebase stops at the
     * first threshold above the total.
     */
    static LtvEvent[] ltvEvents = {
            new LtvEvent("ltv_0005", 0.05f),
            new LtvEvent("ltv_0010", 0.1f),
            new LtvEvent("ltv_0050", 0.5f),
            new LtvEvent("ltv_0100", 1f),
            new LtvEvent("ltv_0500", 5f),
            new LtvEvent("ltv_1000", 10f),
            new LtvEvent("ltv_2000", 20f),
            new LtvEvent("ltv_3000", 30f),
            new LtvEvent("ltv_5000", 50f)
    };

    /**
     * Converts a micro-unit revenue value, adds it to the session sum and to the stored total,
     * then checks milestones. Stored 0.8 plus 250,000 micros (0.25) stores 1.05 and reaches every
     * threshold from ltv_0005 through ltv_0100.
     */
    public static void SetTotalRevenueForUser(double revenue) {
        float oldRevenue = GetTotalRevenueForUser();
        float currSessionRevenue = (float) (ConvertMicroTotalRevenueToRealRevenue(revenue));
        SetRevenuePerSession(currSessionRevenue);
        float currenteTotalRevenue = oldRevenue + currSessionRevenue;
        AppClass.getSharedPreferences().edit().putFloat(TOTAL_REVENUE_FOR_USER, currenteTotalRevenue).apply();
        TryToSendPaidEventOnFirebase(currenteTotalRevenue);
    }

    private static float GetTotalRevenueForUser() {
        return AppClass.getSharedPreferences().getFloat(TOTAL_REVENUE_FOR_USER, 0);
    }

    /**
     * Updates the Firebase total-revenue user property, then walks the ascending thresholds: a
     * total of 0.7 logs ltv_0005, ltv_0010 and ltv_0050 if not yet sent, and stops at the 1.0
     * threshold.
     */
    static void TryToSendPaidEventOnFirebase(float currentTotalRevenue) {
        SetFirebaseUserTotalRevenueProperty(currentTotalRevenue);
        for (int i = 0; i < ltvEvents.length; i++) {
            if (currentTotalRevenue >= ltvEvents[i].eventValue) {
                ltvEvents[i].LogEventIfNeeded();
            } else {
                break;
            }
        }
    }

    private static final String USER_PROPERTY_TOTAL_REVENUE = "total_rev_property";

    /**
     * The property holds the float's decimal text, e.g. "1.05".
     */
    private static void SetFirebaseUserTotalRevenueProperty(float currentTotalRevenue) {
        String revenueString = String.valueOf(currentTotalRevenue);
        FirebaseAnalytics.getInstance(AppClass.getAppContext()).setUserProperty(USER_PROPERTY_TOTAL_REVENUE, revenueString);
    }

    public static boolean IsBackupDialogOnClosePermissionScreenShown() {
        return AppClass.getSharedPreferences().getBoolean(KEY_BACKUP_DIALOG_SHOWN_AFTER_PESMISSION_SCREEN, false);
    }

    public static void SetBackupDialogOnClosePermissionScreenShown() {
        AppClass.getSharedPreferences().edit().putBoolean(KEY_BACKUP_DIALOG_SHOWN_AFTER_PESMISSION_SCREEN, true).apply();
    }

    /**
     * In-memory session sum, starting at 0 in each process; SetTotalRevenueForUser adds to it and
     * LogHighValueUserPerSessionWithParam resets it.
     */
    private static float revenuePerSession = 0;

    private static void SetRevenuePerSession(float revenue) {
        revenuePerSession += revenue;
    }

    private static void ResetRevenuePerSession() {
        revenuePerSession = 0;
    }

    public static float GetRevenuePerSession() {
        return revenuePerSession;
    }

    /**
     * Sends the session sum to Firebase and AppsFlyer as ltv_total in USD, then resets it; the
     * reset sits outside the try, so the sum is cleared even when sending fails.
     */
    public static void LogHighValueUserPerSessionWithParam() {
        try {
            LogHighValueUserPerSessionWithParamOnFirebase(GetRevenuePerSession(), "USD", "ltv_total");
            LogHighValueUserPerSessionWithParamOnAppsFlyer(GetRevenuePerSession());
        } catch (Exception e) {

        }
        ResetRevenuePerSession();
    }

    /**
     * value carries the double passed in and last_rev the session sum read again, so both hold the
     * same amount when called from LogHighValueUserPerSessionWithParam.
     */
    private static void LogHighValueUserPerSessionWithParamOnFirebase(double revenue, String currencyCode, String eventString) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", revenue);
        bundle.putString("currency", currencyCode);
        bundle.putFloat("last_rev", GetRevenuePerSession());
        FirebaseAnalytics.getInstance(AppClass.getAppContext()).logEvent(eventString, bundle);

    }

    /**
     * AppsFlyer receives the amount under both af_revenue and last_rev, with currency USD.
     */
    private static void LogHighValueUserPerSessionWithParamOnAppsFlyer(double revenue) {
        Map<String, Object> eventParameters = new HashMap<String, Object>();
        eventParameters.put("af_revenue", revenue);
        eventParameters.put("af_currency", "USD");
        eventParameters.put("last_rev", revenue);
        AppsFlyerLib.getInstance().logEvent(AppClass.getAppContext(),"ltv_total", eventParameters);
    }

    /**
     * Turns the [..] span of the localized consent text into a privacy-policy link and the {..}
     * span into a terms link.
     */
    public static String GDPRPrivacyPolicyTxtFixer(Context context) {
        String gdprText = context.getString(R.string.gdpr_privacy_policy);
        gdprText = FormatUnderLineText(gdprText, "https://apps.example/privacy-policy-for-free-apps/", "[", "]");
        gdprText = FormatUnderLineText(gdprText, "https://apps.example/terms-and-conditions-ringtones/", "{", "}");
        return gdprText;
    }

    /**
     * Uses the first start marker and the first end marker: "Read [policy] now" with [ and ]
     * becomes "Read <a href="URL"> policy</a> now", the link text keeping a leading space. Without
     * an end marker, substring gets -1 and throws.
     */
    private static String FormatUnderLineText(String oldTXt, String url, String start, String end) {
        String linkPath = "<a href=" + "\"" + url + "\"" + "> ";
        String beforeReplace = oldTXt.substring(oldTXt.indexOf(start) + 1, oldTXt.indexOf(end));
        String replace = oldTXt.substring(oldTXt.indexOf(start), oldTXt.indexOf(end) + 1);
        return oldTXt.replace(replace, linkPath + beforeReplace + "</a>");
    }

    public static boolean isUserConsentForPersonalizedAds() {
        return AppClass.getSharedPreferences().getBoolean(PERSONALIZED_ADS_ON_OF_PREFS_KEY, true);
    }

    /**
     * Stores the choice first, then passes it to the IronSource and AppLovin consent settings.
     */
    public static void setUserConsentForPersonalizedAds(boolean showPersonalizedAds) {
        AppClass.getSharedPreferences().edit().putBoolean(PERSONALIZED_ADS_ON_OF_PREFS_KEY, showPersonalizedAds).apply();
        SetAdMobMediationAdaptersForConsentUsers(showPersonalizedAds);
    }

    public static void SetAdMobMediationAdaptersForConsentUsers(boolean isPersonalized) {
        IronSource.setConsent(isPersonalized);
        AppLovinPrivacySettings.setHasUserConsent(isPersonalized, AppClass.getAppContext());
    }

    /**
     * Micro units to whole units: 1,500,000 gives 1.5.
     */
    public static double ConvertMicroTotalRevenueToRealRevenue(double revue) {
        return (revue / 1000000.0d);
    }

    private static void LogToConsole(String message) {
    }

}
