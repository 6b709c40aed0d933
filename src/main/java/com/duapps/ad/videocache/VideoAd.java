package com.duapps.ad.videocache;

import android.content.Context;

/**
 * 用于广告加载
 */
public interface VideoAd {
    /**
     * 广告源名称
     */
    String getChannel();

    /**
     * 是否准备播放
     * 
     * @return 是否准备
     */
    boolean isReady();

    /**
     * 是否有效
     * 
     * @return 是否有效
     */
    boolean isValid();

    /**
     * 播放
     * 
     * @param context 上下文
     * @param slotId 广告位
     */
    void play(Context context, int slotId);

    /**
     * 播放结束后销毁播放器
     * 
     * @return 是否销毁成功
     */
    boolean release();
}
