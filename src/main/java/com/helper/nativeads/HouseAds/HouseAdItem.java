/*
 * Holds one house ad app's package, title, icon resource and call-to-action, together with a
 * custom view whose click handler calls back into this item. A click stores a per-package flag in
 * the default shared preferences, notifies the optional listener, then opens the app through
 * Utils. The clicked state lives only in preferences, so it survives restarts and is shared by
 * every item with the same package, while the list position mark and the populated flag stay in
 * memory. The view is populated at most once through IfNotPopulatedPopulateCustomView.
 */
package com.helper.nativeads.HouseAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.custom.view.HoseAdCustomView;
import com.helper.util.Utils;

public class HouseAdItem {

    /** Keys for storing custom choices in prefs */
    private final String HOUSE_AD_CLICKED_PREFS_PREFX = "HOUSE_AD_CLICKED_PREFS_PREFX";

    /** Variables */
    private String appTitle;
    private String appPackage;
    private String callToAction;
    private boolean viewPopulated = false;
    private int appIconRID;
    private Context context;
    private boolean houseAdLoaded;
    private HouseAdItemInterface houseAdItemInterface;
    private HoseAdCustomView houseAdCustomView;
    private SharedPreferences sharedPreferences;
    /**
     * -1 means the item is not assigned to any list position; HouseAdsManager sets it when handing
     * the item to a position and resets it to -1 on unmarking.
     */
    int markedPositionInList = -1;


    /** Constructor */
    public HouseAdItem(Context context){
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        houseAdCustomView = new HoseAdCustomView(this.context);
        houseAdCustomView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
            @Override
            public void HouseAdCustomViewClicked() {
                HouseAdClicked();
            }

            @Override
            public HouseAdItem ReturnHouseAdItem() {
                // HouseAdItem.this is the enclosing item, not the anonymous interface instance, so
                // the view receives this item.
                return HouseAdItem.this;
            }
        });
    }

    /** Interface that should be used to notify HouseAdsManager */
    public interface HouseAdItemInterface {
        void HouseAdClicked();//Called when the house ad view is clicked
    }

    /** Implements interface to notify Manager about events*/
    public void setHouseAdItemInterface(HouseAdItemInterface houseAdItemInterface) {
        this.houseAdItemInterface = houseAdItemInterface;
    }

    /** Getters and Setters*/
    public int getMarkedPositionInList() {
        return markedPositionInList;
    }

    public void setMarkedPositionInList(int markedPositionInList) {
        this.markedPositionInList = markedPositionInList;
    }

    public boolean isViewPopulated() {
        return viewPopulated;
    }

    public void setViewPopulated(boolean viewPopulated) {
        this.viewPopulated = viewPopulated;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public int getAppIconRID() {
        return appIconRID;
    }

    public void setAppIconRID(int appIconRID) {
        this.appIconRID = appIconRID;
    }

    public boolean isHouseAdLoaded() {
        return houseAdLoaded;
    }

    public void setHouseAdLoaded(boolean houseAdLoaded) {
        this.houseAdLoaded = houseAdLoaded;
    }

    public boolean isHouseAdClicked() {
        // Only the key's presence is checked, not its stored value, so once the key is written the
        // item counts as clicked for good.
        return sharedPreferences.contains(HOUSE_AD_CLICKED_PREFS_PREFX + appPackage);
    }

    public void setHouseAdClicked(boolean houseAdClickedBollean) {
        // Whatever the argument, true is written under the prefix plus package key, which is all
        // isHouseAdClicked looks for.
        sharedPreferences.edit().putBoolean(HOUSE_AD_CLICKED_PREFS_PREFX + appPackage,true).apply();
    }

    public HoseAdCustomView getHouseAdCustomView() {
        return houseAdCustomView;
    }

    /** Method that needs to be called when view is clicked */
    private void HouseAdClicked(){
        // The flag is stored before the listener runs, so the refresh HouseAdsManager performs in
        // that callback already sees this item as clicked and drops it from its list.
        setHouseAdClicked(true);
        if(houseAdItemInterface != null)houseAdItemInterface.HouseAdClicked();
        Utils.OpenHouseAdApp(context,getAppPackage());
    }


    /** Check is app already installed */
    public boolean isInstaled(PackageManager packageManager){
       return Utils.isPackageInstalled(appPackage,packageManager);
    }

    /** Method that will be called from outside if necessary to populate HouseAdCustomView*/
    public void IfNotPopulatedPopulateCustomView(){
        // The guard keeps PopulateHouseAd to one call per item until setViewPopulated(false) is
        // called.
        if(!isViewPopulated()){
            getHouseAdCustomView().PopulateHouseAd();
            setViewPopulated(true);
        }
    }

}
