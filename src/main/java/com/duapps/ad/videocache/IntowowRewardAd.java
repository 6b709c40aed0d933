/*
 * Wraps one loaded Intowow rewarded ad so the cache can check it, show it for a slot with a stats
 * report, or destroy it.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import com.intowow.sdk.RewardedVideoAd;

/**
 * intowow视频对象，用来播放或释放广告对象资源
 */

public final class IntowowRewardAd extends BaseVideoAd {
    private RewardedVideoAd ad;

    public IntowowRewardAd(RewardedVideoAd ad) {
        this.ad = ad;
    }

    @Override
    public final boolean isValid() {
        // Reports invalid after release, because release clears the reference.
        return ad != null && ad.isValid();
    }

    @Override
    public final boolean release() {
        ad.destroy();
        ad = null;
        return false;
    }

    @Override
    public final void play(Context context, int slotId) {
        if (ad != null) {
            ad.show();
            StatsReporter.reportIntowowAd(context, slotId, 0);
        }
    }

    @Override
    public final String getChannel() {
        return "intowow";
    }
}
