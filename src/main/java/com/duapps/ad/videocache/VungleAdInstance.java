/*
 * Wraps a Vungle placement as a playable ad. isValid asks the Vungle SDK singleton whether the
 * placement can play. play starts it with no ad config and reports a play stat. release frees
 * nothing and returns false.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import com.vungle.publisher.VunglePub;

public final class VungleAdInstance extends BaseVideoAd {
    private final String placementId;

    public VungleAdInstance(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public final boolean isValid() {
        return VunglePub.getInstance().isAdPlayable(placementId);
    }

    @Override
    public final boolean release() {
        return false;
    }

    @Override
    public final void play(Context context, int slotId) {
        VunglePub.getInstance().playAd(placementId, null);
        StatsReporter.reportVungleAd(context, slotId, 0 );
    }

    @Override
    public final String getChannel() {
        return "vungle";
    }
}
