/*
 * Loads Facebook rewarded videos for one ad slot on a dedicated handler thread and turns the SDK
 * callbacks into base-class notifications and stats reports. loadAd2 starts the thread once. Every
 * load then goes through scheduleLoad, which posts message 10, and handleMessage turns that
 * message into a fresh RewardedVideoAd request. A loaded ad is wrapped and passed on with code 3.
 * The impression, completion, click and close callbacks track the ad on screen in shared fields
 * and send an AdResult of rewarded and clicked when it closes.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.video.AdResult;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

/**
 * 拉取FB奖励视频渠道的视频
 */

public class FacebookRewardAdapter extends BaseVideoChannel<VideoAd> implements Handler.Callback {
    private static final String TAG = "bq";

    /**
     * Bound to the looper of the thread started in loadAd2 and null until then, so scheduleLoad
     * must not run before loadAd2.
     */
    private Handler handler;
    /**
     * Set right after each request is issued; onAdLoaded subtracts it from the current time to get
     * the load time sent to stats.
     */
    private long loadStartTime;

    /**
     * The ad being shown: assigned on impression, compared against in onAdClicked, and destroyed
     * and cleared on close.
     */
    private RewardedVideoAd rewardedVideoAd;

    /**
     * Both flags are gathered during one showing, reset at impression and after close, and
     * reported together in the AdResult on close.
     */
    private boolean clicked = false;
    private boolean rewarded = false;
    // 是否有成功回调start,有则在回调结束时添加奖励
    private boolean videoStarted = false;

    private RewardedVideoAdListener listener = new RewardedVideoAdListener() {
        @Override
        public final void onLoggingImpression(Ad ad) {
            notifyListener(1, null);
            if (ad instanceof RewardedVideoAd) {
                rewardedVideoAd = (RewardedVideoAd) ad;
                clicked = false;
                rewarded = false;
                videoStarted = true;
            }

            // Requests the next ad 8000 ms after the impression, so a replacement is requested
            // while this one is on screen.
            scheduleLoad(8000);
            StatsReporter.reportFacebookAd(context, slotId, 1);
        }

        @Override
        public final void onRewardedVideoCompleted() {
            // A reward counts only if an impression started this showing. Clearing videoStarted
            // stops a second completion from counting twice. A completion with no impression only
            // schedules a reload in 500 ms.
            if (videoStarted) {
                rewarded = true;
                videoStarted = false;
            } else {
                scheduleLoad(500);
            }
        }

        @Override
        public final void onRewardedVideoClosed() {
            // The shown ad is destroyed before the result goes out, so the field stays null until
            // the next impression.
            if (rewardedVideoAd != null) {
                rewardedVideoAd.destroy();
                rewardedVideoAd = null;
            }

            notifyListener(2, new AdResult(rewarded, clicked));
            StatsReporter.reportFacebookAd(context, slotId, rewarded ? 2 : 3);

            clicked = false;
            rewarded = false;
        }

        @Override
        public final void onError(Ad ad, AdError adError) {
            notifyListener(4, new com.duapps.ad.AdError(
                    adError.getErrorCode(), "Facebook msg: " + adError.getErrorMessage()));
            // Failures go to the base class retry logic; stats log the SDK error code with -1 as
            // the load time.
            retry();
            StatsReporter
                    .reportFacebookVideo(slotId, adError.getErrorCode(), -1);
        }

        @Override
        public final void onAdLoaded(Ad ad) {
            // A successful load resets the base class retry counter.
            retryCount = 0;
            if (ad instanceof RewardedVideoAd) {
                // This local shadows the field: the loaded ad is only wrapped and passed on, and
                // the field is set later, at impression.
                RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) ad;
                final long loadTime = SystemClock.elapsedRealtime() - loadStartTime;
                notifyListener(3, new FacebookRewardedVideoAd(rewardedVideoAd));
                StatsReporter.reportFacebookVideo(slotId,
                        200, loadTime);
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            // Only a click on the ad that logged the impression marks the showing as clicked. The
            // stats report and the global click callback fire for any click.
            if (ad == rewardedVideoAd) {
                clicked = true;
            }
            StatsReporter.reportCheck(context, "facebook", slotId);
            if (VideoSdkCore.callback != null) {
                VideoSdkCore.callback.onClick(slotId, "facebook");
            }
        }
    };

    public FacebookRewardAdapter(Context context, int adSlot) {
        super(context, adSlot, "facebook");
    }

    @Override
    public final void loadAd2(final Context context, ChannelConfig config) {
        if (loaded) {
            return;
        }
        // The thread is named after the slot and is never quit here, so every load request is
        // issued from it.
        HandlerThread handlerThread = new HandlerThread("fbVideo:" + slotId);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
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
    public final int getMaxRetries() {
        // Reports a retry cap of one to the base class.
        return 1;
    }

    @Override
    public final void onTimeout() {
        scheduleLoad(10000);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            // Drops the other pending loads so that overlapping schedules produce one request. For
            // example, with loads queued at 500 ms and 8000 ms, the first to run cancels the
            // second.
            handler.removeMessages(10);
            if (!PermissionUtils.isNetworkConnected(context)) {
                retry();
                return false;
            }
            String pid = VideoSdkCore.getFbid(slotId);
            // If this slot has no Facebook placement id, nothing is requested and no retry is
            // scheduled here.
            if (TextUtils.isEmpty(pid)) {
                return false;
            }
            RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, pid);
            rewardedVideoAd.setAdListener(listener);
            rewardedVideoAd.loadAd();
            loadStartTime = SystemClock.elapsedRealtime();
        }
        return false;
    }
}
