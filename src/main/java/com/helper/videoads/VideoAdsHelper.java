/*
 * Loads and shows AdMob rewarded video ads for one activity and reports their lifecycle to a
 * VideoHelperInterface listener. Loading starts in the constructor and again after each close. A
 * failed load schedules a retry five seconds later on a Handler, and the inProcessOfLoading flag
 * plus the isLoaded check keep requests from overlapping. Each play resets the rewardReceived and
 * videoClosed switches, and the listener's RewardUser is invoked only once both the earned-reward
 * and closed callbacks have arrived, in either order. Start and done events are logged with the
 * current location name, and paid-event revenue is forwarded to Utils.
 */
package com.helper.videoads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.landetor.template.AppClass;
import com.landetor.template.MainActivity;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.helper.utils.Utils;

public class VideoAdsHelper {
    private final String LOG_TAG = "video_helper_log";
    boolean logEnabled=false;
    public Activity activityInstance = null;
    private RewardedAd mRewardedVideoAd;
    /**
     * Location name inserted into the rw_<location>_start and rw_<location>_done event names; each
     * play call sets it.
     */
    String firebase_log_video_Loaction;

    VideoHelperInterface videoHelperInterface = null;

    public void setVideoHelperInterface(VideoHelperInterface videoHelperInterface) {
        this.videoHelperInterface = videoHelperInterface;
    }

    /**
     * Paired switches, reset at each play; the reward is passed to the listener only when both are
     * true.
     */
    boolean rewardReceived = false;
    boolean videoClosed = false;

    private void ResetVideoRewardSwitches() {
        rewardReceived = false;
        videoClosed = false;
    }
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this helper.
     */
    private Handler rewardedVideoHadler = new Handler();
    private Runnable rewardedVideoRunnable = new Runnable() {
        public void run() {
            try {
                LoadAdMobRewardedVideo();
            } catch (Exception e) {

            }
        }
    };

    boolean fromPromoPart=false;//if video was shown from promo part
    /**
     * Starts the first load immediately, so mRewardedVideoAd is non-null once the constructor
     * returns.
     */
    public VideoAdsHelper(Activity activityInstance, boolean enableLog){
        logEnabled=enableLog;
        this.activityInstance=activityInstance;
        LoadAdMobRewardedVideo();
    }
    /**
     * With no listener set, the reward is dropped and rewardReceived is left as it was.
     */
    void GiveUserReward() {
        if (videoHelperInterface != null) {
            rewardReceived = true;
            videoHelperInterface.RewardUser();
        }
    }
    /**
     * Handles the ad's earned-reward callback by logging the done event, then hands the reward
     * over only if the ad has already closed; otherwise VideoClosed completes the handover. For
     * example, with location "level" the event name is "rw_level_done".
     */
    private void RewardUser() {

        Utils.LogInterstitialNativeAndVideoClickOnAppMetrica();

        String eventName="rw_"+firebase_log_video_Loaction+"_done";
        Utils.LogPremiumCategoryEvents(AppClass.getAppContext(),eventName);
        MainActivity.mainActivityInstance.LogEventOnFB(eventName);
        rewardReceived = true;
        if (videoClosed) {
            GiveUserReward();
        }
    }

    /**
     * The listener hears VideoClosed before any reward it is owed, because the reward check
     * follows.
     */
    private void VideoClosed() {
        if (videoHelperInterface != null) {
            videoHelperInterface.VideoClosed();
        }
        videoClosed = true;
        if (rewardReceived) {
            GiveUserReward();
        }
    }

    private void VideoOpened() {
        String eventName="rw_"+firebase_log_video_Loaction+"_start";
        Utils.LogPremiumCategoryEvents(AppClass.getAppContext(),eventName);
        MainActivity.mainActivityInstance.LogEventOnFB(eventName);
        if (videoHelperInterface != null) {
            videoHelperInterface.VideoShown();
        }
    }

    private void StopNewLoadingOfVideo() {
        try {
            rewardedVideoHadler.removeCallbacks(rewardedVideoRunnable);
        } catch (Exception e) {

        }
    }

    /**
     * Removing any pending runnable first keeps at most one retry queued; each repeated failure
     * restarts the five-second delay.
     */
    private void RequestNewLoadingOfVideo() {
        StopNewLoadingOfVideo();
        try {
            rewardedVideoHadler.postDelayed(rewardedVideoRunnable, 5000);
        } catch (Exception e) {

        }
    }

    boolean inProcessOfLoading = false;

    /**
     * Returns early while an ad is loaded or a load is pending; otherwise it replaces
     * mRewardedVideoAd with a fresh object and requests it.
     */
    public void LoadAdMobRewardedVideo() {
        if (mRewardedVideoAd != null && mRewardedVideoAd.isLoaded()) {//ad was already loaded
            return;
        }
        if (inProcessOfLoading) {//ad is already in loading process
            return;
        }

        CreateRewordedAdObject();
        final RewardedAdLoadCallback rewardCallbacks = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                LogToConsole("onRewardedVideoAdLoaded");
                inProcessOfLoading = false;
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError adError) {
                super.onRewardedAdFailedToLoad(adError);
                inProcessOfLoading = false;
                // Retries only on failure; a successful load leaves the ad cached until it is
                // shown.
                RequestNewLoadingOfVideo();
                LogToConsole("onRewardedVideoAdFailedToLoad");
            }

        };

        inProcessOfLoading = true;
        AdRequest adRequest;
        // Without consent for personalized ads, the request carries npa=1 as an AdMob network
        // extra to ask for non-personalized ads.
        if (Utils.isUserConsentForPersonalizedAds()) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        }
        mRewardedVideoAd.loadAd(adRequest, rewardCallbacks);

        mRewardedVideoAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(AdValue adValue) {
                // Revenue is reported in micros, so 1500 micros means 0.0015 of the ad's currency
                // unit.
                Utils.SetTotalRevenueForUser(adValue.getValueMicros());
            }
        });

    }

    private void CreateRewordedAdObject() {
        mRewardedVideoAd = new RewardedAd(activityInstance, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
    }

    /**
     * Cancels any queued retry before dropping the activity reference.
     */
    public void onDestroy() {
        StopNewLoadingOfVideo();
        activityInstance = null;
    }

    /**
     * Reports whether the current ad object has finished loading and can be shown.
     */
    public boolean CheckVideoAds() {
        return mRewardedVideoAd.isLoaded();
    }


    boolean videoAdsStartedFromVipScreen=false;

    /**
     * Same flow as PlayVideoAds with the location fixed to "vip_category", so the events are
     * rw_vip_category_start and rw_vip_category_done.
     */
    public void PlayVideoAdsFromViPDialog() {

        videoAdsStartedFromVipScreen=true;

        ResetVideoRewardSwitches();
        firebase_log_video_Loaction = "vip_category";

        LogToConsole("Play video ads called from vip");
        if (mRewardedVideoAd.isLoaded()) {

            LogToConsole("IronSource  available, trying to start it");

            LogToConsole("IronSource  available, trying to start it");
            RewardedAdCallback rewardCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    VideoOpened();
                    LogToConsole("onRewardedVideoAdOpened");
                }

                @Override
                public void onRewardedAdClosed() {
                    VideoClosed();
                    // Closing consumes the shown ad, so a new load starts right away for the next
                    // play.
                    LoadAdMobRewardedVideo();
                    LogToConsole("onRewardedVideoAdClosed");
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    RewardUser();
                    LogToConsole("onRewarded");
                }

                @Override
                public void onRewardedAdFailedToShow(AdError adError) {
                    // Ad failed to display.
                    super.onRewardedAdFailedToShow(adError);
                }
            };
            mRewardedVideoAd.show(activityInstance, rewardCallback);

        } else {
            // When no ad is loaded, the listener gets VideoNoFill and no show or reward events
            // follow.
            if (videoHelperInterface != null) {
                videoHelperInterface.VideoNoFill();
            }
        }
    }


    /**
     * Resets the reward switches and records the location for event names, then shows the cached
     * ad or reports no fill.
     */
    public void PlayVideoAds(String firebase_log_video_Loaction) {

        videoAdsStartedFromVipScreen=false;

        ResetVideoRewardSwitches();
        this.firebase_log_video_Loaction = firebase_log_video_Loaction;
        LogToConsole("Play video ads called");
        if (mRewardedVideoAd.isLoaded()) {

            LogToConsole("IronSource  available, trying to start it");

            RewardedAdCallback rewardCallback = new RewardedAdCallback() {
                @Override
                public void onRewardedAdOpened() {
                    VideoOpened();
                    LogToConsole("onRewardedVideoAdOpened");
                }

                @Override
                public void onRewardedAdClosed() {
                    VideoClosed();
                    LoadAdMobRewardedVideo();
                    LogToConsole("onRewardedVideoAdClosed");
                }

                @Override
                public void onUserEarnedReward(RewardItem reward) {
                    RewardUser();
                    LogToConsole("onRewarded");
                }

                @Override
                public void onRewardedAdFailedToShow(int i) {

                }

            };
            mRewardedVideoAd.show(activityInstance, rewardCallback);

        } else {
            if (videoHelperInterface != null) {
                videoHelperInterface.VideoNoFill();
            }
        }

    }

    /**
     * Cuts the location to its first 12 characters and appends "_ft"; for example
     * "abcdefghijklmnop" gives "abcdefghijkl_ft", "shop" gives "shop_ft", and null gives an empty
     * string.
     */
    private String QuickFixForVideoLocation(String tempForShortLocation) {
        if (tempForShortLocation == null) {
            return "";
        }
        int maxSendLength = 12;//location is cut to this length before the suffix is added
        if (tempForShortLocation.length() > maxSendLength) {
            tempForShortLocation = tempForShortLocation.substring(0, maxSendLength);
        }
        tempForShortLocation = tempForShortLocation + "_ft";
        return tempForShortLocation;
    }


    private void LogToConsole(String message) {
    }
    public void onResume(Activity activity) {

    }

    public void onPause(Activity activity) {

    }

    /**
     * The helper calls VideoShown on open, VideoClosed on close, RewardUser after both reward and
     * close, and VideoNoFill when nothing is loaded.
     */
    public interface VideoHelperInterface {
        public void RewardUser();

        public void VideoNoFill();

        public void VideoClosed();

        public void VideoShown();
    }


}
