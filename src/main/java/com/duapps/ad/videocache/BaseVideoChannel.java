/*
 * Holds the shared state of one ad source for one slot, plus the helpers every source reuses.
 * Subclasses supply loading, delayed reloading, timeout handling and showing. Results reach
 * VideoAdManager through notifyListener, which wraps the slot, channel name and payload in a
 * VideoMessage and posts it to the manager's main handler. retry chooses the delay passed to the
 * subclass's scheduleLoad and counts attempts in retryCount.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;

/**
 * 广告源接口
 */
public abstract class BaseVideoChannel<T extends VideoAd> {
    //Context
    public final Context context;
    //广告位
    public final int slotId;
    //广告源名称
    private final String channelName;
    //超时的时间
    private final long timeoutMs;
    //广告源配置
    public ChannelConfig config = new ChannelConfig(-1);
    //开始时间
    public long startTime;
    //重试次数
    public int retryCount;
    //在列表中的位置
    public int position;
    //广告源是否正在加载
    public boolean loading = false;
    //广告源是否加载完成
    protected boolean loaded = false;

    public BaseVideoChannel(Context context, int slotId, String channelName) {
        // Keeps the application context so the source does not hold on to a shorter-lived context.
        this.context = context.getApplicationContext();
        this.slotId = slotId;
        this.timeoutMs = 2000l;
        this.channelName = channelName;
    }

    /**
     * 发送通知
     */
    public final void notifyListener(int what, Object payload) {
        Handler handler = VideoAdManager.getInstance().mainHandler;
        if (handler == null) {
            return;
        }
        // 数据类型转换
        VideoMessage message = new VideoMessage(this.slotId, this.channelName, payload);
        handler.obtainMessage(what, message).sendToTarget();
    }

    /**
     * 重试
     */
    public final void retry() {
        // check parameter for first 3 request
        if (retryCount < getMaxRetries()) {
            // With the default of three retries, the first three failures reload after 20 s each;
            // every later one waits 20 minutes and retryCount stops growing.
            scheduleLoad(20 * 1000L); //时间跨度
            retryCount++;
        } else {
            scheduleLoad(20 * 60 * 1000L); //时间跨度
        }
    }

    /**
     * 广告源是否加载完成
     *
     * @return 是否加载完成
     */
    public final boolean isLoaded() {
        return loaded;
    }

    /**
     * @return 最大重试次数
     */
    public int getMaxRetries() {
        // Subclasses may override this to change how many 20-second retries retry allows before
        // switching to the long delay.
        return 3;
    }

    /**
     * 加载
     */
    public abstract void load();

    /**
     * 再次加载
     * @param delayTime 延迟时间
     */
    protected abstract void scheduleLoad(long delayTime);

    /**
     * 加载广告源
     */
    public abstract void loadAd2(Context ac, ChannelConfig channelConfig);

    /**
     * 超时回调
     */
    public abstract void onTimeout();

    /**
     * 显示广告
     */
    public abstract void show();
}
