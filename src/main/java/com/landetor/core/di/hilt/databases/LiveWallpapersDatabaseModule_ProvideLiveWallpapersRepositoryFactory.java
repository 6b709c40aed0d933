/*
 * Produces the LiveWallpaperRepository from a Context and a LiveWallpaperDAO. get() resolves the
 * context and then the DAO, and passes both with the module to the static helper, which throws
 * NullPointerException on a null repository. NetworkServiceModule takes this repository as one of
 * its inputs.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.livewallpapers.LiveWallpaperDAO;
import com.landetor.core.database.livewallpapers.repository.LiveWallpaperRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveWallpapersDatabaseModule_ProvideLiveWallpapersRepositoryFactory implements Factory<LiveWallpaperRepository> {
  private final LiveWallpapersDatabaseModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LiveWallpaperDAO> liveWallpaperDAOProvider;

  public LiveWallpapersDatabaseModule_ProvideLiveWallpapersRepositoryFactory(LiveWallpapersDatabaseModule module, Provider<Context> contextProvider, Provider<LiveWallpaperDAO> liveWallpaperDAOProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.liveWallpaperDAOProvider = liveWallpaperDAOProvider;
  }

  @Override
  public LiveWallpaperRepository get() {
    // Both providers are called on every get() and the module runs again each time, so without a
    // scope each request builds a new repository.
    return provideLiveWallpapersRepository(module, contextProvider.get(), liveWallpaperDAOProvider.get());
  }

  public static LiveWallpapersDatabaseModule_ProvideLiveWallpapersRepositoryFactory create(LiveWallpapersDatabaseModule module, Provider<Context> contextProvider, Provider<LiveWallpaperDAO> liveWallpaperDAOProvider) {
    return new LiveWallpapersDatabaseModule_ProvideLiveWallpapersRepositoryFactory(module, contextProvider, liveWallpaperDAOProvider);
  }

  public static LiveWallpaperRepository provideLiveWallpapersRepository(LiveWallpapersDatabaseModule instance, Context context, LiveWallpaperDAO liveWallpaperDAO) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveWallpapersRepository(context, liveWallpaperDAO));
  }
}
