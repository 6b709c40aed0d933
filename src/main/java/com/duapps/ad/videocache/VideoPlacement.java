/*
 * Ties one slot to the manager: builds its channel priority list, creates and loads its sources,
 * and offers poll and peek access to its cached ads. reload, which the constructor runs, reads the
 * slot's channel names from VideoSdkCore and keeps only supported ones; it falls back to download
 * alone when none remain. The call order matters, because createChannels needs the context from
 * init and handleMessage needs the registered listener before loads report back.
 */
package com.duapps.ad.videocache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 广告位管理
 */
public class VideoPlacement {
    public static final String TAG = "ay";
    //广告位
    public final int slotId;
    //上下文
    private final Context context;
    //原始广告源优先级管理,接收后台下发送的，可能有不支持的内容
    public final List<String> channelPriority = Collections.synchronizedList(new ArrayList<String>());
    //是否使用备选广告源
    public boolean usingFallback = false;
    //监听
    private final AdResultListener listener;

    public VideoPlacement(Context context, int slotId, AdResultListener adListener) {
        super();
        this.context = context;
        this.slotId = slotId;
        this.listener = adListener;
        reload();
    }

    /**
     * 重新加载广告位
     */
    public final void reload() {
        List<String> channels = VideoSdkCore.getSessionIds(slotId);
        // Clearing before addAll lets reload run again without stacking names from the previous
        // list.
        channelPriority.clear();
        //这里过滤原始广告源优先级管理
        channelPriority.addAll(ChannelFactory.filterSupported(channels));
        Logger.printDebug(slotId + " priority is -> " + channelPriority);
        //初始化广告
        VideoAdManager.getInstance().init(context);
        //没有支持的广告源时使用备选广告源
        if (channelPriority.size() > 0) {
            usingFallback = false;
        } else {
            channelPriority.add("download");
            usingFallback = true;
        }
        //创建广告源
        VideoAdManager.getInstance().createChannels(slotId, channelPriority);
        //注册监听
        VideoAdManager.getInstance().registerListener(slotId, listener);
        VideoAdManager.getInstance().loadChannels(slotId, channelPriority);
    }

    /**
     * 从队列取出第一个广告
     * 
     * @return 视频广告
     */
    public final VideoAd pollAd() {
        // Follows channelPriority order, so the first channel with a queued ad wins.
        return VideoAdManager.getInstance().pollAd(slotId, channelPriority);
    }

    /**
     * 从队列取出一个指定广告源的广告
     * 
     * @param channel 广告源
     * @return 视频广告
     */
    public final VideoAd pollAdFor(String channel) {
        // Restricts the priority walk to one channel; an unknown name simply returns null.
        return VideoAdManager.getInstance().pollAd(slotId, Arrays.asList(new String[]{ channel }));
    }

    /**
     * 查看队列中第一个可用的广告
     * 
     * @return 视频广告
     */
    public final VideoAd peekAd() {
        return VideoAdManager.getInstance().peekAd(slotId, channelPriority);
    }

    /**
     * 查看队列中一个指定广告源的广告
     *
     * @param channel 广告源
     * @return 视频广告
     */
    public final VideoAd peekAdFor(String channel) {
        return VideoAdManager.getInstance().peekAd(slotId, Arrays.asList(new String[]{ channel }));
    }
}
