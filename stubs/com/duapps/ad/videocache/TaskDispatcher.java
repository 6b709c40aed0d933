package com.duapps.ad.videocache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the DU video SDK's TaskDispatcher (not in the repository): runs the cache set-up tasks in the background. */
public class TaskDispatcher {
    private static final TaskDispatcher instance = new TaskDispatcher();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static TaskDispatcher getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
