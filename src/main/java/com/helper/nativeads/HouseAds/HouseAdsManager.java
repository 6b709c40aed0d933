package com.helper.nativeads.HouseAds;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;

import com.helper.util.Utils;
import com.dalridex.classes.R;

import java.util.ArrayList;

public class HouseAdsManager {

    /** Android context */
    private Context context;

    PackageManager packageManager;

    /** Constructor */
    public HouseAdsManager(Context con){
        context = con;

        packageManager =  context.getPackageManager();

        //Get data from main resources
        String[] packageNames = context.getResources().getStringArray(R.array.package_names_for_house_ad_apps);
        String[] localizedAppNames = context.getResources().getStringArray(R.array.localized_names_for_house_ad_apps);
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.app_icons_ids_for_house_ad_apps);

        for (int i = 0; i < packageNames.length; i++) {
            HouseAdItem houseAdItem = new HouseAdItem(context);
            houseAdItem.setAppPackage(packageNames[i]);
            houseAdItem.setAppTitle(localizedAppNames[i]);
            houseAdItem.setAppIconRID(typedArray.getResourceId(i,-1));
            houseAdItem.setCallToAction(context.getString(R.string.downloadnow));
            houseAdItem.setHouseAdItemInterface(new HouseAdItem.HouseAdItemInterface() {
                        @Override public void HouseAdClicked() {
                            // The item has already stored its clicked flag, so this refresh
                            // removes it before listeners redraw.
                            RefreshListOfHouseAds();
                            if(houseAdsManagerInterface != null)houseAdsManagerInterface.loadedStateChanged();
                        }
            });
            listOfHouseAds.add(houseAdItem);
        }

        // The TypedArray must be recycled once read and is not used after this.
        typedArray.recycle();
    }


    /** Variables */
    private ArrayList<HouseAdItem> listOfHouseAds = new ArrayList<>();

    /** Methods that will be called to influence behaivor of this Manager */
    /** Should be called every onResume of main screen*/
    public void OnResume(){
        //Method will refresh list every onResume to prevent installed and clicked houseAds to be shown
        RefreshListOfHouseAds();
    }

    /**
     * Things that can happen here :
     * 1.User could install app from list
     * 2.User could click the house ad of an app and it gets removed from list
     * */
    //Replaces listOfHouseAds with a list of only the houseAds that are not installed and not clicked
    private void RefreshListOfHouseAds(){
        LogToConsole("Zove refresh liste");
        // Removal is permanent: an item dropped here is never added back, even if its app is later
        // uninstalled.
        ArrayList<HouseAdItem> tempListOfHouseAds = new ArrayList<>();

        for (HouseAdItem houseAdItem : listOfHouseAds) {
            if(houseAdItem.isHouseAdClicked() || houseAdItem.isInstaled(packageManager))continue;
            tempListOfHouseAds.add(houseAdItem);
        }

        //Refresh list
        listOfHouseAds = new ArrayList<>();
        for (HouseAdItem houseAdItem : tempListOfHouseAds) {
            listOfHouseAds.add(houseAdItem);
        }
        LogToConsole("Duzina liste je "+listOfHouseAds.size());
    }

    /** This mehod will unMarkAd when adapter needs to be destroyed */
    public void UnMarkAdForPosition(int position){
        // Clears every item marked for this position so it can be handed out again.
        for (HouseAdItem houseAdItem : listOfHouseAds) {
            if(houseAdItem.getMarkedPositionInList() == position){
                houseAdItem.setMarkedPositionInList(-1);
            }
        }
    }

    /** Find if some Ad is marked for this position*/
    public HouseAdItem findMarkedAdForPostion(int position){
        // Passing -1 returns the first unmarked item, since -1 is the unmarked value.
        for (HouseAdItem houseAdItem : listOfHouseAds) {
            if(houseAdItem.getMarkedPositionInList() == position){
                return houseAdItem;
            }
        }
        return null;
    }

    /** Method that will return housreAd to listItemRingtone on its position*/
    public HouseAdItem ReturnHouseAdItemForPosition(int position){
        //Return null if there is no internet
        if(!Utils.isOnline(context)) {
            LogToConsole("Nije online vraca null za zahtevanu poziciju za oglas "+position);
            return null;
        }
        //Condition for checking if some Ad is marked for this position and if its return it
        HouseAdItem housAd = findMarkedAdForPostion(position);

        // A position keeps the same ad across calls until it is unmarked or refreshed out.
        if (housAd != null){
            LogToConsole("Vraca marked house ad za konkretnu poziciju "+position);
            return housAd;
        }else {
            //Condition for checking if some Ad is not marked and if its return ad with that position and mark it for position
            for (HouseAdItem houseAdItem : listOfHouseAds) {
                // Hands out the first unmarked item and binds it to this position; once every item
                // is marked, null is returned.
                if(houseAdItem.getMarkedPositionInList() == -1){
                    LogToConsole("Vraca non marked house ad za konkretnu poziciju "+position);
                    houseAdItem.setMarkedPositionInList(position);
                    return houseAdItem;
                }
            }
        }
        LogToConsole("nema dostupnoh house ad-a vraca null");
        return null;
    }

    /** Interface that needs to be implemented if want to return this Manager that LoadedState of houseAds has changed */
    //Will call loadedStateChanged when a house ad is clicked
    public HouseAdsManagerInterface houseAdsManagerInterface;
    public interface HouseAdsManagerInterface{
        void loadedStateChanged();
    }
    public void setHouseAdsManagerInterface(HouseAdsManagerInterface houseAdsManagerInterface){
        this.houseAdsManagerInterface = houseAdsManagerInterface;
    }

    /** Private log method for this class */
    private void LogToConsole(String logMessage){
    }
}
