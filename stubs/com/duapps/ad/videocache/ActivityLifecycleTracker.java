package com.duapps.ad.videocache;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the DU video SDK's ActivityLifecycleTracker (not in the repository): called members only. Its callbacks, once
 * registered on the Application, keep the resumed activity and hand every event on to the
 * channels' callbacks.
 */
public class ActivityLifecycleTracker {
    public static final String TAG = "ActivityLifecycleTracker";
    public static boolean registered;
    private static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();

    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    public WeakReference<Activity> currentActivityRef;

    public static ActivityLifecycleTracker getInstance() {
        return instance;
    }

    public void register(Application.ActivityLifecycleCallbacks callback) {
        callbacks.add(callback);
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityCreated(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStarted(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivityRef = new WeakReference<>(activity);
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityResumed(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityPaused(activity);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityStopped(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivitySaveInstanceState(activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (currentActivityRef != null && currentActivityRef.get() == activity) currentActivityRef = null;
            for (Application.ActivityLifecycleCallbacks c : callbacks) c.onActivityDestroyed(activity);
        }
    };
}
