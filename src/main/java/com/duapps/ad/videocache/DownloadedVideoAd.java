/*
 * Wraps one downloaded ad holder as a playable video ad: it counts as valid only while the daily
 * cap allows loading, the holder is READY and its cached video file is larger than 50000 bytes,
 * and playing it opens VideoFullScreenActivity keyed by the holder's cache key.
 */
package com.duapps.ad.videocache;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.duapps.ad.video.VideoFullScreenActivity;
import com.duapps.ad.videocache.NativeAdHolder.AdType;

import java.io.File;

public class DownloadedVideoAd extends BaseVideoAd {
    private static final String TAG = "bm";
    private NativeAdHolder item;
    private final int slot;

    public DownloadedVideoAd(NativeAdHolder item, int slot) {
        this.item = item;
        this.slot = slot;
    }

    @Override
    public final boolean isValid() {
        if (!CacheLimiter.allowLoad(VideoSdkCore.getContext())) {
            return false;
        }
        if (this.item == null || this.item.adType != AdType.READY) {
            return false;
        }
        // item.extra holds the cache key set when the holder became READY; a missing file, or one
        // of exactly 50000 bytes or less, makes the ad invalid.
        File file1 = DownloadManager.getInstance().getCachedFile(this.item.extra);
        if (file1 == null || !file1.exists() || file1.length() <= 50000) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean release() {
        // After release isValid returns false because the holder is gone, so play takes the
        // failure call instead of starting the screen.
        this.item = null;
        return true;
    }

    @Override
    public final void play(Context context, int i) {
        if (isValid()) {
            ChannelConfig load = ChannelConfig.load(i);
            StringBuilder stringBuilder = new StringBuilder("playing video origin url is:");
            stringBuilder.append(this.item.sessionToken);
            Intent intent = new Intent(context, VideoFullScreenActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            if (context.getResources().getConfiguration().orientation == 2) {
                intent.putExtra("predefinedOrientation", 6);
            }
            intent.putExtra("adData", this.item.getCacheKey());
            // FORCE_WATCHING is read for the "download" channel from the ChannelConfig loaded on
            // each play for the slot number passed in.
            intent.putExtra("FORCE_WATCHING", load.isForced("download"));
            intent.putExtra("MUTE_DEFAULT", PrefStore.getBoolean2("MUTE_DEFAULT"));
            context.startActivity(intent);
            return;
        }
        VideoSdkCore.onCacheDirFailure();
    }

    @Override
    public final String getChannel() {
        return "download";
    }
}
