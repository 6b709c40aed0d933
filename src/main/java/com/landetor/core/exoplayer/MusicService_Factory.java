/*
 * Builds MusicService objects for Dagger by pulling a SimpleExoPlayer, Utils, RingtonesRepository
 * and AppEventsHelper from four providers and handing them to the MusicService constructor.
 * Instances come through get(), while create() only wires up a factory and newInstance()
 * constructs directly from values the caller already holds.
 */
package com.landetor.core.exoplayer;

import com.landetor.core.database.ringtones.repository.RingtonesRepository;
import com.landetor.core.events.AppEventsHelper;
import com.landetor.core.utils.Utils;
import com.google.android.exoplayer2.SimpleExoPlayer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MusicService_Factory implements Factory<MusicService> {
  /**
   * Providers are held rather than values, so each dependency is resolved only when get() runs,
   * not when the factory is built.
   */
  private final Provider<SimpleExoPlayer> exoPlayerProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<RingtonesRepository> ringtonesRepositoryProvider;

  private final Provider<AppEventsHelper> appEventsHelperProvider;

  public MusicService_Factory(Provider<SimpleExoPlayer> exoPlayerProvider,
      Provider<Utils> utilsProvider, Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    this.exoPlayerProvider = exoPlayerProvider;
    this.utilsProvider = utilsProvider;
    this.ringtonesRepositoryProvider = ringtonesRepositoryProvider;
    this.appEventsHelperProvider = appEventsHelperProvider;
  }

  @Override
  public MusicService get() {
    // Each call asks every provider once, in constructor-argument order, and returns a fresh
    // MusicService; whether the arguments themselves are shared depends on how the providers are
    // bound.
    return newInstance(exoPlayerProvider.get(), utilsProvider.get(), ringtonesRepositoryProvider.get(), appEventsHelperProvider.get());
  }

  public static MusicService_Factory create(Provider<SimpleExoPlayer> exoPlayerProvider,
      Provider<Utils> utilsProvider, Provider<RingtonesRepository> ringtonesRepositoryProvider,
      Provider<AppEventsHelper> appEventsHelperProvider) {
    return new MusicService_Factory(exoPlayerProvider, utilsProvider, ringtonesRepositoryProvider, appEventsHelperProvider);
  }

  public static MusicService newInstance(SimpleExoPlayer exoPlayer, Utils utils,
      RingtonesRepository ringtonesRepository, AppEventsHelper appEventsHelper) {
    return new MusicService(exoPlayer, utils, ringtonesRepository, appEventsHelper);
  }
}
