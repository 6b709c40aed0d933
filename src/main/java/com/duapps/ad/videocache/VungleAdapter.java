/*
 * Connects one slot to the Vungle SDK. loadAd2 registers with VungleManager once and passes a
 * callback that posts message 1314 when the SDK is initialized; handleMessage then asks Vungle to
 * load this placement. VungleManager drives vungleListener, which turns SDK events into channel
 * notifications: 1 on start, 2 with an AdResult on end, 3 with a VungleAdInstance when available,
 * 4 when unable to play. It calls the inherited retry when the placement is unavailable. load and
 * show forward resume and pause to the SDK.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VunglePub;

public class VungleAdapter extends BaseVideoChannel<VideoAd> implements Handler.Callback {

    private static final String TAG = "cb";

    private String placementId;

    /**
     * Bound to the main looper, so loadAd runs on the main thread whichever thread scheduled it.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    private long playStartTime = -1;


    public VungleAdapter(Context context, int slotId) {
        super(context, slotId, "vungle");
        // An empty placement id makes this adapter VungleManager's fallback.
        placementId = VideoSdkCore.getVgid(slotId);
    }

    @Override
    public final void loadAd2(Context context, ChannelConfig config) {
        if (loaded) {
            return;
        }
        // If init has already succeeded, this callback runs synchronously inside register, before
        // loaded is set below.
        VungleManager.register(context, this, placementId, new VungleReadyCallback() {
            @Override
            public void onReady() {
                scheduleLoad(0);
            }
        });

        loaded = true;
    }

    @Override
    public final void scheduleLoad(long delay) {
        // Uses the same message code that handleMessage handles.
        handler.sendEmptyMessageDelayed(1314, delay);
    }

    @Override
    public final void load() {
        VunglePub.getInstance().onResume();
    }

    @Override
    public final void show() {
        VunglePub.getInstance().onPause();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1314:
                // Removing queued duplicates collapses several scheduled loads into one loadAd
                // call.
                handler.removeMessages(1314);
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, slotId + ": placementId " + placementId + " is Loading!");
                }
                VunglePub.getInstance().loadAd(placementId);
                break;
        }
        return false;
    }

    @Override public final void onTimeout() {

    }

    VungleAdEventListener vungleListener = new VungleAdEventListener() {
        @Override
        public final void onAdEnd(String placement, boolean succcView, boolean clicked) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, slotId + ": onAdEnd -> placementId： " + placementId);
            }

            // Example: start at 3000 ms and end at 33000 ms gives 30000; with no start seen, -1 is
            // reported.
            long playTime = -1;
            if (playStartTime > 0) {
                playTime = SystemClock.elapsedRealtime() - playStartTime;
            }
            playStartTime = -1;
            loading = false;
            //核心统计, 上报视频广告播放结束
            StatsReporter.reportAdEvent(context, "vungle", slotId,
                    succcView ? 2 : 3,
                    playTime);

            // Vungle reports a click only as a flag on onAdEnd, so the click stat and callback
            // fire here.
            if (clicked) {
                StatsReporter.reportCheck(context, "vungle", slotId);
                if (VideoSdkCore.callback != null) {
                    VideoSdkCore.callback.onClick(slotId, "vungle");
                }
            }
            notifyListener(2, new AdResult(succcView, clicked));
        }

        @Override
        public final void onAdStart(String placement) {
            playStartTime = SystemClock.elapsedRealtime();
            if (BuildConfig.DEBUG) {
                Log.d(TAG, slotId + ": onAdStart -> playTimeMillis:" + playStartTime + ", placementReferenceId: " + placementId);
            }
            loading = true;
            StatsReporter.reportVungleAd(context, slotId, 1);
            notifyListener(1, null);
        }


        @Override
        public final void onUnableToPlayAd(String placement, String reason) {
            if (BuildConfig.DEBUG) {
                Log.w(TAG, slotId + ": onUnableToPlayAd -> placementReferenceId： " + placement + ", reason: " + reason);
            }
            // Every play failure uses the fixed code 1100 with the SDK's reason text.
            notifyListener(4, new AdError(1100, reason));
        }

        @Override
        public final void onAdAvailabilityUpdate(String placement, boolean isAdAvailable) {

            if (isAdAvailable) {
                // Resets the inherited retry counter once an ad is available.
                retryCount = 0;
                if (BuildConfig.DEBUG) {
                    Log.d(TAG, slotId + ": onAdAvailabilityUpdate -> " + placementId);
                }
                //报平均 加载时长
                StatsReporter.reportEvent(context, slotId, 200,
                        "vge");
                // Uses this adapter's placementId, not the event's, so a fallback adapter wraps
                // its own, possibly empty, id.
                notifyListener(3, new VungleAdInstance(placementId));
            } else {
                // On unavailability, the inherited retry is called.
                retry();
            }
        }
    };

    /**
     * Run once the Vungle SDK reports a successful init.
     */
    public interface VungleReadyCallback {
        void onReady();
    }
}
