/*
 * Holds an AppLovin incentivized interstitial preloaded by AppLovinVideoProvider, together with
 * that provider's reward, playback, display and click listeners, and shows the ad with them.
 * Readiness asks the interstitial whether it can be displayed.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

public final class AppLovinVideoAdapter implements VideoAd {
    /**
     * Null after release. isValid and play check it before using it.
     */
    private AppLovinIncentivizedInterstitial interstitial;
    private AppLovinAdRewardListener rewardListener;
    private AppLovinAdVideoPlaybackListener playbackListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    public AppLovinVideoAdapter(AppLovinIncentivizedInterstitial interstitial,
            AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener,
            AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        this.interstitial = interstitial;
        this.rewardListener = rewardListener;
        this.playbackListener = playbackListener;
        this.displayListener = displayListener;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isReady() {
        return isValid();
    }

    @Override
    public boolean isValid() {
        if (interstitial == null) {
            return false;
        }
        // False until the preloaded ad is ready to display.
        return interstitial.isAdReadyToDisplay();
    }

    @Override
    public boolean release() {
        // Clears every reference. After this isValid returns false and play does nothing. release
        // always returns true.
        interstitial = null;
        rewardListener = null;
        playbackListener = null;
        displayListener = null;
        clickListener = null;
        return true;
    }

    @Override
    public void play(Context context, int slotId) {
        if (interstitial != null) {
            // The provider's listeners receive this ad's callbacks, and the play is reported with
            // code 0.
            interstitial.show(context, rewardListener, playbackListener, displayListener,
                    clickListener);
            StatsReporter.reportApplovinAd(context, slotId, 0);
        }
    }

    @Override
    public String getChannel() {
        return "applovinvideo";
    }
}
