// Stand-in for Google Mobile Ads' old RewardItem (pre-v20 reward API): what a watched video grants.
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
