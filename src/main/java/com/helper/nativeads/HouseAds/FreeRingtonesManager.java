package com.helper.nativeads.HouseAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;

import com.custom.view.HoseAdCustomView;
import com.entrydata.EntryData;
import com.helper.util.Utils;
import com.dalridex.classes.R;

public class FreeRingtonesManager {


    /** Variable and other that calls FreeRingtonesManagerInterface to return state */
    public FreeRingtonesManagerInterface freeRingtonesManagerInterface;
    public interface FreeRingtonesManagerInterface{
        void loadedStateChanged();
    }

    private static String freeRingtonesPackage = "com.bestringtonesapps.freeringtonesforandroid";

    /**
     * Needs at least one EntryData.ADMOB_NATIVE_INSTALL_ADS entry when the class loads. The first
     * house ad shares the first native ad position; the second is fixed at 18.
     */
    public static int[] positionsForFreeRingtonesForAndroidHouseAds =
            {EntryData.ADMOB_NATIVE_INSTALL_ADS[0].getPositionInList(), 18};

    /** Android PreferenceManager*/
    SharedPreferences sp;

    /**Modifier for extra native ad position !*/
    public static boolean isExtraPositionForFra(int position){
        // True only for the second house ad position, 18.
        if(position == positionsForFreeRingtonesForAndroidHouseAds[1])return  true;
        return false;
    }
    /** Variables */
    private Context context;
    String freeRingtonesAppName;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour before the initial position house ad is hidden.
     */
    private final long timeForInvalidation = 60L * 60L * 1000L;
    int freeRingtonesForAndroidImageRID = R.drawable.z_house_ad_app_icon_1;
    boolean shouldInitialPositionBeFilledWithFreeRingtones;

    /** Constructor */
    public FreeRingtonesManager(final Context context){
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(this.context);
        freeRingtonesAppName = this.context.getResources().getStringArray(R.array.localized_names_for_house_ad_apps)[0];
        //The initial position house ad is shown only while the key did not exist before (first launch)
        if (!sp.contains("shouldInitialPositionBeFilledWithFreeRingtones")) {
            sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones", true).apply();
        } else {
            sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones", false).apply();
        }
        // apply() updates the in-memory preferences at once, so this reads the value just written;
        // the default true is never used here.
        shouldInitialPositionBeFilledWithFreeRingtones = sp.getBoolean("shouldInitialPositionBeFilledWithFreeRingtones",true);

        /** FirstPosition action item and Custom view for it */
        HouseAdItem houseAdItemFreeRingtones = new HouseAdItem(context);
        houseAdItemFreeRingtones.setAppPackage(freeRingtonesPackage);
        houseAdItemFreeRingtones.setAppTitle(freeRingtonesAppName);
        houseAdItemFreeRingtones.setAppIconRID(freeRingtonesForAndroidImageRID);
        houseAdItemFreeRingtones.setCallToAction(context.getString(R.string.downloadnow));

        // Both views return the same HouseAdItem, so one app can be shown at both positions at
        // once.
        firstPositionHouseAdView = new HoseAdCustomView(this.context);
        firstPositionHouseAdView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
            @Override public void HouseAdCustomViewClicked() {
                Utils.LogIntersttialAndNativeEventsOnFirebase(context,"Ntv_rngt_house_ad_1_Click");
                // Clicking hides the first position ad for good, since the key now holds false and
                // every later construction keeps it false.
                sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones", false).apply();
                shouldInitialPositionBeFilledWithFreeRingtones = false;
                // Called without a null check, so setFreeRingtonesManagerInterface must be called
                // before the view can be clicked or the hour elapses.
                freeRingtonesManagerInterface.loadedStateChanged();
                FreeRingtonesManager.OpenFreeRingtones(context);
            }
            @Override public HouseAdItem ReturnHouseAdItem() {
                return houseAdItemFreeRingtones;
            }
        });
        firstPositionHouseAdView.PopulateHouseAd();

        /** SecondPosition action item and Custom view for it */
        secondPositionHouseAdView = new HoseAdCustomView(this.context);
        secondPositionHouseAdView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
            // The second position ad keeps showing after a click; only the install and online
            // checks hide it.
            @Override public void HouseAdCustomViewClicked() {
                Utils.LogIntersttialAndNativeEventsOnFirebase(context,"Ntv_rngt_house_ad_4_Click");
                FreeRingtonesManager.OpenFreeRingtones(context);
            }

            @Override public HouseAdItem ReturnHouseAdItem() {
                return houseAdItemFreeRingtones;
            }
        });
        secondPositionHouseAdView.PopulateHouseAd();
    }

    /** Variables for Android CustomView For FreeRingtonesForAndroid App */
    private HoseAdCustomView firstPositionHouseAdView;

    private HoseAdCustomView secondPositionHouseAdView;

    /** Setter for Interface for getting notified when something has changed with logic inside app and all positions in list needs to be refreshed */
    public void setFreeRingtonesManagerInterface(FreeRingtonesManagerInterface freeRingtonesManagerInterfs){
        this.freeRingtonesManagerInterface = freeRingtonesManagerInterfs;
    }

    /** Method that opens the FreeRingtones house ad app */
    public static void OpenFreeRingtones(Context context){
        Utils.OpenHouseAdApp(context,freeRingtonesPackage);
    }


    /** Check is freeRingtonesForAndroidInstalled */
    public static boolean chekIfAppIsInstalled(Context context){
       return  Utils.isPackageInstalled(freeRingtonesPackage,context.getPackageManager());
    }

    /** Handler and runnable for invalidating the initial position house ad */
    Handler handlerForInvalidation = null;
    Runnable runnableForInvalidation = new Runnable() {
        @Override
        public void run() {
            //Stop showing the initial position house ad
            sp.edit().putBoolean("shouldInitialPositionBeFilledWithFreeRingtones", false).apply();
            shouldInitialPositionBeFilledWithFreeRingtones = false;
            freeRingtonesManagerInterface.loadedStateChanged();
        }
    };


    /** Returns the house ad view for the given position in list, or null if none should be shown */
    public View ReturnFreeRingtonesForAndroidView(int position){
        //Should be shown ONLY while internet is on and app is not installed
        if(chekIfAppIsInstalled(context) || !Utils.isOnline(context))return null;
        if (position == positionsForFreeRingtonesForAndroidHouseAds[0]){
             //Return HouseAd only if shouldInitialPositionBeFilledWithFreeRingtones is true
             if(shouldInitialPositionBeFilledWithFreeRingtones){
                 // The impression is logged and the one-hour timer started only once per manager,
                 // since the handler is never reset to null.
                 if(handlerForInvalidation == null){
                     Utils.LogIntersttialAndNativeEventsOnFirebase(context,"Ntv_rngt_house_ad_1_Impres");
                     handlerForInvalidation = new Handler();
                     handlerForInvalidation.postDelayed(runnableForInvalidation,timeForInvalidation);
                 }
                return firstPositionHouseAdView;
            }
        }else if(position == positionsForFreeRingtonesForAndroidHouseAds[1]){
            return secondPositionHouseAdView;
        }
      return null;
    }

    public void OnDestroy() {
        // Removes a pending invalidation; otherwise the runnable could still write the preference
        // and call the interface after destruction.
        if(handlerForInvalidation != null){
            handlerForInvalidation.removeCallbacks(runnableForInvalidation);
        }
    }



    /** Private log method for this class */
    private void LogToConsole(String logMessage){
    }
}
