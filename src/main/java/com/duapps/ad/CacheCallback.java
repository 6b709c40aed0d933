package com.duapps.ad;

/**
 * 广告缓存加载相关回调
 */
public interface CacheCallback {
    /**
     * 广告加载成功
     */
    void onCacheLoaded();

    /**
     * 广告加载失败
     *
     * @param error 失败原因
     */
    void onCacheFailed(int error);

    /**
     * 广告已失效
     */
    void onCacheExpired();
}
