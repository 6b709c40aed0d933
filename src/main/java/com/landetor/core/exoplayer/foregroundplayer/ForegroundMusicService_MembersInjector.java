/*
 * Fills the dependency fields of an already constructed ForegroundMusicService rather than
 * creating it: injectMembers() pulls a DefaultDataSourceFactory, SimpleExoPlayer and MusicSource
 * from providers and writes each into the service through a static setter. Until injectMembers()
 * runs on an instance, those three fields keep whatever value the service itself gave them.
 */
package com.landetor.core.exoplayer.foregroundplayer;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForegroundMusicService_MembersInjector implements MembersInjector<ForegroundMusicService> {
  private final Provider<DefaultDataSourceFactory> dataSourceFactoryProvider;

  private final Provider<SimpleExoPlayer> exoPlayerProvider;

  private final Provider<MusicSource> musicSourceProvider;

  public ForegroundMusicService_MembersInjector(
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider,
      Provider<SimpleExoPlayer> exoPlayerProvider, Provider<MusicSource> musicSourceProvider) {
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
    this.exoPlayerProvider = exoPlayerProvider;
    this.musicSourceProvider = musicSourceProvider;
  }

  public static MembersInjector<ForegroundMusicService> create(
      Provider<DefaultDataSourceFactory> dataSourceFactoryProvider,
      Provider<SimpleExoPlayer> exoPlayerProvider, Provider<MusicSource> musicSourceProvider) {
    return new ForegroundMusicService_MembersInjector(dataSourceFactoryProvider, exoPlayerProvider, musicSourceProvider);
  }

  @Override
  public void injectMembers(ForegroundMusicService instance) {
    // Fields are set one at a time in this order, so the data source factory is assigned before
    // the player and the music source; each provider is asked once per call.
    injectDataSourceFactory(instance, dataSourceFactoryProvider.get());
    injectExoPlayer(instance, exoPlayerProvider.get());
    injectMusicSource(instance, musicSourceProvider.get());
  }

  public static void injectDataSourceFactory(ForegroundMusicService instance,
      DefaultDataSourceFactory dataSourceFactory) {
    // Plain field assignment means the target field must be visible from this package, and the
    // static form lets a caller set this one field without the other two.
    instance.dataSourceFactory = dataSourceFactory;
  }

  public static void injectExoPlayer(ForegroundMusicService instance, SimpleExoPlayer exoPlayer) {
    instance.exoPlayer = exoPlayer;
  }

  public static void injectMusicSource(ForegroundMusicService instance, MusicSource musicSource) {
    instance.musicSource = musicSource;
  }
}
