/*
 * Supplies WallpapersCategoryDAO by passing the WallpapersDatabase from its provider to
 * WallpapersDatabaseModule.provideWallpaperCategoryDao. It joins the wallpapers database factory
 * to the wallpapers repository factory, whose output NetworkService also takes as an input.
 */
package com.landetor.core.di.hilt.databases;

import com.landetor.core.database.wallpapers.WallpapersCategoryDAO;
import com.landetor.core.database.wallpapers.WallpapersDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallpapersDatabaseModule_ProvideWallpaperCategoryDaoFactory implements Factory<WallpapersCategoryDAO> {
  private final WallpapersDatabaseModule module;

  /**
   * Source of the database, read only inside get() and never while the factory is being
   * constructed.
   */
  private final Provider<WallpapersDatabase> wallpapersDatabaseProvider;

  public WallpapersDatabaseModule_ProvideWallpaperCategoryDaoFactory(WallpapersDatabaseModule module, Provider<WallpapersDatabase> wallpapersDatabaseProvider) {
    this.module = module;
    this.wallpapersDatabaseProvider = wallpapersDatabaseProvider;
  }

  @Override
  public WallpapersCategoryDAO get() {
    // There is no caching: each call resolves the database and asks the module again.
    return provideWallpaperCategoryDao(module, wallpapersDatabaseProvider.get());
  }

  public static WallpapersDatabaseModule_ProvideWallpaperCategoryDaoFactory create(WallpapersDatabaseModule module, Provider<WallpapersDatabase> wallpapersDatabaseProvider) {
    return new WallpapersDatabaseModule_ProvideWallpaperCategoryDaoFactory(module, wallpapersDatabaseProvider);
  }

  public static WallpapersCategoryDAO provideWallpaperCategoryDao(WallpapersDatabaseModule instance, WallpapersDatabase wallpapersDatabase) {
    // A null DAO raises NullPointerException rather than reaching the repository factory.
    return Preconditions.checkNotNullFromProvides(instance.provideWallpaperCategoryDao(wallpapersDatabase));
  }
}
