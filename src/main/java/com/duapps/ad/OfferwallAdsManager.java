/*
 * Fetches pages of offerwall ads for a placement, keeps the usable ones and reports each outcome
 * to an OfferwallAdsListener. The controller hands responseCallback to AdNetworkLoader. The
 * callback filters the page, wraps the ads that remain as NativeAdItem objects in the shared ads
 * list, and posts onAdsArrival or onAdsError to the main thread. A local broadcast receiver,
 * registered at construction, can later drop ads when their cache parse result arrives, so the
 * code here reads and rewrites ads while synchronized on the list itself. The last successful
 * AdsResponse stays in response for the controller's paging.
 */
package com.duapps.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OfferwallAdsManager {
    static final String TAG = "dm";
    /**
     * Replaced only on a 200 code, so after a failed request the controller still pages from the
     * previous response.
     */
    public AdsResponse response;
    public BroadcastReceiver resultReceiver;
    Handler handler;
    public boolean hasLoaded;
    /**
     * Set by onRequestStart and cleared on response or error; while it is set, the controller
     * sends no new request.
     */
    public boolean isRequesting;
    /**
     * Nulled by the controller's destroy, which makes the posted runnables below do nothing.
     */
    public OfferwallAdsListener listener;
    public Context context;
    public List<NativeAd> ads;
    public int placementId;
    public ResponseCallback<AdsResponse> responseCallback;

    private OfferwallAdsManager(int placementId, Context context, OfferwallAdsListener listener, byte b) {
        this.ads = new ArrayList<>();
        this.responseCallback = new ResponseCallback<AdsResponse>() {
            @Override
            public final void onResponse(int code, Object result) {
                AdsResponse adsResponse = (AdsResponse) result;
                OfferwallAdsManager.this.hasLoaded = true;
                OfferwallAdsManager.this.isRequesting = false;
                // A non-200 code calls neither listener method, so such a load is ended only by
                // the controller's timeout report.
                if (code != 200) {
                    return;
                }
                OfferwallAdsManager.this.response = adsResponse;
                // Ads for apps already installed are dropped by filterValid before
                // AdDispatcher.removeExpired sees the rest.
                List<AdIdGenerator> removeExpired = AdDispatcher.removeExpired(OfferwallAdsManager.this.context, OfferwallAdsManager.this.filterValid(adsResponse.ads));
                synchronized (OfferwallAdsManager.this.ads) {
                    // An empty result counts as an error: it is recorded through
                    // AdStatsReporter.reportEmpty, signalled as onAdsError, and the ads list is
                    // not touched.
                    if (removeExpired.size() <= 0) {
                        AdStatsReporter.reportEmpty(OfferwallAdsManager.this.context, OfferwallAdsManager.this.placementId);
                        OfferwallAdsManager.this.handler.post(new Runnable() {
                            @Override
                            public final void run() {
                                if (OfferwallAdsManager.this.listener != null) {
                                    OfferwallAdsManager.this.listener.onAdsError();
                                }
                            }
                        });
                        return;
                    }
                    OfferwallAdsManager.this.ads.clear();
                    for (AdIdGenerator nativeAdItem : removeExpired) {
                        OfferwallAdsManager.this.ads.add(new NativeAdItem(OfferwallAdsManager.this.context, nativeAdItem, null, "offerwall"));
                    }
                }
                // Posting through the main-looper handler means the listener runs on the main
                // thread, whichever thread delivered the response.
                OfferwallAdsManager.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (OfferwallAdsManager.this.listener != null) {
                            String tag = OfferwallAdsManager.TAG;
                            new StringBuilder("Download ads poll data... , size:").append(OfferwallAdsManager.this.getValidCount());
                            OfferwallAdsManager.this.listener.onAdsArrival();
                        }
                    }
                });
            }

            @Override
            public final void onRequestStart() {
                OfferwallAdsManager.this.isRequesting = true;
            }

            @Override
            public final void onError(int code, String message) {
                // A request error reaches the listener the same way as an empty page.
                OfferwallAdsManager.this.isRequesting = false;
                OfferwallAdsManager.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        if (OfferwallAdsManager.this.listener != null) {
                            OfferwallAdsManager.this.listener.onAdsError();
                        }
                    }
                });
            }
        };
        this.resultReceiver = new BroadcastReceiver() {
            @Override
            public final void onReceive(Context context, Intent intent) {
                // Removes the ad whose id matches the broadcast unless its parse result type is 1;
                // a missing type defaults to 0 and so removes the match, while a missing id
                // defaults to -1.
                if ("action_notify_preparse_cache_result".equals(intent.getAction())) {
                    long adId = intent.getLongExtra("ad_id", -1L);
                    int resultType = intent.getIntExtra("parse_result_type", 0);
                    synchronized (OfferwallAdsManager.this.ads) {
                        if (OfferwallAdsManager.this.ads != null && OfferwallAdsManager.this.ads.size() > 0) {
                            Iterator iterator = OfferwallAdsManager.this.ads.iterator();
                            while (iterator.hasNext()) {
                                if (((AdIdGenerator) ((NativeAd) iterator.next()).getRealData()).adId == adId && resultType != 1) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
            }
        };
        this.placementId = placementId;
        this.context = context;
        this.listener = listener;
        this.handler = new Handler(Looper.getMainLooper());
        try {
            // Any exception from registering is ignored, leaving the manager without cache-result
            // updates.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(this.resultReceiver, new IntentFilter("action_notify_preparse_cache_result"));
        } catch (Exception e) {
        }
    }

    public OfferwallAdsManager(int placementId, Context context, OfferwallAdsListener listener) {
        this(placementId, context, listener, (byte) 0);
    }

    // keeps ads whose app is not installed yet, or whose status is 2
    private List filterValid(List list) {
        ArrayList result = new ArrayList();
        Iterator iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                AdIdGenerator adIdGenerator = (AdIdGenerator) iterator.next();
                String packageName = adIdGenerator.packageName;
                boolean isAppInstalled = CommonUtils.isAppInstalled(this.context, packageName);
                // Example: an installed app whose ad has status 2 is kept, while an installed app
                // with any other status is dropped.
                if (!isAppInstalled || adIdGenerator.status == 2) {
                    result.add(adIdGenerator);
                }
            } else {
                return result;
            }
        }
    }

    /**
     * Counts NativeAdItem entries with ad info using the same install and status rule as
     * filterValid; the controller uses the count to decide whether a page produced anything.
     */
    public final int getValidCount() {
        synchronized (this.ads) {
            int count = 0;
            for (NativeAd ad : this.ads) {
                if (ad instanceof NativeAdItem) {
                    AdIdGenerator adIdGenerator = ((NativeAdItem) ad).adInfo;
                    if (adIdGenerator != null) {
                        boolean isAppInstalled = CommonUtils.isAppInstalled(this.context, adIdGenerator.packageName);
                        if (!isAppInstalled || adIdGenerator.status == 2) {
                            count++;
                        }
                    }
                }
            }
            return count;
        }
    }

    /**
     * Keeps every ad with non-null real data without re-checking installs, and also passes the
     * type-2 ones to AdCacheManager, which happens again on each call.
     */
    public final List<NativeAd> getValidAds() {
        List<NativeAd> result = new ArrayList<>();
        synchronized (this.ads) {
            List<AdIdGenerator> cacheList = new ArrayList<>();
            for (NativeAd ad : this.ads) {
                AdIdGenerator adIdGenerator = (AdIdGenerator) ad.getRealData();
                if (adIdGenerator != null && adIdGenerator.type == 2) {
                    cacheList.add(adIdGenerator);
                }
                if (adIdGenerator != null) {
                    result.add(ad);
                }
            }
            if (cacheList.size() > 0) {
                AdCacheManager.getInstance(this.context).addToCache(cacheList);
            }
            return result;
        }
    }
}
