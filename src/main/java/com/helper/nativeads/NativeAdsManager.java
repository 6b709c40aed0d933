package com.helper.nativeads;

import android.app.Activity;

import com.entrydata.EntryData;

import java.util.ArrayList;

/**
 * Creates a NativeAdsModel for every native ad defined in EntryData.ADMOB_NATIVE_INSTALL_ADS
 * and forwards their state changes to the NativeAdsManagerInterface
 */
public class NativeAdsManager {

    /**
     * Milliseconds between refresh checks of each native ad: 15000 ms is 15 seconds.
     */
    public static final long REFRESH_RATE_FOR_AD = 15000;
    private static final String LOG_TAG = "NA_MANAGER_LOG_TAG";

    /** Constructor */
    Activity activity;
    boolean logEnabled = false;
    /**
     * Builds one model per EntryData.ADMOB_NATIVE_INSTALL_ADS entry but loads nothing;
     * LoadNativeAds must be called to start loading.
     */
    public NativeAdsManager(Activity activity,boolean logEnabled){
        this.activity = activity;
        this.logEnabled = logEnabled;
        //Initiate native ad for each record inside native
        for (int i = 0; i < EntryData.ADMOB_NATIVE_INSTALL_ADS.length; i++) {
            // listOfNativeAds is declared below, but field initializers run before this body, so
            // it is already an empty list here.
            NativeAdsModel nativeAdsModel = new NativeAdsModel(this.activity,EntryData.ADMOB_NATIVE_INSTALL_ADS[i].getPositionInList(),
                    NativeAdsModel.NativeAdSreenType.RINGTONE_LIST_NATIVE,true);
            // nativeAdsManagerInterface is read when each event fires, so it may be set after
            // construction; until then events are dropped.
            nativeAdsModel.setNativeAdsModelInterface(new NativeAdsModel.NativeAdsModelInterface() {
                @Override
                public void NativeAdsLoaded(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int positionInList) {
                    if(nativeAdsManagerInterface != null)nativeAdsManagerInterface.nativeAdLoaded(nativeAdSreenType,positionInList);
                }

                // Failures are not forwarded to the manager interface.
                @Override
                public void NativeAdFailedToLoad(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int positionInList) {
                }

                @Override
                public void NativeAdDestroyed(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int positionInList) {
                    if(nativeAdsManagerInterface != null) nativeAdsManagerInterface.nativeAdDestroyed(nativeAdSreenType,positionInList);
                }

                @Override public void OnNativeOpened() {
                    if(nativeAdsManagerInterface != null) nativeAdsManagerInterface.OnNativeOpened();
                }
            });
            listOfNativeAds.add(nativeAdsModel);
        }
    }

    /** Variables */
    private ArrayList<NativeAdsModel> listOfNativeAds = new ArrayList<>();
    private NativeAdsManagerInterface nativeAdsManagerInterface = null;

    /** Interface for returning LoadedState to listitems */
    public interface NativeAdsManagerInterface{
        void nativeAdLoaded(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int positionInList);
        void nativeAdDestroyed(NativeAdsModel.NativeAdSreenType nativeAdSreenType, int positionInList);
        void OnNativeOpened();
    }

    /** Method that makes possible to send Interface for returning loadedState from this Manager to listitems*/
    public void setNativeAdsManagerInterface(NativeAdsManagerInterface setNativeAdsManagerInterface){
        this.nativeAdsManagerInterface = setNativeAdsManagerInterface;
    }

    /** Method for returning model from listmodel for popolating the same positionInList as given one*/
    public NativeAdsModel returnNativeAdModelForPositionInList(NativeAdsModel.NativeAdSreenType nativeAdSreenType,int positionInList){
        // Returns the first model matching both screen type and position, or null if none matches.
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            /** only if correct screen type and position in list are passed it will return right View*/
            if(nativeAdSreenType == nativeAdsModel.getNativeAdSreenType() && positionInList == nativeAdsModel.getPositionInList()){
                return nativeAdsModel;
            }
        }
        return null;
    }

    /** Destroys all native ads */
    public void onDestroy(){
        //call for each native to destroyProcess
        try {
            // An exception from one model ends the loop and is swallowed, so models after it are
            // not destroyed.
            for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            nativeAdsModel.onDestroy();
            }
        }catch (Exception e){
        }
    }

    public void onPause(){
    }

    public void onResume(){
    }

    /** Method for loading NativeAds when needed */
    public void LoadNativeAds(){
        // Each call destroys every current ad and starts a fresh load, each with its own refresh
        // timer.
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            nativeAdsModel.LoadNativeAd();
        }
    }

    /** Needed for checking in ListItemRingtone UpdateView */
    public boolean isNativeAdForPositionLoaded(NativeAdsModel.NativeAdSreenType nativeAdSreenType,int positionInList){
        // Returns false both when no model matches and when the matching ad has not loaded yet.
        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            /** only if correct screen type and position in list are passed it will return right View*/
            if(nativeAdSreenType == nativeAdsModel.getNativeAdSreenType() && positionInList == nativeAdsModel.getPositionInList()){
                return nativeAdsModel.isNativeAdLoaded();
            }
        }
        return false;
    }
}
