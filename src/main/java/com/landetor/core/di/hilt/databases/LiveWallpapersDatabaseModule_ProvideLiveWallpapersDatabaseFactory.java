/*
 * Supplies the LiveWallpaperDatabase by passing a Context to the module's
 * provideLiveWallpapersDatabase. Each get() calls the module again, so one shared database depends
 * on the scope the component puts on this binding. A null result becomes a NullPointerException.
 */
package com.landetor.core.di.hilt.databases;

import android.content.Context;

import com.landetor.core.database.livewallpapers.LiveWallpaperDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LiveWallpapersDatabaseModule_ProvideLiveWallpapersDatabaseFactory implements Factory<LiveWallpaperDatabase> {
  private final LiveWallpapersDatabaseModule module;

  private final Provider<Context> contextProvider;

  public LiveWallpapersDatabaseModule_ProvideLiveWallpapersDatabaseFactory(LiveWallpapersDatabaseModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveWallpaperDatabase get() {
    return provideLiveWallpapersDatabase(module, contextProvider.get());
  }

  public static LiveWallpapersDatabaseModule_ProvideLiveWallpapersDatabaseFactory create(LiveWallpapersDatabaseModule module, Provider<Context> contextProvider) {
    return new LiveWallpapersDatabaseModule_ProvideLiveWallpapersDatabaseFactory(module, contextProvider);
  }

  public static LiveWallpaperDatabase provideLiveWallpapersDatabase(LiveWallpapersDatabaseModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLiveWallpapersDatabase(context));
  }
}
