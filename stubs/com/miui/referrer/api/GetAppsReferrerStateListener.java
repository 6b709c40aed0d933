/*
 * Stand-in for the listener type of the Xiaomi GetApps install-referrer client (not served), which
 * the AppsFlyer SDK's classes name. Only the type: the client itself is absent, so AppsFlyer finds
 * no Xiaomi store and skips that referrer, as on a device without it.
 */
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
