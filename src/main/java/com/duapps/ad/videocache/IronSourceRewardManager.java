/*
 * Shares IronSource's single rewarded video listener among the adapters of several placements.
 * register stores each adapter under its placement name and hooks activity lifecycle events on
 * first use. The SDK itself is initialised on a later activity creation, once an app key is
 * present. Open, close, start and end callbacks are routed by the placement last set through
 * setCurrentPlacement, while reward and click callbacks use the placement named in the callback.
 * When no adapter matches, every registered adapter is called. Availability changes and show
 * failures are always sent to every adapter.
 */
package com.duapps.ad.videocache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.IronSourceLogger;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.sdk.controller.ControllerActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * IronSource视频广告管理类
 */

public class IronSourceRewardManager {

    private static final String TAG = "bt";

    /**
     * Makes the lifecycle hook a one-time registration across all register calls.
     */
    private static boolean lifecycleRegistered = false;
    /**
     * Becomes true only after a successful SDK init; while it is false, each created activity
     * tries again.
     */
    private static boolean initialized = false;

    /**
     * Placement of the most recent play. It is not cleared when a video closes, so it keeps
     * routing callbacks until the next play sets another.
     */
    private static String currentPlacement;
    /**
     * Maps placement name to adapter; a later register with the same name replaces the earlier
     * adapter.
     */
    private static Map<String, IronSourceAdapter> listeners = new HashMap<>();

    private static RewardedVideoListener rewardListener = new RewardedVideoListener() {
        @Override
        public final void onRewardedVideoAdOpened() {
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            // Routes to the adapter of the placement being played, and broadcasts only if no
            // placement is set or none is registered under it.
            if (!TextUtils.isEmpty(currentPlacement)) {
                IronSourceAdapter adapter = listeners.get(currentPlacement);
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdOpened();
                    return;
                }
            }
            // 找不到目前播放中的视频记录
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                IronSourceAdapter adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdOpened();
                }
            }
        }

        @Override
        public final void onRewardedVideoAdClosed() {
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            if (!TextUtils.isEmpty(currentPlacement)) {
                IronSourceAdapter adapter = listeners.get(currentPlacement);
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdClosed();
                    return;
                }
            }
            // 找不到目前播放中的视频记录
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                IronSourceAdapter adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdClosed();
                }
            }
        }

        @Override
        public final void onRewardedVideoAvailabilityChanged(boolean available) {
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            // 非下次播放判断，所有key对应的ad都回调
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                IronSourceAdapter adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAvailabilityChanged(available);
                }
            }
        }

        @Override
        public final void onRewardedVideoAdStarted() {
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            if (!TextUtils.isEmpty(currentPlacement)) {
                IronSourceAdapter adapter = listeners.get(currentPlacement);
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdStarted();
                    return;
                }
            }
            // 找不到目前播放中的视频记录
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                IronSourceAdapter adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdStarted();
                }
            }
        }

        @Override
        public final void onRewardedVideoAdEnded() {
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            // Uses the same routing as open, close and start: current placement first, then every
            // adapter.
            if (!TextUtils.isEmpty(currentPlacement)) {
                IronSourceAdapter adapter = listeners.get(currentPlacement);
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdEnded();
                    return;
                }
            }
            // 找不到目前播放中的视频记录
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                IronSourceAdapter adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdEnded();
                }
            }
        }

        @Override
        public final void onRewardedVideoAdRewarded(Placement placement) {
            // Routes by the placement the SDK names, not by currentPlacement, so the reward
            // reaches the adapter of the placement actually rewarded when one is registered.
            String p = placement.getPlacementName();
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            IronSourceAdapter adapter = listeners.get(p);
            if (adapter != null) {
                adapter.rewardedListener.onRewardedVideoAdRewarded(placement);
                return;
            }
            // 找不到对应视频记录
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdRewarded(placement);
                }
            }
        }

        @Override
        public final void onRewardedVideoAdShowFailed(IronSourceError error) {
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            // A show failure carries no placement, so it is broadcast to every adapter.
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                IronSourceAdapter value = entry.getValue();
                if (value != null) {
                    value.rewardedListener.onRewardedVideoAdShowFailed(error);
                }
            }
        }

        @Override
        public final void onRewardedVideoAdClicked(Placement placement) {
            String p = placement.getPlacementName();
            if (listeners == null) {
                return;
            }
            if (listeners.isEmpty()) {
                return;
            }
            // Clicks are routed like rewards, by the placement named in the callback.
            IronSourceAdapter adapter = listeners.get(p);
            if (adapter != null) {
                adapter.rewardedListener.onRewardedVideoAdClicked(placement);
                return;
            }
            // 找不到对应视频记录
            for (Map.Entry<String, IronSourceAdapter> entry : listeners.entrySet()) {
                adapter = entry.getValue();
                if (adapter != null) {
                    adapter.rewardedListener.onRewardedVideoAdClicked(placement);
                }
            }

        }
    };

    /**
     * 初始化，注册监听等
     */
    public static void register(IronSourceAdapter adapter, String placement) {
        // The lifecycle hook is registered on the first call even when the placement is empty, so
        // SDK init can still happen.
        if (!lifecycleRegistered) {
            ActivityLifecycleTracker.getInstance().register(lifecycleCallbacks);
            lifecycleRegistered = true;
        }

        // A null or empty placement registers no adapter.
        if (TextUtils.isEmpty(placement)) {
            return;
        }
        if (!TextUtils.isEmpty(placement)) {
            listeners.put(placement, adapter);
        }
    }

    /**
     * 设置本次播放视频记录
     *
     * @param placement 本次播放视频placement
     */
    public static void setCurrentPlacement(String placement) {
        // Called by IronSourceRewardAd.play just before showing. A null or empty value makes the
        // placement-routed callbacks broadcast to every adapter.
        currentPlacement = placement;
    }

    private static final Application.ActivityLifecycleCallbacks lifecycleCallbacks =
            new Application.ActivityLifecycleCallbacks() {

                @Override
                public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Init needs an Activity, so it waits for an activity to be created after
                    // registration. A missing app key leaves initialized false, so a later
                    // activity retries.
                    if (!initialized) {
                        activity.getApplicationContext();
                        String appid = VideoSdkCore.getIronsourceAppKey();
                        if (TextUtils.isEmpty(appid)) {
                            return;
                        }
                        // The log listener discards every SDK log message.
                        IronSource.setLogListener(new LogListener() {
                            @Override
                            public final void onLog(IronSourceLogger.IronSourceTag ironSourceTag, String s,
                                              int i) {
                            }
                        });

                        // The key is trimmed of surrounding whitespace and only the rewarded video
                        // unit is initialised. The shared listener is installed right after.
                        IronSource.init(activity, appid.trim(), IronSource.AD_UNIT.REWARDED_VIDEO);
                        IronSource.setRewardedVideoListener(rewardListener);
                        initialized = true;
                    }
                }

                @Override
                public final void onActivityStarted(Activity activity) {
                }

                @Override
                public final void onActivityResumed(Activity activity) {
                    // ControllerActivity is left out of the resume and pause forwarding; every
                    // other tracked activity is reported to the SDK.
                    if (!(activity instanceof ControllerActivity)) {
                        IronSource.onResume(activity);
                    }
                }

                @Override
                public final void onActivityPaused(Activity activity) {
                    if (!(activity instanceof ControllerActivity)) {
                        IronSource.onPause(activity);
                    }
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
