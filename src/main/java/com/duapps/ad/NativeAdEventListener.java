/*
 * Handles events for one request in a loader chain and drives that chain forward. Expiry and
 * failure both report the load time and result code. Then, if more requests remain, the next
 * MSG_CACHE is posted with one fewer; otherwise the chain ends. onCacheLoaded reports an admob
 * stats event and forwards onAdClick.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.duapps.ad.stats.ToolStatsCore;

import org.json.JSONStringer;

/**
 * callback for ad event
 **/
final class NativeAdEventListener implements CacheCallback {
    final AdMobNativeLoader owner;
    /**
     * The number of requests left in the chain, this one included.
     */
    final int remaining;

    NativeAdEventListener(AdMobNativeLoader parent, int fetch) {
        owner = parent;
        remaining = fetch;
    }

    @Override
    public final void onCacheLoaded() {
        Context context = owner.context;
        int slotType = owner.slotType;
        String slotId = owner.slotId;
        //report the ad click to stats
        if (1 <= AdCacheConfig.getReportLevel(context)) {
            ToolStatsCore statsCore = ToolStatsCore.getInstance(context);
            try {
                JSONStringer stringer = new JSONStringer().object().key("key").value("tctc").key("sid").value(slotType)
                        .key("ts").value(System.currentTimeMillis());
                if (!TextUtils.isEmpty(slotId)) {
                    stringer.key("itype").value(slotId);
                }
                stringer.endObject();
                statsCore.reportEvent("admob", stringer.toString(), 0);
            } catch (Exception e) {
            }
        }
        if (owner.callback != null) {
            owner.callback.onAdClick();
        }
    }

    @Override
    public final void onCacheExpired() {
        // Expiry is reported with result code 200, the same as success.
        onLoadResult(200);
    }

    @Override
    public final void onCacheFailed(int errCode) {
        onLoadResult(errCode);
        // Error callbacks are suppressed while the owner is paused.
        if (!owner.paused && owner.callback != null) {
            owner.callback.onAdError(new AdError(errCode, "No details msg from Admob"));
        }
    }

    private void onLoadResult(int resultCode) {
        AdStatsReporter.reportLoad(owner.context, owner.slotType, resultCode, SystemClock.elapsedRealtime() - owner.loadStartTime);
        //schedule next ad cache
        if (remaining > 1) {
            owner.handler.obtainMessage(AdMobNativeLoader.MSG_CACHE, remaining - 1, 0).sendToTarget();
        } else {
            owner.cached = false;
            if (resultCode != 200) {
                owner.ready = true;
            }
        }
    }
}
