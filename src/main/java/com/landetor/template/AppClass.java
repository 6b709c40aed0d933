/*
 * Sets up process-wide shared objects and tracks usage for analytics. onCreate fills the static
 * Picasso instance, default SharedPreferences, three databases and the first-installed version
 * code, which other code reads through the static getters, so those return null until onCreate has
 * run. A Handler ticker adds one second per tick to a stored total, flags when it passes the rate
 * threshold, and logs at most one milestone event per tick. Static helpers log Firebase Analytics
 * events and keep per-type counts of sounds set.
 */
package com.landetor.template;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.preference.PreferenceManager;

import com.landetor.ringtones.databases.RingtonesDatabase;
import com.landetor.ringtones.databases.RingtonesSearchDatabase;
import com.landetor.wallpapers.databases.WallpapersDatabase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.helper.utils.Utils;
import com.squareup.picasso.Picasso;

public class AppClass extends Application {
    public static Picasso picassoInstance;
    private static WallpapersDatabase wallpapersDatabase;
    private static RingtonesDatabase ringtonesDatabase;
    private static SharedPreferences sharedPreferences;
    private static RingtonesSearchDatabase ringtonesSearchDatabase;
    /**
     * Rewritten on every tick: true once the stored total exceeds rateDialogLimit (45000 ms),
     * false before.
     */
    public static boolean TimeInAppMoreThanLimitTimeForRate;
    /**
     * Stays true until ConsentActivity records whether this launch is the first; LogFtuEvent only
     * logs while it is true.
     */
    public static boolean firstAppEntry = true;
    private static Context AppContext;
    /**
     * Milestones in milliseconds, 30 s to 300 s in ascending 30 s steps; the downward search and
     * the stop test below rely on this order.
     */
    final long timeIntervalsWheneventsShouldBeFired[] = {30000,60000 ,90000 ,120000 ,150000,180000,210000, 240000, 270000, 300000};
    final long rateDialogLimit = 45000;
    public static int FirstInstallBgVersionCode = 101;
    public static String first_install_bg_version_code_prefs_key = "first_install_bg_version_code";
    private final String totalTimeSpentInAppPrefsKey = "totalTimeSpentInAppPrefsKey";
    long timeInteravlForTimeInappSpentHandler = 1000;

    Handler effectiveTimeInAppHandler = new Handler();

    Runnable effectiveTimeInAppRunnable = new Runnable() {
        @Override
        public void run() {
                // The first run after StartTimeInappTicker only reads the total; every rescheduled
                // run adds one second, so starting again does not count a second twice.
                long totalTimeSpentInApp = ReturnAndIncrementTotalTimeSpentInApp(incrementTotalTimeSpentInapp);
                if (totalTimeSpentInApp > rateDialogLimit)
                    TimeInAppMoreThanLimitTimeForRate = true;
                else
                    TimeInAppMoreThanLimitTimeForRate = false;

                //Fire the event for the largest reached interval that hasn't been logged yet
                for (int i = timeIntervalsWheneventsShouldBeFired.length - 1; i >= 0; i--) {
                    // Example: at a total of 61000 with no keys stored, i=1 (60000) fires and the
                    // loop stops; on the next tick, at 62000, the 60000 key exists, so the loop
                    // falls through to i=0 and fires the 30-second event. Skipped lower milestones
                    // catch up on later ticks.
                    if (totalTimeSpentInApp >= timeIntervalsWheneventsShouldBeFired[i]) {
                        String key = returnIntervalPrefsKey( i );
                        // The key's presence, not its value, marks a milestone as logged, so it is
                        // not logged again while the key stays in preferences.
                        boolean alreadyFiredEventForThisIntervalKey = sharedPreferences.contains( key );
                        if (!alreadyFiredEventForThisIntervalKey){
                            sharedPreferences.edit().putBoolean( key, true ).apply();
                            FireFirebaseEventForTimeIntervalSpentInApp( i );
                            break;
                        }
                    }
                }

                // At exactly 300000 one more tick runs; the total then reaches 301000 and the
                // chain stops.
                if (totalTimeSpentInApp > timeIntervalsWheneventsShouldBeFired[timeIntervalsWheneventsShouldBeFired.length - 1])
                    StopTimeInAppTicker();
                else
                    ResqueduleTimer();
        }
    };

    private String returnIntervalPrefsKey( int index ) {
       return "time_spent_in_app_interval_key" + Long.toString( timeIntervalsWheneventsShouldBeFired[index] );
    }

    /**
     * Keeping the total in SharedPreferences lets time add up across launches; apply() updates the
     * in-memory value at once, so the next tick reads the new total.
     */
    private long ReturnAndIncrementTotalTimeSpentInApp(boolean incrementTotalTimeSpentInapp) {
        long totalTimeSpentInApp = sharedPreferences.getLong( totalTimeSpentInAppPrefsKey, 0 );
        if (incrementTotalTimeSpentInapp){
            totalTimeSpentInApp = totalTimeSpentInApp + timeInteravlForTimeInappSpentHandler;
            sharedPreferences.edit().putLong( totalTimeSpentInAppPrefsKey, totalTimeSpentInApp ).apply();
        }
        return totalTimeSpentInApp;
    }

    private void ResqueduleTimer() {
        incrementTotalTimeSpentInapp = true;
        effectiveTimeInAppHandler.postDelayed( effectiveTimeInAppRunnable,timeInteravlForTimeInappSpentHandler );
    }

    boolean incrementTotalTimeSpentInapp = false;

    /**
     * Removing pending callbacks first keeps a single tick chain alive when this is called again.
     */
    public void StartTimeInappTicker() {
        incrementTotalTimeSpentInapp = false;
        StopTimeInAppTicker();
        effectiveTimeInAppHandler.post( effectiveTimeInAppRunnable );
    }

    public void StopTimeInAppTicker() {
        effectiveTimeInAppHandler.removeCallbacks(effectiveTimeInAppRunnable);
    }

    private void FireFirebaseEventForTimeIntervalSpentInApp( int i ) {
        // The cast applies to the array element before the division, so 30000 gives
        // total_time_spent_30_seconds.
        String firebaseEventName = "total_time_spent_" + Integer.toString( (int)timeIntervalsWheneventsShouldBeFired[i]/1000 ) + "_seconds";

        LogEventUsingFirebase( this, firebaseEventName );

        // Relies on MainActivity.mainActivityInstance being set whenever a milestone fires.
        MainActivity.mainActivityInstance.LogEventOnFB( firebaseEventName );

        Utils.LogEventUsingAppsFlyer( AppClass.getAppContext(), firebaseEventName );
    }


    public static void LogFtuEvent(Context context, String eventName) {
        if (firstAppEntry) {
            LogEventUsingFirebase(context, eventName);
        }
    }

    public static void LogEventUsingFirebase(Context context, String eventName) {
        // Spaces and colons become underscores, so "Open: Home" is logged as Open__Home; the
        // cleaned name is also sent as the event_name parameter.
        eventName = eventName.replace(" ", "_").replace(":", "_");
        Bundle bundle = new Bundle();
        bundle.putString("event_name", eventName);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        firebaseAnalytics.logEvent(eventName, bundle);
    }

    public enum FIREBASE_LOG_EVENT_SET_TYPE {
        RINGTONE_SET_EVENT(0),
        CONTACT_RINGTONE_SET_EVENT(1),
        NOTIF_RINGTONE_SET_EVENT(2),
        ALARM_RINGTONE_SET_EVENT(3);

        private final int value;

        FIREBASE_LOG_EVENT_SET_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Example: with 2 ringtone sets and 1 notification set stored, a new ringtone set stores 3,
     * logs set_as_ringtone with number_of_set "3", then set_as_anything with total_number_of_set
     * "4".
     */
    public static void LogNumberOfSoundSet(Context context, FIREBASE_LOG_EVENT_SET_TYPE EVENT_SET_TYPE) {

        String sharedPrefsKey = returnSharedPrefsKeyForTypeOfSet(EVENT_SET_TYPE);

        int numOfSetsForCurrentType = sharedPreferences.getInt(sharedPrefsKey, 0) + 1;
        // The count is stored before the event name is looked up, so a set is counted even when no
        // event name matches.
        sharedPreferences.edit().putInt( sharedPrefsKey, numOfSetsForCurrentType ).apply();

        String firebaseEventName = returnFirebaseEventName(EVENT_SET_TYPE);
        if (firebaseEventName == null) return;

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Event for this type of set
        Bundle bundle = new Bundle();
        bundle.putString("number_of_set", Integer.toString(numOfSetsForCurrentType));
        firebaseAnalytics.logEvent(firebaseEventName, bundle);

        int totalNumOfSets = ReturnTotalNumOfSets();

        // Sets sound as anything
        Bundle bundle2 = new Bundle();
        bundle2.putString("total_number_of_set", Integer.toString(totalNumOfSets));
        String anyEventName = "set_as_anything";
        firebaseAnalytics.logEvent(anyEventName, bundle2);

        MainActivity.mainActivityInstance.LogEventOnFB( anyEventName );
    }

    private static int ReturnTotalNumOfSets() {
        return sharedPreferences.getInt(returnSharedPrefsKeyForTypeOfSet(AppClass.FIREBASE_LOG_EVENT_SET_TYPE.RINGTONE_SET_EVENT), 0) +
                sharedPreferences.getInt(returnSharedPrefsKeyForTypeOfSet(AppClass.FIREBASE_LOG_EVENT_SET_TYPE.NOTIF_RINGTONE_SET_EVENT), 0) +
                sharedPreferences.getInt(returnSharedPrefsKeyForTypeOfSet(AppClass.FIREBASE_LOG_EVENT_SET_TYPE.CONTACT_RINGTONE_SET_EVENT), 0) +
                sharedPreferences.getInt(returnSharedPrefsKeyForTypeOfSet(AppClass.FIREBASE_LOG_EVENT_SET_TYPE.ALARM_RINGTONE_SET_EVENT), 0);
    }

    private static String returnSharedPrefsKeyForTypeOfSet(FIREBASE_LOG_EVENT_SET_TYPE EVENT_SET_TYPE) {
        // Keys embed the enum constant name, e.g. used_sound_asRINGTONE_SET_EVENT, so renaming a
        // constant starts its count from zero.
        return "used_sound_as" + EVENT_SET_TYPE.toString();
    }

    private static String returnFirebaseEventName(FIREBASE_LOG_EVENT_SET_TYPE EVENT_SET_TYPE) {
        if (EVENT_SET_TYPE == FIREBASE_LOG_EVENT_SET_TYPE.RINGTONE_SET_EVENT)
            return "set_as_ringtone";
        else if (EVENT_SET_TYPE == FIREBASE_LOG_EVENT_SET_TYPE.CONTACT_RINGTONE_SET_EVENT)
            return "set_as_contact";
        else if (EVENT_SET_TYPE == FIREBASE_LOG_EVENT_SET_TYPE.NOTIF_RINGTONE_SET_EVENT)
            return "set_as_notif";
        else if (EVENT_SET_TYPE == FIREBASE_LOG_EVENT_SET_TYPE.ALARM_RINGTONE_SET_EVENT)
            return "set_as_alarm";
        else
            return null;
    }

    public static RingtonesSearchDatabase getRingtonesSearchDatabase() {
        return ringtonesSearchDatabase;
    }

    public static RingtonesDatabase getRigtonesDatabase() {
        return ringtonesDatabase;
    }

    public static WallpapersDatabase getWallapersDatabase() {
        return wallpapersDatabase;
    }

    public static Context getAppContext() {
        return AppContext;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public static Picasso getPicassoInstance() {
        return picassoInstance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before classes from secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first because the preferences and databases below are built from it.
        AppContext = this;

        if (picassoInstance == null) {
            Picasso.Builder builder = new Picasso.Builder(this);
            picassoInstance = builder.build();
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        if (sharedPreferences == null)
            sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext);

        // The version code is recorded only on the first launch ever; later launches read it back,
        // so after an update it still holds the originally installed version.
        if( !sharedPreferences.contains(first_install_bg_version_code_prefs_key) ) {
            sharedPreferences.edit().putInt( first_install_bg_version_code_prefs_key, BuildConfig.VERSION_CODE ).apply();
            FirstInstallBgVersionCode = BuildConfig.VERSION_CODE;
        }
        else{
            FirstInstallBgVersionCode = sharedPreferences.getInt( first_install_bg_version_code_prefs_key, FirstInstallBgVersionCode );
        }

        // Each database gets its own try, so a failure in one still lets the others be attempted;
        // getWritableDatabase opens it now rather than on first use.
        try {
            if (ringtonesSearchDatabase == null) {
                ringtonesSearchDatabase = new RingtonesSearchDatabase(AppContext);
                ringtonesSearchDatabase.getWritableDatabase();
            }
        } catch (Exception e) {
        }

        try {
            if (ringtonesDatabase == null) {
                ringtonesDatabase = new RingtonesDatabase(AppContext);
                ringtonesDatabase.getWritableDatabase();
            }
        } catch (Exception e) {
        }

        try {
            if (wallpapersDatabase == null) {
                wallpapersDatabase = new WallpapersDatabase(AppContext);
                wallpapersDatabase.getWritableDatabase();
            }
        } catch (Exception e) {
        }
    }
}
