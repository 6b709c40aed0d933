/*
 * Shares one Unity Ads SDK instance among UnityAdapter objects. The first registerListener call
 * initializes the SDK with the app-wide id and a single static listener. Every call maps its
 * adapter by placement id, or makes it the fallback when the id is empty. The static listener
 * routes ready, start and finish events to the adapter for the event's placement, else to the
 * fallback. Errors go to every mapped adapter, or to the fallback only when none are mapped.
 * UnityAdsActivityWrapper lets initialization and show run from a non-Activity context.
 */
package com.duapps.ad.videocache;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class UnityAdsManager {

    private static final String TAG = "bw";

    /**
     * Holds one adapter per placement; registering the same id again replaces the earlier adapter.
     */
    private static Map<String, UnityAdapter> listenersByPlacement = new HashMap<>();

    private static boolean initialized;

    /**
     * The last adapter registered with an empty id; a later one replaces it.
     */
    private static UnityAdapter fallbackListener;

    public static void registerListener(Context context, UnityAdapter listener, String placementId) {
        // Only the first call initializes, so later callers' contexts never reach the SDK.
        if (!initialized) {
            initialized = true;

            String id = VideoSdkCore.getUtGid();

            // The SDK wants an Activity, so the caller's context is wrapped in one.
            UnityAds.initialize(new UnityAdsActivityWrapper(context), id, unityAdsListener);
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "UnityAds initialized: id is " + id + " placement :" + placementId);
            }
        }

        // Null becomes the empty string, so both null and empty ids take the fallback branch
        // below.
        if (TextUtils.isEmpty(placementId)) {
            placementId = "";
        }
        if (!TextUtils.isEmpty(placementId)) {
            listenersByPlacement.put(placementId, listener);
        } else {
            fallbackListener = listener;
        }
    }

    private static IUnityAdsListener unityAdsListener = new IUnityAdsListener() {
        @Override
        public final void onUnityAdsReady(String s) {
            // Events for unmapped placements go to the fallback; if there is none, the event is
            // dropped.
            UnityAdapter listener = listenersByPlacement.get(s);
            if (listener != null) {
                listener.unityListener.onUnityAdsReady(s);
            } else if (fallbackListener != null) {
                fallbackListener.unityListener.onUnityAdsReady(s);
            }
        }

        @Override
        public final void onUnityAdsStart(String s) {
            UnityAdapter listener = listenersByPlacement.get(s);

            if (listener != null) {
                listener.unityListener.onUnityAdsStart(s);
            } else if (fallbackListener != null) {
                fallbackListener.unityListener.onUnityAdsStart(s);
            }
        }

        @Override
        public final void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onUnityAdsFinish -> :" + s + " finishState: " + finishState);
            }
            UnityAdapter listener = listenersByPlacement.get(s);

            if (listener != null) {
                listener.unityListener.onUnityAdsFinish(s, finishState);
            } else if (fallbackListener != null) {
                fallbackListener.unityListener.onUnityAdsFinish(s, finishState);
            }
        }

        @Override
        public final void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            if (BuildConfig.DEBUG) {
                Log.d(TAG, "onUnityAdsError -> :" + unityAdsError + " message: " + s);
            }
            // Errors carry no placement, so they are broadcast to all mapped adapters. The
            // fallback receives them only while the map is empty.
            if (listenersByPlacement.size() > 0) {
                for (Map.Entry<String, UnityAdapter> entry : listenersByPlacement.entrySet()) {
                    UnityAdapter adapter = entry.getValue();
                    if (adapter != null) {
                        adapter.unityListener.onUnityAdsError(unityAdsError, s);
                    }
                }
            } else if (fallbackListener != null) {
                fallbackListener.unityListener.onUnityAdsError(unityAdsError, s);
            }
        }
    };


    /**
     * Activity stand-in that wraps an arbitrary context for UnityAds.
     */
    static final class UnityAdsActivityWrapper extends Activity {
        private final Context baseContext;

        /**
         * Finds the Application for the context's kind and stores it in Activity's private
         * mApplication by reflection, so getApplication works on this never-started Activity. If
         * that field is absent, every Application-typed field of Activity is set instead.
         * Reflection failures are swallowed.
         */
        public UnityAdsActivityWrapper(Context context) {
            baseContext = context;
            Application application = null;

            if (baseContext instanceof Application) {
                application = (Application) baseContext;
            } else if (baseContext instanceof Activity) {
                application = ((Activity) baseContext).getApplication();
            } else if (baseContext instanceof Service) {
                application = ((Service) baseContext).getApplication();
            } else {
                Context appContext = baseContext.getApplicationContext();
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                }
            }
            // With no Application found, the constructor returns before attachBaseContext and
            // leaves the wrapper with no base context.
            if (application == null) {
                return;
            }
            try {
                Field field = Activity.class.getDeclaredField("mApplication");
                field.setAccessible(true);
                field.set(this, application);
            } catch (NoSuchFieldException e) {
                Field[] fields = Activity.class.getDeclaredFields();
                for (Field f : fields) {
                    if (f.getType() == Application.class) {
                        f.setAccessible(true);
                        try {
                            f.set(this, application);
                        } catch (IllegalAccessException ignored) {
                        }
                    }
                }
            } catch (IllegalAccessException ignored) {
            }
            // Without a base context, ContextWrapper methods not overridden here would fail on a
            // null base.
            attachBaseContext(baseContext);
        }

        @Override
        public final Object getSystemService(String name) {
            // This method forwards straight to the wrapped context, so it works even when
            // attachBaseContext was skipped.
            return baseContext.getSystemService(name);
        }

        @Override
        public final Context getApplicationContext() {
            // Returns the wrapped context itself, not its application context.
            return baseContext;
        }
    }
}
