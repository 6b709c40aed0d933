package com.duapps.ad.videocache;

import android.content.Context;

import com.duapps.ad.list.AdListArrivalListener;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * StatsReporter sends its JSON payloads through reportBehavior, reportClick and reportImpression.
 */
public interface AdDataFetcher {

    List<NameValuePair> getParams();

    void reportBehavior(Context context, String placementId);

    void reportClick(Context context, String placementId, String key);

    /**
     * 上报指定渠道的统计数据
     *
     * @param encrypt  渠道名
     * @param dataLess json格式的统计数据
     */
    void reportImpression(Context context, String encrypt, String dataLess);

    List<String> getSids(int sid);

    void loadNativeAds(Context context, int sid, AdListArrivalListener listener);
}
