/*
 * Handle for one IronSource rewarded placement. The SDK holds the video, so this only keeps the
 * placement name, asks the SDK whether a video is available, and shows that placement.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import com.ironsource.mediationsdk.IronSource;

/**
 * IronSource视频对象，用来播放或释放广告对象资源
 */

public class IronSourceRewardAd extends BaseVideoAd {

    private static final String TAG = "bu";
    
    private final String placementName;

    public IronSourceRewardAd(String placementName) {
        // 传入广告索引
        this.placementName = placementName;
    }

    @Override
    public final boolean isValid() {
        // Availability is asked of the SDK as a whole, not of this placement.
        return IronSource.isRewardedVideoAvailable();
    }

    @Override
    public final boolean release() {
        // 无资源需要释放
        return false;
    }

    @Override
    public final void play(Context context, int slotId) {
        // 更新当前播放广告的索引
        IronSourceRewardManager.setCurrentPlacement(placementName);
        // The placement is recorded before showing so that the manager routes this showing's
        // callbacks to the adapter registered for it.
        IronSource.showRewardedVideo(placementName);

        StatsReporter.reportIronSourceAd(context, slotId, 0);
    }

    @Override
    public final String getChannel() {
        return "ironsource";
    }
}
