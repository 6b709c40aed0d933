package com.duapps.ad.videocache;

import android.content.Context;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the DU video SDK's CacheFactory (not in the repository): called members only. */
public class CacheFactory {
    public static Executor createExecutor(int threadPoolSize, int threadPriority, int queueType) {
        return Executors.newFixedThreadPool(threadPoolSize);
    }

    public static DiskCache createDiskCache(Context context, HashFileNameGenerator fileNameGenerator, long maxSize, int maxFileCount) {
        return DiskCache.open(new File(context.getCacheDir(), "video-cache"));
    }
}
