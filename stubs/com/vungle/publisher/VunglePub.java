package com.vungle.publisher;

import android.content.Context;

/**
 * Stand-in for the Vungle SDK 5.x VunglePub (not served): called members only. No ad server is
 * reachable, so initialisation succeeds, loads report no ad available and play reports unable.
 */
public class VunglePub {
    private static final VunglePub instance = new VunglePub();
    private VungleAdEventListener[] listeners = new VungleAdEventListener[0];

    public static VunglePub getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String[] placementIds, VungleInitListener listener) {
        listener.onSuccess();
    }

    public void clearAndSetEventListeners(VungleAdEventListener... eventListeners) {
        listeners = eventListeners;
    }

    public boolean isAdPlayable(String placementId) {
        return false;
    }

    public void loadAd(String placementId) {
        for (VungleAdEventListener listener : listeners) {
            listener.onAdAvailabilityUpdate(placementId, false);
        }
    }

    public void playAd(String placementId, AdConfig config) {
        for (VungleAdEventListener listener : listeners) {
            listener.onUnableToPlayAd(placementId, "no ad available");
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
