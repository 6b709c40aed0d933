/*
 * Stores queued video ads for one slot, kept per channel name, along with a running totalCount.
 * VideoAdManager's handler adds ads and increments totalCount. pollAd and peekAd walk a caller's
 * priority list and use the first non-empty queue. removeInvalid and clearInvalid drop ads that
 * fail their checks, release them and decrement the count. notifyHasAd posts message 256 to the
 * same handler so the manager can tell the listener an ad is available.
 */
package com.duapps.ad.videocache;

import android.os.Handler;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告缓存
 */
public class VideoAdCache {
    /**
     * log tag
     */
    static final String TAG = "bb";
    //广告位
    final int slotId;
    //消息
    private final Handler handler;
    //总数
    int totalCount;
    //用于视频广告展示，广告都是从本缓存中取出
    final Map<String, LinkedList<VideoAd>> adsByChannel = new ConcurrentHashMap<String, LinkedList<VideoAd>>();

    public VideoAdCache(int slotId, Handler handler) {
        super();
        this.slotId = slotId;
        this.handler = handler;
    }

    final void notifyHasAd(String channelName) {
        // 256: 有可用广告
        handler.removeMessages(256);
        VideoMessage message = new VideoMessage(slotId, channelName, null);
        handler.obtainMessage(256, message).sendToTarget();
    }

    /**
     * 从缓存中获取一条广告
     */
    public final VideoAd pollAd(List<String> channels) {
        // Example: for channels [a, b], with a empty and b holding two ads, this returns b's
        // oldest ad and totalCount drops by one; the result is null when every listed queue is
        // empty or missing.
        synchronized (adsByChannel) {
            for (String channel : channels) {
                LinkedList<VideoAd> ads = adsByChannel.get(channel);
                if (ads != null && ads.size() > 0) {
                    totalCount--;
                    return ads.poll();
                }
            }
            return null;
        }
    }

    /**
     * 预览广告缓存
     */
    public final VideoAd peekAd(List<String> channels) {
        // Uses the same priority walk as pollAd but leaves the ad queued and totalCount unchanged,
        // and runs without the lock.
        for (String channel : channels) {
            LinkedList<VideoAd> ads = adsByChannel.get(channel);
            if (ads != null && ads.size() > 0) {
                return ads.peek();
            }
        }
        return null;
    }

    /**
     * 移除无效广告
     */
    public final boolean removeInvalid() {
        synchronized (adsByChannel) {
            for (Map.Entry<String, LinkedList<VideoAd>> entry : adsByChannel.entrySet()) {
                LinkedList<VideoAd> ads = entry.getValue();
                String channel = entry.getKey();
                if (ads != null && ads.size() > 0) {
                    Iterator<VideoAd> iterator = ads.iterator();
                    while (iterator.hasNext()) {
                        VideoAd videoAd = iterator.next();
                        // Uses isReady, which for BaseVideoAd subclasses is isValid; a null entry
                        // is removed and counted too.
                        if (videoAd == null || !videoAd.isReady()) {
                            iterator.remove();
                            if (videoAd != null) {
                                videoAd.release();
                            }
                            totalCount--;
                            String sb = new StringBuilder().append("videoAd removed for invalid,").append(" current:")
                                    .append(totalCount).toString();
                            Logger.logDebug(TAG, sb);
                        }
                    }
                    // Returns at the first channel still holding ads after pruning and posts 256
                    // for it, so entries later in the map's iteration order are not checked in
                    // that call; false means every queue ended up empty.
                    if (ads.size() > 0) { // 还有可用广告
                        notifyHasAd(channel);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    @Override
    public String toString() {

        String res = "VideoAdCache " + slotId + " : [";

        for (Map.Entry<String, LinkedList<VideoAd>> entry : adsByChannel.entrySet()) {
            res += entry.getKey();
            if (entry.getValue() == null) {
                res += " -> null";
            } else {
                res += " -> size:" + entry.getValue().size();
            }
            res += "\t";
        }
        res += " ,totalCount: " + totalCount;
        res += " ]";

        return res;
    }

    /**
     * 清除无效的广告
     * 
     * @return true表示当前队列中已无可用的缓存，可以开始重新拉取
     */
    final boolean clearInvalid(String channel) {
        // True means the channel has nothing left queued, either from the start or after pruning;
        // an exception is logged and reported as false. Unlike removeInvalid, this skips null
        // entries and checks isValid.
        try {
            LinkedList<VideoAd> ads = adsByChannel.get(channel);
            if (ads == null || ads.isEmpty()) {
                return true;
            }

            int size = 0;
            synchronized (adsByChannel) {
                Iterator<VideoAd> iterator = ads.iterator();
                while (iterator.hasNext()) {
                    VideoAd ad = iterator.next();
                    if (ad != null && !ad.isValid()) {
                        iterator.remove();
                        ad.release();
                        totalCount--;
                    }
                }
            }
            size = ads.size();
            if (size <= 0) {
                return true;
            }
        } catch (Exception e) {
            Logger.logError(TAG, slotId + "-> clear Invalid CacheAd:", e);
        }
        return false;
    }

}
