/*
 * Keeps one slot's supply of downloadable video ads: it requests native ads, keeps those with a
 * video controller, finds or downloads each video file, and passes every ready ad to the listener
 * as a DownloadedVideoAd. Refreshes (message 10) and ready checks (message 152) run on a private
 * HandlerThread; a loaded batch fills cacheList, checkReadyAds splits it into ready ads and
 * needDownloadQueue, and downloadNext drains that queue one download at a time. EventBus events
 * offset by the slot number update holder state and forward stats, while events 8 and 9 resume
 * waiting downloads or refreshes.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.duapps.ad.AdError;
import com.duapps.ad.entity.strategy.NativeAd;
import com.duapps.ad.list.AdListArrivalListener;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.videocache.NativeAdHolder.AdType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONStringer;

public class VideoAdLoader extends BaseVideoChannel<VideoAd> implements Handler.Callback, EventBus.EventListener {
    private static final String TAG = "bn";
    /**
     * Receives the answer to a refresh started in handleMessage; both callbacks clear refreshing
     * first, since while it is set every message 10 is dropped.
     */
    private AdListArrivalListener arrivalListener = new AdListArrivalListener() {
            @Override
            public final void onAdLoaded(List<NativeAd> list) {
                refreshing = false;
                if (list != null && list.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(slotId);
                    stringBuilder.append("->onAdLoaded: count -> ");
                    stringBuilder.append(list.size());
                    List filterAds = filterAds(list);
                    int size = filterAds.size();
                    // At most 10 holders are kept: 14 filtered ads keep the first 10, 4 keep all
                    // 4. An empty filtered list counts as a failed load.
                    int i = 10 > size ? size : 10;
                    if (size <= 0) {
                        noAdsLoaded(null);
                        return;
                    }
                    // The batch replaces cacheList and resets startedCount, failedCount and
                    // noAdsRetryCount, because remainCount in the "RVS" handler compares these
                    // counts with the current cacheList size. itemsByKey and the ChannelRegistry
                    // map are added to, not cleared; their entries leave on an "RAD" event.
                    synchronized (cacheList) {
                        cacheList.clear();
                        startedCount = 0;
                        failedCount = 0;
                        noAdsRetryCount = 0;
                        int i2 = 0;
                        while (i2 < i) {
                            NativeAdHolder nativeAdHolder = (NativeAdHolder) filterAds.get(i2);
                            itemsByKey.put(nativeAdHolder.getCacheKey(), nativeAdHolder);
                            ChannelRegistry.getInstance().channels.put(nativeAdHolder.getCacheKey(), nativeAdHolder);
                            cacheList.add(nativeAdHolder);
                            i2++;
                        }
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(slotId);
                        stringBuilder2.append("->store data into cache list -- list.size = ");
                        stringBuilder2.append(cacheList.size());
                        VideoSdkCore.onCacheDirFailure();
                    }
                    // A pending refresh is cancelled because a batch just arrived, and message 152
                    // makes checkReadyAds run on the handler thread.
                    handler.removeMessages(10);
                    handler.sendEmptyMessage(152);
                    return;
                }
                noAdsLoaded(null);
            }

            @Override
            public final void onAdError(AdError adError) {
                refreshing = false;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(slotId);
                stringBuilder.append("->");
                stringBuilder.append(String.valueOf(adError.getErrorCode()));
                stringBuilder.append(" ---> ad load error:");
                stringBuilder.append(adError.getErrorMessage());
                Log.w("AD_LOAD_ERROR", stringBuilder.toString());
                // Error and empty results share one retry path, so both count against
                // noAdsRetryCount.
                noAdsLoaded(adError);
            }
        };
    /**
     * Counts refreshes requested after failed downloads left at most one cached ad; a completed
     * download resets it to 0.
     */
    private int downloadErrorRetryCount;
    /**
     * The holder whose download is running; while it is non-null downloadNext starts nothing, and
     * the "RVS" handler uses it to tell whether more ads are on the way.
     */
    private NativeAdHolder downloadingItem;
    /**
     * Bound to the loader's own HandlerThread, so message 10 (refresh) and 152 (ready check) are
     * handled one at a time off the caller's thread.
     */
    private final Handler handler;
    /**
     * Cache key to stored holder, so events that carry a holder can update the stored one's state;
     * entries are added per batch and removed on "RAD".
     */
    private final Map<String, NativeAdHolder> itemsByKey = new ConcurrentHashMap<>();
    /**
     * The current batch of at most 10 holders. It is a synchronized list, so iteration is done
     * inside synchronized(cacheList).
     */
    private final List<NativeAdHolder> cacheList = Collections.synchronizedList(new LinkedList<>());
    /**
     * Set when a download waits for the config-update event 9 because the config is the default
     * one.
     */
    private boolean configPending = false;
    /**
     * Holders with no cached video yet, filled by checkReadyAds and taken from the head by
     * downloadNext.
     */
    private final List<NativeAdHolder> needDownloadQueue = Collections.synchronizedList(new LinkedList<>());
    /**
     * Failed or empty loads in a row; reset when a non-empty batch arrives.
     */
    private int noAdsRetryCount = 0;
    private boolean refreshing;
    /**
     * Holders of the current batch that started playing or finally failed; both counts are reset
     * with each new batch.
     */
    private int startedCount = 0;
    private int failedCount = 0;
    /**
     * Set while a download waits for "CW_AVAILABLE", and waitingForRefreshNetwork while a refresh
     * waits for "CN_AVAILABLE"; onEvent acts only when the matching flag is set and clears it, so
     * one event resumes the wait once.
     */
    private boolean waitingForNetwork = false;
    private boolean waitingForRefreshNetwork = false;


    public VideoAdLoader(Context context, int i) {
        super(context, i, "download");
        // Each loader owns a thread named "dlVideo:" plus the slot number; its looper drives
        // handleMessage.
        HandlerThread handlerThread = new HandlerThread("dlVideo:" + String.valueOf(i));
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper(), this);
    }

    @Override
    public final void loadAd2(Context context, ChannelConfig channelConfig) {
        if (channelConfig != null) {
            this.config = channelConfig;
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.slotId);
            stringBuilder.append("-> isEmpty ->");
            stringBuilder.append(channelConfig.defaultConfig);
            stringBuilder.append("-> isOnlyWifi ->");
            stringBuilder.append(channelConfig.requiresConnectEvidence("download"));
        }
        // Only the first call with no refresh running registers the listeners and schedules the
        // "init" refresh; loaded limits later calls to storing a non-null config.
        if (!this.loaded && !this.refreshing) {
            scheduleRefresh(0, "init");
            // The three ids are base values plus slotId; onEvent subtracts slotId again to pick
            // the case, e.g. slot 2 registers 243 for base 241.
            EventBus.instance.addListener(65281 + this.slotId, this);
            EventBus.instance.addListener(1048563 + this.slotId, this);
            EventBus.instance.addListener(241 + this.slotId, this);
            this.loaded = true;
        }
    }

    @Override
    public final void load() {
    }

    @Override
    public final void scheduleLoad(long j) {
    }

    @Override
    public final void show() {
    }

    @Override
    public final void onTimeout() {
    }

    /**
     * Always returns false. Events 8 and 9 are matched directly; every other id is reduced by
     * slotId to one of the three registered bases.
     */
    @Override
    public final boolean onEvent(int i, String str, Object obj) {
        switch (i) {
            case 8:
                if ("CW_AVAILABLE".equals(str)) {
                    if (this.waitingForNetwork) {
                        this.waitingForNetwork = false;
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append(this.slotId);
                        stringBuilder.append("->network satisfy msg key is ");
                        stringBuilder.append(str);
                        stringBuilder.append(" start to download Next");
                        downloadNext();
                    }
                } else if ("CN_AVAILABLE".equals(str) && this.waitingForRefreshNetwork) {
                    this.waitingForRefreshNetwork = false;
                    StringBuilder stringBuilder2 = new StringBuilder();
                    stringBuilder2.append(this.slotId);
                    stringBuilder2.append("->network satisfy msg key is ");
                    stringBuilder2.append(str);
                    stringBuilder2.append(" start to triggerRequestAd");
                    scheduleRefresh(0, "network coming");
                }
                return false;
            case 9:
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append(this.slotId);
                stringBuilder3.append("->video config update ");
                // Only a download held back by a default config resumes; without configPending the
                // update is ignored.
                if (this.configPending) {
                    this.configPending = false;
                    downloadNext();
                }
                return false;
            default:
                switch (i - this.slotId) {
                    case 241:
                        if ("download".equals(str)) {
                            // For base 241 the payload is a slot number; a matching "download"
                            // event schedules a refresh 1000 ms later.
                            if (((Integer) obj).intValue() != this.slotId) {
                                return false;
                            }
                            scheduleRefresh(1000, this.slotId + "->cache empty , trigger next");
                            break;
                        }
                        return false;
                    case 65281:
                        NativeAdHolder nativeAdHolder = (NativeAdHolder) obj;
                        // Base 65281 carries playback events for one holder, and holders of
                        // another slot are ignored; "RAC" notifies the listener with code 1 and
                        // "RAD" with code 2.
                        if (nativeAdHolder.position != this.slotId) {
                            return false;
                        }
                        if ("RAC".equals(str)) {
                            notifyListener(1, null);
                        }
                        if ("RVS".equals(str)) {
                            // On a start ("RVS"), fewer than 3 cached ads for this slot starts
                            // another download first.
                            int cachedCount = VideoAdManager.getInstance().getCachedCount(this.slotId, "download");
                            if (cachedCount < 3) {
                                StringBuilder stringBuilder4 = new StringBuilder();
                                stringBuilder4.append(this.slotId);
                                stringBuilder4.append("->ready size less than 3, download next");
                                downloadNext();
                            }
                            NativeAdHolder nativeAdHolder2 = this.itemsByKey.get(nativeAdHolder.getCacheKey());
                            if (nativeAdHolder2 != null) {
                                nativeAdHolder2.adType = AdType.STARTED;
                            }
                            this.startedCount++;
                            // Holders neither started nor failed. Example: 5 in cacheList, 3
                            // started and 2 failed gives 0, so a refresh starts at once; a refresh
                            // also starts when nothing is cached and nothing is downloading.
                            int remainCount = this.cacheList.size() - this.startedCount - this.failedCount;
                            if ((cachedCount <= 0 && this.downloadingItem == null) || remainCount <= 0) {
                                StringBuilder stringBuilder5 = new StringBuilder();
                                stringBuilder5.append(this.slotId);
                                stringBuilder5.append("->triggerRequestAd by start event, remain count->");
                                stringBuilder5.append(remainCount);
                                stringBuilder5.append(",readyCount->");
                                stringBuilder5.append(cachedCount);
                                stringBuilder5.append(",downloading:");
                                stringBuilder5.append(this.downloadingItem != null);
                                scheduleRefresh(0, stringBuilder5.toString());
                            }
                        }
                        if ("RVE".equals(str)) {
                            NativeAdHolder nativeAdHolder2 = this.itemsByKey.get(nativeAdHolder.getCacheKey());
                            if (nativeAdHolder2 != null) {
                                nativeAdHolder2.adType = AdType.ENDED;
                            }
                        }
                        if ("RVC".equals(str)) {
                            NativeAdHolder nativeAdHolder2 = this.itemsByKey.get(nativeAdHolder.getCacheKey());
                            if (nativeAdHolder2 != null) {
                                nativeAdHolder2.clicked = true;
                            }
                            if (VideoSdkCore.callback != null) {
                                VideoSdkCore.callback.onClick(this.slotId, "download");
                            }
                        }
                        if ("RAD".equals(str)) {
                            String cacheKey = nativeAdHolder.getCacheKey();
                            NativeAdHolder nativeAdHolder2 = this.itemsByKey.get(cacheKey);
                            if (nativeAdHolder2 != null) {
                                this.itemsByKey.remove(cacheKey);
                                ChannelRegistry.getInstance().channels.remove(cacheKey);
                            }
                            // The result reports whether the stored holder reached ENDED and was
                            // clicked; if it was already removed, both are false.
                            notifyListener(2, new AdResult(nativeAdHolder2 != null && nativeAdHolder2.adType == AdType.ENDED, nativeAdHolder2 != null && nativeAdHolder2.clicked));
                        }
                        break;
                    case 1048563:
                        // Base 1048563 carries stat events whose payload holder must belong to
                        // this slot; each is forwarded through reportEvent with code 1 for "RVS",
                        // 2 for "RVE", 3 for "RVCC" and 4 for "RVR".
                        if (obj != null) {
                            EventBus.EventParams eventParams = (EventBus.EventParams) obj;
                            if (eventParams.payload != null) {
                                NativeAdHolder nativeAdHolder3 = (NativeAdHolder) eventParams.payload;
                                if (nativeAdHolder3.position != this.slotId) {
                                    return false;
                                }
                                "RAC".equals(str);
                                if ("RVS".equals(str)) {
                                    reportEvent(1, nativeAdHolder3, eventParams.enabled, eventParams.repeatable);
                                }
                                if ("PKP".equals(str)) {
                                    StringBuilder stringBuilder7 = new StringBuilder();
                                    stringBuilder7.append(this.slotId);
                                    stringBuilder7.append("->kep point data:");
                                    stringBuilder7.append(eventParams.ratio);
                                    stringBuilder7.append(",");
                                    stringBuilder7.append(eventParams.priority);
                                    stringBuilder7.append(",");
                                    stringBuilder7.append(eventParams.code);
                                    VideoSdkCore.onCacheDirFailure();
                                    // The ratio is rounded in quarters: 0.25 gives 1 and code 100,
                                    // 0.5 gives 2 and code 101, and any other result, e.g. 0.75
                                    // giving 3, maps to 102.
                                    i = Math.round(eventParams.ratio / 0.25f);
                                    reportEvent(i == 1 ? 100 : i == 2 ? 101 : 102, nativeAdHolder3, eventParams.enabled, eventParams.repeatable);
                                }
                                if ("RVE".equals(str)) {
                                    reportEvent(2, nativeAdHolder3, eventParams.enabled, eventParams.repeatable);
                                }
                                if ("RVCC".equals(str)) {
                                    reportEvent(3, nativeAdHolder3, eventParams.enabled, eventParams.repeatable);
                                }
                                if ("RVR".equals(str)) {
                                    reportEvent(4, nativeAdHolder3, eventParams.enabled, eventParams.repeatable);
                                    break;
                                }
                            }
                        }
                        break;
                }
                return false;
        }
    }

    private void reportEvent(int i, NativeAdHolder nativeAdHolder, boolean enabled, boolean repeatable) {
        // The two flags are sent as 1 or 0.
        StatsReporter.reportDownloadEvent(this.context, this.slotId, i, nativeAdHolder.sessionKey, nativeAdHolder.adId, enabled ? 1 : 0, repeatable ? 1 : 0);
    }

    @Override
    public boolean handleMessage(Message message) {
        int i = message.what;
        if (i != 10) {
            if (i == 152) {
                this.handler.removeMessages(152);
                checkReadyAds();
            }
        } else {
            // Removing queued 10 messages folds several scheduled refreshes into this one; a
            // refresh already running drops it entirely.
            this.handler.removeMessages(10);
            if (this.refreshing) {
                return false;
            }
            // Without a connection the refresh is retried in 30000 ms and also on a "CN_AVAILABLE"
            // event, whichever comes first; a refresh started by the event removes the pending
            // timed one when it is handled.
            if (PermissionUtils.isNetworkConnected(this.context)) {
                String str = (String) message.obj;
                Context context = this.context;
                this.refreshing = true;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(this.slotId);
                stringBuilder.append("-> start to refresh , reason is :");
                stringBuilder.append(str);
                VideoSdkCore.loadNativeAds(context, this.slotId, this.arrivalListener);
            } else {
                this.handler.sendEmptyMessageDelayed(10, 30000);
                this.waitingForRefreshNetwork = true;
                EventBus.instance.addListener(8, this);
            }
        }
        return false;
    }

    /**
     * Only PENDING holders are examined, so holders already ready, downloading, started or failed
     * are not queued again. Example: 5 pending with 2 videos already cached makes 2 ready ads and
     * queues 3, and since 2 <= 3 downloadNext is called.
     */
    private void checkReadyAds() {
        if (this.cacheList != null && this.cacheList.size() > 0) {
            int readyAdSize = 0;
            synchronized (this.cacheList) {
                for (NativeAdHolder nativeAdHolder : this.cacheList) {
                    if (nativeAdHolder.adType == AdType.PENDING) {
                        // The cached key is looked up by sessionToken, the same value downloadAd
                        // downloads.
                        String str = DownloadManager.getInstance().getCachedKey(nativeAdHolder.sessionToken);
                        if (TextUtils.isEmpty(str)) {
                            this.needDownloadQueue.add(nativeAdHolder);
                        } else {
                            nativeAdHolder.extra = str;
                            nativeAdHolder.adType = AdType.READY;
                            notifyAdReady(nativeAdHolder);
                            readyAdSize++;
                        }
                    }
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.slotId);
            stringBuilder.append("->readyAdSize:");
            stringBuilder.append(readyAdSize);
            stringBuilder.append(",needDownloadAdSize:");
            stringBuilder.append(this.needDownloadQueue.size());
            VideoSdkCore.onCacheDirFailure();
            if (readyAdSize <= 3) {
                downloadNext();
            }
        }
    }

    private void scheduleRefresh(long j, String str) {
        // The reason string rides in message.obj and is read back only to build a status string
        // when the refresh runs.
        this.handler.sendMessageDelayed(this.handler.obtainMessage(10, str), j);
    }

    private void notifyAdReady(NativeAdHolder nativeAdHolder) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.slotId);
        stringBuilder.append("->onAdReady: video res -> ");
        stringBuilder.append(nativeAdHolder.extra);
        VideoSdkCore.onCacheDirFailure();
        // Listener code 3 hands over a new DownloadedVideoAd wrapping the holder for this slot.
        notifyListener(3, new DownloadedVideoAd(nativeAdHolder, this.slotId));
    }

    /**
     * Checks run in order: empty queue, unsatisfied network, running download, so a network wait
     * is registered even while a download is in progress. A default config waits for event 9
     * rather than a network event.
     */
    private boolean downloadNext() {
        if (this.needDownloadQueue.size() <= 0) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.slotId);
            stringBuilder.append("trigger downloadNext but no ad in ad queue");
            return false;
        } else if (!isNetworkSatisfied()) {
            if (this.config.defaultConfig) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append(this.slotId);
                stringBuilder2.append("->network not satisfy --> config empty");
                EventBus.instance.addListener(9, this);
                this.configPending = true;
                return false;
            }
            StringBuilder stringBuilder3 = new StringBuilder();
            stringBuilder3.append(this.slotId);
            stringBuilder3.append("->network not satisfy wait for network");
            EventBus.instance.addListener(8, this);
            this.waitingForNetwork = true;
            return true;
        } else if (this.downloadingItem != null) {
            StringBuilder stringBuilder4 = new StringBuilder();
            stringBuilder4.append(this.slotId);
            stringBuilder4.append("already downloading");
            return false;
        } else {
            // Holders leave in the order checkReadyAds queued them.
            NativeAdHolder nativeAdHolder = this.needDownloadQueue.remove(0);
            downloadAd(nativeAdHolder);
            return true;
        }
    }

    private void downloadAd(final NativeAdHolder nativeAdHolder) {
        // A null holder is ignored and leaves downloadingItem unchanged.
        if (nativeAdHolder != null) {
            this.downloadingItem = nativeAdHolder;
            nativeAdHolder.adType = AdType.DOWNLOADING;
            // Start time on the uptime clock, giving the tsi duration in the completion report.
            final long elapsedRealtime = SystemClock.elapsedRealtime();
            DownloadManager.getInstance().download(nativeAdHolder.sessionToken, new DownloadManager.DownloadListener() {
                @Override
                public final void onProgress(int i) {
                    // Only progress values divisible by 20 are logged, e.g. 0, 20, 40.
                    if (i % 20 == 0) {
                        StringBuilder stringBuilder = new StringBuilder("cache res downloading progress: ");
                        stringBuilder.append(String.valueOf(i));
                        Logger.printDebug(stringBuilder.toString());
                    }
                }

                @Override
                public final void onComplete(String str, int i, boolean cached) {
                    // Completion frees the download slot and resets the error retry count; the
                    // next queued item is started elsewhere, by a start event, a new batch, or a
                    // waiting network or config event.
                    downloadingItem = null;
                    downloadErrorRetryCount = 0;
                    nativeAdHolder.extra = str;
                    nativeAdHolder.adType = AdType.READY;
                    notifyAdReady(nativeAdHolder);
                    long tsi = SystemClock.elapsedRealtime() - elapsedRealtime;
                    // The "vde" report is sent only when the file was not already cached; len
                    // carries the int passed with the completion and ts the wall-clock time.
                    if (!cached) {
                        String logId = nativeAdHolder.sessionKey;
                        long adId = nativeAdHolder.adId;
                        try {
                            String report = new JSONStringer().object().key("key").value("vde").key("id").value(adId).key("logid").value(logId).key("tsi").value(tsi).key("len").value(i).key("ts").value(System.currentTimeMillis()).endObject().toString();
                            StatsReporter.reportRaw(VideoSdkCore.appContext, report);
                        } catch (JSONException e) {
                            // the download report is skipped if it cannot be built
                        }
                    }
                }

                @Override
                public final void onError(Object obj) {
                    // Cleared before any retry, so downloadNext below is not blocked by this item.
                    downloadingItem = null;
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(slotId);
                    stringBuilder.append("->download error : ");
                    stringBuilder.append(obj);
                    VideoSdkCore.onCacheDirFailure();
                    String str;
                    StringBuilder stringBuilder2;
                    // the first failure of an item retries it once
                    if (nativeAdHolder.imageHeight <= 0) {
                        // imageHeight serves as this holder's failure count, so a second failure
                        // reaches the branch below.
                        nativeAdHolder.imageHeight++;
                        downloadOrWait(nativeAdHolder);
                    } else {
                        failedCount++;
                        nativeAdHolder.adType = AdType.FAILED;
                        // With nothing left to download and at most one cached ad, a refresh is
                        // scheduled 3000 ms later while downloadErrorRetryCount is below 10. The
                        // count rises either way, so from 9 one more refresh is scheduled and the
                        // count reaches 10, after which none are until a completed download resets
                        // it.
                        if (needDownloadQueue.size() <= 0) {
                            int cachedCount = VideoAdManager.getInstance().getCachedCount(slotId, "download");
                            str = TAG;
                            stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(slotId);
                            stringBuilder2.append("->readyAdCount is :");
                            stringBuilder2.append(cachedCount);
                            stringBuilder2.append("，downloadErrorRetryCount is ");
                            stringBuilder2.append(downloadErrorRetryCount);
                            VideoSdkCore.onCacheDirFailure();
                            if (cachedCount <= 1) {
                                if (downloadErrorRetryCount < 10) {
                                    scheduleRefresh(3000, "onError, downloadErrorRetryCount :" + downloadErrorRetryCount + ",readyAdCount :" + cachedCount);
                                }
                                downloadErrorRetryCount++;
                            }
                        } else {
                            str = TAG;
                            stringBuilder2 = new StringBuilder();
                            stringBuilder2.append(slotId);
                            stringBuilder2.append("->error happens again, trigger downloadNext");
                            VideoSdkCore.onCacheDirFailure();
                            // Otherwise the next queued holder is tried.
                            downloadNext();
                        }
                    }
                    // Runtime exceptions are also written to the debug log with their message.
                    if (obj instanceof RuntimeException) {
                        RuntimeException runtimeException = (RuntimeException) obj;
                        str = "cache download error: ";
                        stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(runtimeException);
                        stringBuilder2.append("\n");
                        stringBuilder2.append(runtimeException.getMessage());
                        Logger.printDebug(str + stringBuilder2.toString());
                    }
                }
            });
        }
    }

    /**
     * Each call that finds a connection reloads this.config from ChannelConfig, so callers' later
     * defaultConfig checks see the fresh config; without a connection the stored config stays.
     */
    private boolean isNetworkSatisfied() {
        if (!PermissionUtils.isNetworkConnected(this.context)) {
            return false;
        }
        this.config = ChannelConfig.load(this.slotId);
        if (this.config.requiresConnectEvidence("download")) {
            // When the config asks for it, only network type 1 counts as satisfied.
            return PermissionUtils.getNetworkType(this.context) == 1;
        } else {
            return true;
        }
    }

    /**
     * Example with getMaxRetries() returning 3: counts 0 to 3 each schedule a retry in 20000 ms,
     * so the fifth failure in a row notifies code 4 instead.
     */
    private void noAdsLoaded(AdError adError) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.slotId);
        stringBuilder.append("->noAdsLoaded will retry......");
        String errorMessage = adError != null ? adError.getErrorMessage() : "adError null";
        stringBuilder.append(errorMessage);
        VideoSdkCore.onCacheDirFailure();
        if (this.noAdsRetryCount <= getMaxRetries()) {
            scheduleRefresh(20000, "--> noAdsLoaded");
            this.noAdsRetryCount++;
        } else if (adError != null) {
            notifyListener(4, adError);
        } else {
            // An empty or fully filtered result has no AdError, so a 1001 error is built for the
            // listener.
            notifyListener(4, new AdError(1001, this.slotId + "->No video ad available, please check your config."));
        }
    }

    /**
     * Keeps input order and wraps each ad that has a video controller in a holder for this slot.
     */
    private List filterAds(List list) {
        List arrayList = new ArrayList();
        for (NativeAd nativeAd : (List<NativeAd>) list) {
            if (nativeAd.getVideoController() != null) {
                arrayList.add(new NativeAdHolder(nativeAd, this.slotId));
            }
        }
        return arrayList;
    }

    /**
     * Retry path used by onError: unlike downloadNext it takes the given holder directly and skips
     * the queue and busy checks, with the same waits when the network is not satisfied.
     */
    private void downloadOrWait(NativeAdHolder nativeAdHolder) {
        if (isNetworkSatisfied()) {
            downloadAd(nativeAdHolder);
        } else if (this.config.defaultConfig) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(this.slotId);
            stringBuilder.append("->network not satisfy --> config empty");
            EventBus.instance.addListener(9, this);
            this.configPending = true;
        } else {
            StringBuilder stringBuilder2 = new StringBuilder();
            stringBuilder2.append(this.slotId);
            stringBuilder2.append("->network not satisfy wait for network");
            EventBus.instance.addListener(8, this);
            this.waitingForNetwork = true;
        }
    }
}
