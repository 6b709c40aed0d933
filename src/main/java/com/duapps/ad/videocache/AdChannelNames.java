/*
 * Lists the channel names that ChannelFactory.filterSupported accepts as supported.
 */
package com.duapps.ad.videocache;

/**
 * 定义支持的视频广告源名称。
 */
public interface AdChannelNames {
    String[] channelNames = new String[]{ "vungle", "unity", "download", "facebook",
            "admobv","vungle","intowow","applovinvideo","ironsource"};
}
