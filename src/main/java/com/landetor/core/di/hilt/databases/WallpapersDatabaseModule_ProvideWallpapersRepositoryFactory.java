/*
 * Supplies WallpapersRepository from a Context and the WallpapersCategoryDAO through
 * WallpapersDatabaseModule.provideWallpapersRepository. The DAO comes from the wallpapers DAO
 * factory, which needs the wallpapers database. The resulting repository is one of the inputs
 * NetworkServiceModule_ProvideNetworkServiceFactory resolves when building NetworkService.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.wallpapers.WallpapersCategoryDAO;
import com.landetor.core.database.wallpapers.repository.WallpapersRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallpapersDatabaseModule_ProvideWallpapersRepositoryFactory implements Factory<WallpapersRepository> {
  private final WallpapersDatabaseModule module;

  private final Provider<Context> contextProvider;

  /**
   * Filled by the WallpapersCategoryDAO binding; resolving it goes through the wallpapers database
   * binding first.
   */
  private final Provider<WallpapersCategoryDAO> wallpapersCategoryDAOProvider;

  public WallpapersDatabaseModule_ProvideWallpapersRepositoryFactory(WallpapersDatabaseModule module, Provider<Context> contextProvider, Provider<WallpapersCategoryDAO> wallpapersCategoryDAOProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.wallpapersCategoryDAOProvider = wallpapersCategoryDAOProvider;
  }

  @Override
  public WallpapersRepository get() {
    // The Context is requested before the DAO because of Java's left-to-right argument order, and
    // both are asked anew on each call.
    return provideWallpapersRepository(module, contextProvider.get(), wallpapersCategoryDAOProvider.get());
  }

  public static WallpapersDatabaseModule_ProvideWallpapersRepositoryFactory create(WallpapersDatabaseModule module, Provider<Context> contextProvider, Provider<WallpapersCategoryDAO> wallpapersCategoryDAOProvider) {
    return new WallpapersDatabaseModule_ProvideWallpapersRepositoryFactory(module, contextProvider, wallpapersCategoryDAOProvider);
  }

  public static WallpapersRepository provideWallpapersRepository(WallpapersDatabaseModule instance, Context context, WallpapersCategoryDAO wallpapersCategoryDAO) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideWallpapersRepository(context, wallpapersCategoryDAO));
  }
}
