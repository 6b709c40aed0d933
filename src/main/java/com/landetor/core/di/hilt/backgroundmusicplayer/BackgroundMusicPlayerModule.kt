/*
 * Supplies the background music player and its parts as app-wide singletons. The audio attributes
 * provided here feed the player's builder. The cache-backed data source factory and the
 * MusicSource over the classical music repository are bound for whatever code prepares media. Each
 * provider runs once, and its result is shared.
 */
package com.landetor.core.di.hilt.backgroundmusicplayer

import android.content.Context
import com.landetor.core.database.classicalmusic.repository.ClassicalMusicRepository
import com.landetor.core.exoplayer.foregroundplayer.MusicSource
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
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
import javax.inject.Singleton

/**
 * Dagger Module. Use only by Hilt
 */
@Module
@InstallIn(SingletonComponent::class)
class BackgroundMusicPlayerModule {

    /**
     * The load control keeps between 1024 ms and 10240 ms of audio buffered, and it starts or
     * resumes playback once 1 ms is buffered. This favours a fast start over tolerance to stalls.
     */
    @Singleton
    @Provides
    fun provideBackgroundExoPlayer(@ApplicationContext context: Context, audioAttributes: AudioAttributes)
            : SimpleExoPlayer =
        SimpleExoPlayer.Builder(context)
            .setLoadControl(
                DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        1 * 1024,
                        10 * 1024,
                        1,
                        1
                    )
                    .build()
            )
            .build().apply {
                // Passing true makes the player request and release audio focus itself; the next
                // line pauses playback when output becomes noisy, such as when headphones are
                // unplugged.
                setAudioAttributes(audioAttributes, true)
                setHandleAudioBecomingNoisy(true)
            }

    /**
     * Reads through an LRU disk cache of 200 * 1024 * 1024 = 209,715,200 bytes in the app's files
     * folder and fetches misses over HTTP with cross-protocol redirects allowed.
     * DefaultDataSourceFactory routes network URIs to that chain and handles local ones itself.
     * SimpleCache permits one instance per folder, which the singleton scope keeps.
     */
    @Singleton
    @Provides
    fun provideDateSourceFactory(@ApplicationContext context: Context): DefaultDataSourceFactory =
        CacheDataSource.Factory()
            .setCache(
                SimpleCache(
                    File(context.filesDir, "exo_player_cache_foreground_player"),
                    LeastRecentlyUsedCacheEvictor(200 * 1024 * 1024),
                    ExoDatabaseProvider(context)
                )
            )
            .setUpstreamDataSourceFactory(
                DefaultHttpDataSource.Factory()
                    .setAllowCrossProtocolRedirects(true)
            )
            .let { DefaultDataSourceFactory(context, null, it) }

    @Singleton
    @Provides
    fun provideMusicSource(@ApplicationContext context: Context, classicalMusicRepository: ClassicalMusicRepository)
    : MusicSource = MusicSource(context, classicalMusicRepository)

    @Singleton
    @Provides
    fun provideAudioAttributes(): AudioAttributes =
        AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(C.USAGE_MEDIA)
            .build()
}
