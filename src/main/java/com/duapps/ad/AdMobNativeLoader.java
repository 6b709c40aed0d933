/*
 * Keeps a pool of AdMob native ads for one slot, loading them one request at a time on a private
 * background thread. setErrorEnabled posts MSG_START when the network is up, and handleMessage
 * works out how many ads are missing from adCount. It then posts MSG_CACHE with that number, and
 * each MSG_CACHE issues one request. The format listeners append the filled ad to pendingAds, and
 * NativeAdEventListener posts the next MSG_CACHE with one fewer remaining. The inherited cached
 * flag marks a chain in progress, so a new MSG_START does not start a second one. pendingAds is
 * shared by the loader thread, ad callbacks and getAd callers, so multi-step operations lock it.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import com.duapps.ad.entity.strategy.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * admob native ad loader implementation
 **/

public class AdMobNativeLoader extends AdLoader2 implements Handler.Callback {
    static final String TAG = "if";
    static final int MSG_START = 0;
    static final int MSG_CACHE = 2;
    /**
     * Bound to the "adnative" thread, so MSG_START and MSG_CACHE run there one at a time.
     */
    Handler handler;
    private String adUnitId;
    private int adCount;
    private NativeAdOptions.Builder optionsBuilder;
    /**
     * A synchronized list, but iteration and remove-until-valid loops still lock it explicitly to
     * stay atomic.
     */
    final List<AdMobNativeAd> pendingAds = Collections.synchronizedList(new LinkedList<AdMobNativeAd>());
    /**
     * Set when each request is sent; NativeAdEventListener subtracts it to report how long the
     * load took.
     */
    long loadStartTime;

    @Override
    public final Object getAd() {
        return pollValidAd();
    }

    public AdMobNativeLoader(Context context, int slotType, long autoReloadTime, int maxCount, String unitId, String slotId) {
        super(context, slotType, autoReloadTime, slotId);
        adCount = maxCount;
        adUnitId = unitId;
        optionsBuilder = new NativeAdOptions.Builder();
        //require Admob to return the image url
        optionsBuilder.setReturnUrlsForImageAssets(true);
        //require a landscape image
        optionsBuilder.setImageOrientation(NativeAdOptions.ORIENTATION_LANDSCAPE);
        // Started in the constructor so its looper exists before the handler is created and any
        // message is sent.
        HandlerThread localHandlerThread = new HandlerThread("adnative",
                Process.THREAD_PRIORITY_BACKGROUND);
        localHandlerThread.start();
        handler = new Handler(localHandlerThread.getLooper(), this);
    }

    @Override
    public final void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        // Loading starts only with a connection; offline, no chain is started here.
        if (CommonUtils.isNetworkConnected(context)) {
            running = true;
            handler.obtainMessage(MSG_START).sendToTarget();
        }
    }

    /**
     * get one valid ad object from internal pendingAds list.
     *
     * @return null if got no valid object.
     **/
    private NativeAd pollValidAd() {
        AdMobNativeAd ad = null;
        synchronized (pendingAds) {
            // Removes entries from the head and drops null or invalid ones until a valid ad is
            // found or the list is empty; dropped entries are not restored. For example, [expired,
            // valid, valid] returns the second entry and leaves one.
            while (pendingAds.size() > 0) {
                ad = pendingAds.remove(0);
                //will check whether the ad is valid
                if (ad != null && ad.isValid()) {
                    break;
                }
                ad = null;
            }
        }
        // Reports on every poll, so an empty pool counts as a FAIL.
        String status = ad == null ? "FAIL" : "OK";
        AdStatsReporter.reportResult(context, status, slotType);
        return ad;
    }

    @Override
    public final int getMaxCount() {
        return adCount;
    }

    @Override
    public final int getRetryCount() {
        // Prunes null and invalid ads while counting; for example, three entries with one expired
        // removes that one and returns 2.
        synchronized (pendingAds) {
            Iterator<AdMobNativeAd> itr = pendingAds.iterator();
            int count = 0;
            while (itr.hasNext()) {
                AdMobNativeAd object = itr.next();
                if (object == null || !object.isValid()) {
                    itr.remove();
                    continue;
                }
                count++;
            }
            return count;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_START: {
                // Collapses queued duplicate starts into this one run.
                handler.removeMessages(MSG_START);
                // A chain is already loading, so no new one is scheduled.
                if (cached) {
                    return true;
                }
                cached = true;
                //calculate the number need to be fetched
                int need = adCount - getRetryCount();
                if (need > 0) {
                    handler.obtainMessage(MSG_CACHE, need, 0).sendToTarget();
                } else {
                    cached = false;
                }
                break;
            }
            case MSG_CACHE: {
                // arg1 is the number of requests left in this chain, this one included.
                int loadCount = msg.arg1;
                if (loadCount > 0) {
                    // One ad object per request; both format listeners fill this same object, and
                    // it is also registered as the AdListener while carrying the event listener
                    // that schedules the next request.
                    AdMobNativeAd nativeAd = new AdMobNativeAd(context, slotType, slotId);
                    //handle ad request's result
                    NativeAdEventListener listener = new NativeAdEventListener(this, loadCount);
                    nativeAd.listener = listener;
                    AdLoader.Builder builder = new AdLoader.Builder(context, adUnitId);
                    //handle app install ad
                    AppInstallAdListener listener2 = new AppInstallAdListener(this, nativeAd);
                    builder.forAppInstallAd(listener2);
                    //handle content ad
                    ContentAdListener listener1 = new ContentAdListener(this, nativeAd);
                    builder.forContentAd(listener1);
                    AdLoader loader = builder.withAdListener(nativeAd).withNativeAdOptions(optionsBuilder.build()).build();
                    if (loader != null) {
                        cached = true;
                        loader.loadAd(new AdRequest.Builder().build());
                        // The timer starts only when a request was actually sent.
                        loadStartTime = SystemClock.elapsedRealtime();
                    }
                } else {
                    // A non-positive count ends the chain.
                    cached = false;
                }
                break;
            }
            default: {
                // Unknown message codes are reported as not handled.
                return false;
            }
        }
        return true;
    }
}
