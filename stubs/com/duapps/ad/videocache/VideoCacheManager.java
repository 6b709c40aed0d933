package com.duapps.ad.videocache;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Stand-in for the DU video SDK's VideoCacheManager (not in the repository): called members only. The builder holds the cache
 * configuration; running the manager has nothing further to prepare here.
 */
public class VideoCacheManager implements Runnable {
    private final Builder builder;

    public VideoCacheManager(Builder builder) {
        this.builder = builder;
    }

    @Override
    public void run() {
    }

    public static class Builder {
        public final Context context;
        public long diskCacheSize;
        public int diskCacheFileCount;
        public int memoryCacheSize;
        public int threadPoolSize = 3;
        public int threadPriority = Thread.NORM_PRIORITY - 2;
        public int queueType;
        public boolean writeLogs;
        public boolean wrapMemoryCache;
        public Executor taskExecutor;
        public Executor cachedTaskExecutor;
        public boolean customTaskExecutor;
        public boolean customCachedTaskExecutor;
        public DiskCache diskCache;
        public HashFileNameGenerator fileNameGenerator;
        public MemoryCache memoryCache;
        public BaseDownloader downloader;
        public BaseDecoder decoder;
        public CacheOptions defaultOptions;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
