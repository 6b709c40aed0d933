/*
 * Wraps one AdMob rewarded video instance that every ad slot shares, and sends its callbacks on to
 * listeners for each slot. Slots add a listener through registerListener. init creates the
 * instance on the main thread and attaches proxyListener. loadAd builds a request, with a test
 * device ID if one is set, and starts loading on the main thread. show records the slot as
 * currentSid before showing the ad. Load callbacks go to the registered listeners in turn, and
 * playback callbacks go to the slot last passed to show. isLoaded blocks a background caller until
 * the main thread gives the answer.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.DuVideoAdSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * ads to admob
 */
public class AdmobRewardedVideo {

    private static final String logTag = "bh";
    /**
     * One instance for all slots. It is null until init has run on the main thread, and each
     * public method returns early or returns false while it is null.
     */
    private static RewardedVideoAd rewardedVideoAd;
    /**
     * Posts SDK calls to the main thread when the caller is on another thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Monitor that a background isLoaded caller waits on and that the main-thread runnable
     * notifies. It also guards the handoff of the static loaded result.
     */
    private static final Object lock = new Object();
    /**
     * Written on the main thread and read by the waiting isLoaded caller, both while holding lock.
     */
    static boolean loaded;

    /**
     * Listeners keyed by slot ID. A second registration for the same slot replaces the first.
     */
    private static SparseArray<RewardedVideoAdListener> listeners = new SparseArray<>();
    /**
     * Copy of the values in listeners, in ascending key order, rebuilt on each registration so
     * that pickListener can index by position.
     */
    private static final List<RewardedVideoAdListener> listenerList = new ArrayList<>();
    /**
     * Rotation counter. It is incremented on every load-phase pick and is never reset.
     */
    private static int listenerIndex;
    /**
     * Slot passed to the most recent show. While it is 0, every callback falls back to rotation.
     */
    private static int currentSid;

    /**
     * Returns null when no listener is registered. For load callbacks, or before any show, it
     * increments listenerIndex and returns listenerList at listenerIndex modulo its size. For
     * example, with slots 5 and 9 registered and listenerIndex at 0, the first load callback goes
     * to index 1 (slot 9) and the next to index 0 (slot 5). Otherwise it returns the listener of
     * currentSid, which is null if that slot never registered.
     */
    private static RewardedVideoAdListener pickListener(boolean loading) {
        if (listeners.size() == 0) return null;
        if (loading || currentSid == 0) {
            listenerIndex++;
            synchronized (listenerList) {
                int index = listenerIndex % listenerList.size();
                return listenerList.get(index);
            }
        } else {
            return listeners.get(currentSid);
        }
    }

    /**
     * The only listener attached to the shared instance. Each callback picks a target with
     * pickListener and drops the event when there is none. Only load success and load failure use
     * rotation.
     */
    private static RewardedVideoAdListener proxyListener = new RewardedVideoAdListener() {

        @Override
        public final void onRewardedVideoAdLoaded() {
            RewardedVideoAdListener listener = pickListener(true);
            Logger.printDebug(
                    "Admob onRewardedVideoAdLoaded " + listeners.size() + ", " + listener);
            if (listener != null) {
                listener.onRewardedVideoAdLoaded();
            }
        }

        @Override
        public final void onRewardedVideoAdFailedToLoad(int errorCode) {
            Logger.printDebug("Admob onRewardedVideoAdFailedToLoad:" + String.valueOf(errorCode));
            RewardedVideoAdListener listener = pickListener(true);
            if (listener != null) {
                listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        }

        @Override
        public final void onRewardedVideoAdOpened() {
            // Playback callbacks pass false, so they reach the listener of the slot last passed to
            // show.
            RewardedVideoAdListener listener = pickListener(false);
            if (listener != null) {
                listener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public final void onRewardedVideoStarted() {
            RewardedVideoAdListener listener = pickListener(false);
            if (listener != null) {
                listener.onRewardedVideoStarted();
            }
        }

        @Override
        public final void onRewardedVideoAdClosed() {
            Logger.printDebug("Admob onRewardedVideoAdClosed:");
            RewardedVideoAdListener listener = pickListener(false);
            if (listener != null) {
                listener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public final void onRewarded(RewardItem rewardItem) {
            RewardedVideoAdListener listener = pickListener(false);
            if (listener != null) {
                listener.onRewarded(rewardItem);
            }
        }

        @Override
        public final void onRewardedVideoAdLeftApplication() {
            RewardedVideoAdListener listener = pickListener(false);
            if (listener != null) {
                listener.onRewardedVideoAdLeftApplication();
            }
        }

        @Override
        public final void onRewardedVideoCompleted() {
            RewardedVideoAdListener listener = pickListener(false);
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
        }
    };

    /**
     * Stores the listener under slotId, then rebuilds listenerList while holding the same monitor
     * that pickListener holds while it indexes the list.
     */
    static void registerListener(int slotId, RewardedVideoAdListener listener) {
        synchronized (listenerList) {
            listeners.put(slotId, listener);
            listenerList.clear();
            for (int i = 0; i < listeners.size(); i++) {
                listenerList.add(listeners.get(listeners.keyAt(i)));
            }
        }
    }

    /**
     * Creates the instance only once. On the main thread it is created at once; otherwise creation
     * is posted, so rewardedVideoAd can still be null briefly after a background call returns, and
     * a loadAd made in that window returns without loading.
     */
    public static void init(final Context context) {
        if (rewardedVideoAd == null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                rewardedVideoAd.setRewardedVideoAdListener(proxyListener);
                new StringBuilder("initAdmob: ").append(rewardedVideoAd);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public final void run() {
                        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
                        rewardedVideoAd.setRewardedVideoAdListener(proxyListener);
                        new StringBuilder("initAdmob: ").append(rewardedVideoAd);
                    }
                });
            }
        }
    }

    /**
     * Returns without loading if init has not yet created the instance. The builder is filled on
     * the calling thread, and build() and the load run on the main thread.
     */
    public static void loadAd(final String adId, final int slotId) {
        if (rewardedVideoAd == null) {
            return;
        }
        final AdRequest.Builder builder = new AdRequest.Builder();
        try {
            // A test device ID from DuVideoAdSDK comes first. Only when it is empty, and only when
            // adNetworkAvailable is set, is DuAdNetwork.getAdmobTestDeviceId called by reflection.
            // Any exception from either path is swallowed, and the request is sent without a test
            // device.
            String admobId = DuVideoAdSDK.getAdmobTestDeviceId();
            if (!TextUtils.isEmpty(admobId)) {
                builder.addTestDevice(admobId);
                Logger.printDebug(
                        "your admobTestDeviceId is successfully set to " + String.valueOf(
                                admobId));
            } else {
                if (DuVideoAdSDK.adNetworkAvailable) {
                    Class class1 = DuAdNetwork.class;
                    Method method = class1.getMethod("getAdmobTestDeviceId");
                    String globalAdmobId = (String) method.invoke(null);
                    if (!TextUtils.isEmpty(globalAdmobId)) {
                        builder.addTestDevice(globalAdmobId);
                        Logger.printDebug(
                                "your admobTestDeviceId is successfully set to " + String
                                        .valueOf(globalAdmobId));
                    }
                }
            }
        } catch (Throwable e) {
            // ignore
        }
        Logger.logDebug(logTag, slotId + " ->load Admob ");
        if (Looper.myLooper() == Looper.getMainLooper()) {
            rewardedVideoAd.loadAd(adId, builder.build());
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    rewardedVideoAd.loadAd(adId, builder.build());
                }
            });
        }
    }

    /**
     * On the main thread it asks the instance directly. From another thread it posts a query and
     * waits on lock. The caller holds lock while posting until wait releases it, so the runnable
     * cannot notify before the wait begins. On an interruption or any other exception it prints
     * the trace and returns false.
     */
    public static boolean isLoaded() {
        if (rewardedVideoAd == null) {
            return false;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return rewardedVideoAd.isLoaded();
        } else {
            try {
                synchronized (lock) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public final void run() {
                            synchronized (lock) {
                                loaded = rewardedVideoAd.isLoaded();
                                new StringBuilder("lock isLoaded: ").append(loaded);
                                lock.notifyAll();
                            }
                        }
                    });
                    lock.wait();
                    new StringBuilder("unlock isLoaded: ").append(loaded);
                    return loaded;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sets currentSid before showing so that playback callbacks from proxyListener reach this
     * slot's listener. currentSid stays set after the ad closes.
     */
    public static void show(final int sid) {
        if (rewardedVideoAd == null) {
            return;
        }
        currentSid = sid;
        Logger.printDebug("playing sid: " + currentSid);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            rewardedVideoAd.show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public final void run() {
                    rewardedVideoAd.show();
                }
            });
        }
    }
}
