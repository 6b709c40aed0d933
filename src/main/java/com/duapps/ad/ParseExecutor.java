/*
 * Lazily created shared thread pool that runs URL-resolution tasks, such as RedirectResolver's, in
 * priority order.
 */
package com.duapps.ad;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ParseExecutor {

    private static ParseExecutor instance;

    /**
     * Names threads "parse #1", "parse #2" and so on, with one counter shared by every thread this
     * factory makes.
     */
    private static final ThreadFactory threadFactory = new ThreadFactory() {

        private final AtomicInteger counter = new AtomicInteger(1);

        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "parse #" + counter.getAndIncrement());
        }
    };

    final PriorityBlockingQueue<Runnable> workQueue;

    ThreadPoolExecutor executor;

    private ParseExecutor() {
        workQueue = new PriorityBlockingQueue<Runnable>(20);
        // Core and maximum size are both 5, and the priority queue has no bound (20 is only its
        // starting capacity). At most five threads run, and further tasks wait and are taken in
        // compareTo order, so queued tasks must be Comparable.
        executor = new ThreadPoolExecutor(5, 5, 1L, TimeUnit.MINUTES, workQueue, threadFactory);
    }

    public static ParseExecutor getInstance() {
        if (instance == null) {
            synchronized (ParseExecutor.class) {
                instance = new ParseExecutor();
            }
        }
        return instance;
    }
}
