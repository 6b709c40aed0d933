/*
 * Hilt module that provides two app-wide ExoPlayer instances, one unqualified and one tagged
 * @Named("video"), built by identical steps. Each player pairs a load control that keeps small
 * buffers with a media source factory that reads through an LRU-evicted disk cache in front of
 * HTTP. The two caches sit in different folders under filesDir, because SimpleCache allows only
 * one live instance per folder.
 */
package com.landetor.core.di.hilt.musicplayer

import android.content.Context

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class ExoPlayerModule {

    @Singleton
    @Provides
    fun provideExoPlayer(@ApplicationContext context: Context): SimpleExoPlayer {
        // Buffers between 1024 ms and 10240 ms of media, and lets playback start or resume after a
        // rebuffer once just 1 ms is buffered.
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1024, 10240, 1, 1)
            .build()

        // Lets redirects cross between http and https, which the default factory refuses.
        val httpDataSourceFactory = DefaultHttpDataSource
            .Factory()
            .setAllowCrossProtocolRedirects(true)

        val databaseProvider = ExoDatabaseProvider(context)
        // Caps the cache at 100 * 1024 * 1024 = 104,857,600 bytes, evicting the least recently
        // used data beyond that.
        val cacheEvictor = LeastRecentlyUsedCacheEvictor((100 * 1024 * 1024).toLong())
        // Keeps the cache index in the ExoDatabaseProvider database and stores the content files
        // under filesDir/exo_player_cache.
        val cache = SimpleCache(File(context.filesDir, "exo_player_cache"), cacheEvictor, databaseProvider)
        // Reads are served from the cache when possible. On a miss, data is fetched through the
        // HTTP factory and written into the cache.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)

        return SimpleExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .build()
    }

    @Singleton
    @Provides
    @Named("video")
    fun provideExoPlayerForVideo(@ApplicationContext context: Context): SimpleExoPlayer {
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(1024, 10240, 1, 1)
            .build()

        val httpDataSourceFactory = DefaultHttpDataSource
            .Factory()
            .setAllowCrossProtocolRedirects(true)

        val databaseProvider = ExoDatabaseProvider(context)
        val cacheEvictor = LeastRecentlyUsedCacheEvictor((100 * 1024 * 1024).toLong())
        val cache = SimpleCache(File(context.filesDir, "exo_player_cache_video"), cacheEvictor, databaseProvider)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(httpDataSourceFactory)

        return SimpleExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setMediaSourceFactory(DefaultMediaSourceFactory(cacheDataSourceFactory))
            .build()
    }
}
