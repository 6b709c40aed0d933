/*
 * Bridges IronSource rewarded-video callbacks into the shared channel listener for one slot.
 * loadAd2 runs once: it passes this adapter and the slot's placement name to
 * IronSourceRewardManager.register and posts message 10, which handleMessage only clears. load,
 * show and onTimeout do nothing. The listener records the play start time, click and reward flags
 * and a reward bundle. It reports stats and forwards codes to notifyListener: 1 on open, 2 with an
 * AdResult on close, 3 with a playable ad on availability, 4 on show failure. Closing resets the
 * per-play state for the next ad.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSourceAdapter extends BaseVideoChannel<VideoAd> implements Handler.Callback {

    private static final String TAG = "bv";

    /**
     * A value of -1 means no play is in progress. It is set when the ad opens and reset to -1 when
     * it closes.
     */
    private long playStartTime = -1;
    private Handler handler;

    private boolean clicked = false;
    private boolean rewarded = false;
    private boolean played = false;

    private Bundle rewardBundle = null;
    private String placementName;

    /**
     * These callbacks share the play fields above. The close callback reads what open, end, reward
     * and click left behind, so a result reflects only the current play.
     */
    RewardedVideoListener rewardedListener = new RewardedVideoListener() {
        @Override
        public final void onRewardedVideoAdOpened() {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onRewardedVideoAdOpened -> placementName： " + placementName);
            }
            // elapsedRealtime is monotonic, so the duration computed on close is not disturbed by
            // wall-clock changes.
            playStartTime = SystemClock.elapsedRealtime();
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onRewardedVideoAdStarted -> playTimeMillis:" + playStartTime +  ", " + placementName);
            }
            // The inherited loading flag is true while the ad is on screen and is cleared again on
            // close.
            loading = true;
            StatsReporter.reportIronSourceAd(context, slotId, 1);
            notifyListener(1, null);
            played = true;
        }

        @Override
        public final void onRewardedVideoAdClosed() {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onRewardedVideoAdClosed -> placementName： " + placementName);
            }
            // If no open was seen, -1 is reported. Example: opened at 10000 ms and closed at 40000
            // ms gives 30000.
            long playTime = -1;
            if (playStartTime > 0) {
                playTime = SystemClock.elapsedRealtime() - playStartTime;
            }
            playStartTime = -1;
            loading = false;

            StatsReporter.reportAdEvent(context, "ironsource", slotId,
                    rewarded ? 2 : 3, playTime);
            notifyListener(2, new AdResult(rewarded, clicked, rewardBundle));

            // Clearing here keeps one play's click or reward from leaking into the next play's
            // result.
            rewarded = false;
            clicked = false;
            played = false;
            rewardBundle = null;
        }

        @Override
        public final void onRewardedVideoAvailabilityChanged(boolean success) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onRewardedVideoAvailabilityChanged -> " + placementName + ": " + success);
            }
            // Only a true availability is forwarded; a false update is ignored.
            if (success) {
                StatsReporter.reportInstallSuccess(context, slotId, 200);
                notifyListener(3, new IronSourceRewardAd(placementName));
            }
        }

        @Override
        public final void onRewardedVideoAdStarted() {
        }

        @Override
        public final void onRewardedVideoAdEnded() {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onRewardedVideoAdEnded , " + placementName);
            }
            // Reaching the end counts as rewarded even if no reward callback follows, so the close
            // result then has rewarded true and a null bundle.
            rewarded = true;
        }

        @Override
        public final void onRewardedVideoAdRewarded(Placement rewardReference) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onRewardedVideoAdRewarded -> " + placementName);
            }
            // The reward name goes under "item" and the amount under "amount"; the bundle is
            // delivered in the AdResult on close.
            Bundle bundle = new Bundle();
            bundle.putString("item", rewardReference.getRewardName());
            bundle.putInt("amount", rewardReference.getRewardAmount());
            rewardBundle = bundle;
            rewarded = true;
        }

        @Override
        public final void onRewardedVideoAdShowFailed(IronSourceError rewardedVideoError) {
            int status = rewardedVideoError.getErrorCode();
            if (BuildConfig.DEBUG) {
                Log.w(TAG, slotId + "-> onRewardedVideoAdShowFailed:" + status + ", msg: " + rewardedVideoError.getErrorMessage());
            }
            // The SDK's code and message are forwarded as event 4, and the same code is passed to
            // the stats call.
            notifyListener(4, new AdError(rewardedVideoError.getErrorCode(), rewardedVideoError.getErrorMessage()));
            StatsReporter.reportInstallSuccess(context, slotId, status);
        }


        @Override public final void onRewardedVideoAdClicked(Placement rewardReference) {
            if (BuildConfig.DEBUG) {
                Log.e(TAG, slotId + "-> onRewardedVideoAdClicked placement " + rewardReference);
            }
            // The flag is only reported later, in the AdResult built on close.
            clicked = true;
            //统计点击回报
            StatsReporter.reportCheck(context, "ironsource", slotId);
            // The global click callback is optional and skipped when unset.
            if (VideoSdkCore.callback != null) {
                VideoSdkCore.callback.onClick(slotId, "ironsource");
            }
        }
    };

    public IronSourceAdapter(Context context, int slotId) {
        super(context, slotId, "ironsource");
        // The placement name is looked up from the slot id that the super constructor stored.
        placementName = VideoSdkCore.getIronsourceId(this.slotId);
    }

    @Override
    public final void loadAd2(Context context, ChannelConfig config) {
        // This guard makes loading one-shot. The handler is created only below, so scheduleLoad
        // needs loadAd2 to have run first.
        if (loaded) {
            return;
        }
        IronSourceRewardManager.register(this, placementName);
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

    }

    @Override
    public final void show() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 10) {
            // Drops any further queued copies of message 10. Returning false lets the message
            // count as unhandled.
            handler.removeMessages(10);
        }
        return false;
    }

    @Override
    public final void onTimeout() {

    }
}
