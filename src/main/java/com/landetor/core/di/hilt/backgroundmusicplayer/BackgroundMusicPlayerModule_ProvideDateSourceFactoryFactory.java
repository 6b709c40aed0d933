/*
 * Hands Dagger a DefaultDataSourceFactory that the module builds from a Context. get() reads the
 * context provider and then calls the static helper, which throws NullPointerException if the
 * module returns null.
 */
package com.landetor.core.di.hilt.backgroundmusicplayer;

import android.content.Context;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BackgroundMusicPlayerModule_ProvideDateSourceFactoryFactory implements Factory<DefaultDataSourceFactory> {
  private final BackgroundMusicPlayerModule module;

  private final Provider<Context> contextProvider;

  public BackgroundMusicPlayerModule_ProvideDateSourceFactoryFactory(BackgroundMusicPlayerModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultDataSourceFactory get() {
    return provideDateSourceFactory(module, contextProvider.get());
  }

  public static BackgroundMusicPlayerModule_ProvideDateSourceFactoryFactory create(BackgroundMusicPlayerModule module, Provider<Context> contextProvider) {
    return new BackgroundMusicPlayerModule_ProvideDateSourceFactoryFactory(module, contextProvider);
  }

  /**
   * Can be called with a module and a context directly, with no factory instance or Provider in
   * between.
   */
  public static DefaultDataSourceFactory provideDateSourceFactory(BackgroundMusicPlayerModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDateSourceFactory(context));
  }
}
