/*
 * Shares one Vungle SDK instance among VungleAdapter objects. The first register call reads the
 * app id and all placement ids, starts SDK init and installs one static event listener. Each call
 * also runs or queues the adapter's ready callback and maps the adapter by placement id, or makes
 * it the fallback when the id is empty. On init success, initListener sets initSucceeded and runs
 * every queued callback. Events go to the adapter mapped to the event's placement, else to the
 * fallback, else nowhere.
 */
package com.duapps.ad.videocache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vungle.publisher.VungleAdEventListener;
import com.vungle.publisher.VungleInitListener;
import com.vungle.publisher.VunglePub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VungleManager {

    private static final String TAG = "bz";

    /**
     * This flag is set on the first register call even when the placement list is missing, so init
     * is never attempted twice.
     */
    private static boolean initialized;

    /**
     * Written by the init callback and read in register; volatile makes the write visible across
     * threads.
     */
    private static volatile boolean initSucceeded;

    /**
     * Holds one adapter per placement; the same id registered again replaces the earlier adapter.
     */
    private static Map<String, VungleAdapter> adaptersByPlacement = new HashMap<>();

    private static VungleAdapter fallbackAdapter;

    private static VungleAdEventListener adEventListener = new VungleAdEventListener() {
        @Override
        public final void onAdEnd(String placement, boolean succcView, boolean clicked) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onAdEnd -> :" + placement + " succcView: " + succcView + " clicked: " + clicked);
            }
            VungleAdapter adapter = adaptersByPlacement.get(placement);
            if (adapter != null) {
                adapter.vungleListener.onAdEnd(placement, succcView, clicked);
            } else if (fallbackAdapter != null) {
                fallbackAdapter.vungleListener.onAdEnd(placement, succcView, clicked);
            }

        }

        @Override
        public final void onAdStart(String placement) {
            VungleAdapter adapter = adaptersByPlacement.get(placement);
            if (adapter != null) {
                adapter.vungleListener.onAdStart(placement);
            } else if (fallbackAdapter != null) {
                fallbackAdapter.vungleListener.onAdStart(placement);
            }

        }


        @Override
        public final void onUnableToPlayAd(String placement, String reason) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onUnableToPlayAd -> :" + placement + ", reason -> :" + reason);
            }

            VungleAdapter adapter = adaptersByPlacement.get(placement);
            if (adapter != null) {
                adapter.vungleListener.onUnableToPlayAd(placement, reason);
            } else if (fallbackAdapter != null) {
                fallbackAdapter.vungleListener.onUnableToPlayAd(placement, reason);
            }
        }

        @Override
        public final void onAdAvailabilityUpdate(String placement, boolean isReady) {

            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onAdAvailabilityUpdate -> :" + placement + ", available -> :" + isReady);
            }

            VungleAdapter adapter = adaptersByPlacement.get(placement);
            if (adapter != null) {
                adapter.vungleListener.onAdAvailabilityUpdate(placement, isReady);
            } else if (fallbackAdapter != null) {
                fallbackAdapter.vungleListener.onAdAvailabilityUpdate(placement, isReady);
            }
        }
    };

    private static VungleInitListener initListener = new VungleInitListener() {
        @Override
        public final void onSuccess() {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "vungle init success");
            }
            initSucceeded = true;
            // The list is not cleared here. Later registrations skip it because initSucceeded is
            // now true.
            for (VungleAdapter.VungleReadyCallback callback : pendingCallbacks) {
                callback.onReady();
            }
        }

        @Override
        public final void onFailure(Throwable throwable) {
            // On failure initSucceeded stays false, so queued callbacks never run.
            Log.e(TAG, "vungle init fail!!");
            throwable.printStackTrace();
        }
    };
    private static List<VungleAdapter.VungleReadyCallback> pendingCallbacks = new ArrayList<>();


    public static void register(Context context, VungleAdapter adapter, String placementId,
                          VungleAdapter.VungleReadyCallback callback) {
        if (!initialized) {
            initialized = true;
            String appId = VideoSdkCore.getVgAppId();
            String[] placementIds = VideoSdkCore.getAllVgids();

            // Returning here skips both queuing the callback and mapping the adapter for this
            // first caller.
            if (placementIds == null) {
                Log.e(TAG, "no vungle placement id found!");
                Log.e(TAG, "no vungle placement id found!");
                return;
            }

            if (BuildConfig.DEBUG) {
                Log.d(TAG, "placementReferenceIds: " + Arrays.asList(placementIds));
            }
            VunglePub.getInstance().init(context, appId, placementIds, initListener);
            // clearAndSetEventListeners replaces any listeners already set on the SDK with this
            // single router.
            VunglePub.getInstance().clearAndSetEventListeners(adEventListener);
        }
        // Added while init is pending; after a successful init the callback runs at once.
        if (initSucceeded) {
            callback.onReady();
        } else {
            pendingCallbacks.add(callback);
        }

        // An empty id makes the adapter the fallback, replacing any earlier fallback.
        if (!TextUtils.isEmpty(placementId)) {
            adaptersByPlacement.put(placementId, adapter);
        } else {
            fallbackAdapter = adapter;
            Log.e(TAG, "vungle placementId should not be null!!");
        }
    }

}
