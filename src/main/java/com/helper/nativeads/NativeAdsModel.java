package com.helper.nativeads;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.custom.view.native_views.listitems.NativeRingtoneListAd;
import com.entrydata.EntryData;

/** This class is for defining all Native Ads details*/
public class NativeAdsModel{

    /**
     * Called without a null check from the view callbacks, so it must be set before LoadNativeAd.
     */
    private NativeAdsModelInterface nativeAdsModelInterface;
    private static final String LOG_TAG = "NA_MODEL_LOG_TAG" ;
    private boolean logEnabled = false;
    private Activity activity;
    private int positionInList;


    /**Constructor */
    public NativeAdsModel(Activity activity, int positionInList, NativeAdSreenType nativeAdSreenType,boolean logEnabled){
        this.nativeAdSreenType = nativeAdSreenType;
        this.activity = activity;
        this.positionInList = positionInList;
        this.logEnabled = logEnabled;
    }

    /** Screen type this model is used for */
    //NativeAdSreenType
    public enum NativeAdSreenType{RINGTONE_LIST_NATIVE};
    NativeAdSreenType nativeAdSreenType = null;

    /**Getters and Setters*/
    public NativeAdSreenType getNativeAdSreenType() {return nativeAdSreenType;}
    public void setNativeAdsModelInterface(NativeAdsModelInterface nativeAdsModelInterface){
        this.nativeAdsModelInterface = nativeAdsModelInterface;
    }

    /** Interface that is needed for overriding to get state from this model all loaded/unloaded/destroyed etc.*/
    public interface NativeAdsModelInterface{
        void NativeAdsLoaded(NativeAdSreenType nativeAdSreenType, int positionInList);
        void NativeAdFailedToLoad(NativeAdSreenType nativeAdSreenType, int positionInList);
        void NativeAdDestroyed(NativeAdSreenType nativeAdSreenType, int positionInList);
        void OnNativeOpened();
    }

    /** If defined screens need custom View then it should be returned here*/
    public View returnViewForInflatingInAdapter(){
        // Returns null until the ad is loaded, so callers must handle a missing view.
        if(isNativeAdLoaded()){
            if(nativeAdSreenType == NativeAdSreenType.RINGTONE_LIST_NATIVE ){
                return nativeRingtoneListAd;
            }
        }
        return null;
    }

    /**Variables */
   //Add instance of Different types of View that will be inserted inside this adapter as nativeAds
    private NativeRingtoneListAd nativeRingtoneListAd;


    /** Method that checks automatically for all added views if they are loaded */
    public boolean isNativeAdLoaded(){
        boolean loaded = false;
        if(nativeAdSreenType == NativeAdSreenType.RINGTONE_LIST_NATIVE){
            if(nativeRingtoneListAd != null){
                if(nativeRingtoneListAd.isNativeAdLoaded()){
                    loaded = true;
                }
            }
        }
        return loaded;
    }

    /** Method that checks automatically for all added views if they are in process of loading */
    private boolean isNativeAdInProcessOfLoading(){
        boolean inProcessOfLoading = false;
        if(nativeAdSreenType == NativeAdSreenType.RINGTONE_LIST_NATIVE){
            if(nativeRingtoneListAd != null){
                if(nativeRingtoneListAd.isnativeAdInProcessOfLoading()){
                    inProcessOfLoading = true;
                }
            }
        }
        return  inProcessOfLoading;
    }

    public int getPositionInList(){
        return positionInList;
    }

    /** Method for loading right NativeAD from adMob according to screen type and positionInList*/
    private void LoadAdMobNative(){
        if(nativeAdSreenType == NativeAdSreenType.RINGTONE_LIST_NATIVE){
            nativeRingtoneListAd = new NativeRingtoneListAd(activity);
            nativeRingtoneListAd.setNativeRingtoneListAdInterface(new NativeRingtoneListAd.NativeRingtoneListAdInterface() {
                @Override
                public void onInterstitialLoaded() {
                    nativeAdsModelInterface.NativeAdsLoaded(nativeAdSreenType,positionInList);
                }

                @Override
                public void onAdOpened() {
                    nativeAdsModelInterface.OnNativeOpened();
                }

                @Override
                public void onAdDestroyed() {
                    nativeAdsModelInterface.NativeAdDestroyed(nativeAdSreenType,positionInList);
                }

                // Invalidation and closing both start a full reload, which also restarts the
                // refresh timer.
                @Override
                public void AdMobInvalidated() {
                    LoadNativeAd();
                }

                @Override
                public void onAdClosed() {
                    LoadNativeAd();
                }
            });

            String nativeImpressionId = null;

            for (int i = 0; i < EntryData.ADMOB_NATIVE_INSTALL_ADS.length; i++) {
                if(EntryData.ADMOB_NATIVE_INSTALL_ADS[i].getPositionInList() == getPositionInList()){
                    nativeImpressionId = EntryData.ADMOB_NATIVE_INSTALL_ADS[i].getNativeAD_ID();
                    break;
                }
            }

            // With no id for this position the view stays neither loaded nor loading, so the
            // refresh check repeats the whole load every 15 seconds.
            if (nativeImpressionId == null)return;

            nativeRingtoneListAd.LoadNativeAd(nativeImpressionId);


        }
    }

    /**
     * Destroys the current native ad, loads a new one
     * and schedules a refresh check
     */
    public void LoadNativeAd(){
        // Destroying first removes any pending refresh and the old view, so each model has at most
        // one queued refresh and one view.
        destroyNativeAd();
        LoadAdMobNative();
        refreshHandler.postDelayed(refreshRunnable,NativeAdsManager.REFRESH_RATE_FOR_AD);
    }

    /** Method that stops refresh process and calls method for destroyNativeAdsView */
    private void destroyNativeAd(){
        refreshHandler.removeCallbacks(refreshRunnable);
        destroyNativeAdsView();
    }

    /** Method that destroys the native ad view so a new one can be provided */
    private void destroyNativeAdsView() {
        if(nativeRingtoneListAd != null)nativeRingtoneListAd.destroyAds();
        nativeRingtoneListAd = null;
    }


    /** Destroys the native ad view and stops the refresh process */
    public void onDestroy(){
        // The view's onDestroy runs before destroyAds, and the view reference is dropped
        // afterwards.
        if(nativeRingtoneListAd != null)nativeRingtoneListAd.onDestroy();
        destroyNativeAd();
    }

    /** Periodic refresh: reloads the ad if it is neither loading nor loaded */
    private Handler refreshHandler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // While loading, check again after another 15 seconds; a loaded ad ends the checks
            // until the next LoadNativeAd.
            if(isNativeAdInProcessOfLoading()){
                refreshHandler.postDelayed(refreshRunnable,NativeAdsManager.REFRESH_RATE_FOR_AD);
            }else {
                if(!isNativeAdLoaded()){
                    LoadNativeAd();
                }
            }
        }
    };

}
