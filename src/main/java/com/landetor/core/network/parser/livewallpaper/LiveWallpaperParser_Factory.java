/*
 * Creates LiveWallpaperParser objects on demand for Dagger; the Context provider is stored at
 * construction and read only when get() runs, so each call returns a fresh parser.
 */
package com.landetor.core.network.parser.livewallpaper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class LiveWallpaperParser_Factory implements Factory<LiveWallpaperParser> {
  private final Provider<Context> contextProvider;

  public LiveWallpaperParser_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveWallpaperParser get() {
    return newInstance(contextProvider.get());
  }

  /**
   * Static counterpart of the constructor, returning a factory that wraps the same provider.
   */
  public static LiveWallpaperParser_Factory create(Provider<Context> contextProvider) {
    return new LiveWallpaperParser_Factory(contextProvider);
  }

  public static LiveWallpaperParser newInstance(Context context) {
    return new LiveWallpaperParser(context);
  }
}
