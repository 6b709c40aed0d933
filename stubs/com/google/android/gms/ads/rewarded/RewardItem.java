// Stand-in for Google Mobile Ads' RewardItem (v20 API): what a watched rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * This item carries no type or amount, whereas the SDK's RewardItem has getType() and getAmount().
 */
public class RewardItem {
}
