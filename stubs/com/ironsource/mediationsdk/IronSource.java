package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.logger.LogListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/**
 * Stand-in for the IronSource mediation SDK's IronSource (not served): called members only. No ad
 * server is reachable: after init no rewarded video is available, and showing one fails.
 */
public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO }

    private static RewardedVideoListener rewardedVideoListener;

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(false);
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    /**
     * The listener is dropped, so onLog is never called here, whereas IronSource passes its SDK
     * log lines to it.
     */
    public static void setLogListener(LogListener listener) {
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo(String placementName) {
        if (rewardedVideoListener != null) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(509, "No ads to show"));
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
