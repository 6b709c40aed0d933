/*
 * Forwards every INativeListRequest call unchanged to a NativeListLoader built in the constructor,
 * so all list-ad loading, filling, caching and listener handling happens in that loader.
 */
package com.duapps.ad;

import android.content.Context;

import com.duapps.ad.list.AdListArrivalListener;
import com.duapps.ad.list.cache.INativeListRequest;

/**
 * 该类为list广告代理类
 */
public final class NativeListProxy implements INativeListRequest {

    //list广告逻辑的具体实现
    private INativeListRequest listLoader;

    /**
     * 构造方法需要传入Context，广告位id，以及缓存的数量
     */
    public NativeListProxy(Context context, int placementId, int cacheSize) {
        // The context, placement id and cache size go straight to the loader, which is the only
        // object this proxy calls.
        listLoader = new NativeListLoader(context, placementId, cacheSize);
    }

    @Override
    public final void loadList() {
        listLoader.loadList();
    }

    @Override
    public final void fillList() {
        listLoader.fillList();
    }

    @Override
    public final void setListener(AdListArrivalListener listener) {
        listLoader.setListener(listener);
    }

    @Override
    public final void destroy() {
        listLoader.destroy();
    }

    @Override
    public final void clearCache() {
        listLoader.clearCache();
    }
}
