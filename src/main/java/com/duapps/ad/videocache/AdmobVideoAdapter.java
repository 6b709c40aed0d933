/*
 * VideoAd for the shared AdMob rewarded video. Readiness asks AdmobRewardedVideo.isLoaded, release
 * always returns true, and play shows the ad for the slot and reports the play with code 0.
 */
package com.duapps.ad.videocache;

import android.content.Context;

public final class AdmobVideoAdapter implements VideoAd {

    @Override
    public boolean isReady() {
        return AdmobRewardedVideo.isLoaded();
    }

    @Override
    public boolean isValid() {
        return AdmobRewardedVideo.isLoaded();
    }

    @Override
    public boolean release() {
        return true;
    }

    @Override
    public void play(Context context, int slotId) {
        AdmobRewardedVideo.show(slotId);
        StatsReporter.reportAdmobAd(context, slotId, 0);
    }

    @Override
    public String getChannel() {
        return "admobv";
    }
}
