/*
 * AdMob channel for one slot, which loads rewarded videos through the shared AdmobRewardedVideo
 * and turns its callbacks into channel events. loadAd2 creates a main-thread handler, initialises
 * the shared instance and schedules message 10. handleMessage then finds the slot's ad unit ID,
 * registers rewardListener once and starts a load. rewardListener sends event 3 with an
 * AdmobVideoAdapter when a load succeeds, event 4 with an AdError and a retry when it fails, event
 * 1 when playback starts and event 2 with an AdResult on close, after which it schedules the next
 * load.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * ads to admob
 */
public class AdmobVideoProvider extends BaseVideoChannel<VideoAd>
        implements Handler.Callback {

    private static final String logTag = "bj";

    /**
     * Delivers message 10 to handleMessage. It is created in loadAd2, so scheduleLoad and
     * onTimeout depend on loadAd2 having run.
     */
    private Handler handler;
    /**
     * Start time of the current load, used to measure load latency in the success report.
     */
    private long startTime2;

    /**
     * Ad unit IDs cycled through by loadCount. The single ID from VideoSdkCore.getAmid is added on
     * the first load.
     */
    private List<String> adIds = new ArrayList<>();

    /**
     * Incremented on each load. Taken modulo adIds.size() it picks the ID, which with one ID is
     * always index 0.
     */
    private int loadCount;
    private boolean clicked = false;
    private boolean rewarded = false;
    private boolean playing = false;

    private RewardedVideoAdListener rewardListener = new RewardedVideoAdListener() {

        @Override
        public void onRewardedVideoAdLoaded() {
            Logger.logDebug(logTag, slotId + "-> onRewardedVideoAdLoaded:");
            // A success resets the retry counter kept by the base channel.
            retryCount = 0;
            long costTime = SystemClock.elapsedRealtime() - startTime2;
            notifyListener(3, new AdmobVideoAdapter());
            StatsReporter.reportAdmobVideo(slotId, 200, costTime);
        }

        @Override
        public void onRewardedVideoAdOpened() {
            Logger.logDebug(logTag, slotId + "-> onRewardedVideoAdOpened");
            // Both opened and started can arrive for one playback. The playing flag makes the
            // start event, the stats report and the flag reset happen only once.
            if (!playing) {
                playing = true;
                clicked = false;
                rewarded = false;
                notifyListener(1, null);
                StatsReporter.reportAdmobAd(context, slotId, 1);
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            Logger.logDebug(logTag, slotId + "-> onRewardedVideoStarted");
            if (!playing) {
                playing = true;
                clicked = false;
                rewarded = false;
                notifyListener(1, null);
                StatsReporter.reportAdmobAd(context, slotId, 1);
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            Logger.logDebug(logTag, slotId + "-> onRewardedVideoAdClosed");
            // The close result says whether a reward callback came during play and whether the
            // user left the app. Stats code 2 marks a rewarded close and 3 an unrewarded one.
            notifyListener(2, new AdResult(rewarded, clicked));
            StatsReporter.reportAdmobAd(context, slotId,
                    rewarded ? 2
                            : 3);
            clicked = false;
            rewarded = false;
            playing = false;
            // Queues a fresh load 500 ms later so that the slot gets another ad ready.
            scheduleLoad(500);
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            new StringBuilder().append(slotId).append("-> onRewarded getType:").append(rewardItem.getType())
                    .append(",Amount: ").append(rewardItem.getAmount());
            // Clearing playing here makes a later onRewardedVideoCompleted take its else branch
            // and queue a load.
            if (playing) {
                rewarded = true;
                playing = false;
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            new StringBuilder().append(slotId).append("-> onRewardedVideoAdLeftApplication");
            // Leaving the application counts as a click in the close result.
            clicked = true;
            StatsReporter.reportCheck(context, "admobv", slotId);
            if (VideoSdkCore.callback != null) {
                VideoSdkCore.callback.onClick(slotId, "admobv");
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            new StringBuilder().append(slotId).append("-> onRewardedVideoAdFailedToLoad:").append(errorCode);
            notifyListener(4,
                    new AdError(errorCode, "AdMob errorCode: " + String.valueOf(errorCode)));
            // This channel allows the retries that getMaxRetries gives, which is 2.
            retry();
            StatsReporter.reportAdmobVideo(slotId, errorCode, -1);
        }

        @Override
        public void onRewardedVideoCompleted() {
            new StringBuilder().append(slotId).append("-> onRewardedVideoCompleted");
            if (playing) {
                rewarded = true;
                playing = false;
            } else {
                scheduleLoad(500);
            }
        }
    };

    public AdmobVideoProvider(Context context, int slotId) {
        super(context, slotId, "admobv");
    }

    /**
     * Left empty. Loading is driven by loadAd2 and handleMessage, and showing by
     * AdmobVideoAdapter.play.
     */
    @Override
    public final void load() {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void scheduleLoad(long delay) {
        // handleMessage acts only on message 10. Repeated calls can queue several copies, and the
        // first one delivered removes the rest.
        handler.sendEmptyMessageDelayed(10, delay);
    }

    @Override
    public final void onTimeout() {
        // After a timeout the next load is tried 10 seconds later.
        scheduleLoad(10000);
    }

    @Override
    public final int getMaxRetries() {
        return 2;
    }

    @Override
    public final void loadAd2(Context context, ChannelConfig config) {
        // Setup runs once. loaded is set only after the first load has been queued.
        if (loaded) {
            return;
        }
        handler = new Handler(Looper.getMainLooper(), this);
        AdmobRewardedVideo.init(context);
        scheduleLoad(0);
        loaded = true;
    }

    private boolean listenerRegistered = false;

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 10) {
            handler.removeMessages(10);
            // Without a network the load is skipped and retry runs instead.
            if (!PermissionUtils.isNetworkConnected(context)) {
                retry();
                return false;
            }
            if (adIds.isEmpty()) {
                String were = VideoSdkCore.getAmid(slotId);
                // With no ad unit ID configured, the slot stops here and no further load is
                // scheduled.
                if (TextUtils.isEmpty(were)) {
                    new StringBuilder().append(slotId).append("-> no admob Pid");
                    return false;
                }
                adIds.add(were);
            }
            // The listener is registered on the first load that has an ID, so the shared proxy
            // routes to this slot only from then on.
            if (!listenerRegistered) {
                AdmobRewardedVideo.registerListener(slotId, rewardListener);
                listenerRegistered = true;
            }
            AdmobRewardedVideo.loadAd(adIds.get(loadCount++ % adIds.size()), slotId);
            startTime2 = SystemClock.elapsedRealtime();
            new StringBuilder().append(slotId).append("-> loadAdmob elapsedRealtime: ").append(startTime2);
        }
        return false;
    }
}
