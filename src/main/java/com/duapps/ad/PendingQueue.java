/*
 * Process-wide singleton list of AdIdGenerator requests, with each method locking the list itself.
 */
package com.duapps.ad;

import java.util.LinkedList;

public final class PendingQueue {

    private static final PendingQueue INSTANCE = new PendingQueue();

    /**
     * Package-visible; code that touches it directly should lock on it as these methods do, or
     * their checks can race.
     */
    LinkedList<AdIdGenerator> queue = new LinkedList<com.duapps.ad.AdIdGenerator>();

    private PendingQueue() {
    }

    public static PendingQueue getInstance() {
        return INSTANCE;
    }

    public final boolean isEmpty() {
        synchronized (queue) {
            return queue.isEmpty();
        }
    }

    public final AdIdGenerator peek() {
        synchronized (queue) {
            return queue.peek();
        }
    }

    public final boolean remove(AdIdGenerator request) {
        synchronized (queue) {
            return queue.remove(request);
        }
    }

}
