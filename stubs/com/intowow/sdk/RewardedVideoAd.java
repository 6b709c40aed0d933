/*
 * Every load posts error 1001 to the main thread unless destroy() ran first, while isValid() stays
 * false and show() displays nothing.
 */
package com.intowow.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Intowow SDK's RewardedVideoAd (not served): called members only. No ad server
 * is reachable, so a load reports a no-fill error to the listener on the main thread.
 */
public class RewardedVideoAd implements Ad {
    public interface RewardedVideoAdListener {
        void onAdLoaded(Ad ad);

        void onError(Ad ad, AdError error);

        void onAdImpression(Ad ad);

        void onRewardedVideoDisplayed(Ad ad);

        void onVideoEnd(Ad ad);

        void onRewardedVideoDismissed(Ad ad);

        void onAdClicked(Ad ad);

        void onAdMute(Ad ad);

        void onAdUnmute(Ad ad);

        void onVideoStart(Ad ad);

        void onVideoProgress(Ad ad, int totalDuration, int currentPosition);

        void onRewarded(Ad ad);
    }

    private RewardedVideoAdListener listener;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placement) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(long timeoutMillis, RequestInfo requestInfo) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && !destroyed) {
                    listener.onError(RewardedVideoAd.this, new AdError(1001, "no fill"));
                }
            }
        });
    }

    public boolean isValid() {
        return false;
    }

    public void show() {
    }

    public void destroy() {
        destroyed = true;
    }
}
