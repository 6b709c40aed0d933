/*
 * Manages one bottom banner ad view for an activity. LoadBanner builds the view and the request,
 * and a Handler runnable checks the banner every 30 seconds. While the view is still loading the
 * check repeats; if loading ended without success, the view is destroyed and rebuilt; once it has
 * loaded, the runnable stops re-posting. Opening an ad rebuilds the banner at once. bannerLoaded
 * and the AdStateChanged callback tell the host when getAdMobbannerView returns a view and when it
 * returns null.
 */
package com.helper.nativeads.BottomFixedAd;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.OnPaidEventListener;
import com.helper.utils.Utils;

public class BannerHelper
{
    private Activity activityInstance=null;

    /**
     * Delay in ms (30 000) between checks on a banner that is still loading or has failed.
     */
    private final int BANNER_REFRESH_TIME=30*1000;//POSLE KOLIKO ZELIMO REFRESH

    Handler bannerHandler;
    Runnable bannerRunnable;

    private AdView adMobbannerView;
    private boolean bannerLoaded = false;

    //listener za notifikacije ka onome ko koristi ovaj seleted view
    BannerHelperInterface bannerHelperInterface;

    public void setBannerHelperInterface(BannerHelperInterface bannerHelperInterface) {
        this.bannerHelperInterface = bannerHelperInterface;
    }


    public interface BannerHelperInterface
    {
        //poziva se kada se promeni stanje banera
        void AdStateChanged();
    }



    public BannerHelper(Activity activity)
    {
        // Handler() binds to the looper of the constructing thread, so the helper must be built on
        // a thread with a looper, normally the main thread.
        bannerHandler=new Handler();
        bannerRunnable =new Runnable() {
            @Override
            public void run()
            {
                // Three cases: still loading means check again in 30 s; finished but not loaded
                // means destroy and rebuild, and LoadBanner posts a new check; loaded means
                // nothing is posted, so refreshing ends.
                if(adMobbannerView!=null && adMobbannerView .isLoading())//AKO SE BANER JOS UCITAVA
                    bannerHandler.postDelayed(bannerRunnable, BANNER_REFRESH_TIME);
                else if(!bannerLoaded)
                {
                    destroyBanner();
                    LoadBanner();
                }
            }

        };

        this.activityInstance=activity;
    }

    public void LoadBanner()
    {
        // Each call replaces adMobbannerView with a new view without destroying the old one; the
        // runnable and onAdOpened call destroyBanner before this.
        bannerLoaded=false;
        adMobbannerView=new AdView(activityInstance);
        adMobbannerView.setAdSize(AdSize.SMART_BANNER);
        adMobbannerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        adMobbannerView.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Adds each paid event's value in micros to the user's running revenue total
                // through Utils.
                Utils.SetTotalRevenueForUser(adValue.getValueMicros());
            }
        });

        if(activityInstance==null) return;

        AdRequest adRequest;

        //provera za gdpr
        if (Utils.isUserConsentForPersonalizedAds())
        {
            adRequest = new AdRequest.Builder()
                    .build();
        }
        else
        {
            Bundle extras = new Bundle();
            // Without consent, the "npa" = "1" extras ask for non-personalized ads.
            extras.putString("npa", "1");

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }

        adMobbannerView.setAdListener(new AdListener()
        {
            @Override
            public void onAdFailedToLoad(int i) {
                bannerLoaded=false;

            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }


            @Override
            public void onAdLoaded() {
                // The flag is set before the host is notified, so the host's AdStateChanged
                // handler sees getAdMobbannerView return the view.
                bannerLoaded=true;

                if(bannerHelperInterface!=null)
                    bannerHelperInterface.AdStateChanged();


            }

            @Override
            public void onAdOpened() {
                // After a click, the banner is rebuilt so that a fresh ad replaces the opened one.
                Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();

                //1.- unistavamo prikazanu reklamu
                destroyBanner();
                //2.- odma ucitavamo drugi banaer
                LoadBanner();
            }
        });

        // loadAd is asynchronous; the check is scheduled right after, so the first one runs 30
        // seconds after this call.
        adMobbannerView.loadAd(adRequest);

        //STARTAVNJE IMAJERA
        bannerHandler.postDelayed(bannerRunnable, BANNER_REFRESH_TIME);




    }

    private void destroyBanner()
    {
        // Clears the flag and removes every pending check before notifying. No stale runnable then
        // fires against a destroyed view, and the host sees getAdMobbannerView return null.
        bannerLoaded=false;
        if(adMobbannerView!=null)
            adMobbannerView.destroy();


        //GASIMO AZURIRANJE BANERA
        bannerHandler.removeCallbacks( bannerRunnable);

        if(bannerHelperInterface!=null)
            bannerHelperInterface.AdStateChanged();
    }

    public void onDestroy() {

        destroyBanner();

    }

    public View getAdMobbannerView()
    {
        // A view that exists but has not finished loading is kept from callers by returning null.
        if(adMobbannerView!=null && bannerLoaded)
            return adMobbannerView;
        else
            return null;
    }
}
