/*
 * Loads Intowow rewarded videos for one ad slot on the main looper, tracks each showing, and
 * reports results and playback progress. loadAd2 initialises the SDK, registers activity callbacks
 * that pass resume and pause on to it, and posts the first load. scheduleLoad and handleMessage
 * then issue requests and remember the newest one in loadingAd. When a video is displayed, that ad
 * becomes playingAd and the per-showing flags reset. The start, progress, reward and click
 * callbacks fill those flags. Dismissal destroys the ad, reports an AdResult and requests the next
 * ad 500 ms later.
 */
package com.duapps.ad.videocache;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.video.AdResult;
import com.intowow.sdk.Ad;
import com.intowow.sdk.AdError;
import com.intowow.sdk.I2WAPI;
import com.intowow.sdk.RequestInfo;
import com.intowow.sdk.RewardedVideoAd;

public class IntowowRewardAdapter extends BaseVideoChannel<VideoAd> implements Handler.Callback {

    private static final String TAG = "bs";

    private Handler handler;
    /**
     * Newest ad requested in handleMessage; it is copied to playingAd when a video is displayed.
     */
    private RewardedVideoAd loadingAd;
    /**
     * The ad on screen; it is destroyed and cleared on dismissal.
     */
    private RewardedVideoAd playingAd;
    private long loadStartTime;

    private boolean clicked = false;
    private boolean rewarded = false;
    /**
     * Set by onVideoStart and consumed by onRewarded, so a reward counts only after a start in the
     * same showing.
     */
    private boolean videoStarted = false;
    /**
     * Each progress milestone is reported at most once per showing; onRewardedVideoDisplayed
     * resets the three flags.
     */
    private boolean reported25 = false;
    private boolean reported50 = false;
    private boolean reported75 = false;

    private RewardedVideoAd.RewardedVideoAdListener listener = new RewardedVideoAd.RewardedVideoAdListener() {

        @Override
        public final void onAdLoaded(Ad ad) {
            // A successful load resets the base class retry counter.
            retryCount = 0;
            final long loadTime = SystemClock.elapsedRealtime() - loadStartTime;
            // This wraps the callback's ad argument, the ad that finished loading.
            notifyListener(3, new IntowowRewardAd((RewardedVideoAd) ad));
            StatsReporter.reportIntowowVideo(slotId,
                    200, loadTime);
        }

        @Override
        public final void onError(Ad ad, AdError adError) {
            int errorCode = adError.getErrorCode();
            notifyListener(4,
                    new com.duapps.ad.AdError(adError.getErrorCode(), adError.getErrorMessage()));
            // Failures go to the base class retry logic; stats log the SDK code with -1 as the
            // load time.
            retry();
            StatsReporter.reportIntowowVideo(slotId, errorCode,
                    -1);
        }

        @Override
        public final void onAdImpression(Ad ad) {
        }

        @Override
        public final void onRewardedVideoDisplayed(Ad ad) {
            // loadingAd is null only before the first request, and in that case playingAd keeps
            // its previous value.
            if (loadingAd != null) {
                playingAd = loadingAd;
            }

            clicked = false;
            rewarded = false;
            reported25 = false;
            reported50 = false;
            reported75 = false;
        }

        /***
         * 已经广告播放完毕
         */
        @Override
        public final void onVideoEnd(Ad ad) {
            // do nothing
        }

        @Override
        public final void onRewardedVideoDismissed(Ad ad) {
            if (playingAd != null) {
                playingAd.destroy();
                playingAd = null;
            }
            // The stats code is 2 when the showing was rewarded and 3 otherwise, matching the
            // AdResult sent next.
            StatsReporter.reportIntowowAd(context, slotId,
                    rewarded ? 2 : 3);

            notifyListener(2, new AdResult(rewarded, clicked));

            clicked = false;
            rewarded = false;

            // The next ad is requested only here, 500 ms after dismissal, whether or not the
            // showing was rewarded.
            scheduleLoad(500);
        }

        @Override
        public final void onAdClicked(Ad ad) {
            // Every click marks the showing as clicked, without checking which ad was clicked.
            clicked = true;
            StatsReporter.reportCheck(context, "intowow", slotId);
            if (VideoSdkCore.callback != null) {
                VideoSdkCore.callback.onClick(slotId, "intowow");
            }
        }

        @Override
        public final void onAdMute(Ad ad) {
        }

        @Override
        public final void onAdUnmute(Ad ad) {
        }

        @Override
        public final void onVideoStart(Ad ad) {
            notifyListener(1, null);
            videoStarted = true;
            StatsReporter.reportIntowowAd(context, slotId, 1);
        }

        @Override
        public final void onVideoProgress(Ad ad, int total, int current) {
            // The percentage uses integer division. With total 30000 and current 8000, 800000 /
            // 30000 = 26, so code 100 is sent. A later jump to 24000 gives 80 and sends codes 101
            // and 102 in the same call.
            if (!reported25 && current * 100 / total >= 25) {
                StatsReporter.reportIntowowAd(context, slotId,
                        100);
                reported25 = true;
            }
            if (!reported50 && current * 100 / total >= 50) {
                StatsReporter.reportIntowowAd(context, slotId,
                        101);
                reported50 = true;
            }
            if (!reported75 && current * 100 / total >= 75) {
                StatsReporter.reportIntowowAd(context, slotId,
                        102);
                reported75 = true;
            }
        }

        @Override
        public final void onRewarded(Ad ad) {
            // A reward counts only if onVideoStart fired in this showing, and it is consumed so it
            // cannot count twice. Without a start, a reload is scheduled in 1500 ms.
            if (videoStarted) {
                videoStarted = false;
                rewarded = true;
            } else {
                scheduleLoad(1500);
            }
        }
    };

    public IntowowRewardAdapter(Context context, int adSlot) {
        super(context, adSlot, "intowow");
    }

    @Override
    public final void loadAd2(Context context, ChannelConfig config) {
        if (loaded) {
            return;
        }
        // SDK init and lifecycle registration happen once, guarded by loaded.
        I2WAPI.init(context, true, true);
        ActivityLifecycleTracker.getInstance().register(lifecycleCallbacks);
        // Loads are posted to the main looper, so handleMessage and every load request run on the
        // main thread.
        handler = new Handler(Looper.getMainLooper(), this);
        scheduleLoad(0);
        loaded = true;
    }

    @Override
    public final void scheduleLoad(long delay) {
        handler.sendEmptyMessageDelayed(10, delay);
    }

    @Override
    public final void load() {
        // empty
    }

    @Override
    public final void show() {
        // empty
    }

    @Override
    public final void onTimeout() {
        scheduleLoad(10000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            // Collapses overlapping schedules into a single request.
            handler.removeMessages(10);
            if (!PermissionUtils.isNetworkConnected(context)) {
                retry();
                return false;
            }
            String placement = VideoSdkCore.getIntowowId(slotId);
            // If this slot has no Intowow placement, nothing is requested and no retry is
            // scheduled here.
            if (TextUtils.isEmpty(placement)) {
                return false;
            }
            RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, placement);
            rewardedVideoAd.setAdListener(listener);
            RequestInfo requestInfo = new RequestInfo();
            requestInfo.setPlacement(placement);
            rewardedVideoAd.loadAd(30000L, requestInfo);
            // loadingAd now points at this request, so the next displayed video takes it as
            // playingAd.
            loadingAd = rewardedVideoAd;
            loadStartTime = SystemClock.elapsedRealtime();
        }

        return false;
    }

    /**
     * Passes only the resume and pause of tracked activities on to the Intowow SDK; the other
     * events are ignored.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {
                @Override
                public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                }

                @Override
                public final void onActivityResumed(Activity activity) {
                    I2WAPI.onActivityResume(activity);
                }

                @Override
                public final void onActivityPaused(Activity activity) {
                    I2WAPI.onActivityPause(activity);
                }

                @Override
                public final void onActivityStopped(Activity activity) {
                }

                @Override
                public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public final void onActivityDestroyed(Activity activity) {
                }
            };
}
