/*
 * Gives Dagger the LiveWallpaperDAO through the module's provideLiveWallpaperCategoryDao, fed from
 * a LiveWallpaperDatabase provider. get() resolves the database and passes it with the module to
 * the static helper. If the DAO comes back null, checkNotNullFromProvides throws
 * NullPointerException. The factory holds no DAO itself.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.livewallpapers.LiveWallpaperDAO;
import com.landetor.core.database.livewallpapers.LiveWallpaperDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveWallpapersDatabaseModule_ProvideLiveWallpaperCategoryDaoFactory implements Factory<LiveWallpaperDAO> {
  private final LiveWallpapersDatabaseModule module;

  private final Provider<LiveWallpaperDatabase> liveWallpapersDatabaseProvider;

  public LiveWallpapersDatabaseModule_ProvideLiveWallpaperCategoryDaoFactory(LiveWallpapersDatabaseModule module, Provider<LiveWallpaperDatabase> liveWallpapersDatabaseProvider) {
    this.module = module;
    this.liveWallpapersDatabaseProvider = liveWallpapersDatabaseProvider;
  }

  @Override
  public LiveWallpaperDAO get() {
    return provideLiveWallpaperCategoryDao(module, liveWallpapersDatabaseProvider.get());
  }

  public static LiveWallpapersDatabaseModule_ProvideLiveWallpaperCategoryDaoFactory create(LiveWallpapersDatabaseModule module, Provider<LiveWallpaperDatabase> liveWallpapersDatabaseProvider) {
    return new LiveWallpapersDatabaseModule_ProvideLiveWallpaperCategoryDaoFactory(module, liveWallpapersDatabaseProvider);
  }

  /**
   * Takes the database directly, so a caller that already has one needs no Provider.
   */
  public static LiveWallpaperDAO provideLiveWallpaperCategoryDao(LiveWallpapersDatabaseModule instance, LiveWallpaperDatabase liveWallpapersDatabase) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveWallpaperCategoryDao(liveWallpapersDatabase));
  }
}
