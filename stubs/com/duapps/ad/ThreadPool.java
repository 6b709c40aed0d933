package com.duapps.ad;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the DU Ad Platform SDK's ThreadPool (not in the repository): called members only; background threads. */
public class ThreadPool {
    private static final ThreadPool instance = new ThreadPool();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
