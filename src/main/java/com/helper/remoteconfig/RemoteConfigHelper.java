/*
 * Wraps Firebase Remote Config for one activity: the constructor sets a one-hour minimum fetch
 * interval and in-app defaults, and onResume starts a fetch-and-activate. When that fetch
 * completes, it maps the consent_type_onStart integer onto TYPE_OF_CONSENT_START and notifies the
 * optional callback. The getters then read the activated or default values: the cached consent
 * type, the five-star-with-subtitle flag, and whether the remote force-update version code exceeds
 * the installed one. The taskStarted flag keeps at most one fetch running. getTypeOfConsentStart
 * returns WITHOUT_ASKING until the first completion has run setTypeOfConsentStart.
 */
package com.helper.remoteconfig;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigHelper {
    /**
     * Each constant's value equals the consent_type_onStart integer that setTypeOfConsentStart
     * maps to it.
     */
    public enum TYPE_OF_CONSENT_START{
        WITHOUT_ASKING(1),
        ASKING_WITH_5_SEC_DELAY(2),
        ASKING_WITH_3_OR_5_SEC_DELAY(3);
        private final int value;
        private TYPE_OF_CONSENT_START(int value) {
            this.value = value;
        }
        public int getValue() { return value; }
    }
    /**
     * Called once per completed fetch, successful or not, after the consent type has been
     * refreshed; may stay null.
     */
    public FetchFinishedCallback fetchFinishedCallback;

    public interface FetchFinishedCallback{
        void FetchFinished();
    }


    private static final String rate_five_stars_with_subtitle="rate_five_stars_with_subtitle";
    private static final String consent_type_onStart="consent_type_onStart";
    public void setFetchFinishedCallback(FetchFinishedCallback fetchFinishedCallback) {
        this.fetchFinishedCallback = fetchFinishedCallback;
    }

    FirebaseRemoteConfig mFirebaseRemoteConfig;
    Activity activityInstance;
    /**
     * Set when a fetch begins and cleared in its completion listener, so overlapping onResume
     * calls start no second fetch.
     */
    boolean taskStarted =false;
    private TYPE_OF_CONSENT_START type_of_consent_start=TYPE_OF_CONSENT_START.WITHOUT_ASKING;

    private void InitializeRemoteConfig()
    {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Fetches within 3600 seconds of the last successful one are served from the cache rather
        // than the server.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600)
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        Map<String, Object> defaultConfigMap = new HashMap<>();

        defaultConfigMap.put(rate_five_stars_with_subtitle, false);
        // These defaults apply until a fetched value is activated; 1 yields WITHOUT_ASKING.
        defaultConfigMap.put(consent_type_onStart, 1);
        mFirebaseRemoteConfig.setDefaultsAsync(defaultConfigMap);
    }
    public RemoteConfigHelper(Activity activityInstance){
        this.activityInstance=activityInstance;
        InitializeRemoteConfig();
    }
    private void StartFRCFetchTask()
    {
        if(taskStarted){
            LogToConsole("task allready started");
            return;
        }
        taskStarted=true;
        LogToConsole("task_started");
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if(task.isSuccessful()){
                            LogToConsole("tisSuccessful");
                        }
                        // Runs on failure too, so the consent type then comes from the last
                        // activated value or the default of 1.
                        setTypeOfConsentStart();
                        LogToConsole("task_finished");
                        taskStarted=false;
                        if(fetchFinishedCallback!=null) {
                            fetchFinishedCallback.FetchFinished();
                        }
                    }
                });
    }
    public void setTypeOfConsentStart(){
        // The long is narrowed to int, so only its low 32 bits are matched; for example 4294967298
        // becomes 2 and selects ASKING_WITH_5_SEC_DELAY.
        int temp=(int) FirebaseRemoteConfig.getInstance().getLong(consent_type_onStart);
        switch (temp){
            case 1: {
                type_of_consent_start=TYPE_OF_CONSENT_START.WITHOUT_ASKING;
                break;
            }
            case 2: {
                type_of_consent_start=TYPE_OF_CONSENT_START.ASKING_WITH_5_SEC_DELAY;
                break;
            }
            case 3: {
                type_of_consent_start=TYPE_OF_CONSENT_START.ASKING_WITH_3_OR_5_SEC_DELAY;
                break;
            }
            // Any value outside 1 to 3, such as 0 or 7, falls back to WITHOUT_ASKING.
            default:{
                type_of_consent_start=TYPE_OF_CONSENT_START.WITHOUT_ASKING;
            }
        }
    }
    public TYPE_OF_CONSENT_START getTypeOfConsentStart(){
        LogToConsole("getTypeOfConsentStart --> "+type_of_consent_start.value);
        return type_of_consent_start;
    }
    public void onResume()
    {
        StartFRCFetchTask();
    }
    public boolean isUserInGroupFiveStarsWithSubtitle()
    {
        boolean is_user_in_group=mFirebaseRemoteConfig.getBoolean(rate_five_stars_with_subtitle);
        return is_user_in_group;
    }
    public boolean isForceUpdateRequired(){
        // No in-app default is registered for this key, so before any fetch it yields the
        // library's static long default of 0 and no update is forced.
        long ver_code_for_update= mFirebaseRemoteConfig.getLong("ver_code_for_force_update");
        LogToConsole("verCodeForUpdate--> "+ver_code_for_update);
        // Compared against the remote ver_code_for_force_update; an update is forced only when the
        // remote value is strictly greater than the installed version code.
        long current_version_code= 101L;
        // If the package lookup fails, the 101 fallback stays in force.
        try {
            current_version_code = activityInstance.getPackageManager()
                    .getPackageInfo(activityInstance.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogToConsole("version code not found");
        }
        // Example: remote 105 with installed 104 returns true; remote 104 with installed 104
        // returns false.
        if(current_version_code<ver_code_for_update){
            return true;
        }else{
            return false;
        }
    }
    private void LogToConsole(String message)
    {
    }

}
