/*
 * Adapts a Facebook RewardedVideoAd to the BaseVideoAd contract: it is valid while loaded and not
 * invalidated, playing shows it and reports a Facebook stat for the slot, and release destroys it
 * and returns false.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import com.facebook.ads.RewardedVideoAd;

public final class FacebookRewardedVideoAd extends BaseVideoAd {
    private final RewardedVideoAd rewardedAd;

    public FacebookRewardedVideoAd(RewardedVideoAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public final boolean isValid() {
        return this.rewardedAd.isAdLoaded() && !rewardedAd.isAdInvalidated();
    }

    @Override
    public final boolean release() {
        rewardedAd.destroy();
        return false;
    }

    @Override
    public final void play(Context context, int i) {
        rewardedAd.show();
        StatsReporter.reportFacebookAd(context, i, 0);
    }

    @Override
    public final String getChannel() {
        return "facebook";
    }
}
