package com.duapps.ad.videocache;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Enum singleton whose single worker thread and main-thread Handler are also used to run TaskChain
 * steps.
 */
public enum EventBus {
    instance;

    EventBus() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.worker = Executors.newFixedThreadPool(1);
        this.extras = new ConcurrentHashMap<>();
        this.listeners = new SparseArray<>();
    }

    ExecutorService worker;
    Handler mainHandler;
    private Map<String, Object> extras;
    private SparseArray<HashSet<EventListener>> listeners;

    /**
     * Synchronized so concurrent registrations don't both create a set for the same event.
     * Re-adding a listener that is already present has no effect.
     */
    public final synchronized void addListener(int event, EventListener listener) {
        HashSet<EventListener> set = this.listeners.get(event);
        if (set == null) {
            set = new HashSet<>();
            this.listeners.put(event, set);
        }
        set.add(listener);
    }

    /**
     * Listeners are called synchronously on the caller's thread, in unspecified HashSet order, and
     * their return values are ignored. The set is copied under addListener's lock and the copy is
     * iterated, so registrations during the calls take effect from the next dispatch.
     */
    public final void dispatch(int eventType, String msg, Object obj) {
        HashSet<EventListener> set;
        synchronized (this) {
            set = this.listeners.get(eventType);
            set = set != null ? new HashSet<>(set) : null;
        }
        if (set != null && set.size() > 0) {
            for (EventListener listener : set) {
                listener.onEvent(eventType, msg, obj);
            }
        }
    }

    /**
     * The set is looked up now but copied and iterated later on the worker thread, behind any
     * queued TaskChain steps; the copy is taken under addListener's lock.
     */
    public final void dispatchAsync(final int eventType, final String msg, final Object obj) {
        final HashSet<EventListener> set;
        synchronized (this) {
            set = this.listeners.get(eventType);
        }
        if (set != null && set.size() > 0) {
            this.worker.execute(new Runnable() {
                public final void run() {
                    HashSet<EventListener> copy;
                    synchronized (EventBus.this) {
                        copy = new HashSet<>(set);
                    }
                    for (EventListener listener : copy) {
                        listener.onEvent(eventType, msg, obj);
                    }
                }
            });
        }
    }

    public static final class EventParams {
        public boolean enabled;
        public Object extra;
        public Object payload;
        public boolean repeatable;
        public int priority;
        public int code;
        public float ratio;

        public EventParams(boolean enabled, boolean repeatable, int priority, int code, float ratio, Object payload) {
            this.enabled = enabled;
            this.repeatable = repeatable;
            this.priority = priority;
            this.code = code;
            this.ratio = ratio;
            this.payload = payload;
        }

        /**
         * This constructor leaves priority, code and ratio at zero.
         */
        public EventParams(boolean enabled, boolean repeatable, Object payload) {
            this.enabled = enabled;
            this.repeatable = repeatable;
            this.extra = null;
            this.payload = payload;
        }
    }

    public interface EventListener {
        boolean onEvent(int eventType, String msg, Object obj);
    }
}
