/*
 * Supplies WallpapersDatabase from a Context through
 * WallpapersDatabaseModule.provideWallpapersDatabase. It is the first link of the wallpapers
 * chain, which ends in WallpapersRepository and, from there, NetworkService.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.wallpapers.WallpapersDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WallpapersDatabaseModule_ProvideWallpapersDatabaseFactory implements Factory<WallpapersDatabase> {
  private final WallpapersDatabaseModule module;

  private final Provider<Context> contextProvider;

  public WallpapersDatabaseModule_ProvideWallpapersDatabaseFactory(WallpapersDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WallpapersDatabase get() {
    // Each get() makes one Context lookup and one module call, and the factory holds no database
    // of its own.
    return provideWallpapersDatabase(module, contextProvider.get());
  }

  public static WallpapersDatabaseModule_ProvideWallpapersDatabaseFactory create(WallpapersDatabaseModule module, Provider<Context> contextProvider) {
    return new WallpapersDatabaseModule_ProvideWallpapersDatabaseFactory(module, contextProvider);
  }

  public static WallpapersDatabase provideWallpapersDatabase(WallpapersDatabaseModule instance, Context context) {
    // Both entry points end in this null check, which throws NullPointerException on a null
    // database.
    return Preconditions.checkNotNullFromProvides(instance.provideWallpapersDatabase(context));
  }
}
