package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads 3.x UnityAds (not served): called members only. No ad server is
 * reachable: nothing becomes ready, and show reports a "not ready" error to the listener.
 */
public class UnityAds {
    /**
     * Only COMPLETED here; Unity Ads also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener) {
        listener = unityAdsListener;
    }

    public static boolean isReady() {
        return false;
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
        show(activity, null);
    }

    public static void show(Activity activity, String placementId) {
        if (listener != null) {
            listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "placement is not ready");
        }
    }
}
