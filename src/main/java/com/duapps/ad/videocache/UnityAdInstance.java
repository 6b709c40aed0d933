/*
 * Wraps a Unity Ads placement as a playable video ad. isValid asks UnityAds whether this
 * placement, or any ad when the id is empty, is ready. play shows the ad on an Activity and
 * reports a play stat. release frees nothing and returns false.
 */
package com.duapps.ad.videocache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.unity3d.ads.UnityAds;

public class UnityAdInstance extends BaseVideoAd {

    private static final String TAG = "bx";

    private final String placementId;

    public UnityAdInstance(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public final boolean isValid() {
        if (TextUtils.isEmpty(placementId)) {
            return UnityAds.isReady();
        }
        return UnityAds.isReady(placementId);
    }

    @Override
    public final boolean release() {
        return false;
    }

    @Override
    public final void play(Context context, int slotId) {
        Activity activity;
        // Picks a host Activity in this order: the given context, the tracker's current activity,
        // then a wrapper around the context. UnityAds.show therefore always receives a non-null
        // Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            ActivityLifecycleTracker tracker = ActivityLifecycleTracker.getInstance();
            if (tracker.currentActivityRef == null) {
                activity = null;
            } else {
                activity = tracker.currentActivityRef.get();
            }
            if (activity == null) {
                activity = new UnityAdsManager.UnityAdsActivityWrapper(context);
            }
        }
        // An empty or null id shows the SDK's default placement.
        if (TextUtils.isEmpty(placementId)) {
            UnityAds.show(activity);
        } else {
            UnityAds.show(activity, placementId);
        }
        StatsReporter.reportUnityAd(context, slotId, 0);
    }

    @Override
    public final String getChannel() {
        return "unity";
    }
}
