package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

/**
 * 插屏广告事件接口
 */
public interface AdEventListener {
    /**
     * Interstitial 显示时回调
     */
    void onInterstitialDisplayed(NativeAd ad);

    /**
     * Interstitial 关闭时回调
     */
    void onInterstitialDismissed(NativeAd ad);

    /**
     * 广告加载成功
     */
    void onAdLoaded(NativeAd ad);

    /**
     * 广告加载失败
     *
     * @param error 错误信息
     */
    void onAdError(NativeAd ad, AdError error);

    /**
     * 广告展示时的回调
     */
    void onImpressionLogged(NativeAd ad);

    /**
     * 广告被点击时的回调
     */
    void onAdClicked(NativeAd ad);
}
