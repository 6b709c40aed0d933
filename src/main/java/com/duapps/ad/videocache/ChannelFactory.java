/*
 * Maps a channel name to a concrete ad source for a slot, and filters configured channel lists
 * down to known names. Each third-party source is built only when PermissionUtils.isClassAvailable
 * reports the listener or entry class of that source's SDK. Otherwise the result is null and a
 * warning is logged; download needs no such check. Callers such as VideoAdManager.createChannels
 * must therefore handle a null result.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 激励视频广告渠道类
 */
public class ChannelFactory {

    private static final String TAG = "be";

    /**
     * @param channel channel
     * @return a channel
     */
    public static BaseVideoChannel<VideoAd> createChannel(int slotId, String channel, Context context) {
        // Stays null for unknown names and for sources whose class check fails.
        BaseVideoChannel<VideoAd> baseChannel = null;
        // Names match exactly and case-sensitively; download is also the fallback channel
        // VideoPlacement adds when no configured channel survives filtering.
        if ("download".equals(channel)) {
            baseChannel = new VideoAdLoader(context, slotId);
        } else if ("facebook".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.facebook.ads.RewardedVideoAdListener")) {
                baseChannel = new FacebookRewardAdapter(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "Facebook rewarded video ad class not found");
            }
        } else if ("admobv".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.google.android.gms.ads.reward.RewardedVideoAd")) {
                baseChannel = new AdmobVideoProvider(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "AdMob rewarded video ad class not found");
            }
        } else if ("unity".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.unity3d.ads.IUnityAdsListener")) {
                baseChannel = new UnityAdapter(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "Unity rewarded video ad class not found");
            }
        } else if ("vungle".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.vungle.publisher.VungleAdEventListener")) {
                baseChannel = new VungleAdapter(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "Vungle rewarded video ad class not found");
            }
        } else if ("intowow".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.intowow.sdk.RewardedVideoAd")) {
                baseChannel = new IntowowRewardAdapter(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "Intowow rewarded video ad class not found");
            }
        } else if ("ironsource".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.ironsource.mediationsdk.sdk.RewardedVideoListener")) {
                baseChannel = new IronSourceAdapter(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "IronSource rewarded video ad class not found");
            }
        } else if ("applovinvideo".equals(channel)) {
            if (PermissionUtils.isClassAvailable("com.applovin.sdk.AppLovinSdk")) {
                baseChannel = new AppLovinVideoProvider(context, slotId);
            } else {
                Log.w("AD_CHANNEL_ERROR", "Applovin rewarded video ad class not found");
            }
        } else {
            VideoSdkCore.onCacheDirFailure();
        }
        return baseChannel;
    }

    /**
     * Keeps input order and duplicates and drops any name not in AdChannelNames.channelNames; for
     * example [unity, foo, unity] becomes [unity, unity]. The capacity is only a starting size, so
     * longer inputs still fit.
     */
    static List<String> filterSupported(List<String> channels) {
        List<String> res = new ArrayList<String>(AdChannelNames.channelNames.length);
        List<String> supportChannels = Arrays.asList(AdChannelNames.channelNames);
        for (int i = 0; i < channels.size(); i++) {
            String channel = channels.get(i);
            if (supportChannels.contains(channel)) {// 支持的渠道
                res.add(channel);
            }
        }
        return res;
    }
}
