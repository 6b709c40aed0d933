/*
 * Drives the offerwall list for a listener. It pages through a placement's ads and, when built
 * with a positive source index, also loads a single native ad alongside the first page as a
 * one-time fill. requestAds asks an OfferwallAdsManager for a page, whose outcome returns through
 * adsListener, while the fill ad reports through adListener. Both paths share the isLoading,
 * adsError, nativeError and needsFill flags to decide which of them ends a load. A 10-second
 * handler message reports a timeout for any load that neither path ends first, and every outcome
 * reaches the listener as ads, a ready signal or a numbered failure reason.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.duapps.ad.entity.strategy.NativeAd;

import java.util.ArrayList;
import java.util.List;

public class OfferwallAdController implements Handler.Callback {
    private static final String TAG = "dk";
    private Context context;
    private OfferwallAdsManager adsManager;
    private AdLoadListener2 viewCallback;
    private int placementId;
    private int sourceIndex;
    private long requestStartTime;
    private DuNativeAd duNativeAd;
    /**
     * Set when the list request fails and cleared when a new list request is sent, so a later
     * fill-ad result knows the list has already given up.
     */
    private boolean adsError;
    /**
     * Set when the fill ad fails and reset by each loadOfferwall before the fill ad is loaded
     * again.
     */
    private boolean nativeError;
    /**
     * True only when a fill source was configured and no fill ad has been appended yet; once
     * appendFacebookAd clears it, nothing in this class sets it again.
     */
    private boolean needsFill;
    /**
     * True while a list page is outstanding; requestAds sends nothing while it is set, and the
     * listener callbacks that end a load clear it.
     */
    private boolean isLoading;
    private boolean hasPendingAds;
    private NativeAd nativeAd;
    private Handler handler;
    /**
     * Public so the fragment can clear it once the first page settles; the listener uses it to
     * choose between full-screen and footer loading UI.
     */
    public boolean isFirstRequest = true;
    /**
     * Page number of the last list request sent; the fragment asks for requestType + 1 when the
     * user scrolls to the end.
     */
    public int requestType;
    private DuAdListener adListener = new DuAdListener() {
        @Override
        public final void onError(DuNativeAd ad, AdError adError) {
            String tag = OfferwallAdController.TAG;
            new StringBuilder("offerwall native ad onError ErrorCode : ").append(adError.getErrorCode()).append(", ErrorMessage : ").append(adError.getErrorMessage());
            OfferwallAdController.this.nativeError = true;
            // A fill failure ends the load only if the list has already failed; otherwise the list
            // path still decides the outcome.
            if (OfferwallAdController.this.adsError) {
                OfferwallAdController.this.handler.removeMessages(1);
                OfferwallAdController.this.isLoading = false;
                OfferwallAdController.this.reportFailure(3);
            }
        }

        @Override
        public final void onAdLoaded(DuNativeAd ad) {
            OfferwallAdController.this.nativeAd = ad.getRealSource();
            String tag = OfferwallAdController.TAG;
            new StringBuilder("offerwall native ad onAdLoaded isLoading : ").append(OfferwallAdController.this.isLoading).append(", isDLError : ").append(OfferwallAdController.this.adsError).append(", getAdSource : ").append(OfferwallAdController.this.nativeAd.getAdSource());
            // With no list load active, the fill ad is appended at once.
            if (!OfferwallAdController.this.isLoading) {
                OfferwallAdController.this.appendFacebookAd(OfferwallAdController.this.nativeAd);
                return;
            }
            // If the list already failed, this fill ad is the only result, so it ends the load and
            // is reported with code 5 and the time since the request began; otherwise it waits in
            // nativeAd until onAdsArrival or onAdsError appends it.
            if (OfferwallAdController.this.adsError) {
                OfferwallAdController.this.handler.removeMessages(1);
                OfferwallAdController.this.isLoading = false;
                OfferwallAdController.this.appendFacebookAd(OfferwallAdController.this.nativeAd);
                long elapsed = System.currentTimeMillis() - OfferwallAdController.this.requestStartTime;
                OfferwallAdController.this.viewCallback.onReportAds(5, elapsed);
            }
        }

        @Override
        public final void onClick(DuNativeAd ad) {
            String tag = OfferwallAdController.TAG;
        }
    };
    private OfferwallAdsListener adsListener = new OfferwallAdsListener() {
        @Override
        public final void onAdsError() {
            String tag = OfferwallAdController.TAG;
            new StringBuilder("offerwall adlist onAdsError isNativeError : ").append(OfferwallAdController.this.nativeError).append(", isNativeNeedFill : ").append(OfferwallAdController.this.needsFill);
            OfferwallAdController.this.adsError = true;
            // With the fill ad failed or not wanted, nothing else can arrive, so the load ends
            // with failure reason 4.
            if (OfferwallAdController.this.nativeError || !OfferwallAdController.this.needsFill) {
                OfferwallAdController.this.handler.removeMessages(1);
                OfferwallAdController.this.isLoading = false;
                OfferwallAdController.this.reportFailure(4);
            }
            // A fill ad that loaded earlier is shown in place of the list and reported with code
            // 6.
            if (OfferwallAdController.this.needsFill && OfferwallAdController.this.nativeAd != null) {
                OfferwallAdController.this.handler.removeMessages(1);
                OfferwallAdController.this.isLoading = false;
                OfferwallAdController.this.appendFacebookAd(OfferwallAdController.this.nativeAd);
                long elapsed = System.currentTimeMillis() - OfferwallAdController.this.requestStartTime;
                OfferwallAdController.this.viewCallback.onReportAds(6, elapsed);
            }
        }

        @Override
        public final void onAdsArrival() {
            String tag = OfferwallAdController.TAG;
            new StringBuilder("offerwall adlist onAdsArrival mDLAdsManager.getValidCount() : ").append(OfferwallAdController.this.adsManager.getValidCount());
            // Arrival ends the load however many ads survived filtering, and the ready signal
            // below is sent even when none did.
            OfferwallAdController.this.handler.removeMessages(1);
            OfferwallAdController.this.isLoading = false;
            if (OfferwallAdController.this.adsManager.getValidCount() > 0) {
                OfferwallAdController.this.hasPendingAds = true;
                List<NativeAd> validAds = OfferwallAdController.this.adsManager.getValidAds();
                OfferwallAdController.this.deliverAds(validAds);
            }
            // A fill ad that loaded while the list was pending is appended after the list page.
            OfferwallAdController.this.appendFacebookAd(OfferwallAdController.this.nativeAd);
            OfferwallAdController.this.notifyAdsReady();
        }
    };

    /**
     * Source index -1 means no fill ad is created and needsFill stays false.
     */
    public OfferwallAdController(int placementId, AdLoadListener2 viewCallback, Context context) {
        this(placementId, -1, viewCallback, context);
    }

    public OfferwallAdController(int placementId, int sourceIndex, AdLoadListener2 viewCallback, Context context) {
        this.placementId = placementId;
        this.sourceIndex = sourceIndex;
        this.context = context;
        this.viewCallback = viewCallback;
        this.handler = new Handler(this);
        // Only a positive index enables the fill, and the configured source id at that index is
        // the single source handed to the native ad.
        if (sourceIndex > 0) {
            this.needsFill = true;
            List<String> sourceIds = new ArrayList<>(1);
            sourceIds.add(AdConfigManager.getInstance(context.getApplicationContext()).sourceIds.get(this.sourceIndex));
            this.duNativeAd = new DuNativeAd(context, this.sourceIndex, sourceIds, 1, "offerwall");
            this.duNativeAd.setMobulaAdListener(this.adListener);
        }
    }

    /**
     * Restarts from page 1 each time it is called, which is how the fragment's retry works, and
     * when a fill is wanted it re-arms the 10-second timeout after starting the native ad so the
     * timeout covers both loads.
     */
    public final void loadOfferwall() {
        this.isFirstRequest = true;
        this.viewCallback.onLoadingChanged(this.isFirstRequest);
        requestAds(1);
        if (this.needsFill) {
            this.nativeError = false;
            this.duNativeAd.load();
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 10000L);
        }
    }

    /**
     * Loads the given page, counting from 1, or replays ads the manager already holds; if a page
     * is already loading it only resets requestStartTime.
     */
    public final void requestAds(int page) {
        this.requestStartTime = System.currentTimeMillis();
        // Without a network the failure is reported a second later through message 2 as reason 1,
        // and isLoading is left as it was.
        if (!CommonUtils.isNetworkConnected(this.context.getApplicationContext())) {
            this.handler.sendEmptyMessageDelayed(2, 1000L);
            return;
        }
        if (!this.isLoading) {
            if (this.adsManager == null) {
                this.adsManager = new OfferwallAdsManager(this.placementId, this.context, this.adsListener);
            }
            OfferwallAdsManager manager = this.adsManager;
            // more pages remain while the next page index fits within the page count of the last response
            boolean hasMore = true;
            // Example: totalCount 45 and pageSize 20 give 45 / 20 = 2, plus 1 for the remainder,
            // so 3 pages; a last pageIndex of 3 makes 4 > 3, so there are no more pages. Before
            // any response, hasMore stays true.
            if (manager.response != null) {
                int total = manager.response.totalCount <= 0 ? 1 : manager.response.totalCount;
                int pageSize = manager.response.pageSize == 0 ? 1 : manager.response.pageSize;
                int pageCount = total / pageSize;
                if (total % pageSize != 0) {
                    pageCount++;
                }
                if (manager.response.pageIndex + 1 > pageCount) {
                    hasMore = false;
                }
            }
            // The end of the list is reported only for later pages; page 1 falls through to a
            // request.
            if (!hasMore && page > 1) {
                this.viewCallback.onNoMoreAds();
            } else if (!this.hasPendingAds || this.adsManager.getValidCount() <= 0) {
                this.viewCallback.onLoadingChanged(this.isFirstRequest);
                this.isLoading = true;
                this.requestType = page;
                // While the manager still waits on an earlier request, no new one is sent and the
                // timeout is not re-armed, but isLoading stays set so that pending response
                // finishes this load.
                if (!this.adsManager.isRequesting) {
                    this.adsError = false;
                    OfferwallAdsManager requestManager = this.adsManager;
                    // The manager's list is emptied before the new page is fetched, so a failed
                    // page leaves no old ads to replay.
                    requestManager.hasLoaded = false;
                    requestManager.ads.clear();
                    AdNetworkLoader loader = AdNetworkLoader.getInstance(requestManager.context.getApplicationContext());
                    int id = requestManager.placementId;
                    ResponseCallback<AdsResponse> responseCallback = requestManager.responseCallback;
                    loader.loadAds(id, "offerwall", page, AdNetworkLoader.TYPE_NATIVE, "native_", responseCallback, "normal", 20);
                    this.handler.removeMessages(1);
                    this.handler.sendEmptyMessageDelayed(1, 10000L);
                }
            } else {
                // Ads the manager already holds are delivered without a network request.
                deliverAds(this.adsManager.getValidAds());
            }
        }
    }

    /**
     * Reason codes passed here: 1 no network, 2 timeout, 3 fill ad failed after the list did, 4
     * list failed with no fill to fall back on.
     */
    private void reportFailure(int reason) {
        long elapsed = System.currentTimeMillis() - this.requestStartTime;
        this.viewCallback.onLoadResult(this.isFirstRequest, reason, elapsed);
    }

    private void deliverAds(List<NativeAd> list) {
        this.hasPendingAds = false;
        this.viewCallback.onAdsLoaded(list);
    }

    /**
     * Message 1 is the 10-second load timeout and message 2 the delayed no-network report;
     * returning false lets Handler.handleMessage run afterwards, which does nothing by default.
     */
    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 1) {
            reportFailure(2);
        } else if (message.what == 2) {
            reportFailure(1);
        }
        return false;
    }

    /**
     * Nulls the manager's listener first so results it has already posted to the main thread are
     * dropped, then unregisters its broadcast receiver, ignoring any exception from that.
     */
    public final void destroy() {
        if (this.adsManager != null) {
            OfferwallAdsManager offerwallAdsManager = this.adsManager;
            offerwallAdsManager.listener = null;
            offerwallAdsManager.ads.clear();
            try {
                LocalBroadcastManager.getInstance(offerwallAdsManager.context).unregisterReceiver(offerwallAdsManager.resultReceiver);
            } catch (Exception e) {
            }
        }
        if (this.duNativeAd != null) {
            this.duNativeAd.destroy();
        }
        this.handler.removeMessages(1);
    }

    // a loaded Facebook ad is handed over once, while a fill is still wanted
    private void appendFacebookAd(NativeAd ad) {
        // Clearing needsFill limits each controller to one fill ad, and removing message 1 stops
        // the pending timeout report.
        boolean isFacebook = ad != null && TextUtils.equals("fb", ad.getAdSource());
        if (isFacebook && this.needsFill) {
            this.needsFill = false;
            this.handler.removeMessages(1);
            List<NativeAd> list = new ArrayList<>();
            list.add(ad);
            this.viewCallback.onAdsAppended(list);
        }
    }

    private void notifyAdsReady() {
        long elapsed = System.currentTimeMillis() - this.requestStartTime;
        this.viewCallback.onAdsReady(this.isFirstRequest, elapsed);
    }
}
