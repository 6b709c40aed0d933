package com.duapps.ad;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.List;

/**
 * 第三方广告加载监听器。
 */
public interface AdLoadListener2 {
    void onLoadingChanged(boolean fresh);

    void onAdsLoaded(List<NativeAd> ads);

    void onAdsAppended(List<NativeAd> ads);

    /**
     * 广告加载完成的通知。
     *
     * @param fresh   是否为首次请求。
     * @param adsTime 上报时使用的加载时间。
     */
    void onAdsReady(boolean fresh, long adsTime);

    /**
     * After this, GamesFragment puts its footer in state 3 and stops load-more requests.
     */
    void onNoMoreAds();

    void onReportAds(int result, long adsTime);

    /**
     * 广告加载出现异常。
     *
     * @param fresh     是否为首次请求。
     * @param errorCode 加载失败的错误码。
     * @param adsTime   上报时使用的加载时间。
     */
    void onLoadResult(boolean fresh, int errorCode, long adsTime);
}
