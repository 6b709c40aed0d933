/*
 * Connects one slot to Unity Ads. loadAd2 registers with UnityAdsManager once; the manager
 * initializes the SDK on first use and routes callbacks for this placement into unityListener. The
 * listener turns SDK events into channel notifications and a stat report for each: 3 with a
 * UnityAdInstance when ready, 1 on start, 2 with an AdResult on finish, 4 on error. scheduleLoad,
 * load, show and onTimeout do nothing.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdapter
        extends BaseVideoChannel<VideoAd>
        implements Handler.Callback
{

    private static final String TAG = "by";

    private String placementId;

    /**
     * A value of -1 means no ad is playing; it is set on start and reset on finish.
     */
    private long playStartTime = -1;


    public UnityAdapter(Context context, int slotId) {
        super(context, slotId, "unity");
        // The placement id may be empty; UnityAdsManager then makes this adapter its fallback for
        // unmapped placements.
        placementId = VideoSdkCore.getUtid(slotId);
    }

    @Override
    public final void loadAd2(Context context, ChannelConfig config) {
        // This guard makes registration one-shot per adapter.
        if (loaded) {
            return;
        }

        UnityAdsManager.registerListener(context, this, placementId);

        loaded = true;
    }

    @Override
    public final void scheduleLoad(long delay) {
    }

    @Override
    public final void load() {
    }

    @Override
    public final void show() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public final void onTimeout() {

    }


    /**
     * UnityAdsManager calls this listener; it is not registered with the SDK directly.
     */
    IUnityAdsListener unityListener = new IUnityAdsListener() {

        @Override
        public final void onUnityAdsReady(String s) {
            StatsReporter.reportTimeToUse(context, slotId, 200);
            // The placement reported by the SDK goes into the ad instance. A fallback adapter
            // therefore shows whichever placement became ready.
            notifyListener(3, new UnityAdInstance(s));
        }

        @Override
        public final void onUnityAdsStart(String placement) {
            playStartTime = SystemClock.elapsedRealtime();
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onUnityAdsStart -> playTimeMillis:" + playStartTime + ", " + placement);
            }
            loading = true;
            StatsReporter.reportUnityAd(context, slotId, 1);
            notifyListener(1, null);
        }

        @Override
        public final void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onUnityAdsFinish -> placementId： " + placement + ",finishState " + finishState);
            }
            // Example: start at 5000 ms and finish at 20000 ms gives 15000; with no start seen, -1
            // is reported.
            long playTime = -1;
            if (playStartTime > 0) {
                playTime = SystemClock.elapsedRealtime() - playStartTime;
            }
            playStartTime = -1;
            loading = false;
            // Only COMPLETED counts as a reward; SKIPPED and ERROR report event 3 and a false
            // result.
            boolean completed = finishState == UnityAds.FinishState.COMPLETED;
            StatsReporter.reportAdEvent(context, "unity", slotId,
                    completed ? 2 : 3, playTime);
            notifyListener(2, new AdResult(completed, false));
        }

        @Override
        public final void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            if (BuildConfig.DEBUG) {
                Log.w(TAG, "onUnityAdsError -> message： " + message + ", " + error);
            }
            notifyListener(4,
                    new AdError(error.ordinal(), message));
            StatsReporter.reportTimeToUse(context, slotId, 1001);
        }

    };
}
