package com.duapps.ad.videocache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the DU video SDK's WorkExecutor (not in the repository): one background worker thread. */
public class WorkExecutor {
    private static final WorkExecutor instance = new WorkExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static WorkExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
