/*
 * Main-thread callbacks that end an ads-manager list request, with or without ads.
 */
package com.duapps.ad;

public interface OfferwallAdsListener {
    void onAdsArrival();

    void onAdsError();
}
