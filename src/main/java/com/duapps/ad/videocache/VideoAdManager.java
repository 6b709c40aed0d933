/*
 * Process-wide coordinator that holds each slot's ad cache, each created ad source and each slot's
 * listener, and turns messages from sources into listener callbacks. Sources and caches post
 * VideoMessage objects to mainHandler, whose background thread runs handleMessage. Message 3
 * queues a newly cached ad, 256 reports availability, 1 and 2 mark a slot's ad as started and
 * finished, and 4 reports a load failure. A second thread behind responseHandler handles timeout
 * message 11 by calling onTimeout on each listed source. init must supply a context before
 * createChannels does anything, and registerListener must run before handleMessage delivers
 * anything for a slot.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.util.SparseArray;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 激励视频广告管理类
 */
public class VideoAdManager extends Observable implements Handler.Callback {
    private static VideoAdManager instance;
    public static final String TAG = "bd";
    //消息主线程
    final Handler mainHandler;
    //缓存池
    public final SparseArray<VideoAdCache> caches;
    //源广告列表 Map<key,BaseVideoChannel<VideoAd>>
    public Map<String, BaseVideoChannel<VideoAd>> channelAds;
    // handler call timeout
    public final Handler responseHandler;
    //上下文
    public Context context;
    //监听
    private SparseArray<AdResultListener> listeners;
    //是否已经开始
    public SparseArray<String> startedChannels;

    // 超时回调
    private Handler.Callback timeoutCallback = new Handler.Callback() {
        @Override
        public final boolean handleMessage(Message msg) {
            // 11: 加载超时
            if (msg.what == 11) {
                // Removes pending timeout messages carrying this same payload, so one delivery handles
                // the whole channel list in its payload. The payload must be a List<String> of channel
                // names.
                responseHandler.removeMessages(11, msg.obj);
                VideoMessage message = (VideoMessage) msg.obj;
                List<String> channels = (List<String>) message.payload;
                final int slotId = message.slotId;
                for (String channel : channels) {
                    final BaseVideoChannel<VideoAd> channelAc =
                            channelAds.get(VideoAdManager.channelKey(slotId, channel));
                    // Channels with no source created for this slot are skipped.
                    if (channelAc != null) {
                        channelAc.onTimeout();
                    }
                }
            }
            // Returning false lets Handler fall back to its own handleMessage, which does nothing
            // by default.
            return false;
        }
    };

    private VideoAdManager() {
        super();
        startedChannels = new SparseArray<String>();
        channelAds = new ConcurrentHashMap<String, BaseVideoChannel<VideoAd>>();
        listeners = new SparseArray<AdResultListener>();
        HandlerThread thread = new HandlerThread("vcMgr-m", Process.THREAD_PRIORITY_BACKGROUND);
        HandlerThread responseThread = new HandlerThread("vcMgr-r", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        responseThread.start();
        // Both loopers run on background-priority threads, so listener callbacks from
        // handleMessage arrive off the UI thread.
        mainHandler = new Handler(thread.getLooper(), this);
        caches = new SparseArray<VideoAdCache>();
        responseHandler = new Handler(responseThread.getLooper(), timeoutCallback);
    }

    public static VideoAdManager getInstance() {
        if (instance == null) { //1st check
            synchronized (VideoAdManager.class) {
                if (instance == null) { //2nd check
                    instance = new VideoAdManager();
                }
            }
        }
        return instance;
    }

    public final void init(Context context) {
        // Only the first context is kept, as its application context; later calls are ignored.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 增加监听
     * 
     * @param slotId slotId
     * @param listener listener
     */
    final void registerListener(int slotId, AdResultListener listener) {
        // A null listener is ignored, and a second listener for the same slot replaces the first.
        if (listener != null) {
            Logger.logDebug(TAG, slotId + " regis listener " + listener);
            listeners.put(slotId, listener);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        VideoMessage message = (VideoMessage) msg.obj;
        if (message == null) {
            return false;
        }
        String channelName = message.channelName;
        int slotId = message.slotId;
        VideoAdCache cache = getCache(slotId);
        Object payload = message.payload;
        AdResultListener listener = listeners.get(slotId);
        // Messages without a VideoMessage, or for a slot with no registered listener, are dropped,
        // including message 3, so ads arriving before registerListener are never queued.
        if (listener == null) {
            return false;
        }
        switch (what) {
            // While a slot's ad is started, from message 1 until message 2, availability and
            // failure notices are suppressed.
            case 256:
                // 有可用广告
                if (!hasStarted(slotId)) {
                    Logger.logDebug(TAG, slotId + "-> has ad invoke " + listener);
                    listener.onAdLoaded();
                }
                break;
            // Records which channel started; hasStarted only checks presence, so the stored name
            // is not read here.
            case 1:
                // 开始
                startedChannels.put(slotId, channelName);
                listener.onAdLoaded();
                break;
            case 4:
                // 加载失败
                if (!hasStarted(slotId)) {
                    // A failure is reported only when the slot's cache is empty, so one channel
                    // failing while another ad is cached stays silent; a payload that is not an
                    // AdError becomes NO_FILL.
                    boolean hasAd = cache.totalCount <= 0 ? false : true;
                    if (!hasAd) {
                        if (payload instanceof AdError) {
                            listener.onAdError((AdError) payload);
                        } else {
                            listener.onAdError(AdError.NO_FILL);
                        }
                    }
                }
                break;
            case 2:
                // 结束
                startedChannels.remove(slotId);
                // The payload must be an AdResult or null, or this cast throws; afterwards
                // removeInvalid prunes stale ads and may post 256 again, which now reaches the
                // listener because the slot is no longer started.
                AdResult result = (AdResult) payload;
                listener.onAdResult(result);
                Logger.printDebug("AD_END-sent： " + slotId + "，" + result);
                //清除当前缓存
                cache.removeInvalid();
                break;
            case 3:
                // 新广告已缓存
                VideoAd videoAd = (VideoAd) payload;
                if (videoAd != null && videoAd != null) {

                    String log = new StringBuilder().append(cache.slotId)
                            .append("-> new add arrive in VideoAdCache" + ", channel: " + videoAd.getChannel())
                            .toString();
                    Logger.logDebug(VideoAdCache.TAG, log);

                    String sourceName = videoAd.getChannel();

                    // The queue for the ad's own channel is created on first arrival; this
                    // check-then-put runs on the handler thread.
                    LinkedList<VideoAd> vads = cache.adsByChannel.get(sourceName);
                    if (vads == null) {
                        vads = new LinkedList<VideoAd>();
                        cache.adsByChannel.put(sourceName, vads);
                    }
                    vads.add(videoAd);
                    cache.totalCount++;
                    // Availability is posted only while totalCount is 1 or 2; for example, a third
                    // cached ad for the slot raises the count to 3 and posts nothing.
                    if (cache.totalCount <= 2) {
                        cache.notifyHasAd(videoAd.getChannel());
                    } else {
                        VideoSdkCore.onCacheDirFailure();
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 获取广告缓存
     * 
     * @param slotId slotId
     * @return 广告缓存
     */
    public final VideoAdCache getCache(int slotId) {
        // Creates a cache on first request for a slot, bound to mainHandler so its 256 notices
        // reach handleMessage.
        VideoAdCache cache = caches.get(slotId);
        if (cache == null) {
            cache = new VideoAdCache(slotId, mainHandler);
            caches.put(slotId, cache);
        }
        return cache;
    }

    private boolean hasStarted(int slotId) {
        return startedChannels.get(slotId) != null;
    }

    /**
     * LoadChnnels
     * 
     * @param slotId slotId
     * @param allChannelNames allChannelNames
     */
    final void loadChannels(int slotId, List<String> allChannelNames) {
        for (String channelName : allChannelNames) {
            // Only sources already created by createChannels are loaded, and the config is re-read
            // from VideoSdkCore for each source.
            BaseVideoChannel<VideoAd> channelAd = channelAds.get(channelKey(slotId, channelName));
            if (channelAd != null) {
                ChannelConfig channelConfig = ChannelConfig.load(slotId);
                channelAd.loadAd2(context, channelConfig);
            }
        }
    }

    /**
     * 创建广告源
     * 
     * @param slotId slotId
     * @param channelNames List<String>
     * 
     * @return long，if channelNames empty,return 0
     */
    final long createChannels(int slotId, List<String> channelNames) {
        // Returns 0 when init has not supplied a context or the list is null or empty.
        if (context == null || channelNames == null || channelNames.size() == 0 || channelAds == null) {
            return 0;
        }
        int count = 0;
        long startTime = 0;
        for (String channel : channelNames) {
            VideoSdkCore.onCacheDirFailure();
            String key = channelKey(slotId, channel);
            BaseVideoChannel<VideoAd> source = this.channelAds.get(key);
            // An existing source with the same slot and channel key is reused, keeping its retry
            // state.
            if (source == null) {
                source = ChannelFactory.createChannel(slotId, channel, context);
                if (source != null) {
                    channelAds.put(key, source);
                }
            }
            if (source != null) {
                // Sources get staggered start offsets of 0, 2000, 4000 ms in list order, and names
                // with no source are skipped; for example, [unity, foo, vungle] with foo unknown
                // gives unity 0 and vungle 2000, positions 0 and 1, and returns 4000.
                startTime += 2000;
                source.startTime = startTime - 2000;
                VideoSdkCore.onCacheDirFailure();
                source.position = count;
                count++;
            }

        }

        return startTime;
    }

    /**
     * channelKey
     * 
     * @param slotId slotId
     * @param channelName channelName
     * 
     * @return String
     */
    public static String channelKey(int slotId, String channelName) {
        // The key format is channel:slot, for example unity:5, and is used for channelAds lookups.
        return channelName + ":" + slotId;
    }

    /**
     * pollAd
     * 
     * @param slotId slotId
     * @param channels channels
     * 
     * @return VideoAd
     */
    public final VideoAd pollAd(int slotId, List<String> channels) {
        VideoAdCache cache = getCache(slotId);
        VideoAd ad = cache.pollAd(channels);
        return ad;
    }

    /**
     * peekAd
     * 
     * @param slotId slotId
     * @param channels channels
     * 
     * @return VideoAd
     */
    public final VideoAd peekAd(int slotId, List<String> channels) {
        VideoAdCache cache = getCache(slotId);
        return cache.peekAd(channels);
    }

    /**
     * clearInvalidAds
     * 
     * @param slotId slotId
     * @param channel channel
     * 
     */
    public final void clearInvalidAds(int slotId, String channel) {
        VideoAdCache cache = getCache(slotId);
        // When the channel's queue ends up empty, reportInvalidAd dispatches an event for it.
        boolean needReportInvalidAd = cache.clearInvalid(channel);
        if (needReportInvalidAd) {
            reportInvalidAd(slotId, channel);
        }
    }

    /**
     * reportInvalidAd
     * 
     * @param slotId slotId
     * @param channelName channelName
     * 
     */
    private static void reportInvalidAd(int slotId, String channelName) {
        // The event id is 241 plus the slot id, so distinct slots get distinct ids; the event
        // carries the channel name and the slot.
        EventBus.instance.dispatch(241 + slotId, channelName, slotId);
    }

    /**
     * 获取广告源已缓存的广告的数量
     * 
     * @param slotId slotId
     * @param channel channel
     * 
     * @return 广告源已缓存的广告的数量
     */
    public final int getCachedCount(int slotId, String channel) {
        VideoAdCache cache = getCache(slotId);
        // Reads the queue size without locking and does not use totalCount.
        LinkedList<VideoAd> videoAds = cache.adsByChannel.get(channel);
        if (videoAds == null || videoAds.isEmpty()) {
            return 0;
        } else {
            return videoAds.size();
        }
    }
}
