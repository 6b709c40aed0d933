package com.duapps.ad.videocache;

import android.content.Context;

import com.duapps.ad.list.AdListArrivalListener;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * StatsReporter sends its JSON payloads through preloadAd, loadAdWithKey and reportAdEvent.
 */
public interface AdDataFetcher {

    List<NameValuePair> getNativeParams();

    void preloadAd(Context context, String placementId);

    void loadAdWithKey(Context context, String placementId, String key);

    /**
     * 上报指定渠道的统计数据
     *
     * @param encrypt  渠道名
     * @param dataLess json格式的统计数据
     */
    void reportAdEvent(Context context, String encrypt, String dataLess);

    List<String> getPlacementIds(int sid);

    void loadAdList(Context context, int sid, AdListArrivalListener listener);
}
